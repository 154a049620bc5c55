/*
 * Message and user id are set only in the constructor, and there are getters but no setters, so an
 * instance keeps its values once built.
 */
package com.branovik.vo;

/**
 * 待办推送消息
 */
public class TodoPushMessageVo {
    private String message;
    private String userId;

    public TodoPushMessageVo(String message, String userId) {
        this.message = message;
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }
}

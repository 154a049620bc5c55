/*
 * Holds the task id and the user id for a delegate call; the test expects userId in the posted
 * request body.
 */
package com.branovik.sdk.param;

/**
 * 委托任务参数
 */
public class AssignParamObject {
    private String taskId;
    private String userId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

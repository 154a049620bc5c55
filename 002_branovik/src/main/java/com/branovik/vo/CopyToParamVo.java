/*
 * A task id plus the ids of the users to copy it to.
 */
package com.branovik.vo;

import java.util.List;

/**
 * 抄送转办参数
 */
public class CopyToParamVo {
    private String taskId;
    /**
     * Holds the list that was set, or null until then.
     */
    private List<String> userIds;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}

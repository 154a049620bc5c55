/*
 * Names the pending task to delete by its instance id and task id; both are plain strings with no
 * checks.
 */
package com.branovik.vo;

/**
 * 删除待办任务参数
 */
public class DeleteTaskVo {
    private String instanceId;
    private String taskId;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

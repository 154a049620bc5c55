/*
 * Holds the instance id and the task id that a flow jump request names; both are plain strings.
 */
package com.branovik.vo;

/**
 * 流程跳转参数
 */
public class FlowManagerVo {
    private String instId;
    private String taskId;

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

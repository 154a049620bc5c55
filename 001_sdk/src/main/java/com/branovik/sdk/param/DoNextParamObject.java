/*
 * Holds what a task completion call sends: task id, action name, opinion and a data string; in the
 * test agree, back and oppose each send their own action name.
 */
package com.branovik.sdk.param;

/**
 * 任务处理参数，actionName 为处理动作
 */
public class DoNextParamObject {
    private String taskId;
    /**
     * Left null by the caller in the test; the posted body still carries the action of the method
     * called.
     */
    private String actionName;
    private String opinion;
    private String data;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

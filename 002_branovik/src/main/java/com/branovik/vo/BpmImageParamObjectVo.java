/*
 * Carries the identifiers for a process diagram request: definition id, BPMN instance id, task id
 * and process instance id. All are plain strings with no checks, and each stays null until it is
 * set.
 */
package com.branovik.vo;

/**
 * 流程图参数
 */
public class BpmImageParamObjectVo {
    private String defId;
    private String bpmnInstId;
    private String taskId;
    private String proInstId;

    public String getDefId() {
        return defId;
    }

    public void setDefId(String defId) {
        this.defId = defId;
    }

    public String getBpmnInstId() {
        return bpmnInstId;
    }

    public void setBpmnInstId(String bpmnInstId) {
        this.bpmnInstId = bpmnInstId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProInstId() {
        return proInstId;
    }

    public void setProInstId(String proInstId) {
        this.proInstId = proInstId;
    }
}

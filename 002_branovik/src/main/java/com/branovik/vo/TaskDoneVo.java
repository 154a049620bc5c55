/*
 * Names one task of one instance for an account; EipServicesTest sends one to taskToDone and then
 * finds its task id in taskDoneQuery for that account.
 */
package com.branovik.vo;

/**
 * 已办任务
 */
public class TaskDoneVo {
    private String instanceId;
    private String taskId;
    private String account;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

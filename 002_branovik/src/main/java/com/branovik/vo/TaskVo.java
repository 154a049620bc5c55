/*
 * Mutable record of one task: instance id, task id, subject and account. EipServicesTest adds
 * these with addTask, checks them with exist by instance id and task id, and pages them by account
 * through taskQuery.
 */
package com.branovik.vo;

/**
 * 待办任务
 */
public class TaskVo {
    private String instanceId;
    private String taskId;
    private String subject;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

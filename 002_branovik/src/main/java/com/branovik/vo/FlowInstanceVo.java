/*
 * One pending process instance in a list: instance id, subject and status, all strings with no
 * checks, each null until set.
 */
package com.branovik.vo;

/**
 * 待办流程实例
 */
public class FlowInstanceVo {
    private String instanceId;
    private String subject;
    private String status;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds a process instance's id, subject and status as strings; status is free text here, and this
 * class enforces no set of allowed values.
 */
package com.branovik.vo;

/**
 * 流程实例
 */
public class BpmProcessInstanceVo {
    private String id;
    private String subject;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

/*
 * One copy record: the id of the process instance it refers to, that instance's subject, and an
 * account, all kept as plain strings.
 */
package com.branovik.vo;

/**
 * 抄送
 */
public class CopyVo {
    private String instanceId;
    private String subject;
    private String account;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

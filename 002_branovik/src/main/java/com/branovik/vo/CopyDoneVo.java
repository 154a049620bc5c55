/*
 * Marks a copied process instance as read for one account, naming the instance id and the account.
 */
package com.branovik.vo;

/**
 * 抄送已阅参数
 */
public class CopyDoneVo {
    private String instanceId;
    private String account;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

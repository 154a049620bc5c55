/*
 * Mutable string inputs for starting a flow: account, sysCode, flowKey, businessKey and data.
 * EipSdkServiceTest shows that start refuses an empty account before any call, and that it
 * overwrites sysCode on the passed object with the configured value.
 */
package com.branovik.vo;

/**
 * 发起流程参数
 */
public class StartFlowParamObjectVo {
    private String account;
    private String sysCode;
    private String flowKey;
    private String businessKey;
    private String data;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Instance id and reason for ending a process instance, the same two fields as the SDK's
 * DoEndParamObject.
 */
package com.branovik.vo;

/**
 * 结束流程实例参数
 */
public class DoEndParamObjectVo {
    private String instId;
    private String reason;

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

/*
 * Holds only the instance id that the suspend and resume calls send as a query parameter.
 */
package com.branovik.sdk.param;

/**
 * 挂起/激活流程实例参数
 */
public class ForbiddenParamObject {
    private String instId;

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }
}

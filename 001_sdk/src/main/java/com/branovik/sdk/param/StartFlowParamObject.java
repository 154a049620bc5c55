/*
 * Holds the flow key, business key and data string for starting a flow; the test passes the same
 * object to start and saveDraft and gets two different instance ids.
 */
package com.branovik.sdk.param;

/**
 * 发起流程参数
 */
public class StartFlowParamObject {
    private String flowKey;
    private String businessKey;
    private String data;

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

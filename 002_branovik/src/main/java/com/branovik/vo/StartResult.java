/*
 * Outcome of a start: a nullable Boolean state, a message and the instance id. The tests read the
 * message to explain a false state, and they expect ids that begin with inst-.
 */
package com.branovik.vo;

/**
 * 流程启动结果
 */
public class StartResult {
    private Boolean state;
    private String message;
    private String instId;

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }
}

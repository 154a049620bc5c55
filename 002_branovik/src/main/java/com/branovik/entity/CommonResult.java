/*
 * Generic result envelope with a success flag, a message and a typed value; the constructors let a
 * caller set all three, or just the flag and the message.
 */
package com.branovik.entity;

/**
 * 接口返回结果：{state, message, value}
 */
public class CommonResult<T> {
    private Boolean state;
    private String message;
    private T value;

    public CommonResult() {
    }

    /**
     * Leaves value null, for answers that carry no payload.
     */
    public CommonResult(Boolean state, String message) {
        this.state = state;
        this.message = message;
    }

    public CommonResult(Boolean state, String message, T value) {
        this.state = state;
        this.message = message;
        this.value = value;
    }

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

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

package com.branovik.sdk.commom;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

/**
 * 平台接口返回结果：{state, message, value}
 */
public class SDKResult<T> {
    private Boolean state;
    private String message;
    private T value;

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

    /**
     * Parses a response body; a value that is a JSON object or array is kept as its JSON text.
     */
    public static SDKResult<String> trans(String json) {
        JSONObject jsonObject = JSONUtil.parseObj(json);
        SDKResult<String> result = new SDKResult<String>();
        result.setState(jsonObject.getBool("state"));
        result.setMessage(jsonObject.getStr("message"));
        result.setValue(jsonObject.getStr("value"));
        return result;
    }
}

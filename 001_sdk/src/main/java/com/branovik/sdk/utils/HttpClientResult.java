/*
 * Immutable pair of the HTTP status code and the body text that HttpClientUtils.execute builds;
 * the body is empty, not null, when there is no entity.
 */
package com.branovik.sdk.utils;

/**
 * HTTP响应：状态码与响应内容
 */
public class HttpClientResult {
    private int code;
    private String content;

    public HttpClientResult(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Sends GET and POST requests through Apache HttpClient's fluent API and returns the response body
 * as text. Both methods go through execute, which adds the Authorization header only when header
 * is non-empty.
 */
package com.branovik.sdk.feign.util;

import java.io.IOException;

import org.apache.http.client.fluent.Request;
import org.apache.http.entity.ContentType;

/**
 * HTTP请求工具（Apache HttpClient fluent），返回响应内容；非空的 header 作为 Authorization 发送
 */
public class SdkFluentUtil {

    public static String get(String url, String header) throws IOException {
        return execute(Request.Get(url), header);
    }

    public static String post(String url, String header, String body, ContentType contentType) throws IOException {
        Request request = Request.Post(url);
        // A null body sends the POST with no entity at all.
        if (body != null) {
            request.bodyString(body, contentType);
        }
        return execute(request, header);
    }

    private static String execute(Request request, String header) throws IOException {
        if (SdkStringUtil.isNotEmpty(header)) {
            request.addHeader("Authorization", header);
        }
        // returnContent throws HttpResponseException for status 300 and above, so only success
        // bodies are returned.
        return request.execute().returnContent().asString();
    }
}

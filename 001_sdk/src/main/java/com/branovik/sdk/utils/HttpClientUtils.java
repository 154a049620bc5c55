/*
 * Sends GET and POST requests with Apache HttpClient and returns the status code with the body
 * decoded as UTF-8. Both public entry points build a request and hand it, with optional headers,
 * to execute, which opens a new default client for each call and closes it along with the
 * response. Statuses other than 2xx come back in the result rather than as exceptions; I/O and URI
 * errors propagate to the caller.
 */
package com.branovik.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Apache HttpClient请求工具，I/O失败时抛出异常
 */
public class HttpClientUtils {

    /**
     * With null headers and params both loops are skipped, so the URL is sent as given.
     */
    public static HttpClientResult doGet(String url) throws Exception {
        return doGet(url, null, null);
    }

    /**
     * params go out as the query string.
     */
    public static HttpClientResult doGet(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        // URIBuilder keeps any query already in url, and each entry is appended to it as an
        // encoded parameter.
        URIBuilder uriBuilder = new URIBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(new HttpGet(uriBuilder.build()), headers);
    }

    public static HttpClientResult doPost(String url, Map<String, String> headers, String jsonBody) throws Exception {
        HttpPost httpPost = new HttpPost(url);
        // ContentType.APPLICATION_JSON sends the body as application/json with UTF-8.
        httpPost.setEntity(new StringEntity(jsonBody, ContentType.APPLICATION_JSON));
        return execute(httpPost, headers);
    }

    private static HttpClientResult execute(HttpRequestBase request, Map<String, String> headers) throws Exception {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // setHeader replaces any header already on the request with the same name, so a
                // map entry decides that header's value.
                request.setHeader(entry.getKey(), entry.getValue());
            }
        }
        // try-with-resources closes the response and then the client on every path, so no
        // connection outlives the call; because each call gets its own client, connections are not
        // pooled across calls.
        try (CloseableHttpClient httpClient = HttpClients.createDefault();
             CloseableHttpResponse response = httpClient.execute(request)) {
            // A response with no entity yields an empty string, so getContent never returns null
            // from here.
            String content = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            return new HttpClientResult(response.getStatusLine().getStatusCode(), content);
        }
    }
}

/*
 * Fetches bearer tokens per account from the auth address and caches them for the configured
 * timeout. BpmHttpServiceImpl calls createAuthHeader before each request, and the network is
 * reached only on a cache miss or expiry. One instance and one cache serve every account.
 */
package com.branovik.sdk.service;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.util.StrUtil;

import com.branovik.sdk.commom.SDKResult;
import com.branovik.sdk.constants.APIConstant;
import com.branovik.sdk.exception.SDKException;
import com.branovik.sdk.properties.AppProperty;
import com.branovik.sdk.utils.HttpClientResult;
import com.branovik.sdk.utils.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.springframework.util.Assert;

public class AuthService {
    private AppProperty appProperty;
    /**
     * Maps account to token; each entry expires tokenTimeout seconds after it was put.
     */
    TimedCache<String, String> tokenCache;

    public AuthService(AppProperty appProperty) {
        this.appProperty = appProperty;
        tokenCache = CacheUtil.newTimedCache(appProperty.getTokenTimeout() * 1000L);
    }

    /**
     * Throws on non-200 HTTP status or a false state in the response. A cached token is read in
     * one get, so an expired entry fetches a new token instead of returning null.
     */
    public String getTokenByAccount(String account) throws Exception {
        String cachedToken = tokenCache.get(account);
        if (cachedToken != null) {
            return cachedToken;
        }
        StringBuilder urlSb = new StringBuilder();
        // Values are appended without URL encoding, so sysCode, secretKey and account must not
        // contain & or = or they would split the query parameters.
        urlSb.append(appProperty.getAuthAddress()).append(APIConstant.GET_TOKEN_URL).append("?");
        urlSb.append("sysCode=").append(appProperty.getSysCode()).append("&");
        urlSb.append("secretKey=").append(appProperty.getSecretKey()).append("&");
        urlSb.append("account=").append(account);
        HttpClientResult result = HttpClientUtils.doGet(urlSb.toString());
        // Spring's Assert throws IllegalArgumentException here, not SDKException.
        Assert.isTrue(result.getCode() == HttpStatus.SC_OK, StrUtil.format("根据用户获取token失败，http响应状态码{},响应信息：{}", result.getCode(), result.getContent()));
        SDKResult<String> sdkResult = SDKResult.trans(result.getContent());
        if (!sdkResult.getState()) {
            throw new SDKException(StrUtil.format("根据用户账号获取认证信息失败!{}", sdkResult.getMessage()));
        }
        // Only a successful token is cached; failures throw before this line, so the next call
        // retries.
        tokenCache.put(account, sdkResult.getValue());

        return sdkResult.getValue();
    }

    public Map<String, String> createAuthHeader(String account) throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        // Uses the Bearer scheme with the cached or freshly fetched token; any failure propagates
        // to the caller.
        headers.put("Authorization", "Bearer " + getTokenByAccount(account));
        return headers;
    }


}

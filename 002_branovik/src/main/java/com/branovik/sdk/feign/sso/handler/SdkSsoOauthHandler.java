/*
 * Implements the generic OAuth code flow, and unlike the CAS and IDaaS handlers its getIsDefault
 * returns true. getAuthUserInfo posts the code, tenant and redirect URI to the token URL with a
 * Basic authorization header from configuration, then reads the access token from the JSON reply.
 * It then calls the check URL with that token to read the user name. All URLs and field names come
 * from SdkSsoConfig keyed by "oauth", and registration in the factory happens in
 * afterPropertiesSet.
 */
package com.branovik.sdk.feign.sso.handler;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.sdk.feign.service.EipAuthSdkService;
import com.branovik.sdk.feign.sso.SdkSsoHandler;
import com.branovik.sdk.feign.sso.SdkSsoModeType;
import com.branovik.sdk.feign.sso.factory.SdkSsoHandlerFactory;
import com.branovik.sdk.feign.sso.model.SdkSsoConfig;
import com.branovik.sdk.feign.sso.model.SdkSsoUserInfo;
import com.branovik.sdk.feign.util.SdkFluentUtil;
import com.branovik.sdk.feign.util.SdkJsonUtil;
import com.branovik.sdk.feign.util.SdkStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 实现通用 Oauth 协议模式
 * </pre>
 */
@Service
public class SdkSsoOauthHandler implements SdkSsoHandler {
    private final static Logger logger = LoggerFactory.getLogger(SdkSsoOauthHandler.class);

    @Resource
    SdkSsoConfig sdkSsoConfig;

    @Resource
    private SdkSsoHandlerFactory sdkSsoHandlerFactory;

    @Resource
    EipAuthSdkService eipAuthSdkService;

    @Override
    public String getMode() {
        return SdkSsoModeType.OAUTH.getKey();
    }

    @Override
    public String getTitle() {
        return SdkSsoModeType.OAUTH.getLabel();
    }

    @Override
    public boolean getIsDefault() {
        return true;
    }

    @Override
    public SdkSsoUserInfo getAuthUserInfo(Optional<String> ticket, Optional<String> code, String service, String tenant) {
        SdkSsoUserInfo userInfo = new SdkSsoUserInfo();
        String oauthTokenUrl = sdkSsoConfig.getOauthTokenUrl("oauth");

        // This is built outside the try, so an empty code throws NoSuchElementException without
        // the wrapping below. Unlike the IDaaS flow, the tenant is always sent here, as the text
        // null when absent.
        String  suffix = String.format("&code=%s&tenantCode=%s&redirect_uri=%s", urlEncode(code.get()),urlEncode(tenant),urlEncode(service));

        try {
            String header = sdkSsoConfig.getOauthBasicHeader();
            String tokenResult = SdkFluentUtil.post(oauthTokenUrl+suffix, header, null, ContentType.APPLICATION_FORM_URLENCODED);

            JsonNode jsonNode = SdkJsonUtil.toJsonNode(tokenResult);
            // A reply that is not a JSON object returns a user info with neither token nor
            // username, leaving callers to detect the missing fields.
            if (jsonNode == null || !jsonNode.isObject()) {
                return userInfo;
            }

            String token = jsonNode.get(sdkSsoConfig.getOauthAccesstokenKey("oauth")).asText();
            userInfo.setAccessToken(token);
            // 用凭证获取企业用户
            String oauthCheckUrl = sdkSsoConfig.getOauthCheckUrl("oauth") + urlEncode(token);
            // The tenant is added to the check call only when non-empty, whereas the token request
            // above always carries it.
            if( SdkStringUtil.isNotEmpty(tenant)) {
                oauthCheckUrl = String.format("%s&tenantCode=%s", oauthCheckUrl, urlEncode(tenant));
            }

            String checkResult = SdkFluentUtil.get(oauthCheckUrl, null);
            JsonNode checkJNode = SdkJsonUtil.toJsonNode(checkResult);
            if (checkJNode == null || !checkJNode.isObject()) {
                return userInfo;
            }
            userInfo.setUsername(checkJNode.get(sdkSsoConfig.getOauthUsernameKey("oauth")).asText());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure from the HTTP calls or from a missing configured field, including a
            // NullPointerException from get on an absent key, is rethrown as one runtime exception
            // with the cause attached.
            throw new RuntimeException("获取oauth认证信息失败", e);
        }
        return userInfo;
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        sdkSsoHandlerFactory.register(getMode(), this);
    }
}

/*
 * Exchanges an authorization code for a user through the IDaaS settings of SdkSsoConfig in two
 * calls. A form POST to the token URL returns an access token, then a GET to the check URL with
 * that token returns the user name. Response field names come from configuration keyed by "idaas",
 * and the handler registers itself in the factory under the IDaaS mode key after injection.
 */
package com.branovik.sdk.feign.sso.handler;

import com.fasterxml.jackson.databind.JsonNode;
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
 * 实现认证中心的配置化模式
 * </pre>
 */
@Service
public class SdkSsoIdaasHandler implements SdkSsoHandler {
    private final static Logger logger = LoggerFactory.getLogger(SdkSsoIdaasHandler.class);

    @Resource
    SdkSsoConfig sdkSsoConfig;

    @Resource
    private SdkSsoHandlerFactory sdkSsoHandlerFactory;


    @Override
    public String getMode() {
        return SdkSsoModeType.IDAAS.getKey();
    }

    @Override
    public String getTitle() {
        return SdkSsoModeType.IDAAS.getLabel();
    }

    @Override
    public boolean getIsDefault() {
        return false;
    }

    @Override
    public SdkSsoUserInfo getAuthUserInfo(Optional<String> ticket, Optional<String> code, String service, String tenant) {
        SdkSsoUserInfo userInfo = new SdkSsoUserInfo();

        // 获取凭证
        String suffix = String.format("&code=%s&redirect_uri=%s", urlEncode(code.get()),urlEncode(service));

        try {
            String oauthTokenUrl = sdkSsoConfig.getOauthTokenUrl("idaas");
            String tokenResult	 = SdkFluentUtil.post(oauthTokenUrl+suffix, null, null, ContentType.APPLICATION_FORM_URLENCODED);
            JsonNode jsonNode = SdkJsonUtil.toJsonNode(tokenResult);
            // A body that is not a JSON object yields an empty user info instead of an error.
            if (jsonNode == null || !jsonNode.isObject()) {
                return userInfo;
            }

            // If the configured token key is missing, get returns null and the asText call fails
            // with a NullPointerException, which the catch rewraps.
            String token = jsonNode.get(sdkSsoConfig.getOauthAccesstokenKey("idaas")).asText();
            userInfo.setAccessToken(token);
            // 用凭证获取企业用户
            String oauthCheckUrl = sdkSsoConfig.getOauthCheckUrl("idaas") + urlEncode(token);
            if( SdkStringUtil.isNotEmpty(tenant)) {
                oauthCheckUrl = String.format("%s&tenantCode=%s", oauthCheckUrl, urlEncode(tenant));
            }
            String checkResult = SdkFluentUtil.get(oauthCheckUrl, null);
            JsonNode checkJNode = SdkJsonUtil.toJsonNode(checkResult);
            if (checkJNode == null || !checkJNode.isObject()) {
                return userInfo;
            }
            userInfo.setUsername(checkJNode.get(sdkSsoConfig.getOauthUsernameKey("idaas")).asText());
        } catch (Exception e) {
            e.printStackTrace();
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

/*
 * Resolves a single sign-on user from a ticket or code by picking an SSO handler for a mode and
 * delegating to it, then wraps the outcome in a CommonResult. When the arguments are empty, the
 * mode falls back to the injected SdkSsoConfig and the tenant falls back to the inherited
 * eipSdkProperty. An unknown mode yields a failed result instead of an exception.
 */
package com.branovik.sdk.feign.service;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.sdk.feign.sso.SdkSsoHandler;
import com.branovik.sdk.feign.sso.factory.SdkSsoHandlerFactory;
import com.branovik.sdk.feign.sso.model.SdkSsoConfig;
import com.branovik.sdk.feign.sso.model.SdkSsoUserInfo;
import com.branovik.sdk.feign.util.SdkBeanUtils;
import com.branovik.sdk.feign.util.SdkStringUtil;

import java.util.Optional;

import javax.annotation.Resource;

public class EipAuthSdkService extends EipSdkService {

    private static final String grantType = "authorization_code";
    private static final String accesstokenKey = "access_token";
    private static final String userNameKey = "id";
    /**
     * SSO模式获取器
     */
    @Resource
    private SdkSsoHandlerFactory sdkSsoHandlerFactory;
    /**
     * sso配置信息
     */
    @Resource
    SdkSsoConfig sdkSsoConfig;

    /**
     * 获取认证信息
     *
     * @param ticket     ticket
     * @param code       token
     * @param service    当前的重定向的地址，本系统的地址
     * @param ssoMode    执行的sso模式，为空取配置文件
     * @param tenantCode 租户标识
     * @return r
     */
    public CommonResult<SdkSsoUserInfo> getSsoAuthUserInfo(String ticket, String code, String service, String ssoMode, String tenantCode) {
        // An explicit ssoMode always wins; the configured mode is used only when the argument is
        // empty according to SdkStringUtil.
        SdkSsoHandler ssoHandler = sdkSsoHandlerFactory.getSsoHandler(
                SdkStringUtil.isEmpty(ssoMode) ? sdkSsoConfig.getMode() : ssoMode);
        if (SdkBeanUtils.isNotEmpty(ssoHandler)) {

            // Optional.ofNullable turns a null ticket or code into Optional.empty, so the handler
            // decides which of the two it needs. Exceptions from the handler propagate unwrapped.
            SdkSsoUserInfo userInfo = ssoHandler.getAuthUserInfo(Optional.ofNullable(ticket),
                    Optional.ofNullable(code),
                    service,
                    SdkStringUtil.isEmpty(tenantCode) ? eipSdkProperty.getTenantCode() : tenantCode);

            // Success is reported whatever userInfo the handler returned, including null.
            return new CommonResult<>(true, "认证成功", userInfo);
        }
        // The error message reports the mode that was looked up: the argument, or the configured one.
        return new CommonResult<>(false, String.format("认证失败，不支持的单点类型（mode：%s）",
                SdkStringUtil.isEmpty(ssoMode) ? sdkSsoConfig.getMode() : ssoMode));
    }

    public EipAuthSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }



}

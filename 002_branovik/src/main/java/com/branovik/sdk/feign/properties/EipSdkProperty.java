/*
 * Holds the SDK settings that Spring Boot binds from properties under the eip.sdk prefix, with
 * defaults for the enabled switch, five service names, the API prefix and the token timeout.
 * sysCode, secretKey and tenantCode have no default and stay null unless configured. The getters
 * and setters are the bean accessors the binder uses to write each field and callers use to read
 * it.
 */
package com.branovik.sdk.feign.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @description: 配置读取
 */
@ConfigurationProperties(prefix = EipSdkProperty.PREFIX)
public class EipSdkProperty {
    /**
     * Public so the annotation and other code share one constant; with relaxed binding, a key such
     * as eip.sdk.sys-code or eip.sdk.secret-key fills the matching field.
     */
    public static final String PREFIX = "eip.sdk";

    /**
     * eip接口调用是否启用
     */
    private boolean enabled = true;

    /**
     * Default service names, each replaced only when its key, e.g. eip.sdk.uc-service, is set.
     */
    private String bpmModelService = "eip-bpm-model";
    private String bpmRuntimeService = "eip-bpm-runtime";
    private String formService = "eip-form";
    private String portalService = "eip-portal";
    private String ucService = "eip-uc";

    private String sysCode;

    private String secretKey;

    private String apiPrefix = "openApi";

    /**
     * token过期时间
     */
    private long tokenTimeout = 1800l;

    /**
     * 租户标识
     */
    private String tenantCode;

    /**
     * Reports the enabled flag, which is true unless eip.sdk.enabled is set to false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getBpmModelService() {
        return bpmModelService;
    }

    public void setBpmModelService(String bpmModelService) {
        this.bpmModelService = bpmModelService;
    }

    public String getBpmRuntimeService() {
        return bpmRuntimeService;
    }

    public void setBpmRuntimeService(String bpmRuntimeService) {
        this.bpmRuntimeService = bpmRuntimeService;
    }

    public String getFormService() {
        return formService;
    }

    public void setFormService(String formService) {
        this.formService = formService;
    }

    public String getPortalService() {
        return portalService;
    }

    public void setPortalService(String portalService) {
        this.portalService = portalService;
    }

    public String getUcService() {
        return ucService;
    }

    public void setUcService(String ucService) {
        this.ucService = ucService;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getTokenTimeout() {
        return tokenTimeout;
    }

    public void setTokenTimeout(long tokenTimeout) {
        this.tokenTimeout = tokenTimeout;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public void setApiPrefix(String apiPrefix) {
        this.apiPrefix = apiPrefix;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}

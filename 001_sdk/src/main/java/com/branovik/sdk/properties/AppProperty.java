/*
 * Settings bound from the "app" prefix: the credentials and auth address used for token requests,
 * the server address and gateway prefix from which workflow URLs are built, and the token cache
 * lifetime.
 */
package com.branovik.sdk.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("app")
public class AppProperty {
    /**
     * 编号
     */
    private String sysCode;
    /**
     * 密钥
     */
    private String secretKey;
    /**
     * 认证地址
     */
    private String authAddress;
    /**
     * 服务器地址
     */
    private String serverAddress;
    /**
     * 网关接口前缀
     */
    private String apiPrefix = "openApi";
    /**
     * token超时时间
     */
    private long tokenTimeout = 1800L;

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

    public String getAuthAddress() {
        return authAddress;
    }

    public void setAuthAddress(String authAddress) {
        this.authAddress = authAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public void setApiPrefix(String apiPrefix) {
        this.apiPrefix = apiPrefix;
    }

    /**
     * Joins server address, a slash, the prefix and the path with no slash cleanup: server S with
     * the default prefix and START_URL gives "S/openApi/runtime/instance/v1/start"; a trailing
     * slash on S would double it.
     */
    public String getRequestUrl(String api) {
        return getServerAddress() + "/" + getApiPrefix() + api;
    }

    /**
     * Seconds; AuthService multiplies this by 1000 for its cache, so the default 1800 keeps a
     * token for 30 minutes.
     */
    public long getTokenTimeout() {
        return tokenTimeout;
    }

    public void setTokenTimeout(long tokenTimeout) {
        this.tokenTimeout = tokenTimeout;
    }
}

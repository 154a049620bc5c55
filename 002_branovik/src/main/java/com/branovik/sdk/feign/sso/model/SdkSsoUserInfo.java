/*
 * Pairs the user name and the access token from single sign-on; both start null and are set
 * through the setters.
 */
package com.branovik.sdk.feign.sso.model;

/**
 * 单点认证用户信息
 */
public class SdkSsoUserInfo {
    private String username;
    private String accessToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

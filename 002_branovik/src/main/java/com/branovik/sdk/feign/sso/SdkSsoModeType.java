/*
 * Lists three single sign-on modes, each with a lowercase key and a display label; the keys oauth
 * and idaas match the per-mode entries SdkSsoConfig reads.
 */
package com.branovik.sdk.feign.sso;

/**
 * 单点认证模式，key 为处理器注册与配置使用的模式标识
 */
public enum SdkSsoModeType {
    CAS("cas", "CAS认证"),
    IDAAS("idaas", "IDAAS认证"),
    OAUTH("oauth", "OAuth认证");

    private final String key;
    private final String label;

    SdkSsoModeType(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}

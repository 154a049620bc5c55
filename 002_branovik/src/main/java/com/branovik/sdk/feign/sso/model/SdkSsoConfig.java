/*
 * Binds the eip.sdk.sso.* settings: a default mode, a CAS address, a Basic header for OAuth token
 * requests, and a map from mode name to that mode's OAuth addresses and response key names. The
 * four getOauth helpers that take a mode each read one field of that mode's map entry, so callers
 * do not reach into the map themselves.
 */
package com.branovik.sdk.feign.sso.model;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 单点认证配置，读取 eip.sdk.sso.*；OAuth 地址与键名按模式（oauth、idaas）配置在 eip.sdk.sso.oauth.&lt;mode&gt; 下
 */
@ConfigurationProperties(prefix = "eip.sdk.sso")
public class SdkSsoConfig {
    /**
     * 默认单点模式
     */
    private String mode;
    /**
     * CAS服务地址
     */
    private String casUrl;
    /**
     * OAuth获取token时的Basic认证头
     */
    private String oauthBasicHeader;
    /**
     * Keyed by mode name; for example, eip.sdk.sso.oauth.idaas.token-url binds to the tokenUrl of
     * the idaas entry. The map starts empty rather than null, so with no configuration it simply
     * has no entries.
     */
    private Map<String, Oauth> oauth = new HashMap<>();

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCasUrl() {
        return casUrl;
    }

    public void setCasUrl(String casUrl) {
        this.casUrl = casUrl;
    }

    public String getOauthBasicHeader() {
        return oauthBasicHeader;
    }

    public void setOauthBasicHeader(String oauthBasicHeader) {
        this.oauthBasicHeader = oauthBasicHeader;
    }

    public Map<String, Oauth> getOauth() {
        return oauth;
    }

    public void setOauth(Map<String, Oauth> oauth) {
        this.oauth = oauth;
    }

    /**
     * Each of these four lookups throws NullPointerException when mode has no entry in oauth,
     * because get then returns null; a null mode on this HashMap does the same.
     */
    public String getOauthTokenUrl(String mode) {
        return oauth.get(mode).getTokenUrl();
    }

    public String getOauthCheckUrl(String mode) {
        return oauth.get(mode).getCheckUrl();
    }

    public String getOauthAccesstokenKey(String mode) {
        return oauth.get(mode).getAccesstokenKey();
    }

    public String getOauthUsernameKey(String mode) {
        return oauth.get(mode).getUsernameKey();
    }

    /**
     * 一种OAuth模式的地址与返回键名
     */
    public static class Oauth {
        /**
         * 获取token的地址，处理器在其后追加 &amp;code=...&amp;redirect_uri=...
         */
        private String tokenUrl;
        /**
         * 校验token的地址，处理器在其后追加token
         */
        private String checkUrl;
        /**
         * These two fields hold the key names under which a response carries the access token and
         * the user name for this mode, as the class comment describes.
         */
        private String accesstokenKey;
        private String usernameKey;

        public String getTokenUrl() {
            return tokenUrl;
        }

        public void setTokenUrl(String tokenUrl) {
            this.tokenUrl = tokenUrl;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        public String getAccesstokenKey() {
            return accesstokenKey;
        }

        public void setAccesstokenKey(String accesstokenKey) {
            this.accesstokenKey = accesstokenKey;
        }

        public String getUsernameKey() {
            return usernameKey;
        }

        public void setUsernameKey(String usernameKey) {
            this.usernameKey = usernameKey;
        }
    }
}

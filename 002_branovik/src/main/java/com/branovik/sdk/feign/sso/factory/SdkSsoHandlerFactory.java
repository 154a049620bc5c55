/*
 * Keeps a registry from single sign-on mode key to handler; handlers add themselves at startup and
 * callers look one up by the mode string.
 */
package com.branovik.sdk.feign.sso.factory;

import com.branovik.sdk.feign.sso.SdkSsoHandler;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * 协议处理器工厂
 * <p>Title: SdkSsoHandlerFactory.java</p>
 */
@Component
public class SdkSsoHandlerFactory {

    public  ConcurrentHashMap<String, SdkSsoHandler> processMap = new ConcurrentHashMap<>();

    private SdkSsoHandler ssoHandler;

    /**
     * 注册认证处理器
     *
     * @param ssoMode     协议
     * @param ssoHandler 协议认证处理
     */
    public  void register(String ssoMode, SdkSsoHandler ssoHandler) {
        // The first handler registered for a mode wins; a later one with the same key is silently
        // ignored.
        if (processMap.containsKey(ssoMode) ) {
            return;
        }
        processMap.put(ssoMode, ssoHandler);
    }

    /**
     * 获取认证处理器
     * @param ssoMode 认证模式
     * @return
     */
    public SdkSsoHandler getSsoHandler(String ssoMode) {
        return processMap.get(ssoMode);
    }

}

package com.branovik.sdk.feign.sso;

import com.branovik.sdk.feign.sso.model.SdkSsoUserInfo;

import java.util.Optional;

import org.springframework.beans.factory.InitializingBean;

/**
 * 单点认证处理
 */
public interface SdkSsoHandler extends InitializingBean {

    /**
     * 获取单点认证模式
     * @return
     */
    String getMode();

    /**
     * 单点认证名称
     * @return
     */
    String getTitle();

    /**
     * 是否为默认认证模式
     * @return
     */
    boolean getIsDefault();

    /**
     * 使用凭证获取用户身份标识
     * @param ticket 凭证
     * @param code 临时code
     * @param service 回调服务url
     * @param tenant 租户
     * @return userIdentify 用户的身份标识
     */
    SdkSsoUserInfo getAuthUserInfo(Optional<String> ticket, Optional<String> code, String service, String tenant);

}

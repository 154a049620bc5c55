package com.branovik.sdk.feign;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.AuthFeignFallBackException;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client for the auth service. The service name comes from eip.sdk.auth-service and falls
 * back to eip-auth when unset. The contextId keeps this client's bean separate from other clients
 * that target the same service name. Failed calls are routed to AuthFeignFallBackException, which
 * logs the cause and then either returns a failed result or rethrows it.
 */
@FeignClient(
        name = "${eip.sdk.auth-service:eip-auth}",
        contextId = "api-manager-eip-auth",
        fallbackFactory = AuthFeignFallBackException.class,
        configuration = SdkFeinConfig.class
)
public interface AuthFeignClient {


    /**
     * token获取
     *
     * @param sysCode   应用标识
     * @param secretKey 密钥
     * @param account   帐号
     * @return r
     */
    @GetMapping("/apiManager/getToken")
    CommonResult getApiToken(@RequestParam(name = "sysCode") String sysCode,
                             @RequestParam(name = "secretKey") String secretKey,
                             @RequestParam(name = "account") String account);

    /**
     * @param grant_type    授权类型
     * @param client_id     sso去配置名
     * @param client_secret 客户端密钥
     * @param redirect_uri  重定向到的页面
     * @param code          ticket
     * @param tenantCode    租户标识
     * @return 返回授权的token信息
     */
    @PostMapping("/cas/oauth2.0/token")
    JsonNode token(@RequestParam("grant_type") String grant_type,
                   @RequestParam("client_id") String client_id,
                   @RequestParam("client_secret") String client_secret,
                   @RequestParam("redirect_uri") String redirect_uri,
                   @RequestParam("code") String code,
                   @RequestParam("tenantCode") String tenantCode) throws Exception;

    /**
     *  使用accessToken获取用户信息
     * @param access_token 外部应用获取的token
     * @param tenantCode   租户标识
     * @return             用户信息
     */
    @GetMapping("/cas/oauth2.0/profile")
    JsonNode profile(@RequestParam("access_token") String access_token,
                     @RequestParam("tenantCode") String tenantCode) throws Exception;

    /**
     * 退出登录时调用接口销毁token
     * @param access_token 需要销毁的token
     * @param tenantCode   租户标识
     * @return 结果
     */
    @GetMapping("/cas/oauth2.0/logout")
    JsonNode logout(@RequestParam("access_token") String access_token,
                    @RequestParam("tenantCode") String tenantCode) throws Exception;

}

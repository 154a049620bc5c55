/*
 * Builds the fallback used when calls through AuthFeignClient fail: each create call returns an
 * anonymous client bound to that failure cause. Every method logs the cause's message. getApiToken
 * turns the failure into a failed CommonResult with null data, while token, profile and logout
 * throw instead, so their callers see an exception rather than a value.
 */
package com.branovik.sdk.feign.exception;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.AuthFeignClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class AuthFeignFallBackException implements FallbackFactory<AuthFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(AuthFeignFallBackException.class);

    @Override
    public AuthFeignClient create(Throwable throwable) {
        return new AuthFeignClient() {

            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                logger.error("调用EIP-Auth服务失败，失败原因，{}", throwable.getMessage());
                // If the cause has no message, string concatenation appends the literal text null
                // to the prefix.
                return new CommonResult(false, "调用EIP-Auth服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public JsonNode token(String grant_type, String client_id, String client_secret, String redirect_uri, String code, String tenantCode) throws Exception {
                logger.error("调用EIP-Auth服务失败，失败原因，{}", throwable.getMessage());
                // Only the message is carried over into the new RuntimeException; the original
                // throwable is not attached as its cause.
                throw new RuntimeException(throwable.getMessage());
            }

            @Override
            public JsonNode profile(String token, String tenantCode) throws Exception {
                logger.error("调用EIP-Auth服务失败，失败原因，{}", throwable.getMessage());
                throw new RuntimeException(throwable.getMessage());
            }

            @Override
            public JsonNode logout(String token, String tenantCode) throws Exception {
                logger.error("调用EIP-Auth服务失败，失败原因，{}", throwable.getMessage());
                throw new RuntimeException(throwable.getMessage());
            }
        };
    }
}

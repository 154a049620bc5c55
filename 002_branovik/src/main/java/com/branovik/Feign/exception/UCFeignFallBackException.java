/*
 * Backs UCFeignClient with a fallback. create builds a client whose overridden getApiToken ignores
 * the system code, secret key and account, logs the cause's message, and returns a failed
 * CommonResult with that message and null data, so no token is returned when the remote call
 * fails.
 */
package com.branovik.Feign.exception;

import com.branovik.Feign.UCFeignClient;
import com.branovik.entity.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 类<code>UCFeignFallBackException</code>的实现：UCFeignClient服务降级类
 */
@Component
public class UCFeignFallBackException implements FallbackFactory<UCFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(UCFeignFallBackException.class);

    @Override
    public UCFeignClient create(Throwable throwable) {
        return new UCFeignClient() {
            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

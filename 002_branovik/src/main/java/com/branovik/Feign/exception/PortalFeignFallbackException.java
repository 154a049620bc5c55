/*
 * Backs PortalFeignClient with a fallback factory. For each failure cause, create builds an
 * anonymous client whose two methods log the cause's message and return a failed CommonResult that
 * carries that message and null data.
 */
package com.branovik.Feign.exception;

import com.branovik.Feign.PortalFeignClient;
import com.branovik.entity.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * portal服务降级类
 */
@Component
public class PortalFeignFallbackException implements FallbackFactory<PortalFeignClient> {

    private final static Logger logger = LoggerFactory.getLogger(PortalFeignFallbackException.class);

    @Override
    public PortalFeignClient create(Throwable throwable) {
        return new PortalFeignClient() {
            @Override
            public CommonResult getTypesByKey(String typeKey) throws Exception {
                logger.error("调用eip-portal服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-portal服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> getNextIdByAlias(String alias) throws Exception {
                logger.error("调用eip-portal服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-portal服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

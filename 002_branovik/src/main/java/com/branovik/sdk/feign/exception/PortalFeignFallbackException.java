/*
 * Supplies the fallback for PortalFeignClient: every method logs the message of the failure passed
 * to create and returns a CommonResult with success false, that message appended to a fixed
 * prefix, and null data.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.PortalFeignClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class PortalFeignFallbackException implements FallbackFactory<PortalFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(PortalFeignFallbackException.class);

    @Override
    public PortalFeignClient create(Throwable throwable) {

        return new PortalFeignClient() {
            @Override
            public CommonResult getTypesByKey(String typeKey) throws Exception {
                logger.error("调用eip-portal服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-portal服务失败，失败原因" + throwable.getMessage(), null);
            }

            // On failure, getNextIdByAlias returns null data, so callers must check the success
            // flag before using the id.
            @Override
            public CommonResult<String> getNextIdByAlias(String alias) throws Exception {
                logger.error("调用eip-portal服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-portal服务失败，失败原因" + throwable.getMessage(), null);
            }
        };
    }
}

/*
 * Builds the fallback UCFeignClient used when a call to the EIP-UC service fails. create captures
 * the Throwable and returns an anonymous client whose five methods all log its message at error
 * level and put it in the result message, with the service name in the text. The four sync queries
 * take a SimSyncVo and, on failure, return null rather than an empty PageList.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.UCFeignClient;
import com.branovik.vo.OrgJobVo;
import com.branovik.vo.OrgPostVo;
import com.branovik.vo.OrgVo;
import com.branovik.vo.PageList;
import com.branovik.vo.SimSyncVo;
import com.branovik.vo.UserVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback for UCFeignClient: a failed token request or sync query yields an unsuccessful
 * CommonResult with null data, so callers get no token and must check the flag.
 */
@Component
public class UCFeignFallBackException implements FallbackFactory<UCFeignClient>{

    /**
     * Static and shared by all clients from this factory, so log lines for every failed UC call
     * appear under this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(UCFeignFallBackException.class);
    @Override
    public UCFeignClient create(Throwable throwable) {
        return new UCFeignClient() {
            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                // The message is the fixed prefix plus getMessage(); a Throwable without a message
                // yields a message ending in the text null.
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<UserVo>> usersQuery(SimSyncVo queryVo) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<OrgVo>> orgsQuery(SimSyncVo queryVo) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<OrgJobVo>> jobsQuery(SimSyncVo queryVo) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<OrgPostVo>> postsQuery(SimSyncVo queryVo) {
                logger.error("调用EIP-UC服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-UC服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

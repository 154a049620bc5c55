/*
 * Supplies a substitute BpmModelFeignClient that Spring Cloud OpenFeign can use in place of the
 * remote client once a call has failed. Spring creates this factory as a single component, and
 * each create call builds a new anonymous client bound to the Throwable it receives. Every method
 * of that client ignores its arguments. Each one logs the cause's message at error level and
 * returns an unsuccessful CommonResult whose text carries the same message and whose data is null,
 * so callers get a failure result instead of an exception.
 */
package com.branovik.Feign.exception;

import com.branovik.Feign.BpmModelFeignClient;
import com.branovik.entity.CommonResult;
import com.branovik.vo.BpmVariableDefVo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 类<code>BpmModelFeignFallBackException</code>的实现：BpmModelFeignClient服务降级类
 */
@Component
public class BpmModelFeignFallBackException implements FallbackFactory<BpmModelFeignClient> {

    /**
     * One static logger is shared by every client that this factory creates.
     */
    private static final Logger logger= LoggerFactory.getLogger(BpmModelFeignFallBackException.class);

    @Override
    public BpmModelFeignClient create(Throwable throwable) {
        // The anonymous class captures throwable, so its message is read on each method call
        // rather than when the client is created; a cause with no message makes both the log entry
        // and the result text end with null.
        return new BpmModelFeignClient() {
            @Override
            public CommonResult<Boolean> startRight(String userId, String defId, String leadId, Optional<String> instId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                // The raw CommonResult fills a CommonResult<Boolean> slot, so the Boolean data is
                // null rather than false, and callers must check the flag.
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNodes(String defId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult nodeDefSetting(String defId, String topDefKey) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult listJson(String defId, String nodeId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> save(BpmVariableDefVo variableDefVo) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult defVarEdit(String defId, String varKey) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> saveBpmVariableDef(BpmVariableDefVo variableDefVo) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-model服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

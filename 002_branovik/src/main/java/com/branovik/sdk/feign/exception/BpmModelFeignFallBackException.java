/*
 * Supplies the fallback for BpmModelFeignClient: Feign passes the cause of a failed call to
 * create, and the returned implementation answers every method with a failed CommonResult instead
 * of throwing. Each method logs the cause's message and builds its result with success false, the
 * message appended to a fixed prefix, and null data. Callers must therefore check the success flag
 * before reading data.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.BpmModelFeignClient;
import com.branovik.vo.BpmVariableDefVo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class BpmModelFeignFallBackException implements FallbackFactory<BpmModelFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(BpmModelFeignFallBackException.class);

    /**
     * Every method of the anonymous client captures the throwable, so one call to create yields a
     * client tied to that single failure.
     */
    @Override
    public BpmModelFeignClient create(Throwable throwable) {
        return new BpmModelFeignClient() {
            // Although declared to throw Exception, none of these methods does. Their arguments,
            // including the Optional instance id, are ignored.
            @Override
            public CommonResult<Boolean> startRight(String userId, String defId, String leadId, Optional<String> instId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                // If the cause has no message, Java string concatenation puts the text null at the
                // end of the result message. The Boolean data is null here, not false.
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult getNodes(String defId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult nodeDefSetting(String defId, String topDefKey) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult listJson(String defId, String nodeId) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> save(BpmVariableDefVo variableDefVo) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult defVarEdit(String defId, String varKey) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> saveBpmVariableDef(BpmVariableDefVo variableDefVo) throws Exception {
                logger.error("调用eip-bpm-model服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-bpm-model服务失败，失败原因" + throwable.getMessage(), null);
            }
        };
    }
}

/*
 * Supplies the client that OpenFeign uses in place of MessageFeignClient when a call to eip-msg
 * fails, one anonymous instance per failure capturing that failure. The methods return rather than
 * throw, so the wrappers in EipMessageSdkService hand the failed result straight to their callers,
 * and the token cleanup in their finally blocks still runs.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.MessageFeignClient;
import com.branovik.vo.JmsMessage;
import com.branovik.vo.MessageQueryVo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Fallback factory for MessageFeignClient. Every method logs the cause's message and returns a
 * CommonResult with success false, the message appended to a fixed prefix, and null data, so
 * callers must check the success flag before reading data.
 */
@Component
public class MessageFeignFallBackException implements FallbackFactory<MessageFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(MessageFeignFallBackException.class);

    /**
     * Called with the exception that made the remote call fail. The returned object reads
     * throwable only when one of its methods is invoked, so the message is taken then, not when
     * create runs.
     */
    @Override
    public MessageFeignClient create(Throwable throwable) {
        return new MessageFeignClient() {
            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                // The method is declared with the raw CommonResult type, so the diamond infers
                // CommonResult<Object> here; the data slot is null either way.
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<List> getTemplateList() {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                // The data is null, not an empty list, so code that iterates the list without
                // first checking the success flag fails with a NullPointerException.
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<List> getTplVarsList() {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<List> getTplVarsByKey(String tplKey) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> sendMsg(JmsMessage messageVo) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                // A failed send is reported only through this result and the log line; messageVo
                // is ignored, so nothing is queued or retried here.
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> sendMsgNoTemplate(JmsMessage messageVo) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<List> innerMsgQuery(MessageQueryVo messageQueryVo) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> msgRead(String msgId, String userId) {
                // The log line carries only the cause's message; msgId and userId are not recorded
                // in it.
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult<String> msgHandled(String msgId, String userId) {
                logger.error("调用eip-msg服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-msg服务失败，失败原因" + throwable.getMessage(), null);
            }
        };
    }
}

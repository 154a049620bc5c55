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
 * Fallback factory for MessageFeignClient. Every method returns null and nothing is logged, so a
 * failed message-service call reaches callers as null, not as an exception. Callers must
 * null-check the result before reading it.
 */
@Component
public class MessageFeignFallBackException implements FallbackFactory<MessageFeignClient> {

    private static final Logger logger = LoggerFactory.getLogger(MessageFeignFallBackException.class);

    /**
     * The throwable is ignored here. The cause of a message-service failure is not recorded
     * anywhere in this fallback.
     */
    @Override
    public MessageFeignClient create(Throwable throwable) {
        return new MessageFeignClient() {
            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                return null;
            }

            @Override
            public CommonResult<List> getTemplateList() {
                return null;
            }

            @Override
            public CommonResult<List> getTplVarsList() {
                return null;
            }

            @Override
            public CommonResult<List> getTplVarsByKey(String tplKey) {
                return null;
            }

            @Override
            public CommonResult<String> sendMsg(JmsMessage messageVo) {
                return null;
            }

            @Override
            public CommonResult<String> sendMsgNoTemplate(JmsMessage messageVo) {
                return null;
            }

            @Override
            public CommonResult<List> innerMsgQuery(MessageQueryVo messageQueryVo) {
                return null;
            }

            @Override
            public CommonResult<String> msgRead(String msgId, String userId) {
                return null;
            }

            @Override
            public CommonResult<String> msgHandled(String msgId, String userId) {
                return null;
            }
        };
    }
}

package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.TodoPushFeignClient;
import com.branovik.vo.TodoPushMessageVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class TodoPushFeignFallBackException implements FallbackFactory<TodoPushFeignClient>{

    private static final Logger logger = LoggerFactory.getLogger(TodoPushFeignFallBackException.class);
    @Override
    public TodoPushFeignClient create(Throwable throwable) {
        return new TodoPushFeignClient() {
            @Override
            public CommonResult socketMessage(TodoPushMessageVo todoPushMessageVo) {
                // Logs the cause message only; a null message appears as "null".
                logger.error("调用EIP-TODO-PUSH服务失败，失败原因，{}",throwable.getMessage());
                // Data is always null here.
                return new CommonResult(false,"调用EIP-TODO-PUSH服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.TodoPushFeignFallBackException;
import com.branovik.vo.TodoPushMessageVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 待办推送服务 Api
 *
 */
@FeignClient(name = "${eip.sdk.todo-push-service:eip-todo-push}", contextId = "api-manager-eip-todo-push", fallbackFactory = TodoPushFeignFallBackException.class, configuration = SdkFeinConfig.class)
public interface TodoPushFeignClient {

    /**
     * Posts one push message as JSON under the api prefix and returns an untyped CommonResult.
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/todoPush/socket/message", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult socketMessage(@RequestBody TodoPushMessageVo todoPushMessageVo);

}

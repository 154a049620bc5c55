package com.branovik.sdk.feign.service;

import cn.hutool.extra.spring.SpringUtil;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.TodoPushFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.TodoPushMessageVo;

public class EipTodoPushSdkService extends EipSdkService{
    public EipTodoPushSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }

    public CommonResult socketMessage(String message, String userId) throws Exception{
        try {
            // Takes a token for the configured system code and secret key, with the account left
            // empty.
            getToken("");
            TodoPushFeignClient todoPushFeignClient = SpringUtil.getBean(TodoPushFeignClient.class);
            return todoPushFeignClient.socketMessage(new TodoPushMessageVo(message, userId));
        }finally {
            clearThreadToken();
        }
    }
}

package com.branovik.sdk.feign.service;

import cn.hutool.extra.spring.SpringUtil;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.MessageFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.JmsMessage;
import com.branovik.vo.MessageQueryVo;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Message-service wrapper. Each call gets a token, calls the Feign client, then clears the thread
 * token in a finally block, so the token does not leak to the next task run on the same pooled
 * thread.
 */
public class EipMessageSdkService extends EipSdkService {

    /**
     * 消息已处理
     *
     * @param msgId
     * @param receiver
     * @return
     */
    public CommonResult<String> msgHandled(String msgId, String receiver) throws Exception {
        // The client is looked up from the Spring context on each call rather than injected, which
        // means this service works even when it is not a Spring bean itself.
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            // Because of the message fallback, this and every other call in this class returns a
            // failed result when the message service fails.
            return messageFeignClient.msgHandled(msgId, receiver);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 设置消息阅读
     *
     * @param msgId
     * @param receiver
     * @return
     */
    public CommonResult<String> msgRead(String msgId, String receiver) throws Exception {
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.msgRead(msgId, receiver);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 查询消息中心列表
     *
     * @param messageQueryVo
     * @return
     */
    public CommonResult<List> innerMsgQuery(MessageQueryVo messageQueryVo) throws Exception {
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.innerMsgQuery(messageQueryVo);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 查询模板列表
     *
     * @return
     */
    public CommonResult<List> getTemplateList() throws Exception {
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.getTemplateList();
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 发送消息,通过模块消息
     *
     * @param messageVo 消息体
     * @return
     */
    public CommonResult<String> sendMsg(JmsMessage messageVo){
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.sendMsg(messageVo);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 发送消息,直接发送单个消息
     *
     * @param messageVo 消息体
     * @return
     */
    public CommonResult<String> sendMsgNoTemplate(JmsMessage messageVo) {
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.sendMsgNoTemplate(messageVo);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 查询所需要的变量
     *
     * @param tplKey 模块Key
     * @return
     */
    public CommonResult<List> getTplVarsByKey(String tplKey) throws Exception {
        try {
            getToken();
            MessageFeignClient messageFeignClient = SpringUtil.getBean(MessageFeignClient.class);
            return messageFeignClient.getTplVarsByKey(tplKey);
        } finally {
            clearThreadToken();
        }
    }


    /**
     * Wraps any call in the token lifecycle. Exceptions from getToken or the supplier go to
     * exceptionHandler instead of propagating, and in that case the method returns null.
     */
    public <T> T execute(Supplier<T> supplier, Consumer<Exception> exceptionHandler) throws Exception {
        T result = null;
        try {
            getToken();
            result = supplier.get();
        } catch (Exception e) {
            // If exceptionHandler throws, that exception propagates, and the finally block still
            // clears the token.
            exceptionHandler.accept(e);
        } finally {
            clearThreadToken();
        }
        return result;
    }

    /**
     * Same as above, but exceptions propagate to the caller after the token is cleared.
     */
    public <T> T execute(Supplier<T> supplier) throws Exception {
        try {
            getToken();
            return supplier.get();
        } finally {
            clearThreadToken();
        }
    }

    public EipMessageSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }

}

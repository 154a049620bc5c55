/*
 * Points platform.url at port 1 on localhost, where no server is started, so each client call
 * fails and answers with its fallback result. Unlike the other test classes it does not extend
 * StandInTest, so no PlatformStandIn runs and no dynamic URL is registered. Each fallback result
 * carries a false state and a message that begins with the failed service's name.
 */
package com.branovik.sdk.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.service.EipSdkService;
import com.branovik.vo.JmsMessage;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;
import com.branovik.vo.TodoPushMessageVo;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * With the circuit breaker on and every service down, a call returns its fallback's answer.
 */
@SpringBootTest(classes = StandInTest.App.class, properties = "platform.url=http://localhost:1")
class FallbackTest {

    @Resource
    BpmRuntimeFeignClient bpmRuntimeFeignClient;
    @Resource
    MessageFeignClient messageFeignClient;
    @Resource
    TodoPushFeignClient todoPushFeignClient;
    @Resource
    EipSdkService eipSdkService;

    @Test
    void callsToServicesThatAreDownReturnTheFallbackAnswers() throws Exception {
        // The call returns a result instead of throwing, and its message begins with the runtime
        // service name.
        CommonResult tasks = bpmRuntimeFeignClient.getTasksByInstId("inst-1");
        assertFalse(tasks.getState());
        assertTrue(tasks.getMessage().startsWith("调用eip-bpm-runtime服务失败"), tasks.getMessage());
        StartResult start = bpmRuntimeFeignClient.start(new StartFlowParamObjectVo());
        assertFalse(start.getState());
        CommonResult<String> sent = messageFeignClient.sendMsg(new JmsMessage());
        assertFalse(sent.getState());
        assertTrue(sent.getMessage().startsWith("调用eip-msg服务失败"), sent.getMessage());
        assertTrue(todoPushFeignClient.socketMessage(new TodoPushMessageVo("hello", "bob")).getMessage().startsWith("调用EIP-TODO-PUSH服务失败"));

        StartFlowParamObjectVo startAsUser = new StartFlowParamObjectVo();
        startAsUser.setAccount("alice");
        // start still throws, because the token must be fetched first and that fetch fails with
        // the same configuration message as a refused key.
        assertEquals("获取token失败,请检查配置", assertThrows(RuntimeException.class, () -> eipSdkService.start(startAsUser)).getMessage());
    }
}

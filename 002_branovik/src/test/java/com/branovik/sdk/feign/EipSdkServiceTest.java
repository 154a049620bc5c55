/*
 * Tests EipSdkService, which fetches a platform token for an account, keeps it on the current
 * thread and runs Feign client calls as that account. getToken leaves the token on the thread
 * until clearThreadToken is called. execute sets the token, runs the supplier and clears it again,
 * even when the token fetch or the call fails. start and complete check the account before
 * anything else; the other clients are reached through execute, using the call wrapper from
 * StandInTest.
 */
package com.branovik.sdk.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.sdk.feign.service.EipSdkService;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * Tokens, start, complete and execute around the clients that no service wraps.
 */
class EipSdkServiceTest extends StandInTest {

    @Resource
    EipSdkService eipSdkService;
    @Resource
    BpmModelFeignClient bpmModelFeignClient;
    @Resource
    FormFeignClient formFeignClient;
    @Resource
    PortalFeignClient portalFeignClient;
    @Resource
    AuthFeignClient authFeignClient;
    @Resource
    BpmRuntimeFeignClient bpmRuntimeFeignClient;

    @Test
    void tokenIsCachedPerKeyAndHeldOnTheThreadOnlyDuringTheCall() throws Exception {
        // getToken leaves alice's token on the current thread, where the static getThreadToken
        // reads it.
        eipSdkService.getToken("alice");
        String token = EipSdkService.getThreadToken();
        assertNotNull(token);
        eipSdkService.clearThreadToken();
        // After clearing, a new getToken for alice yields the same token, so the token is reused
        // for the same account.
        eipSdkService.getToken("alice");
        assertEquals(token, EipSdkService.getThreadToken());
        // Another account gets a different token, which replaces alice's on the thread.
        eipSdkService.getToken("bob");
        assertNotEquals(token, EipSdkService.getThreadToken());
        eipSdkService.clearThreadToken();

        // execute runs the supplier with alice's token set and returns its result, then removes
        // the token.
        assertEquals(token, eipSdkService.execute("alice", EipSdkService::getThreadToken));
        assertNull(EipSdkService.getThreadToken());
    }

    @Test
    void refusedTokenEndsInTheConfigurationMessage() {
        // Built outside Spring with a secret key that differs from the key the PlatformStandIn was
        // started with.
        EipSdkProperty wrongKey = new EipSdkProperty();
        wrongKey.setSysCode("sys");
        wrongKey.setSecretKey("wrong");
        EipSdkService refused = new EipSdkService(wrongKey);
        // The token is refused before the supplier runs, so execute throws the configuration
        // message instead of returning not run.
        RuntimeException error = assertThrows(RuntimeException.class, () -> refused.execute("alice", () -> "not run"));
        assertEquals("获取token失败,请检查配置", error.getMessage());
        // A failed token fetch leaves no token on the thread.
        assertNull(EipSdkService.getThreadToken());
    }

    @Test
    void startRunsAsTheUserWithTheConfiguredSysCode() throws Exception {
        StartFlowParamObjectVo start = new StartFlowParamObjectVo();
        start.setAccount("alice");
        // The caller's sysCode is not kept: start writes the configured sys into the passed
        // object, as the last assertion shows.
        start.setSysCode("other");
        start.setFlowKey("leave");
        StartResult result = eipSdkService.start(start);
        assertTrue(result.getState(), result.getMessage());
        assertTrue(result.getInstId().startsWith("inst-"));
        assertEquals("sys", start.getSysCode());
    }

    @Test
    void completeRunsAsTheUser() throws Exception {
        DoNextParamObjectVo doNext = new DoNextParamObjectVo();
        doNext.setAccount("alice");
        doNext.setTaskId("T-1");
        doNext.setActionName("agree");
        // The result value is the request the server echoed, parsed into JSON by echo.
        JsonNode request = echo(eipSdkService.complete(doNext));
        assertEquals("/openApi/runtime/task/v1/complete", request.get("path").asText());
        // The body is the serialised DoNextParamObjectVo, so the task id appears as a JSON field.
        assertTrue(request.get("body").asText().contains("\"taskId\":\"T-1\""));
    }

    @Test
    void emptyAccountIsRefusedBeforeAnyCall() {
        StartFlowParamObjectVo start = new StartFlowParamObjectVo();
        start.setAccount("");
        // An empty account throws before any call, and sysCode is still null afterwards, so the
        // check runs before sysCode is overwritten.
        assertEquals("发起人帐号没有设置", assertThrows(RuntimeException.class, () -> eipSdkService.start(start)).getMessage());
        assertNull(start.getSysCode());
        // A new DoNextParamObjectVo has a null account and fails the same way, with its own
        // message.
        assertEquals("审批人帐号没有设置",
                assertThrows(RuntimeException.class, () -> eipSdkService.complete(new DoNextParamObjectVo())).getMessage());
    }

    @Test
    void executeCallsAnyClientAsTheUser() throws Exception {
        // call turns the client call, which declares Exception, into the Supplier that execute
        // takes.
        JsonNode tasks = echo(eipSdkService.execute("alice",
                call(() -> bpmRuntimeFeignClient.getTasksByInstId("inst-9"))));
        assertEquals("/openApi/runtime/task/v1/getTasksByInstId", tasks.get("path").asText());
        assertEquals("inst-9", tasks.at("/params/instId").asText());

        // startRight answers true for alice on def-1 and false for the unknown account below.
        CommonResult<Boolean> right = eipSdkService.execute("alice",
                call(() -> bpmModelFeignClient.startRight("alice", "def-1", "lead", Optional.of("I-9"))));
        assertTrue(right.getValue());
        assertFalse(eipSdkService.execute("alice",
                call(() -> bpmModelFeignClient.startRight("nobody", "def-1", "lead", Optional.empty()))).getValue());

        // Optional arguments are sent only when present: Optional.of(true) gives
        // needDisplayFileds=true, while Optional.empty() leaves the key out.
        JsonNode withFields = echo(eipSdkService.execute("alice",
                call(() -> formFeignClient.getBpmDataTemplateInfo("orders", Optional.of(true)))));
        assertEquals("true", withFields.at("/params/needDisplayFileds").asText());
        JsonNode withoutFields = echo(eipSdkService.execute("alice",
                call(() -> formFeignClient.getBpmDataTemplateInfo("orders", Optional.empty()))));
        assertEquals("orders", withoutFields.at("/params/alias").asText());
        assertFalse(withoutFields.get("params").has("needDisplayFileds"));

        // doQuery sends its second argument as the body and, with the third argument empty, sends
        // no page parameter.
        JsonNode query = echo(eipSdkService.execute("alice",
                call(() -> formFeignClient.doQuery(Optional.of("orders"), Optional.of("{\"state\":\"open\"}"), Optional.empty()))));
        assertEquals("{\"state\":\"open\"}", query.get("body").asText());
        assertFalse(query.get("params").has("page"));

        JsonNode nextId = echo(eipSdkService.execute("alice", call(() -> portalFeignClient.getNextIdByAlias("order-no"))));
        assertEquals("/openApi/sys/identity/v1/getNextIdByAlias", nextId.get("path").asText());

        // authFeignClient also runs through execute, here asking for a token with the sys and key
        // that the server accepts.
        assertTrue(eipSdkService.execute("alice", call(() -> authFeignClient.getApiToken("sys", "key", "alice"))).getState());
    }

    @Test
    void executeHandsAnErrorToTheCallbackAndReturnsNull() throws Exception {
        List<Exception> errors = new ArrayList<>();
        // Given an error callback, execute hands the thrown exception to it and returns null
        // instead of rethrowing.
        String result = eipSdkService.execute("alice", () -> {
            throw new IllegalStateException("failed in the call");
        }, errors::add);
        assertNull(result);
        assertEquals("failed in the call", errors.get(0).getMessage());
        assertNull(EipSdkService.getThreadToken());
    }
}

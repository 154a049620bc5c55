/*
 * Runs the SDK service beans that @EnabledSDK creates in a minimal Spring context against a
 * PlatformStandIn HTTP server, started once on a free port. Dynamic properties point both the auth
 * address and the server address at that server, so every call goes to localhost. The tests check
 * that tokens are cached per account and expire, and what path, method, query and body each
 * BpmHttpService call sends. They also check how refused credentials, a non-OK token reply and a
 * closed port reach the caller. The server is built with system code sys and secret key key, which
 * is what the properties supply.
 */
package com.branovik.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.branovik.sdk.annotation.EnabledSDK;
import com.branovik.sdk.commom.SDKResult;
import com.branovik.sdk.exception.SDKException;
import com.branovik.sdk.param.AssignParamObject;
import com.branovik.sdk.param.DoEndParamObject;
import com.branovik.sdk.param.DoNextParamObject;
import com.branovik.sdk.param.ForbiddenParamObject;
import com.branovik.sdk.param.StartFlowParamObject;
import com.branovik.sdk.properties.AppProperty;
import com.branovik.sdk.service.AuthService;
import com.branovik.sdk.service.BpmHttpService;
import com.branovik.sdk.service.impl.BpmHttpServiceImpl;
import com.branovik.stubs.PlatformStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The calls of 001_sdk through the beans that @EnabledSDK creates, against the platform stand-in.
 */
@SpringBootTest(classes = BpmHttpServiceTest.App.class)
class BpmHttpServiceTest {

    /**
     * Started in a static initializer so the port is known before Spring reads the dynamic
     * properties; port 0 lets the operating system choose a free port, which getPort then reports
     * for the url.
     */
    static final PlatformStandIn standIn = startStandIn();
    static final String url = "http://localhost:" + standIn.getPort();

    @Configuration
    @EnabledSDK
    static class App {
    }

    /**
     * Runs before the context starts, so AppProperty binds app.* to this server; the secret key
     * must match the one given to the server or token requests are refused.
     */
    @DynamicPropertySource
    static void appProperties(DynamicPropertyRegistry registry) {
        registry.add("app.sys-code", () -> "sys");
        registry.add("app.secret-key", () -> "key");
        registry.add("app.auth-address", () -> url);
        registry.add("app.server-address", () -> url);
    }

    @Resource
    AuthService authService;
    @Resource
    BpmHttpService bpmHttpService;
    @Resource
    AppProperty appProperty;

    /**
     * Wraps the checked IOException so the start can sit in a static field initializer.
     */
    static PlatformStandIn startStandIn() {
        try {
            return new PlatformStandIn(0, "sys", "key").start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds an AppProperty by hand for tests that construct AuthService or BpmHttpServiceImpl
     * directly instead of using the context beans; a tokenTimeout of 1 is expected to lapse within
     * a 1200 ms sleep, while 1800 lasts the whole test.
     */
    static AppProperty property(String secretKey, String authAddress, String serverAddress, long tokenTimeout) {
        AppProperty property = new AppProperty();
        property.setSysCode("sys");
        property.setSecretKey(secretKey);
        property.setAuthAddress(authAddress);
        property.setServerAddress(serverAddress);
        property.setTokenTimeout(tokenTimeout);
        return property;
    }

    /**
     * Fails with the server's message when state is false, then parses value; in the calls tested
     * here the value is a JSON echo of the request with method, path, params and body keys.
     */
    static JSONObject echo(SDKResult<String> result) {
        assertTrue(result.getState(), result.getMessage());
        return JSONUtil.parseObj(result.getValue());
    }

    /**
     * The second call for alice returns the same token, so tokens are cached per account; bob gets
     * a different one, and the header value is Bearer, a space, then the token.
     */
    @Test
    void tokenIsFetchedOncePerAccountAndSentAsBearer() throws Exception {
        String token = authService.getTokenByAccount("alice");
        assertEquals(token, authService.getTokenByAccount("alice"));
        assertNotEquals(token, authService.getTokenByAccount("bob"));
        assertEquals("Bearer " + token, authService.createAuthHeader("alice").get("Authorization"));
    }

    @Test
    void tokenIsFetchedAgainAfterTheTimeout() throws Exception {
        // A separate AuthService with its own cache and a timeout of 1, so expiry can be seen
        // without touching the shared bean.
        AuthService shortLived = new AuthService(property("key", url, url, 1));
        String token = shortLived.getTokenByAccount("alice");
        assertEquals(token, shortLived.getTokenByAccount("alice"));
        // 1200 ms is past the timeout of 1 with margin, so the next call must fetch a new token
        // instead of reusing the cached one.
        Thread.sleep(1200);
        assertNotEquals(token, shortLived.getTokenByAccount("alice"));
    }

    @Test
    void startAndSaveDraftReturnNewInstances() {
        StartFlowParamObject start = new StartFlowParamObject();
        start.setFlowKey("leave");
        // start and saveDraft take the same parameter object; each returns a new instance id that
        // begins with inst-, and the two ids differ.
        SDKResult<String> started = bpmHttpService.start("alice", start);
        SDKResult<String> draft = bpmHttpService.saveDraft("alice", start);
        assertTrue(started.getState());
        assertTrue(started.getValue().startsWith("inst-"));
        assertTrue(draft.getValue().startsWith("inst-"));
        assertNotEquals(started.getValue(), draft.getValue());
    }

    @Test
    void agreeBackAndOpposeCompleteTheTaskWithTheirAction() {
        DoNextParamObject doNext = new DoNextParamObject();
        doNext.setTaskId("T-1");
        doNext.setOpinion("ok");
        // actionName is never set on doNext, yet agree, back and oppose each send their own name
        // as actionName in the posted body; oppose goes to the task complete path with the task
        // id.
        assertEquals("agree", JSONUtil.parseObj(echo(bpmHttpService.agree("alice", doNext)).getStr("body")).getStr("actionName"));
        assertEquals("back", JSONUtil.parseObj(echo(bpmHttpService.back("alice", doNext)).getStr("body")).getStr("actionName"));
        JSONObject opposed = echo(bpmHttpService.oppose("alice", doNext));
        assertEquals("/openApi/runtime/task/v1/complete", opposed.getStr("path"));
        JSONObject body = JSONUtil.parseObj(opposed.getStr("body"));
        assertEquals("oppose", body.getStr("actionName"));
        assertEquals("T-1", body.getStr("taskId"));
    }

    @Test
    void forbiddenAndUnForbiddenSendTheInstanceAsQuery() {
        ForbiddenParamObject forbidden = new ForbiddenParamObject();
        forbidden.setInstId("inst-9");
        // Suspend and resume go out as GET with instId in the query string, unlike the other
        // calls, which post a body.
        JSONObject suspended = echo(bpmHttpService.forbiddenInstance("alice", forbidden));
        assertEquals("GET", suspended.getStr("method"));
        assertEquals("/openApi/runtime/instance/v1/forbiddenInstance", suspended.getStr("path"));
        assertEquals("inst-9", suspended.getJSONObject("params").getStr("instId"));
        JSONObject resumed = echo(bpmHttpService.unForbiddenInstance("alice", forbidden));
        assertEquals("/openApi/runtime/instance/v1/unForbiddenInstance", resumed.getStr("path"));
        assertEquals("inst-9", resumed.getJSONObject("params").getStr("instId"));
    }

    @Test
    void doEndProcessPostsTheInstanceAndReason() {
        DoEndParamObject doEnd = new DoEndParamObject();
        doEnd.setInstId("inst-9");
        doEnd.setReason("withdrawn");
        JSONObject ended = echo(bpmHttpService.doEndProcess("alice", doEnd));
        assertEquals("/openApi/runtime/instance/v1/doEndProcess", ended.getStr("path"));
        assertEquals("withdrawn", JSONUtil.parseObj(ended.getStr("body")).getStr("reason"));
    }

    @Test
    void delegatePostsTheTaskAndUser() {
        AssignParamObject assign = new AssignParamObject();
        assign.setTaskId("T-1");
        assign.setUserId("bob");
        JSONObject delegated = echo(bpmHttpService.delegate("alice", assign));
        assertEquals("POST", delegated.getStr("method"));
        assertEquals("/openApi/runtime/task/v1/delegate", delegated.getStr("path"));
        assertEquals("bob", JSONUtil.parseObj(delegated.getStr("body")).getStr("userId"));
    }

    @Test
    void refusedCredentialsEndInSdkExceptionWithTheServerMessage() {
        // The key wrong does not match the server's key, so the token request is refused and
        // SDKException carries the server's message after a fixed prefix.
        AuthService refused = new AuthService(property("wrong", url, url, 1800));
        SDKException tokenError = assertThrows(SDKException.class, () -> refused.getTokenByAccount("alice"));
        assertTrue(tokenError.getMessage().startsWith("根据用户账号获取认证信息失败!sysCode或secretKey不正确"));
        // The same refusal, reached through a service call, still ends in SDKException with the
        // server's message; appProperty is the context bean that points at the working server.
        BpmHttpService service = new BpmHttpServiceImpl(refused, appProperty);
        SDKException callError = assertThrows(SDKException.class, () -> service.start("alice", new StartFlowParamObject()));
        assertTrue(callError.getMessage().contains("sysCode或secretKey不正确"), callError.getMessage());
    }

    @Test
    void nonOkTokenAnswerFailsTheAssert() {
        // Adding /openApi to the auth address sends the token request to a path that answers 401;
        // this reaches the caller as IllegalArgumentException naming the status, not as
        // SDKException.
        AuthService wrongPath = new AuthService(property("key", url + "/openApi", url, 1800));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> wrongPath.getTokenByAccount("alice"));
        assertTrue(error.getMessage().contains("http响应状态码401"), error.getMessage());
    }

    @Test
    void unreachableServerEndsInSdkExceptionWithTheRootCause() {
        // Nothing listens on port 1 on localhost, so the connection is refused, and the
        // SDKException message is expected to include that root cause text.
        AppProperty down = property("key", "http://localhost:1", "http://localhost:1", 1800);
        BpmHttpService service = new BpmHttpServiceImpl(new AuthService(down), down);
        SDKException error = assertThrows(SDKException.class, () -> service.delegate("alice", new AssignParamObject()));
        assertTrue(error.getMessage().contains("Connection refused"), error.getMessage());
    }
}

/*
 * Exercises EipAuthSdkService.getSsoAuthUserInfo against the PlatformStandIn that StandInTest
 * starts. A login returns a ticket or code, which is then exchanged for the user: the ticket goes
 * first for the default and cas modes, and the code goes second for oauth and idaas. An
 * unsupported mode yields a false result, while a reused ticket or a rejected code throws.
 */
package com.branovik.sdk.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.service.EipAuthSdkService;
import com.branovik.sdk.feign.sso.model.SdkSsoUserInfo;
import com.branovik.sdk.feign.util.SdkFluentUtil;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * Single sign-on against the stand-in's sign-in server.
 */
class EipAuthSdkServiceTest extends StandInTest {

    static final String service = "http://localhost/app";

    @Resource
    EipAuthSdkService eipAuthSdkService;
    @Resource
    AuthFeignClient authFeignClient;

    /**
     * The response body of the login URL is the ticket or code that is handed to
     * getSsoAuthUserInfo.
     */
    static String login(String account) throws Exception {
        return SdkFluentUtil.get(url + "/cas/login?account=" + account, "");
    }

    @Test
    void eachModeReturnsTheUserOfTheTicketOrCode() throws Exception {
        // An empty mode exchanges the ticket from the first argument while the code argument stays
        // null.
        CommonResult<SdkSsoUserInfo> cas = eipAuthSdkService.getSsoAuthUserInfo(login("alice"), null, service, "", "");
        assertTrue(cas.getState());
        assertEquals("alice", cas.getValue().getUsername());

        // The oauth access token then works with the profile call, whose id field is the account,
        // and is logged out afterwards.
        SdkSsoUserInfo oauth = eipAuthSdkService.getSsoAuthUserInfo(null, login("bob"), service, "oauth", "t1").getValue();
        assertEquals("bob", oauth.getUsername());
        assertEquals("bob", authFeignClient.profile(oauth.getAccessToken(), "t1").get("id").asText());
        authFeignClient.logout(oauth.getAccessToken(), "t1");

        SdkSsoUserInfo idaas = eipAuthSdkService.getSsoAuthUserInfo(null, login("carol"), service, "idaas", null).getValue();
        assertEquals("carol", idaas.getUsername());
        assertNotNull(idaas.getAccessToken());
    }

    @Test
    void unknownModeAndRefusedGrantsFail() throws Exception {
        // saml is refused with a false state and a message rather than an exception.
        CommonResult<SdkSsoUserInfo> unknown = eipAuthSdkService.getSsoAuthUserInfo("ST-1", null, service, "saml", null);
        assertFalse(unknown.getState());
        assertEquals("认证失败，不支持的单点类型（mode：saml）", unknown.getMessage());

        String ticket = login("alice");
        // This first exchange uses up the ticket, so the repeat below throws with the
        // INVALID_TICKET reason.
        eipAuthSdkService.getSsoAuthUserInfo(ticket, null, service, "cas", null);
        RuntimeException reused = assertThrows(RuntimeException.class,
                () -> eipAuthSdkService.getSsoAuthUserInfo(ticket, null, service, "cas", null));
        assertEquals("获取cas认证信息失败： INVALID_TICKET", reused.getMessage());
        // A code that no login produced makes the oauth exchange throw.
        RuntimeException badCode = assertThrows(RuntimeException.class,
                () -> eipAuthSdkService.getSsoAuthUserInfo(null, "ST-0", service, "oauth", null));
        assertEquals("获取oauth认证信息失败", badCode.getMessage());
    }
}

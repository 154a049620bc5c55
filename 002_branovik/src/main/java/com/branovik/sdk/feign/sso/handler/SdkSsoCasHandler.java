/*
 * Authenticates a CAS ticket. getAuthUserInfo sends the ticket, tenant and service to the
 * configured CAS server's p3 serviceValidate endpoint, converts the XML reply to JSON through
 * toJson and reads the user name from it. The handler registers itself in SdkSsoHandlerFactory
 * under the CAS mode key once Spring has injected its fields.
 */
package com.branovik.sdk.feign.sso.handler;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.branovik.sdk.feign.service.EipAuthSdkService;
import com.branovik.sdk.feign.sso.SdkSsoHandler;
import com.branovik.sdk.feign.sso.SdkSsoModeType;
import com.branovik.sdk.feign.sso.factory.SdkSsoHandlerFactory;
import com.branovik.sdk.feign.sso.model.SdkSsoConfig;
import com.branovik.sdk.feign.sso.model.SdkSsoUserInfo;
import com.branovik.sdk.feign.util.SdkFluentUtil;
import com.branovik.sdk.feign.util.SdkJsonUtil;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * cas模式
 * </pre>
 */
@Service
public class SdkSsoCasHandler implements SdkSsoHandler {
    private final static Logger logger = LoggerFactory.getLogger(SdkSsoCasHandler.class);

    @Resource
    private SdkSsoHandlerFactory sdkSsoHandlerFactory;
    @Resource
    SdkSsoConfig sdkSsoConfig;
    @Resource
    EipAuthSdkService eipAuthSdkService;

    @Override
    public String getMode() {
        return SdkSsoModeType.CAS.getKey();
    }

    @Override
    public String getTitle() {
        return SdkSsoModeType.CAS.getLabel();
    }

    @Override
    public boolean getIsDefault() {
        return false;
    }

    private static XmlMapper xmlMapper = new XmlMapper();
    @Override
    public SdkSsoUserInfo getAuthUserInfo(Optional<String> ticket, Optional<String> code, String service, String tenant) {
        String casUserDetail = "";
        SdkSsoUserInfo userInfo = new SdkSsoUserInfo();
        try {
            // An empty ticket makes ticket.get() throw inside the try, so it surfaces as the
            // wrapped failure below. Each value is URL-encoded, and a null tenant or service is
            // sent as the text null.
            casUserDetail = SdkFluentUtil.get(String.format("%s/p3/serviceValidate?ticket=%s&tenantCode=%s&service=%s",sdkSsoConfig.getCasUrl(),urlEncode(ticket.get()),urlEncode(tenant),urlEncode(service)), "");
            //将xml结果转化成json结构.
            String json = toJson(casUserDetail);
            JsonNode jsonNode = SdkJsonUtil.toJsonNode(json);
            // Only the success and failure elements are handled; a reply with neither returns a
            // user info whose username was never set.
            if(jsonNode.has("authenticationSuccess")){
                String username = jsonNode.get("authenticationSuccess").get("user").asText();
                userInfo.setUsername(username);
            }else if(jsonNode.has("authenticationFailure")){
                // This exception is caught just below, so callers see the CAS failure code
                // appended to the generic failure message.
                throw new RuntimeException(jsonNode.get("authenticationFailure").get("code").asText());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // casUserDetail stays empty when the HTTP call itself failed, so the logged body is
            // blank in that case.
            logger.info("获取cas认证信息失败：" +  casUserDetail);
            throw new RuntimeException("获取cas认证信息失败： " + e.getMessage());
        }

        return userInfo;
    }

    private static String urlEncode(String value) {
        try {
            // For example, "a b&c" encodes to "a+b%26c", which keeps reserved characters from
            // splitting the query string.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Streams XML tokens straight into a JSON generator; a parse error is rethrown, so the caller
     * reports the CAS failure instead of reading partial output.
     */
    private String toJson(String xml) {
        StringWriter sw = new StringWriter();
        // Both streams are closed before sw is read, so the generator has flushed everything. The
        // XML root element gets no field of its own, which is why children such as
        // authenticationSuccess appear at the top level.
        try(JsonParser jp = xmlMapper.getFactory().createParser(xml);JsonGenerator jg = new ObjectMapper().getFactory().createGenerator(sw)){
            while (jp.nextToken() != null) {
                jg.copyCurrentEvent(jp);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sw.toString();
    }


    @Override
    public void afterPropertiesSet() throws Exception {
        sdkSsoHandlerFactory.register(getMode(), this);
    }
}

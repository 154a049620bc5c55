package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.MessageFeignFallBackException;
import com.branovik.vo.JmsMessage;
import com.branovik.vo.MessageQueryVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 消息服务的Feign客户端
 */
@FeignClient(
        name = "${eip.sdk.msg-service:eip-msg}",
        contextId = "api-manager-eip-msg",
        fallbackFactory = MessageFeignFallBackException.class,
        configuration = SdkFeinConfig.class
)
public interface MessageFeignClient {

    /**
     * token获取
     *
     * @param sysCode   应用标识
     * @param secretKey 密钥
     * @param account   帐号
     * @return r
     */
    @GetMapping("/apiManager/getToken")
    CommonResult getApiToken(@RequestParam(name = "sysCode") String sysCode,
                             @RequestParam(name = "secretKey") String secretKey,
                             @RequestParam(name = "account") String account);

    /**
     * 获取模板列表
     *
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/getTemplateList", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    CommonResult<List> getTemplateList();

    /**
     * 获取模板变量列表
     *
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/getTplVarsList", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    CommonResult<List> getTplVarsList();

    /**
     * 获取模板变量根据模板Key
     *
     * @param tplKey
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/getTplVarsByKey", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    CommonResult<List> getTplVarsByKey(@RequestParam("tplKey") String tplKey);

    /**
     * 发送添加模板的消息
     *
     * @param messageVo
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/sendMsg", method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    CommonResult<String> sendMsg(@RequestBody JmsMessage messageVo);

    /**
     * 发送不添加模板的消息
     *
     * @param messageVo
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/sendMsgNoTemplate", method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    CommonResult<String> sendMsgNoTemplate(@RequestBody JmsMessage messageVo);

    /**
     * 查询消息列表
     *
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/innerMsgQuery", method = RequestMethod.POST,
            produces = "application/json; charset=utf-8")
    CommonResult<List> innerMsgQuery(@RequestBody MessageQueryVo messageQueryVo);

    /**
     * 设置消息已读
     *
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/msgRead", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    CommonResult<String> msgRead(@RequestParam("msgId") String msgId, @RequestParam("userId") String userId);

    /**
     * 设置消息已处理
     *
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/message/v1/msgHandled", method = RequestMethod.GET,
            produces = "application/json; charset=utf-8")
    CommonResult<String> msgHandled(@RequestParam("msgId") String msgId, @RequestParam("userId") String userId);

}

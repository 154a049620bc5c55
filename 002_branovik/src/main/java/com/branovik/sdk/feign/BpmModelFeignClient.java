package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.BpmModelFeignFallBackException;
import com.branovik.vo.BpmVariableDefVo;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程定义服务深远程调用
 */
@FeignClient(name = "${eip.sdk.bpm-model-service:eip-bpm-model}", contextId = "api-manager-eip-bpm-model", fallbackFactory = BpmModelFeignFallBackException.class, configuration = {
        SdkFeinConfig.class})
public interface BpmModelFeignClient {

    /**
     * 判断是否有流程发起权限
     * @param userId
     * @param defId
     * @param leadId
     * @param instId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/defAuthorize/v1/startRight", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<Boolean> startRight(@RequestParam("userId") String userId,
                                     @RequestParam("defId") String defId,
                                     @RequestParam("leadId") String leadId,
                                     @RequestParam("instId") Optional<String> instId) throws Exception;


    /**
     * 获取流程节点
     * @param defId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/node/v1/getNodes", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getNodes(@RequestParam("defId") String defId) throws Exception;


    /**
     * 获取节点信息配置
     * @param defId
     * @param topDefKey
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/node/v1/getDefSetting", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult nodeDefSetting(@RequestParam("defId") String defId,
                                @RequestParam("topDefKey") String topDefKey) throws Exception;

    /**
     * 流程表单字段获取
     * @param defId
     * @param nodeId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/var/v1/listJson", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult listJson(@RequestParam("defId") String defId, @RequestParam("nodeId") String nodeId) throws Exception;


    /**
     * 保存流程变量
     * @param bpmVariableDefVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/var/v1/save", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> save(@RequestBody BpmVariableDefVo bpmVariableDefVo) throws Exception;


    /**
     * 编辑流程变量界面跳转
     * @param defId
     * @param varKey
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/var/v1/defVarEdit", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult defVarEdit(@RequestParam("defId") String defId, @RequestParam("varKey") String varKey) throws Exception;


    /**
     * 保存流程变量
     * @param bpmVariableDefVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/flow/var/v1/save", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> saveBpmVariableDef(@RequestBody BpmVariableDefVo bpmVariableDefVo) throws Exception;

}

/*
 * Declares an OpenFeign client for the eip-bpm-model service. Spring builds a proxy that turns
 * each method call into one HTTP request to an instance registered under that name, and fills the
 * openApi.prefix property into each path. The methods keep no state and need no call order. When
 * circuit-breaker support is on, failed calls go to what BpmModelFeignFallBackException builds.
 */
package com.branovik.Feign;

import com.branovik.Feign.exception.BpmModelFeignFallBackException;
import com.branovik.entity.CommonResult;
import com.branovik.vo.BpmVariableDefVo;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * eip-bpm-model的Feign服务端接口列表
 *
 */
@FeignClient(name = "eip-bpm-model",contextId = "api-manager-eip-bpm-model", fallbackFactory = BpmModelFeignFallBackException.class)
public interface BpmModelFeignClient {
    /**
     * Sends userId, defId, leadId and the optional instId as query parameters of a GET. The
     * produces value becomes the request's Accept header, asking for UTF-8 JSON.
     */
    @RequestMapping(value = "/${openApi.prefix}/flow/defAuthorize/v1/startRight",method = RequestMethod.GET,produces = {"application/json; charset=utf-8"})
    CommonResult<Boolean> startRight(@RequestParam(value = "userId") String userId,@RequestParam(value = "defId") String defId,@RequestParam(value = "leadId")String leadId,@RequestParam(value = "instId") Optional<String> instId)throws Exception;


    /**
     * The raw CommonResult leaves the payload's type unchecked, so callers must cast the data
     * themselves.
     */
    @RequestMapping(value = "/${openApi.prefix}/flow/node/v1/getNodes",method = RequestMethod.GET,produces = {"application/json; charset=utf-8"})
    CommonResult getNodes(@RequestParam(value = "defId")String defId) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/flow/node/v1/getDefSetting",method = RequestMethod.GET,produces = {"application/json; charset=utf-8"})
    CommonResult nodeDefSetting(@RequestParam(value = "defId")String defId,@RequestParam(value = "topDefKey")String topDefKey) throws Exception;


    @RequestMapping(value = "/${openApi.prefix}/flow/var/v1/listJson",method = RequestMethod.GET,produces = {"application/json; charset=utf-8"})
    CommonResult listJson(@RequestParam(value = "defId")String defId,@RequestParam(value = "nodeId")String nodeId) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/flow/var/v1/save",method = RequestMethod.POST,produces = {"application/json; charset=utf-8"})
    CommonResult<String> save(@RequestBody BpmVariableDefVo bpmVariableDefVo) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/flow/var/v1/defVarEdit",method = RequestMethod.GET,produces = {"application/json; charset=utf-8"})
    CommonResult defVarEdit(@RequestParam(value = "defId")String defId,@RequestParam(value = "varKey")String varKey) throws Exception;


    /**
     * Maps to the same path and method as save, so both methods send an identical request, and
     * changing one mapping leaves the other as it was.
     */
    @RequestMapping(value = "/${openApi.prefix}/flow/var/v1/save",method = RequestMethod.POST,produces = {"application/json; charset=utf-8"})
    CommonResult<String> saveBpmVariableDef(@RequestBody BpmVariableDefVo bpmVariableDefVo) throws Exception;


}

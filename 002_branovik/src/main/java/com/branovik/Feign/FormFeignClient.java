/*
 * Declares the OpenFeign client for the eip-form service, covering data-template lists and draft
 * saves, form lookups, custom queries and dialog tree data. Each call becomes one HTTP request to
 * an instance registered under that name, with openApi.prefix filled into the path. The methods
 * share no state and need no call order. When circuit-breaker support is on, failed calls can go
 * to what FormFeignFallbackException builds.
 */
package com.branovik.Feign;

import com.branovik.Feign.exception.FormFeignFallbackException;
import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.vo.DataTemplateQueryVo;
import com.branovik.vo.FormDataTemplateDraftVo;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * eip-form的Feign服务端接口列表
 *
 */
@FeignClient(name = "eip-form",contextId = "api-manager-eip-form",fallbackFactory = FormFeignFallbackException.class)
public interface FormFeignClient {
    /**
     * Posts a generic QueryFilter, whereas listJson at the end posts a DataTemplateQueryVo to a
     * different path.
     */
    @RequestMapping(value = "/${openApi.prefix}/form/dataTemplate/v1/listToJson",
            method = RequestMethod.POST,
            produces = {"application/json; charset=utf-8"})
    CommonResult listToJson(@RequestBody QueryFilter queryFilter) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/form/dataTemplate/v1/boSaveDraft",
            method = RequestMethod.POST,
            produces = {"application/json; charset=utf-8"})
    CommonResult<String> boSaveDraft(@RequestBody FormDataTemplateDraftVo formDataTemplateDraftVo) throws Exception;


    @RequestMapping(value = "/${openApi.prefix}/form/form/v1/previewDesignVue",
            method = RequestMethod.GET,
            produces = {"application/json; charset=utf-8"})
    CommonResult previewDesignVue(@RequestParam(value = "formId") String formId) throws Exception;


    @RequestMapping(value = "/${openApi.prefix}/form/form/v1/getFormById",
            method = RequestMethod.GET,
            produces = {"application/json; charset=utf-8"})
    CommonResult getFormById(@RequestParam(value = "id") String id) throws Exception;


    /**
     * The only method here whose request body is wrapped in Optional. Since alias and page are
     * also optional query parameters, a caller can query with any mix of the three.
     */
    @RequestMapping(value = "/${openApi.prefix}/form/customQuery/v1/doQuery",
            method = RequestMethod.POST,
            produces = {"application/json; charset=utf-8"})
    CommonResult doQuery(@RequestParam(value = "alias", required = false) Optional<String> alias,@RequestBody Optional<String> body,@RequestParam(value = "page", required = false) Optional<Integer> page) throws Exception ;

    /**
     * mapParam travels as a single string query parameter, so any structured parameters must be
     * encoded into it by the caller.
     */
    @RequestMapping(value = "/${openApi.prefix}/form/customDialog/v1/getTreeData",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getTreeData(@RequestParam(value = "alias")String alias,@RequestParam(value = "mapParam")String mapParam) throws Exception ;

    /**
     * needDisplayFileds is sent under that exact spelling, which must match the server's parameter
     * name.
     */
    @RequestMapping(value = "/${openApi.prefix}/form/dataTemplate/v1/getBpmDataTemplateInfo",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getBpmDataTemplateInfo(@RequestParam(value = "alias") String alias, @RequestParam(value = "needDisplayFileds") Optional<Boolean> needDisplayFileds) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/form/dataTemplate/v1/listJson", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult listJson(@RequestBody DataTemplateQueryVo vo) throws Exception;
}

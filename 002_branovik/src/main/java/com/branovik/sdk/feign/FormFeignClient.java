package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.FormFeignFallbackException;
import com.branovik.vo.DataTemplateQueryVo;
import com.branovik.vo.FormDataTemplateDraftVo;

import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 表单服务深远程调用
 */
@FeignClient(name = "${eip.sdk.form-service:eip-form}", contextId = "api-manager-eip-form", fallbackFactory = FormFeignFallbackException.class,
        configuration = {SdkFeinConfig.class})
public interface FormFeignClient {

    /**
     * Native Sql数据模版自动分页查询
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/dataTemplate/v1/listToJson", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult listToJson(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * Native Sql数据模版保存
     * @param boDataTemplateDraftVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/dataTemplate/v1/boSaveDraft", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> boSaveDraft(@RequestBody FormDataTemplateDraftVo boDataTemplateDraftVo) throws Exception;


    /**
     * 表单设计界面跳转
     * @param formId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/form/v1/previewDesignVue", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult previewDesignVue(@RequestParam("formId") String formId) throws Exception;


    /**
     * 获取表单信息
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/form/v1/getFormById", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getFormById(@RequestParam("id") String id) throws Exception;


    /**
     * 执行自定义查询
     * @param alias
     * @param queryData
     * @param page
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/customQuery/v1/doQuery", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult doQuery(@RequestParam(value = "alias", required = false) Optional<String> alias,
                         @RequestBody Optional<String> queryData,
                         @RequestParam(value = "page", required = false) Optional<Integer> page) throws Exception;


    /**
     * 叶子节点树构建
     * @param alias
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/customDialog/v1/getTreeData", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getTreeData(@RequestParam("alias") String alias, @RequestParam("mapParam") String mapParam) throws Exception;


    /**
     * 获取表单查询的数据以及结构
     * @param alias
     * @param needDisplayFileds
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/dataTemplate/v1/getBpmDataTemplateInfo", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getBpmDataTemplateInfo(@RequestParam("alias") String alias, @RequestParam("needDisplayFileds") Optional<Boolean> needDisplayFileds) throws Exception;


    /**
     * Native Sql数据模版自动分页查询
     * @param dataTemplateQueryVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/form/dataTemplate/v1/listJson", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult listJson(@RequestBody DataTemplateQueryVo dataTemplateQueryVo) throws Exception;
}

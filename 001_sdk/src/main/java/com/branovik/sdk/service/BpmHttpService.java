package com.branovik.sdk.service;

import com.branovik.sdk.commom.SDKResult;
import com.branovik.sdk.param.AssignParamObject;
import com.branovik.sdk.param.DoEndParamObject;
import com.branovik.sdk.param.DoNextParamObject;
import com.branovik.sdk.param.ForbiddenParamObject;
import com.branovik.sdk.param.StartFlowParamObject;

import org.springframework.validation.annotation.Validated;

/**
 * 流程基础接口服务
 */
public interface BpmHttpService {
    /**
     * 发起流程
     */
    SDKResult<String> start(String account, StartFlowParamObject startFlowParamObject);

    /**
     * 保存草稿
     */
    SDKResult<String> saveDraft(String account, StartFlowParamObject startFlowParamObject);

    /**
     * 同意
     */
    SDKResult<String> agree(String account, DoNextParamObject doNextParamObject);

    /**
     * 驳回
     */
    SDKResult<String> back(String account, DoNextParamObject doNextParamObject);

    /**
     * 禁用流程实例
     */
    @Validated(ForbiddenParamObject.class)
    SDKResult<String> forbiddenInstance(String account, ForbiddenParamObject forbiddenParamObject);

    /**
     * 激活流程实例
     */
    SDKResult<String> unForbiddenInstance(String account, ForbiddenParamObject forbiddenParamObject);


    /**
     * 反对
     */
    SDKResult<String> oppose(String account, DoNextParamObject doNextParamObject);

    /**
     * 结束流程实例
     */
    SDKResult<String> doEndProcess(String account,DoEndParamObject doEndParamObject);

    /**
     * 委托
     */
    SDKResult<String> delegate(String account, AssignParamObject assignParamObject);


}

/*
 * Sends workflow actions to the server on behalf of a given account. Each call gets an auth header
 * from AuthService, builds the URL with AppProperty.getRequestUrl, and parses the response body
 * with SDKResult.trans. Most actions post the parameter object as JSON through apiPost; forbidding
 * and reactivating an instance instead send its non-null fields as GET query parameters. Every
 * failure, including token errors, is rethrown as SDKException carrying only the root cause
 * message.
 */
package com.branovik.sdk.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.json.JSONUtil;

import com.branovik.sdk.commom.SDKResult;
import com.branovik.sdk.constants.APIConstant;
import com.branovik.sdk.exception.SDKException;
import com.branovik.sdk.param.AssignParamObject;
import com.branovik.sdk.param.DoEndParamObject;
import com.branovik.sdk.param.DoNextParamObject;
import com.branovik.sdk.param.ForbiddenParamObject;
import com.branovik.sdk.param.StartFlowParamObject;
import com.branovik.sdk.properties.AppProperty;
import com.branovik.sdk.service.AuthService;
import com.branovik.sdk.service.BpmHttpService;
import com.branovik.sdk.utils.HttpClientResult;
import com.branovik.sdk.utils.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class BpmHttpServiceImpl implements BpmHttpService {
    private AuthService authService;
    private AppProperty appProperty;

    public BpmHttpServiceImpl(AuthService authService, AppProperty appProperty) {
        this.authService = authService;
        this.appProperty = appProperty;
    }

    @Override
    public SDKResult<String> start(String account, StartFlowParamObject startFlowParamObject) {
        return apiPost(account, startFlowParamObject, appProperty.getRequestUrl(APIConstant.START_URL));
    }

    @Override
    public SDKResult<String> saveDraft(String account, StartFlowParamObject startFlowParamObject) {
        return apiPost(account, startFlowParamObject, appProperty.getRequestUrl(APIConstant.SAVE_DRAFT_URL));
    }

    @Override
    public SDKResult<String> agree(String account, DoNextParamObject doNextParamObject) {
        // Overwrites actionName on the caller's object; agree, back and oppose post to the same
        // endpoint and differ only in this field.
        doNextParamObject.setActionName("agree");
        return apiPost(account, doNextParamObject, appProperty.getRequestUrl(APIConstant.COMPLETE_URL));
    }

    @Override
    public SDKResult<String> back(String account, DoNextParamObject doNextParamObject) {
        doNextParamObject.setActionName("back");
        return apiPost(account, doNextParamObject, appProperty.getRequestUrl(APIConstant.COMPLETE_URL));
    }

    @Override
    public SDKResult<String> forbiddenInstance(String account, ForbiddenParamObject forbiddenParamObject) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            // The second argument, false, keeps camelCase property names instead of converting
            // them to underscore form.
            Map<String, Object> beanToMap = BeanUtil.beanToMap(forbiddenParamObject, false, true);
            for (Map.Entry<String, Object> entry : beanToMap.entrySet()) {
                // Null fields are left out of the map above, so unset fields are not sent.
                param.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            Map<String, String> authHeader = authService.createAuthHeader(account);
            // Sent as GET with the map as query parameters; non-string values become their
            // String.valueOf text, for example an Integer 5 becomes "5".
            HttpClientResult result = HttpClientUtils.doGet(appProperty.getRequestUrl(APIConstant.FORBIDDEN_URL), authHeader, param);
            return SDKResult.trans(result.getContent());
        } catch (Exception e) {
            // Only the root cause's message survives; SDKException has no cause constructor, so
            // the underlying stack trace is not kept.
            throw new SDKException(ExceptionUtil.getRootCauseMessage(e));
        }

    }

    @Override
    public SDKResult<String> unForbiddenInstance(String account, ForbiddenParamObject forbiddenParamObject) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            // Same conversion as forbiddenInstance; only the endpoint differs.
            Map<String, Object> beanToMap = BeanUtil.beanToMap(forbiddenParamObject, false, true);
            for (Map.Entry<String, Object> entry : beanToMap.entrySet()) {
                param.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            Map<String, String> authHeader = authService.createAuthHeader(account);
            HttpClientResult result = HttpClientUtils.doGet(appProperty.getRequestUrl(APIConstant.UN_FORBIDDEN_URL), authHeader, param);
            return SDKResult.trans(result.getContent());
        } catch (Exception e) {
            throw new SDKException(ExceptionUtil.getRootCauseMessage(e));
        }
    }


    @Override
    public SDKResult<String> oppose(String account, DoNextParamObject doNextParamObject) {
        doNextParamObject.setActionName("oppose");
        return apiPost(account, doNextParamObject, appProperty.getRequestUrl(APIConstant.COMPLETE_URL));
    }

    @Override
    public SDKResult<String> doEndProcess(String account,DoEndParamObject doEndParamObject) {
        // Posts the object unchanged; unlike the completion actions, nothing is set on it.
        return apiPost(account, doEndParamObject, appProperty.getRequestUrl(APIConstant.DO_END_PROCESS_URL));
    }

    @Override
    public SDKResult<String> delegate(String account, AssignParamObject assignParamObject) {
        return apiPost(account, assignParamObject, appProperty.getRequestUrl(APIConstant.DELEGATE__URL));
    }


    /**
     * Shared path for the JSON actions: header, then POST, then parse. The token lookup comes
     * first, so a failed token fetch means no request is sent.
     */
    private SDKResult<String> apiPost(String account, Object param, String url) {
        try {
            Map<String, String> authHeader = authService.createAuthHeader(account);
            HttpClientResult result = HttpClientUtils.doPost(url, authHeader, JSONUtil.toJsonStr(param));
            // The parsed result is returned without checking its state, so callers must inspect it
            // themselves.
            return SDKResult.trans(result.getContent());
        } catch (Exception e) {
            throw new SDKException(ExceptionUtil.getRootCauseMessage(e));
        }
    }

}

/*
 * Wraps the workflow runtime calls of BpmRuntimeFeignClient so that each one runs between getToken
 * and clearThreadToken. Each workflow method has the same shape: optional argument checks,
 * getToken, a fresh lookup of the Feign client from the Spring context through SpringUtil, the
 * remote call, and clearThreadToken in a finally block that runs on return or exception. Only
 * start and complete validate input, and start also stamps the configured sysCode onto the
 * request. Results and exceptions from the client are passed back unchanged.
 */
package com.branovik.sdk.feign.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.BpmRuntimeFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.BpmProcessInstanceVo;
import com.branovik.vo.CopyToParamVo;
import com.branovik.vo.DoEndParamObjectVo;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.PageList;
import com.branovik.vo.RevokeParamObjectVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

public class EipRuntimeSdkService extends EipSdkService {
    /**********************************流程相关************************/

    /**
     * 流程启动
     *
     * @param startFlowParamObjectVo 启动流程对应参数
     * @return 启动结果
     */
    public StartResult start(StartFlowParamObjectVo startFlowParamObjectVo) throws Exception {
        // The checks sit inside try, so clearThreadToken runs even when validation fails before
        // getToken is reached. A null startFlowParamObjectVo fails with a NullPointerException at
        // getAccount.
        try {


            // Hutool's isEmptyIfStr is true for null and for an empty string, but a blank account
            // such as " " passes the check.
            if (StrUtil.isEmptyIfStr(startFlowParamObjectVo.getAccount())) {
                throw new RuntimeException("发起人帐号没有设置");
            }
            // Overwrites any sysCode the caller set on the object it passed in, and does so before
            // the token is fetched.
            startFlowParamObjectVo.setSysCode(eipSdkProperty.getSysCode());
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // The client is looked up on every call, so a missing BpmRuntimeFeignClient bean
            // surfaces here, at call time, as an exception from SpringUtil.
            return bpmRuntimeFeignClient.start(startFlowParamObjectVo);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 流程下一步
     *
     * @param doNextParamObjectVo 参数
     * @return
     */
    public CommonResult<String> complete(DoNextParamObjectVo doNextParamObjectVo) throws Exception {
        try {
            // Same check as in start, applied to the approver account, but no sysCode is set on
            // this request.
            if (StrUtil.isEmptyIfStr(doNextParamObjectVo.getAccount())) {
                throw new RuntimeException("审批人帐号没有设置");
            }
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // The call result is returned directly whatever its success flag; nothing here
            // inspects it.
            return bpmRuntimeFeignClient.complete(doNextParamObjectVo);
        } finally {
            clearThreadToken();
        }
    }


    /**
     * 获取流程实例流程图
     *
     * @param defId
     * @param bpmnInstId
     * @param taskId
     * @param proInstId
     * @return
     */
    public String getBpmImage(String defId, String bpmnInstId, String taskId, String proInstId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // The fifth argument is always passed as null, so callers cannot set it through this
            // method.
            return bpmRuntimeFeignClient.getBpmnImage(defId, bpmnInstId, taskId, proInstId, null);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 高级应用调用流程结束功能
     *
     * @param doEndParamObjectVo
     * @return
     */
    public CommonResult<String> doEndProcess(DoEndParamObjectVo doEndParamObjectVo) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);

            // No argument check is done here; the request object goes to the client as given.
            return bpmRuntimeFeignClient.doEndProcess(doEndParamObjectVo);
        } finally {
            clearThreadToken();
        }
    }


    /**
     * 根据流程实例ID获取流程实例
     *
     * @param instId
     * @return
     */
    public CommonResult<BpmProcessInstanceVo> getInstanceByInstId(String instId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            return bpmRuntimeFeignClient.getInstanceByInstId(instId);

        } finally {
            clearThreadToken();
        }
    }


    /**
     * 根据实例ID和任务ID查看审批意见
     *
     * @param isCommu 是否是评论（知会的意见）
     */
    public CommonResult instanceFlowOpinions(String instId, String taskId, Boolean isCommu, Boolean isRelFlow, Boolean isRequest) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // The three Boolean flags are passed through as given, so a null reaches the client
            // unchanged rather than being defaulted to false.
            return bpmRuntimeFeignClient.opinionHistory(instId, taskId, isCommu, isRelFlow, isRequest);

        } finally {
            clearThreadToken();
        }
    }


    /**
     * 流程撤签
     */
    public CommonResult<String> revokeInstance(RevokeParamObjectVo revokeParamObjectVo) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            return bpmRuntimeFeignClient.revokeInstance(revokeParamObjectVo);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 委托，转办，弃权
     * AssignParamObject
     *
     * @param assignParamObject
     * @param leaderId
     * @return
     */
    public CommonResult<String> delegate(AssignParamObject assignParamObject, String leaderId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // leaderId is forwarded as a separate argument alongside the request object, not set
            // on it.
            return bpmRuntimeFeignClient.delegate(assignParamObject, leaderId);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 任务的详情
     *
     * @param taskId
     * @param reqParams
     * @param leaderId
     * @return
     */
    public CommonResult<String> taskDetailBo(String taskId, String reqParams, String leaderId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // reqParams is forwarded as a plain string without being parsed.
            return bpmRuntimeFeignClient.taskDetailBo(taskId, reqParams, leaderId);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 获取实例表单和业务数据
     *
     * @param proInstId
     * @param nodeId
     * @return
     */
    public CommonResult<String> getInstFormAndBO(String proInstId, String nodeId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);

            // The last three arguments are fixed at null, false and false, so this wrapper exposes
            // only the instance id and the node id.
            return bpmRuntimeFeignClient.getInstFormAndBO(proInstId, nodeId, null, false, false);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 高级应用调用流程结束功能
     *
     * @param id
     * @param reason
     * @return
     */
    public CommonResult<String> doEndProcessById(String id, String reason) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // Ends the process by id and reason; unlike doEndProcess, no DoEndParamObjectVo is
            // involved.
            return bpmRuntimeFeignClient.doEndProcessById(id, reason);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 根据实例ID查询任务
     *
     * @param instId
     * @return
     */
    public CommonResult getTasksByInstId(String instId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // Returns the raw CommonResult type, so callers get no compile-time type for the task
            // data.
            return bpmRuntimeFeignClient.getTasksByInstId(instId);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 抄送转办 用于PC正常流程处理后，转发给他人，可以多人
     *
     * @param copyToParam
     * @return
     * @throws Exception
     */
    public CommonResult<String> transToMore(CopyToParamVo copyToParam) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            return bpmRuntimeFeignClient.transToMore(copyToParam);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * 获取指定流程定义的用户可用实例。
     *
     * @param queryFilter
     * @param defId
     * @return
     */
    public CommonResult<PageList> getInstDetailList(QueryFilter queryFilter, String defId) throws Exception {
        try {
            getToken();
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // queryFilter and defId are forwarded as given; a null filter is not replaced here.
            return bpmRuntimeFeignClient.getInstDetailList(queryFilter, defId);
        } finally {
            clearThreadToken();
        }
    }

    /**
     * Hands the properties to EipSdkService; start reads sysCode from them through the inherited
     * eipSdkProperty field.
     */
    public EipRuntimeSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }
}

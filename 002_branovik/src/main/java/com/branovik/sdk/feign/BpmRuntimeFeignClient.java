package com.branovik.sdk.feign;

import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
import com.branovik.entity.DefaultBpmTask;
import com.branovik.entity.DoNextParamObject;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.BpmRuntimeFeignFallbackException;
import com.branovik.vo.BpmImageParamObjectVo;
import com.branovik.vo.BpmProcessInstanceVo;
import com.branovik.vo.CopyToParamVo;
import com.branovik.vo.DoEndParamObjectVo;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.FlowManagerVo;
import com.branovik.vo.ModifyExecutorsParamObjectVo;
import com.branovik.vo.PageList;
import com.branovik.vo.RevokeParamObjectVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程运行服务深远程调用
 */
@FeignClient(name = "${eip.sdk.bpm-runtime-service:eip-bpm-runtime}", contextId = "api-manager-eip-bpm-runtime", fallbackFactory = BpmRuntimeFeignFallbackException.class,
        configuration = {SdkFeinConfig.class})
public interface BpmRuntimeFeignClient {

    /**
     * 组件启动流程实例入口
     * @param startFlowParamObjectVo
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/start", produces = {MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    StartResult start(@RequestBody StartFlowParamObjectVo startFlowParamObjectVo) throws Exception;

    /**
     * 获取待办列表
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getTodoList", produces = {MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getTodoList(@RequestBody QueryFilter<DefaultBpmTask> queryFilter) throws Exception;


    /**
     * 新建流程初始化页面
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/newProcess", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult newProcess(@RequestBody() QueryFilter queryFilter) throws Exception;


    /**
     * Bpmn流程图展示
     * @param bpmImageParamObjectVo
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/queryBpmnImage", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    String queryBpmnImage(@RequestBody BpmImageParamObjectVo bpmImageParamObjectVo) throws Exception;


    /**
     * Bpmn流程图XML展示
     * @param defId
     * @param bpmnInstId
     * @param taskId
     * @param proInstId
     * @param scalePrcent
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getBpmnImage", produces = {MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    String getBpmnImage(@RequestParam("defId") String defId,
                        @RequestParam("bpmnInstId") String bpmnInstId, @RequestParam("taskId") String taskId,
                        @RequestParam("proInstId") String proInstId,
                        @RequestParam("scalePrcent") Double scalePrcent) throws Exception;


    /**
     * 完成流程
     * @param doNextParamObject
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/complete", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> complete(@RequestBody DoNextParamObjectVo doNextParamObject) throws Exception;


    /**
     * 获取任务意见以及审批通过列表
     * @param instId
     * @param taskId
     * @param isCommu
     * @param isRelFlow
     * @param isRequest
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/instanceFlowOpinions", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult opinionHistory(@RequestParam("instId") String instId,
                                @RequestParam("taskId") String taskId,
                                @RequestParam("isCommu") Boolean isCommu,
                                @RequestParam("isRelFlow") Boolean isRelFlow,
                                @RequestParam("isRequest") Boolean isRequest) throws Exception;


    /**
     * 获取已办任务列表
     * @param queryFilter
     * @param status
     * @param isCheckRevoke
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getDoneList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getDoneList(@RequestBody QueryFilter queryFilter,
                             @RequestParam(value = "status", required = false) String status,
                             @RequestParam("isCheckRevoke") Boolean isCheckRevoke) throws Exception;


    /**
     * 终止实例
     * @param doEndParamObject
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/doEndProcess", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> doEndProcess(@RequestBody DoEndParamObjectVo doEndParamObject) throws Exception;

    /**
     * 我当前可以发起的流程
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getHasAuthFlowList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getHasAuthFlowList(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 获取我的常用流程
     * @return
     */
    @RequestMapping(value = "/getMyOftenFlow", method = RequestMethod.GET)
    CommonResult getMyOftenFlow() throws Exception;


    /**
     * 获取我申请的流程
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getMyRequestList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getMyRequestList(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 获取我的申请状态
     * @param filter
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/myRequest", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult myRequest(@RequestBody QueryFilter filter) throws Exception;


    /**
     * 获取已办列表
     * @param queryFilter
     * @param status
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getDoneInstList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getDoneInstList(@RequestBody QueryFilter queryFilter,
                                 @RequestParam(value = "status", required = false) String status) throws Exception;


    /**
     * 获取任务详情页面
     * @param taskId
     * @param reqParams
     * @param leaderId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/taskDetailBo", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult taskDetailBo(@RequestParam("taskId") String taskId,
                              @RequestParam("reqParams") String reqParams,
                              @RequestParam(value = "leaderId", required = false) String leaderId) throws Exception;


    /**
     * 获取任务按钮权限
     * @param taskId
     * @param leaderId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getButtonsBytaskId", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getButtonsBytaskId(@RequestParam("taskId") String taskId,
                                    @RequestParam("leaderId") String leaderId) throws Exception;


    /**
     * 检查任务是否可以锁定
     * @param taskId
     * @param leaderId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/canLock", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult canLock(@RequestParam("taskId") String taskId, @RequestParam("leaderId") String leaderId) throws Exception;


    /**
     * 保存任务草稿
     * @param doNextParamObject
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/saveDraft", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> saveDraft(@RequestBody DoNextParamObject doNextParamObject) throws Exception;


    /**
     * 通过草稿ID删除实例草稿
     * @param ids
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/removeDraftById", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.DELETE)
    CommonResult<String> removeDraftById(@RequestParam("ids") String ids) throws Exception;


    /**
     * 保存草稿ID
     * @param startFlowParamObject
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/saveDraft", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    StartResult saveDraft(@RequestBody StartFlowParamObjectVo startFlowParamObject) throws Exception;


    /**
     * 获取流程各阶段表单与业务数据
     * @param proInstId
     * @param nodeId
     * @param formId
     * @param getStartForm
     * @param includData
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getInstFormAndBO", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getInstFormAndBO(@RequestParam("proInstId") String proInstId,
                                  @RequestParam("nodeId") String nodeId,
                                  @RequestParam("formId") String formId,
                                  @RequestParam("getStartForm") Boolean getStartForm,
                                  @RequestParam("includData") Boolean includData) throws Exception;


    /**
     * 撤回流程实例
     * @param revokeParamObjectVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/revokeInstance", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> revokeInstance(@RequestBody RevokeParamObjectVo revokeParamObjectVo) throws Exception;

    /**
     * 获取流程跳转节点
     * @param flowManagerVo
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getAfterJumpNodes", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getAfterJumpNodes(@RequestBody FlowManagerVo flowManagerVo) throws Exception;


    /**
     * 人工终止实例
     * @param instId
     * @param reason
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/doEndProcessById", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> doEndProcessById(@RequestParam("id") String instId,
                                          @RequestParam("reason") String reason) throws Exception;


    /**
     * 委托处理
     * @param assignParamObject
     * @param leaderId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/delegate", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> delegate(@RequestBody AssignParamObject assignParamObject,
                                  @RequestParam(value = "leaderId", required = false) String leaderId) throws Exception;


    /**
     * 收回任务
     * @param taskId
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/retrieveBpmTask", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> retrieveBpmTask(@RequestParam("taskId") String taskId);


    /**
     * 获取已办流程实例数量
     * @param queryFilter
     * @param status
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getDoneInstCount", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getDoneInstCount(@RequestBody QueryFilter queryFilter, @RequestParam(value = "status", required = false) String status) throws Exception;


    /**
     * 获取待办流程数量
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getTodoCount", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getTodoCount(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 获取已读抄送
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getNoticeDoneReadCount", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getNoticeDoneReadCount(@RequestBody QueryFilter queryFilter) throws Exception;

    /**
     * 获取已读抄送列表
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getNoticeDoneReadList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getNoticeDoneReadList(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 获取未读抄送
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getNoticeTodoReadCount", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getNoticeTodoReadCount(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 获取抄送代办列表
     * @param queryFilter
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getNoticeTodoReadList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult getNoticeTodoReadList(@RequestBody QueryFilter queryFilter) throws Exception;


    /**
     * 任务批量处理
     * @param paramMap
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/batchHandle", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult batchHandle(@RequestBody Map<String, String> paramMap) throws Exception;


    /**
     * 根据流程实例ID获取实例处理人姓名
     * @param instId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getExcutorNameByInstId", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getExcutorNameByInstId(@RequestParam("instId") String instId) throws Exception;


    /**
     * 解除挂起
     * @param instanceId
     * @return
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/unForbiddenInstance", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> unForbiddenInstance(@RequestParam("instId") String instanceId) throws Exception;


    /**
     * 流程实例挂起
     * @param instanceId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/forbiddenInstance", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> forbiddenInstance(@RequestParam("instId") String instanceId) throws Exception;


    /**
     * 通过实例ID，获取实例相关信息
     * @param instId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getInstanceByInstId", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<BpmProcessInstanceVo> getInstanceByInstId(@RequestParam("instId") String instId) throws Exception;


    /**
     * 通过业务主键与流程定义KEY，获取实例相关信息
     * @param businessKey
     * @param sysCode
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getInstancetByBizKeySysCode", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getInstancetByBizKeySysCode(@RequestParam("businessKey") String businessKey, @RequestParam("sysCode") String sysCode) throws Exception;


    /**
     * 重启已结束流程实例
     * @param instId
     * @param reason
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/renewProcess", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> renewProcess(@RequestParam("id") String instId, @RequestParam("reason") String reason) throws Exception;


    /**
     * 根据流程实例ID获取所有节点
     * @param instId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/getTasksByInstId", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getTasksByInstId(@RequestParam("instId") String instId) throws Exception;


    /**
     * 设置任务执行人
     * @param modifyExecutorsParamObjectVo
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/setTaskExecutors", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> setTaskExecutors(@RequestBody ModifyExecutorsParamObjectVo modifyExecutorsParamObjectVo) throws Exception;


    /**
     * 抄送转办
     * @param copyToParam
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/task/v1/transToMore", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<String> transToMore(@RequestBody CopyToParamVo copyToParam) throws Exception;


    /**
     * 获取指定流程定义的用户可用实例
     * @param queryFilter
     * @param defId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/runtime/instance/v1/getInstDetailList", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.POST)
    CommonResult<PageList> getInstDetailList(@RequestBody QueryFilter queryFilter, @RequestParam("defId") String defId) throws Exception;

}

/*
 * Declares the OpenFeign client for the eip-bpm-runtime service. It covers starting, completing,
 * ending, revoking and forbidding process instances and tasks, plus lists and counts of to-do,
 * done and notice items. Each call becomes one HTTP request to an instance found under that
 * service name, with the openApi.prefix property filled into the path, and the methods keep no
 * state and can be called in any order. Most calls return a raw CommonResult whose data the caller
 * must cast, while start, the instance-level saveDraft and getBpmImage return their own types.
 * When circuit-breaker support is on, failed calls can be answered by what
 * BpmRuntimeFeignFallbackException builds.
 */
package com.branovik.Feign;

import com.branovik.Feign.exception.BpmRuntimeFeignFallbackException;
import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
import com.branovik.entity.DefaultBpmTask;
import com.branovik.entity.DoNextParamObject;
import com.branovik.entity.query.QueryFilter;
import com.branovik.vo.BpmImageParamObjectVo;
import com.branovik.vo.DoEndParamObjectVo;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.FlowManagerVo;
import com.branovik.vo.ModifyExecutorsParamObjectVo;
import com.branovik.vo.RevokeParamObjectVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

import java.util.Map;
import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * eip-bpm-runtime的Feign服务端接口列表
 *
 */
@FeignClient(name = "eip-bpm-runtime",contextId = "api-manager-eip-bpm-runtime", fallbackFactory = BpmRuntimeFeignFallbackException.class)
public interface BpmRuntimeFeignClient {

    /**
     * The reply is read straight into StartResult rather than a CommonResult wrapper, so its
     * fields must match the server's JSON.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/start",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    StartResult start(@RequestBody StartFlowParamObjectVo vo) throws Exception;

    /**
     * Posts the paging and filter criteria as the JSON body. The DefaultBpmTask type argument only
     * fixes the Java type and adds nothing to the request.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getTodoList",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getTodoList(@RequestBody QueryFilter<DefaultBpmTask> queryFilter) throws Exception ;


    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/newProcess",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult newProcess(@RequestBody QueryFilter queryFilter) throws Exception ;


    /**
     * Returns the raw response body as a String, so no CommonResult unwrapping happens here.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getBpmImage",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    String getBpmImage(@RequestBody BpmImageParamObjectVo vo) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/complete",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> complete(@RequestBody DoNextParamObjectVo vo) throws Exception;

    /**
     * Every argument is an Optional, so a caller can pass an instance id, a task id or both,
     * together with the three boolean flags.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/instanceFlowOpinions",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult opinionHistory(@RequestParam(value = "instId") Optional<String> instId,@RequestParam(value = "taskId")Optional<String> taskId, @RequestParam(value = "isCommu") Optional<Boolean> isCommu, @RequestParam(value = "isRelFlow") Optional<Boolean> isRelFlow,@RequestParam(value = "isRequest")Optional<Boolean> isRequest) throws Exception;

    /**
     * Mixes a JSON body with query parameters: status is marked not required, and isCheckRevoke is
     * wrapped in Optional.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getDoneList",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getDoneList(@RequestBody QueryFilter queryFilter, @RequestParam(value = "status", required = false) String status, @RequestParam(value = "isCheckRevoke") Optional<Boolean> isCheckRevoke) throws Exception ;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/doEndProcess",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> doEndProcess(@RequestBody DoEndParamObjectVo vo) throws Exception ;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getHasAuthFlowList",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getHasAuthFlowList(@RequestBody QueryFilter queryFilter) throws Exception ;

    /**
     * Unlike every other mapping here, this path has no openApi.prefix segment and no produces
     * value. The request therefore goes to the service root without an Accept header from the
     * annotation.
     */
    @RequestMapping(value = "/getMyOftenFlow",
            method = RequestMethod.GET)
    CommonResult getMyOftenFlow() throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getMyRequestList",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getMyRequestList(@RequestBody QueryFilter queryFilter) throws Exception ;


    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/myRequest",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult myRequest(@RequestBody QueryFilter queryFilter) throws Exception ;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getDoneInstList",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getDoneInstList(@RequestBody QueryFilter queryFilter, @RequestParam(value = "status", required = false) String status) throws Exception ;

    /**
     * reqParams is sent as one string query parameter. leaderId is optional both in the annotation
     * and in its Java type.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/taskDetailBo",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult taskDetailBo(@RequestParam(value = "taskId")String taskId,@RequestParam(value = "reqParams")String reqParams, @RequestParam(value = "leaderId",required = false) Optional<String> leaderId) throws Exception ;

    /**
     * Like canLock below, takes a required task id plus an optional leaderId, both sent as query
     * parameters of a GET.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getButtonsBytaskId",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getButtonsBytaskId(@RequestParam(value = "taskId")String taskId, @RequestParam(value = "leaderId") Optional<String> leaderId) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/canLock",
            method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult canLock(@RequestParam(value = "taskId")String taskId, @RequestParam(value = "leaderId") Optional<String> leaderId) throws Exception;

    /**
     * Overloaded with the saveDraft further down. An argument of type DoNextParamObject selects
     * this task-level endpoint, while a StartFlowParamObjectVo selects the instance-level one, and
     * the two return different types.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/saveDraft",
            method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> saveDraft(@RequestBody DoNextParamObject doNextParamObject) throws Exception;


    /**
     * Sends a DELETE carrying every id in the single ids parameter, so how several ids are joined
     * inside that string is up to the caller.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/removeDraftById",method = RequestMethod.DELETE,produces = {"application/json; charset=utf-8"})
    CommonResult<String> removeDraftById(@RequestParam(value = "ids")String ids) throws Exception ;


    /**
     * Instance-level draft save that, like start, returns StartResult rather than a CommonResult.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/saveDraft", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    StartResult saveDraft(@RequestBody StartFlowParamObjectVo vo) throws Exception;

    /**
     * Every parameter is Optional, so the request can carry any subset of instance id, node id,
     * form id and the two flags.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getInstFormAndBO", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getInstFormAndBO(@RequestParam(value = "proInstId") Optional<String> proInstId, @RequestParam(value = "nodeId") Optional<String> nodeId, @RequestParam(value = "formId") Optional<String> formId,@RequestParam(value = "getStartForm")Optional<Boolean> getStartForm, @RequestParam(value = "includData")Optional<Boolean> includData) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/revokeInstance", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> revokeInstance(@RequestBody RevokeParamObjectVo vo) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getAfterJumpNodes", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getAfterJumpNodes(@RequestBody FlowManagerVo vo) throws Exception;

    /**
     * Sends the instance id and an optional reason as query parameters of a GET.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/doEndProcessById", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> doEndProcessById(@RequestParam(value = "id")String id, @RequestParam(value = "reason")Optional<String> reason) throws Exception;

    /**
     * leaderId is not required and, unlike in the task lookups above, is a plain String rather
     * than an Optional.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/delegate", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> delegate(@RequestBody AssignParamObject assignParamObject, @RequestParam(value = "leaderId",required = false) String leaderId)throws Exception;

    /**
     * The only method in this interface with no throws clause, so callers need not catch a checked
     * exception. Failures still surface as unchecked exceptions such as FeignException.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/retrieveBpmTask", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> retrieveBpmTask(@RequestParam(value = "taskId")String taskId) ;

    /**
     * Takes the same body and optional status as getDoneInstList but posts them to a separate
     * count path.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getDoneInstCount", produces = {"application/json; charset=utf-8"},method = RequestMethod.POST)
    CommonResult getDoneInstCount(@RequestBody QueryFilter queryFilter,@RequestParam(value = "status",required = false)String status)throws Exception;

    /**
     * This and the count methods below each pair with a list method on a parallel path and take
     * the same QueryFilter body.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getTodoCount", produces = {"application/json; charset=utf-8"},method = RequestMethod.POST)
    CommonResult getTodoCount(@RequestBody QueryFilter queryFilter)throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getNoticeDoneReadCount", produces = {"application/json; charset=utf-8"},method = RequestMethod.POST)
    CommonResult getNoticeDoneReadCount(@RequestBody QueryFilter queryFilter)throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getNoticeDoneReadList", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getNoticeDoneReadList(@RequestBody QueryFilter queryFilter)throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getNoticeTodoReadCount", produces = {"application/json; charset=utf-8"},method = RequestMethod.POST)
    CommonResult getNoticeTodoReadCount(@RequestBody QueryFilter queryFilter)throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getNoticeTodoReadList", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult getNoticeTodoReadList(@RequestBody QueryFilter queryFilter)throws Exception;

    /**
     * Posts a flat map of string keys to string values as the JSON body, and this type does not
     * fix which keys the server expects.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/batchHandle", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult batchHandle(@RequestBody Map<String, String> map) throws Exception;

    /**
     * Identifies the instance by a plain, required instance id, as do the lookups that follow.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getExcutorNameByInstId", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getExcutorNameByInstId(@RequestParam(value = "instId") String instId) throws Exception;
    /**
     * unForbiddenInstance and forbiddenInstance both use GET requests that carry only the instance
     * id in the query string.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/unForbiddenInstance", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> unForbiddenInstance(@RequestParam(value = "instId") String instId) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/forbiddenInstance", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> forbiddenInstance(@RequestParam(value = "instId") String instId) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getInstanceByInstId", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getInstanceByInstId(@RequestParam(value = "instId") String instId) throws Exception;

    /**
     * Looks an instance up by business key and system code instead of instance id, both sent as
     * query parameters.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/getInstancetByBizKeySysCode", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getInstancetByBizKeySysCode(@RequestParam(value = "businessKey") String businessKey, @RequestParam(value = "sysCode") String sysCode) throws Exception;

    /**
     * Both id and reason are plain Strings here, whereas doEndProcessById takes reason as an
     * Optional.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/instance/v1/renewProcess", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> renewProcess(@RequestParam(value = "id") String id, @RequestParam(value = "reason") String reason) throws Exception;

    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/getTasksByInstId", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getTasksByInstId(@RequestParam(value = "instId") String instId) throws Exception;

    /**
     * Posts the new executor settings as a JSON body and returns a CommonResult with String data.
     */
    @RequestMapping(value = "/${openApi.prefix}/runtime/task/v1/setTaskExecutors", method = RequestMethod.POST, produces = {"application/json; charset=utf-8"})
    CommonResult<String> setTaskExecutors(@RequestBody ModifyExecutorsParamObjectVo vo) throws Exception;
}

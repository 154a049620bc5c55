/*
 * Gives callers of BpmRuntimeFeignClient a failure value instead of an exception when a remote
 * call fails. As a Spring component implementing OpenFeign's FallbackFactory, it receives the
 * Throwable behind the failed call in create and returns an anonymous implementation of every
 * client method. Each method ignores its arguments, logs the cause's message at error level and
 * returns a failed result carrying that message. The two start-style calls return a StartResult
 * with state false, getBpmImage returns a fixed text, and every other method returns a
 * CommonResult built from false, the message and null. The only shared state is the static logger
 * and the captured throwable, so the methods may be called in any order.
 */
package com.branovik.Feign.exception;

import com.branovik.Feign.BpmRuntimeFeignClient;
import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 *
 * @see 调用eip-bpm-runtime服务熔断自定义信息返回类
 */
@Component
public class BpmRuntimeFeignFallbackException  implements FallbackFactory<BpmRuntimeFeignClient> {
    /**
     * One static logger serves every client built by create, so all fallback log lines come from
     * this class's logger name whichever client method failed.
     */
    private static final Logger logger = LoggerFactory.getLogger(BpmRuntimeFeignFallbackException.class);
    /**
     * Builds a new anonymous client around the given throwable on each call; every method below
     * reads only this captured throwable, never any field of its own, so it neither keeps nor
     * changes any state.
     */
    @Override
    public BpmRuntimeFeignClient create(Throwable throwable) {
        // The anonymous class must implement every abstract method of BpmRuntimeFeignClient, so
        // adding a method to that interface requires a matching override here or this file stops
        // compiling.
        return new BpmRuntimeFeignClient() {
            @Override
            public StartResult start(StartFlowParamObjectVo startFlowParamObjectVo) throws Exception  {
                // Only throwable.getMessage() fills the {} placeholder, so the stack trace is not
                // logged; if the cause has no message, the log shows null in its place.
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // The failure is reported through StartResult's own fields rather than a
                // CommonResult, because start's declared return type is StartResult.
                StartResult startResult = new StartResult();
                // String concatenation turns a null message into the literal text null, so the
                // result message always ends with some text after the fixed prefix.
                startResult.setMessage("调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage());
                // State false is the only signal in the returned object that the start did not
                // happen; no instance data is set, so those fields keep whatever defaults
                // StartResult gives them.
                startResult.setState(false);
                return startResult;
            }

            // Like the other query methods, this ignores the QueryFilter entirely, so paging or
            // filter settings have no effect on the fallback result.
            @Override
            public CommonResult getTodoList(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // The CommonResult is built from false, the prefixed cause message and null, so a
                // caller reading the third value on failure gets null and must check the false
                // flag first.
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult newProcess(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Unlike the other methods, this returns a plain String, so it cannot carry a false
            // flag.
            @Override
            public String getBpmImage(BpmImageParamObjectVo bpmImageParamObjectVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // The returned text is fixed and does not include the cause; the throwable's
                // message appears only in the log line above.
                return "获取流程图失败，请重试";
            }

            // Although declared as CommonResult of String, the raw constructor is used, so the
            // result carries a null value rather than a String.
            @Override
            public CommonResult<String> complete(DoNextParamObjectVo doNextParamObjectVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // None of the five Optional parameters is read; empty or present Optionals give the
            // same failure result.
            @Override
            public CommonResult opinionHistory(Optional<String> instId, Optional<String> taskId, Optional<Boolean> isCommu, Optional<Boolean> isRelFlow, Optional<Boolean> isRequest) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The status string and isCheckRevoke flag are ignored, so every status yields the
            // same failure.
            @Override
            public CommonResult getDoneList(QueryFilter queryFilter, String status, Optional<Boolean> isCheckRevoke) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> doEndProcess(DoEndParamObjectVo doEndParamObject) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getHasAuthFlowList(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Takes no arguments yet still reports the same captured cause, since the message
            // depends only on the throwable passed to create.
            @Override
            public CommonResult getMyOftenFlow() throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getMyRequestList(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult myRequest(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getDoneInstList(QueryFilter queryFilter, String status) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The task id, request parameters and optional leader id are discarded; a null taskId
            // still produces the failure result rather than an exception.
            @Override
            public CommonResult taskDetailBo(String taskId, String reqParams, Optional<String> leaderId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getButtonsBytaskId(String taskId, Optional<String> leaderId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult canLock(String taskId, Optional<String> leaderId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // One of two saveDraft overloads: this one takes a DoNextParamObject and answers with
            // a CommonResult, while the overload below takes a StartFlowParamObjectVo and answers
            // with a StartResult.
            @Override
            public CommonResult<String> saveDraft(DoNextParamObject doNextParamObject) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The ids string is not split or checked, so an empty or null value gives the same
            // failure result as a list of ids.
            @Override
            public CommonResult<String> removeDraftById(String ids) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Mirrors start: a StartResult with the prefixed cause message and state false,
            // matching this overload's StartResult return type.
            @Override
            public StartResult saveDraft(StartFlowParamObjectVo startFlowParamObjectVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                StartResult startResult = new StartResult();
                startResult.setMessage("调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage());
                startResult.setState(false);
                return startResult;
            }

            // All five Optional inputs, including getStartForm and includData, are ignored, so no
            // form or business-object data is returned on failure.
            @Override
            public CommonResult getInstFormAndBO(Optional<String> proInstId, Optional<String> nodeId, Optional<String> formId, Optional<Boolean> getStartForm, Optional<Boolean> includData) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> revokeInstance(RevokeParamObjectVo revokeParamObjectVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getAfterJumpNodes(FlowManagerVo flowManagerVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The optional reason is never read, so ending by id reports failure the same way
            // whether or not a reason was supplied.
            @Override
            public CommonResult<String> doEndProcessById(String id,Optional<String> reason) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> delegate(AssignParamObject assignParamObject, String leaderId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // This is the only override without a throws clause; none of the fallback bodies
            // throws anyway.
            @Override
            public CommonResult<String> retrieveBpmTask(String taskId) {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // A failed count call returns null as the value rather than zero, so callers that read
            // the count without checking the false flag get null.
            @Override
            public CommonResult getDoneInstCount(QueryFilter queryFilter, String status) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Same failure shape as getDoneInstCount: the QueryFilter is ignored and no number is
            // produced.
            @Override
            public CommonResult getTodoCount(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeDoneReadCount(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeDoneReadList(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeTodoReadCount(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeTodoReadList(QueryFilter queryFilter) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The request map is never read, so neither an empty map nor a null one changes the
            // outcome.
            @Override
            public CommonResult batchHandle(Map<String, String> requestMap) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getExcutorNameByInstId(String instId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Both unForbiddenInstance and forbiddenInstance below ignore instId and give the same
            // failure result, so a caller cannot tell from the result which action was attempted.
            @Override
            public CommonResult<String> unForbiddenInstance(String instId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> forbiddenInstance(String instId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getInstanceByInstId(String instId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Both the businessKey and sysCode are ignored; no lookup is attempted when the remote
            // call has already failed.
            @Override
            public CommonResult getInstancetByBizKeySysCode(String businessKey, String sysCode) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Both id and the required reason are discarded; the returned CommonResult's value is
            // null, as in the other String-typed methods.
            @Override
            public CommonResult<String> renewProcess(String id,String reason) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getTasksByInstId(String instId) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Last method of the anonymous client; like the rest, it logs the captured cause and
            // returns false with the prefixed message and a null value.
            @Override
            public CommonResult<String> setTaskExecutors(ModifyExecutorsParamObjectVo modifyExecutorsParamObjectVo) throws  Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

/*
 * When a call through BpmRuntimeFeignClient fails, Spring Cloud OpenFeign uses this factory to
 * supply a replacement client. The framework passes the failure cause to create, which returns an
 * anonymous client whose methods all capture that same Throwable, log its message at error level
 * and return a failed result instead of throwing. Most methods return a CommonResult with success
 * false, the cause text and no data. The two start-style methods return a StartResult marked
 * false, and the two image methods return a fixed retry text. No call ordering or mutable state is
 * involved beyond the captured cause.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
import com.branovik.entity.DoNextParamObject;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.BpmRuntimeFeignClient;
import com.branovik.vo.BpmImageParamObjectVo;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 描述：BpmRuntimeFeignClient 调用失败时的降级处理，记录失败原因并返回失败结果
 **/
@Component
public class BpmRuntimeFeignFallbackException implements FallbackFactory<BpmRuntimeFeignClient> {
    /**
     * Static and shared by every client that create builds, so all fallback log lines come from
     * this one logger whichever call failed.
     */
    private final static Logger logger = LoggerFactory.getLogger(BpmRuntimeFeignFallbackException.class);
    /**
     * Receives the exception from a failed remote call, and each call of create builds a new
     * anonymous client, so the cause in its logs and results belongs to that failure only. The
     * exception type is never inspected, so every kind of failure is reported the same way.
     */
    @Override
    public BpmRuntimeFeignClient create(Throwable throwable) {
        // The anonymous class reads throwable directly; the parameter is effectively final, so the
        // captured reference never changes for the life of this instance.
        return new BpmRuntimeFeignClient() {
            // Instead of passing the cause on, returns a StartResult with state false, so callers
            // that check the state flag see the failure. The message carries the cause text; if
            // getMessage returns null, string concatenation puts the literal text null into it.
            @Override
            public StartResult start(StartFlowParamObjectVo startFlowParamObjectVo) throws Exception {
                // The {} placeholder receives only the message string, so the stack trace of
                // throwable is not written to the log.
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // Only message and state are set; any other StartResult fields keep whatever
                // values its constructor leaves.
                StartResult startResult = new StartResult();
                startResult.setMessage("调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage());
                startResult.setState(false);
                return startResult;
            }

            // Like most methods below, builds a CommonResult through its three-argument
            // constructor with false for success, the prefixed cause text as message and null as
            // data, so a caller that reads the data without checking the flag gets null.
            @Override
            public CommonResult getTodoList(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // The result message differs from the log text only by the separator after the
                // prefix: for a cause message "Read timed out", the log shows the prefix, a comma
                // and the cause, while the result joins the prefix directly to "Read timed out".
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult newProcess(QueryFilter queryFilter) throws Exception
            {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Unlike the others, returns a plain String, so the failure shows only as the fixed
            // retry text and the cause appears in the log alone; the return type does not let a
            // caller tell it apart from real image content.
            @Override
            public String queryBpmnImage(BpmImageParamObjectVo bpmImageParamObjectVo) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return "获取流程图失败，请重试";
            }

            // Returns the same fixed text as queryBpmnImage whatever identifiers and scale are
            // passed in, and none of the parameters are logged.
            @Override
            public String getBpmnImage(String defId, String bpmnInstId, String taskId, String proInstId, Double scalePrcent)
                    throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return "获取流程图失败，请重试";
            }

            // The raw CommonResult is returned where CommonResult<String> is declared; the
            // compiler accepts this as an unchecked conversion, and the null data holds no value
            // of the wrong type.
            @Override
            public CommonResult<String> complete(DoNextParamObjectVo doNextParamObjectVo) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult opinionHistory(String instId, String taskId, Boolean isCommu, Boolean isRelFlow,
                    Boolean isRequest) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // status and isCheckRevoke are ignored like every other argument; the failure result
            // depends only on the captured throwable.
            @Override
            public CommonResult getDoneList(QueryFilter queryFilter, String status, Boolean isCheckRevoke)
                    throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> doEndProcess(DoEndParamObjectVo doEndParamObject) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getHasAuthFlowList(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Takes no arguments yet reports the same cause text, because the result is built
            // purely from the failure.
            @Override
            public CommonResult getMyOftenFlow() throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getMyRequestList(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult myRequest(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getDoneInstList(QueryFilter queryFilter, String status) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult taskDetailBo(String taskId, String reqParams, String leaderId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getButtonsBytaskId(String taskId, String leaderId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // A false success flag here is a failed call, not an answer held in the data; data
            // stays null.
            @Override
            public CommonResult canLock(String taskId, String leaderId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // This saveDraft takes a DoNextParamObject and returns CommonResult, while the
            // overload further down takes StartFlowParamObjectVo and returns StartResult; each
            // fallback keeps the return shape of the overload it replaces.
            @Override
            public CommonResult<String> saveDraft(DoNextParamObject doNextParamObject) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> removeDraftById(String ids) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Repeats start's failure handling with a StartResult, state false and the prefixed
            // cause, so this call and start fail in the same form.
            @Override
            public StartResult saveDraft(StartFlowParamObjectVo startFlowParamObjectVo)
                    throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                StartResult startResult = new StartResult();
                startResult.setMessage("调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage());
                startResult.setState(false);
                return startResult;
            }

            @Override
            public CommonResult getInstFormAndBO(String proInstId, String nodeId, String formId,
                    Boolean getStartForm, Boolean includData) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> revokeInstance(RevokeParamObjectVo revokeParamObjectVo) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getAfterJumpNodes(FlowManagerVo flowManagerVo) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> doEndProcessById(String id, String reason) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> delegate(AssignParamObject assignParamObject, String leaderId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Declares no checked exception, matching its interface method; the body needs none
            // because nothing here throws.
            @Override
            public CommonResult<String> retrieveBpmTask(String taskId) {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Count queries also return null data rather than zero, so a caller summing counts has
            // to check the success flag before using the value.
            @Override
            public CommonResult getDoneInstCount(QueryFilter queryFilter, String status) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getTodoCount(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeDoneReadCount(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeDoneReadList(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeTodoReadCount(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getNoticeTodoReadList(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // The request map is neither read nor logged, so a failed batch reports one cause for
            // the whole batch with no per-item detail.
            @Override
            public CommonResult batchHandle(Map<String, String> requestMap) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getExcutorNameByInstId(String instId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Neither the log line nor the result names the method, so for this pair with
            // forbiddenInstance the failure text alone does not show which one was attempted.
            @Override
            public CommonResult<String> unForbiddenInstance(String instId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> forbiddenInstance(String instId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getInstanceByInstId(String instId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getInstancetByBizKeySysCode(String businessKey, String sysCode) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> renewProcess(String id, String reason) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getTasksByInstId(String instId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Nothing about the requested executors is applied or recorded locally; the caller
            // learns only from the false result that the call failed.
            @Override
            public CommonResult<String> setTaskExecutors(ModifyExecutorsParamObjectVo modifyExecutorsParamObjectVo)
                    throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> transToMore(CopyToParamVo copyToParam) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

            // Declared as CommonResult<PageList>, but data is null, not an empty PageList, so code
            // that expects a page has to handle the failed result separately.
            @Override
            public CommonResult<PageList> getInstDetailList(QueryFilter queryFilter, String defId) throws Exception {
                logger.error("调用eip-bpm-runtime服务失败，失败原因，{}",throwable.getMessage());
                // Last of the fallbacks: any abstract method added to BpmRuntimeFeignClient must
                // also be implemented in this anonymous class, or it no longer compiles.
                return new CommonResult(false,"调用eip-bpm-runtime服务失败，失败原因"+throwable.getMessage(),null);
            }

        };
    }
}

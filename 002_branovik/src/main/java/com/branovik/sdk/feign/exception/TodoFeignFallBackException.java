package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.TodoFeignClient;
import com.branovik.vo.CopyDoneVo;
import com.branovik.vo.CopyVo;
import com.branovik.vo.DeleteTaskVo;
import com.branovik.vo.FlowInstanceVo;
import com.branovik.vo.LockOrUnLockVo;
import com.branovik.vo.PageList;
import com.branovik.vo.TaskDoneVo;
import com.branovik.vo.TaskVo;
import com.branovik.vo.TodoQueryVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class TodoFeignFallBackException implements FallbackFactory<TodoFeignClient>{

    /**
     * Shared by every client this factory creates, so all failures of this client log under this
     * class name.
     */
    private static final Logger logger = LoggerFactory.getLogger(TodoFeignFallBackException.class);
    /**
     * Called with the cause of a failed remote call; the returned client captures that Throwable,
     * so each method reports the specific failure rather than a generic one.
     */
    @Override
    public TodoFeignClient create(Throwable throwable) {
        // Every override below follows the same two steps with no retry: log the message, then
        // return CommonResult(false, prefix plus message, null).
        return new TodoFeignClient() {
            @Override
            public CommonResult getApiToken(String sysCode, String secretKey, String account) {
                // If the Throwable has no message, getMessage() returns null, and both the log
                // line and the result message end in the text null.
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult startFlow(FlowInstanceVo flowInstanceVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult updateFlow(FlowInstanceVo flowInstanceVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult lockOrUnLockTask(LockOrUnLockVo vo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult deleteTask(DeleteTaskVo vo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult taskToDone(TaskDoneVo vo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult addTask(TaskVo taskVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult addCopy(CopyVo copyVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult doneCopy(CopyDoneVo copyDoneVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<Boolean> exist(String instanceId, String taskId) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<FlowInstanceVo>> instanceQuery(TodoQueryVo todoQueryVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<TaskVo>> taskQuery(TodoQueryVo todoQueryVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<TaskDoneVo>> taskDoneQuery(TodoQueryVo todoQueryVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<PageList<CopyVo>> copyQuery(TodoQueryVo todoQueryVo) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> physicsRemove(String flowKey, String sysCode) {
                logger.error("调用EIP-TODO服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用EIP-TODO服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}

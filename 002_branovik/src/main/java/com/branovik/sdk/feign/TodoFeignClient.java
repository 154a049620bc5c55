package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.TodoFeignFallBackException;
import com.branovik.vo.CopyDoneVo;
import com.branovik.vo.CopyVo;
import com.branovik.vo.DeleteTaskVo;
import com.branovik.vo.FlowInstanceVo;
import com.branovik.vo.LockOrUnLockVo;
import com.branovik.vo.PageList;
import com.branovik.vo.TaskDoneVo;
import com.branovik.vo.TaskVo;
import com.branovik.vo.TodoQueryVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 待办服务 Api
 *
 */
@FeignClient(name = "${eip.sdk.todo-service:eip-todo}", contextId = "api-manager-eip-todo", fallbackFactory = TodoFeignFallBackException.class, configuration = SdkFeinConfig.class)
public interface TodoFeignClient {

    /**
     * Unlike every other endpoint here, this path is fixed rather than placed under the api
     * prefix, and the system code, secret key and account all travel as query parameters.
     */
    @GetMapping("/apiManager/getToken")
    CommonResult getApiToken(@RequestParam("sysCode") String sysCode,
                             @RequestParam("secretKey") String secretKey,
                             @RequestParam("account") String account);

    /**
     * Posts the instance as JSON. Under SpringMvcContract the produces value becomes the Accept
     * header, so every call here asks for UTF-8 JSON. updateFlow below posts the same body type to
     * a different path.
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/startFlow", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult startFlow(@RequestBody FlowInstanceVo flowInstanceVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/task/lockOrUnLockTask", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult lockOrUnLockTask(@RequestBody LockOrUnLockVo lockOrUnLockVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/updateFlow", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult updateFlow(@RequestBody FlowInstanceVo flowInstanceVo);

    /**
     * deleteTask, taskToDone, addTask, addCopy and doneCopy follow one pattern: a single body
     * object is posted and an untyped CommonResult comes back.
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/deleteTask", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult deleteTask(@RequestBody DeleteTaskVo deleteTaskVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/taskToDone", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult taskToDone(@RequestBody TaskDoneVo taskDoneVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/addTask", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult addTask(@RequestBody TaskVo taskVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/addCopy", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult addCopy(@RequestBody CopyVo copyVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/doneCopy", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult doneCopy(@RequestBody CopyDoneVo copyDoneVo);

    /**
     * The only single-value lookup: a GET keyed by both the instance id and the task id, with the
     * answer carried as a Boolean in the result's data.
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/task/exist", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    CommonResult<Boolean> exist(@RequestParam("instanceId") String instanceId, @RequestParam("taskId") String taskId);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/instanceQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<FlowInstanceVo>> instanceQuery(@RequestBody TodoQueryVo todoQueryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/taskQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<TaskVo>> taskQuery(@RequestBody TodoQueryVo todoQueryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/taskDoneQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<TaskDoneVo>> taskDoneQuery(@RequestBody TodoQueryVo todoQueryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/copyQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<CopyVo>> copyQuery(@RequestBody TodoQueryVo todoQueryVo);

    /**
     * Issued as a GET with flowKey and sysCode as query parameters, and the result's data is a
     * String.
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/todo/v1/physicsRemove", method = RequestMethod.GET, produces = "application/json; charset=utf-8")
    CommonResult<String> physicsRemove(@RequestParam("flowKey") String flowKey, @RequestParam("sysCode") String sysCode);

}

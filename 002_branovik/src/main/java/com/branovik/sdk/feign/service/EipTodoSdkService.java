package com.branovik.sdk.feign.service;

import cn.hutool.extra.spring.SpringUtil;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.TodoFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.CopyDoneVo;
import com.branovik.vo.CopyVo;
import com.branovik.vo.DeleteTaskVo;
import com.branovik.vo.FlowInstanceVo;
import com.branovik.vo.LockOrUnLockVo;
import com.branovik.vo.PageList;
import com.branovik.vo.TaskDoneVo;
import com.branovik.vo.TaskVo;
import com.branovik.vo.TodoQueryVo;

/**
 * Every method passes the same arguments to getToken and so uses one cache key: after the first
 * fetch they share a single token until it expires.
 */
public class EipTodoSdkService extends EipSdkService {

    public EipTodoSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }

    public CommonResult startFlow(FlowInstanceVo flowInstanceVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.startFlow(flowInstanceVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same sequence as startFlow; only the client method and argument type differ.
     */
    public CommonResult lockOrUnLockTask(LockOrUnLockVo lockOrUnLockVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.lockOrUnLockTask(lockOrUnLockVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Takes the same FlowInstanceVo type as startFlow and forwards it without checking it.
     */
    public CommonResult updateFlow(FlowInstanceVo flowInstanceVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.updateFlow(flowInstanceVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * The argument goes to the client as given; nothing here checks which task it names.
     */
    public CommonResult deleteTask(DeleteTaskVo deleteTaskVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.deleteTask(deleteTaskVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same token, call and cleanup order as the other methods; the result is returned untouched.
     */
    public CommonResult taskToDone(TaskDoneVo taskDoneVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.taskToDone(taskDoneVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Forwards the TaskVo unchanged; TaskVo is also the element type returned by taskQuery.
     */
    public CommonResult addTask(TaskVo taskVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.addTask(taskVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Forwards the CopyVo unchanged; CopyVo is also the element type returned by copyQuery.
     */
    public CommonResult addCopy(CopyVo copyVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.addCopy(copyVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same pattern, with a CopyDoneVo argument.
     */
    public CommonResult doneCopy(CopyDoneVo copyDoneVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.doneCopy(copyDoneVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * The only method taking plain identifiers. Both are passed through as given, with no null or
     * empty check here.
     */
    public CommonResult<Boolean> exist(String instanceId, String taskId) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.exist(instanceId, taskId);
        }finally {
            clearThreadToken();
        }
    }

    public CommonResult<PageList<FlowInstanceVo>> instanceQuery(TodoQueryVo todoQueryVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.instanceQuery(todoQueryVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same query pattern as instanceQuery, returning a PageList of TaskVo.
     */
    public CommonResult<PageList<TaskVo>> taskQuery(TodoQueryVo todoQueryVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.taskQuery(todoQueryVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same query pattern, returning a PageList of TaskDoneVo.
     */
    public CommonResult<PageList<TaskDoneVo>> taskDoneQuery(TodoQueryVo todoQueryVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.taskDoneQuery(todoQueryVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * Same query pattern, returning a PageList of CopyVo.
     */
    public CommonResult<PageList<CopyVo>> copyQuery(TodoQueryVo todoQueryVo) throws Exception{
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.copyQuery(todoQueryVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * 物理删除
     * @param flowKey 流程key
     * @param sysCode 系统编码
     */
    public CommonResult<String> physicsRemove(String flowKey, String sysCode) throws Exception{
        // The sysCode argument goes straight to the client and is not replaced by the configured
        // one, yet the token is still taken for the configured system code.
        try {
            getToken("");
            TodoFeignClient todoFeignClient = SpringUtil.getBean(TodoFeignClient.class);
            return todoFeignClient.physicsRemove(flowKey, sysCode);
        }finally {
            clearThreadToken();
        }
    }
}

package com.branovik.sdk.feign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.entity.AssignParamObject;
import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.service.EipMessageSdkService;
import com.branovik.sdk.feign.service.EipRuntimeSdkService;
import com.branovik.sdk.feign.service.EipSdkService;
import com.branovik.sdk.feign.service.EipTodoPushSdkService;
import com.branovik.sdk.feign.service.EipTodoSdkService;
import com.branovik.sdk.feign.service.EipUcSdkService;
import com.branovik.vo.BpmProcessInstanceVo;
import com.branovik.vo.CopyDoneVo;
import com.branovik.vo.CopyToParamVo;
import com.branovik.vo.CopyVo;
import com.branovik.vo.DeleteTaskVo;
import com.branovik.vo.DoEndParamObjectVo;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.FlowInstanceVo;
import com.branovik.vo.JmsMessage;
import com.branovik.vo.LockOrUnLockVo;
import com.branovik.vo.MessageQueryVo;
import com.branovik.vo.OrgVo;
import com.branovik.vo.PageList;
import com.branovik.vo.RevokeParamObjectVo;
import com.branovik.vo.SimSyncVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;
import com.branovik.vo.TaskDoneVo;
import com.branovik.vo.TaskVo;
import com.branovik.vo.TodoQueryVo;
import com.branovik.vo.UserVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

/**
 * The todo, todo push, runtime, message and UC services.
 */
class EipServicesTest extends StandInTest {

    @Resource
    EipTodoSdkService todo;
    @Resource
    EipTodoPushSdkService todoPush;
    @Resource
    EipRuntimeSdkService runtime;
    @Resource
    EipMessageSdkService message;
    @Resource
    EipUcSdkService uc;
    @Resource
    MessageFeignClient messageFeignClient;

    /**
     * Builds a TaskVo whose subject is derived from the account, for example Leave of dave.
     */
    static TaskVo task(String instanceId, String taskId, String account) {
        TaskVo task = new TaskVo();
        task.setInstanceId(instanceId);
        task.setTaskId(taskId);
        task.setSubject("Leave of " + account);
        task.setAccount(account);
        return task;
    }

    /**
     * Query with only the account set; page and pageSize stay null.
     */
    static TodoQueryVo query(String account) {
        TodoQueryVo query = new TodoQueryVo();
        query.setAccount(account);
        return query;
    }

    @Test
    void todoRecordsAreKeptAndRemoved() throws Exception {
        // exist matches on both instance id and task id, so T-2 of the same instance is not found.
        assertTrue(todo.addTask(task("todo-1", "T-1", "dave")).getState());
        assertTrue(todo.exist("todo-1", "T-1").getValue());
        assertFalse(todo.exist("todo-1", "T-2").getValue());
        DeleteTaskVo delete = new DeleteTaskVo();
        delete.setInstanceId("todo-1");
        delete.setTaskId("T-1");
        // deleteTask removes the record, so exist turns false again.
        assertTrue(todo.deleteTask(delete).getState());
        assertFalse(todo.exist("todo-1", "T-1").getValue());

        FlowInstanceVo instance = new FlowInstanceVo();
        instance.setInstanceId("todo-1");
        assertTrue(todo.startFlow(instance).getState());
        assertTrue(todo.updateFlow(instance).getState());
        LockOrUnLockVo lock = new LockOrUnLockVo();
        lock.setTaskId("T-1");
        lock.setLock(true);
        assertTrue(todo.lockOrUnLockTask(lock).getState());
        assertTrue(todo.taskToDone(new TaskDoneVo()).getState());
        assertTrue(todo.addCopy(new CopyVo()).getState());
        assertTrue(todo.doneCopy(new CopyDoneVo()).getState());
        // physicsRemove is echoed back, with the flow key sent as a query parameter.
        JsonNode removed = echo(todo.physicsRemove("leave", "sys"));
        assertEquals("/openApi/todo/v1/physicsRemove", removed.get("path").asText());
        assertEquals("leave", removed.at("/params/flowKey").asText());
    }

    @Test
    void todoQueriesPageTheRecordsOfTheAccount() throws Exception {
        // Two tasks belong to erin and one to frank; frank's shares its instance and task id with
        // erin's second, yet erin's total stays 2.
        todo.addTask(task("todo-2", "T-1", "erin"));
        todo.addTask(task("todo-3", "T-1", "erin"));
        todo.addTask(task("todo-3", "T-1", "frank"));
        TodoQueryVo firstOfErin = query("erin");
        firstOfErin.setPageSize(1);
        PageList<TaskVo> tasks = todo.taskQuery(firstOfErin).getValue();
        assertEquals(2L, tasks.getTotal());
        assertEquals("todo-2", tasks.getRows().get(0).getInstanceId());
        firstOfErin.setPage(2);
        assertEquals("todo-3", todo.taskQuery(firstOfErin).getValue().getRows().get(0).getInstanceId());

        TaskDoneVo done = new TaskDoneVo();
        done.setInstanceId("todo-2");
        done.setTaskId("T-1");
        done.setAccount("erin");
        todo.taskToDone(done);
        assertEquals("T-1", todo.taskDoneQuery(query("erin")).getValue().getRows().get(0).getTaskId());
        CopyVo copy = new CopyVo();
        copy.setInstanceId("todo-2");
        copy.setAccount("grace");
        // A copy to grace appears in grace's copy query.
        todo.addCopy(copy);
        assertEquals("todo-2", todo.copyQuery(query("grace")).getValue().getRows().get(0).getInstanceId());
        FlowInstanceVo instance = new FlowInstanceVo();
        instance.setInstanceId("todo-4");
        instance.setSubject("Travel");
        todo.startFlow(instance);
        // A query with a null account still lists the instance started just above, found by its
        // subject.
        List<FlowInstanceVo> instances = todo.instanceQuery(query(null)).getValue().getRows();
        assertTrue(instances.stream().anyMatch(row -> "Travel".equals(row.getSubject())));
    }

    @Test
    void socketMessagePostsTheMessageAndUser() throws Exception {
        // socketMessage posts a JSON body with message first and then userId.
        JsonNode pushed = echo(todoPush.socketMessage("new task", "bob"));
        assertEquals("/openApi/todoPush/socket/message", pushed.get("path").asText());
        assertEquals("{\"message\":\"new task\",\"userId\":\"bob\"}", pushed.get("body").asText());
    }

    @Test
    void runtimeActionsReachTheirPaths() throws Exception {
        StartFlowParamObjectVo start = new StartFlowParamObjectVo();
        start.setAccount("alice");
        start.setFlowKey("leave");
        // A start without sysCode still returns an id beginning with inst-, and the calls below
        // reuse that id.
        StartResult started = runtime.start(start);
        assertTrue(started.getInstId().startsWith("inst-"));

        DoNextParamObjectVo doNext = new DoNextParamObjectVo();
        doNext.setAccount("alice");
        doNext.setTaskId("T-1");
        assertEquals("/openApi/runtime/task/v1/complete", echo(runtime.complete(doNext)).get("path").asText());
        DoEndParamObjectVo doEnd = new DoEndParamObjectVo();
        doEnd.setInstId(started.getInstId());
        // doEndProcess sends the DoEndParamObjectVo as the body, which contains the instance id.
        assertTrue(echo(runtime.doEndProcess(doEnd)).get("body").asText().contains(started.getInstId()));
        // doEndProcessById sends the id as a query parameter instead.
        JsonNode endById = echo(runtime.doEndProcessById(started.getInstId(), "done"));
        assertEquals(started.getInstId(), endById.at("/params/id").asText());
        RevokeParamObjectVo revoke = new RevokeParamObjectVo();
        revoke.setInstId(started.getInstId());
        assertEquals("/openApi/runtime/instance/v1/revokeInstance", echo(runtime.revokeInstance(revoke)).get("path").asText());
        AssignParamObject assign = new AssignParamObject();
        assign.setTaskId("T-1");
        assign.setUserId("bob");
        // delegate sends its second argument as the leaderId parameter.
        assertEquals("carol", echo(runtime.delegate(assign, "carol")).at("/params/leaderId").asText());
        CopyToParamVo copyTo = new CopyToParamVo();
        copyTo.setTaskId("T-1");
        copyTo.setUserIds(Arrays.asList("bob", "carol"));
        // transToMore serialises the user id list as a JSON array in the body.
        JsonNode transferred = echo(runtime.transToMore(copyTo));
        assertEquals("/openApi/runtime/task/v1/transToMore", transferred.get("path").asText());
        assertTrue(transferred.get("body").asText().contains("[\"bob\",\"carol\"]"));
    }

    @Test
    void runtimeLookUpsAnswerFromTheirPaths() throws Exception {
        // The three booleans are sent as query parameters; only the first, isCommu, is checked
        // here.
        JsonNode opinions = echo(runtime.instanceFlowOpinions("inst-9", "T-1", true, false, false));
        assertEquals("/openApi/runtime/instance/v1/instanceFlowOpinions", opinions.get("path").asText());
        assertEquals("true", opinions.at("/params/isCommu").asText());
        // taskDetailBo sends its second argument as reqParams.
        assertEquals("{}", echo(runtime.taskDetailBo("T-1", "{}", null)).at("/params/reqParams").asText());
        // getInstFormAndBO adds getStartForm=false even though the caller passes only two
        // arguments.
        assertEquals("false", echo(runtime.getInstFormAndBO("inst-9", "node-1")).at("/params/getStartForm").asText());
        assertEquals("inst-9", echo(runtime.getTasksByInstId("inst-9")).at("/params/instId").asText());
        // getBpmImage returns a plain String rather than a result, and here that String contains
        // the image path and the definition id.
        String image = runtime.getBpmImage("def-1", "bpmn-1", "T-1", "inst-9");
        assertTrue(image.contains("/openApi/runtime/instance/v1/getBpmnImage") && image.contains("def-1"), image);

        StartFlowParamObjectVo start = new StartFlowParamObjectVo();
        start.setAccount("alice");
        start.setFlowKey("expense");
        // An instance started here can be fetched back by its id.
        String instId = runtime.start(start).getInstId();
        BpmProcessInstanceVo instance = runtime.getInstanceByInstId(instId).getValue();
        assertEquals(instId, instance.getId());
        QueryFilter filter = new QueryFilter();
        // A page size of 1000 keeps the new instance within the first page even after the
        // instances that other tests started.
        filter.setPageSize(1000);
        CommonResult<PageList> instances = runtime.getInstDetailList(filter, "def-1");
        assertTrue(instances.getState(), instances.getMessage());
        assertTrue(instances.getValue().getRows().toString().contains(instId));
    }

    @Test
    void messagesSentShowInTheReceiversList() throws Exception {
        JmsMessage withTemplate = new JmsMessage();
        withTemplate.setTplKey("taskTodo");
        withTemplate.setReceiver("heidi");
        withTemplate.setSubject("A task");
        // One templated and one plain message to heidi give exactly two entries in her inner
        // message list.
        assertTrue(message.sendMsg(withTemplate).getState());
        JmsMessage plain = new JmsMessage();
        plain.setReceiver("heidi");
        plain.setContent("Hello");
        assertTrue(message.sendMsgNoTemplate(plain).getState());
        MessageQueryVo query = new MessageQueryVo();
        query.setReceiver("heidi");
        assertEquals(2, message.innerMsgQuery(query).getValue().size());

        // msgRead sends the message id as the msgId parameter.
        assertEquals("m-1", echo(message.msgRead("m-1", "heidi")).at("/params/msgId").asText());
        assertEquals("/openApi/message/v1/msgHandled", echo(message.msgHandled("m-1", "heidi")).get("path").asText());
        // The server offers two templates, and taskTodo's variables come back in this order.
        assertEquals(2, message.getTemplateList().getValue().size());
        assertEquals(Arrays.asList("receiver", "subject", "taskUrl"), message.getTplVarsByKey("taskTodo").getValue());

        // message.execute takes only the supplier, with no account, and leaves no token on the
        // thread.
        assertEquals(2, message.execute(() -> messageFeignClient.getTplVarsList()).getValue().size());
        assertNull(EipSdkService.getThreadToken());
        List<Exception> errors = new ArrayList<>();
        // With a callback, the exception is handed over once and null is returned.
        assertNull(message.execute(() -> {
            throw new IllegalStateException("failed in the call");
        }, errors::add));
        assertEquals(1, errors.size());
    }

    @Test
    void ucQueriesPageThroughTheDirectory() throws Exception {
        SimSyncVo firstTwo = new SimSyncVo();
        firstTwo.setPage(1);
        firstTwo.setPageSize(2);
        // Page 1 of size 2 holds alice and one more user out of a total of 3.
        PageList<UserVo> users = uc.usersQuery(firstTwo).getValue();
        assertEquals(3L, users.getTotal());
        assertEquals("alice", users.getRows().get(0).getAccount());
        assertEquals(2, users.getRows().size());
        // Page 2 of the same size starts at carol.
        firstTwo.setPage(2);
        assertEquals("carol", uc.usersQuery(firstTwo).getValue().getRows().get(0).getAccount());
        // An empty SimSyncVo, with page and size null, still returns first rows for orgs, jobs and
        // posts.
        PageList<OrgVo> orgs = uc.orgsQuery(new SimSyncVo()).getValue();
        assertEquals("HQ", orgs.getRows().get(0).getCode());
        assertEquals("MGR", uc.jobsQuery(new SimSyncVo()).getValue().getRows().get(0).getCode());
        assertEquals("RD-LEAD", uc.postsQuery(new SimSyncVo()).getValue().getRows().get(0).getCode());
    }
}

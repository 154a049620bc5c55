/*
 * Task id, account and a flag choosing between locking and unlocking the task.
 */
package com.branovik.vo;

/**
 * 锁定/解锁任务参数
 */
public class LockOrUnLockVo {
    private String taskId;
    private String account;
    /**
     * A boxed Boolean, so it can be null as well as true or false; code that unboxes it must
     * handle null.
     */
    private Boolean lock;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Boolean getLock() {
        return lock;
    }

    public void setLock(Boolean lock) {
        this.lock = lock;
    }
}

/*
 * Adds the handling user's account to the inherited task id, action name, opinion and data fields.
 */
package com.branovik.vo;

import com.branovik.entity.DoNextParamObject;

/**
 * 任务处理参数，带处理人账号
 */
public class DoNextParamObjectVo extends DoNextParamObject {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

/*
 * Mutable account and full-name pair; in EipServicesTest, uc.usersQuery pages these, with alice
 * first on page one and carol first on page two.
 */
package com.branovik.vo;

/**
 * 企业用户
 */
public class UserVo {
    private String account;
    private String fullname;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}

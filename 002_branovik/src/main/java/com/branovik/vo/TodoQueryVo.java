/*
 * Carries a to-do query's account and paging values as a plain mutable bean.
 */
package com.branovik.vo;

/**
 * 待办查询参数
 */
public class TodoQueryVo {
    private String account;
    /**
     * Page and page size are boxed Integers, so they stay null until set rather than defaulting to
     * zero.
     */
    private Integer page;
    private Integer pageSize;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * A paged message query for one receiver; page and pageSize are boxed, so null means the caller
 * did not supply them.
 */
package com.branovik.vo;

/**
 * 消息查询参数
 */
public class MessageQueryVo {
    private String receiver;
    private Integer page;
    private Integer pageSize;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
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

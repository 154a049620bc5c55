/*
 * Page number and page size as nullable Integers; EipServicesTest passes an empty instance to the
 * org, job and post queries and still gets rows.
 */
package com.branovik.vo;

/**
 * 同步数据查询参数
 */
public class SimSyncVo {
    private Integer page;
    private Integer pageSize;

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

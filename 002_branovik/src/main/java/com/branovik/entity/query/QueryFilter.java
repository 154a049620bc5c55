/*
 * Paging filter with a page number, a page size and a map of named conditions. The type parameter
 * T appears in no field or method; the boxed Integers stay null until they are set.
 */
package com.branovik.entity.query;

import java.util.Map;

/**
 * 分页查询条件
 */
public class QueryFilter<T> {
    private Integer page;
    private Integer pageSize;
    private Map<String, Object> params;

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

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}

/*
 * A paged query for a data template by alias; page and pageSize are boxed Integers, so they stay
 * null when not supplied instead of defaulting to zero.
 */
package com.branovik.vo;

/**
 * 数据模版查询参数
 */
public class DataTemplateQueryVo {
    private String alias;
    private Integer page;
    private Integer pageSize;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

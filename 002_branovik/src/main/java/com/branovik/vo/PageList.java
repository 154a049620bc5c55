/*
 * Generic page of results that holds one page's rows beside the overall total and the page number
 * and size; the setters store values as given, so nothing ties them together.
 */
package com.branovik.vo;

import java.util.List;

/**
 * 分页结果
 */
public class PageList<T> {
    private List<T> rows;
    /**
     * Counts rows over all pages: for example, three users with page size 2 give a total of 3 but
     * two rows.
     */
    private Long total;
    private Integer page;
    private Integer pageSize;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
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

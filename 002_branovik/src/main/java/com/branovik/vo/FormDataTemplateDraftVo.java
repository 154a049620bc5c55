/*
 * A data template draft: the template alias and its data, kept as a single string.
 */
package com.branovik.vo;

/**
 * 数据模版草稿
 */
public class FormDataTemplateDraftVo {
    private String alias;
    private String data;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

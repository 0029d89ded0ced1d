/*
 * Holds one dictionary entry: a code and its display text. The two-argument constructor fills both
 * at once; the empty one leaves them null for the setters to fill.
 */
package com.belmetec.esp.policy.model;

import java.io.Serializable;

/**
 * 分类字典项：code 与显示文字。code 为空表示“全部”。
 */
public class EspSortListBean implements Serializable {
    private String code;
    private String content;
    public EspSortListBean() {
    }
    
    public EspSortListBean(String code, String content) {
    this.code = code;
    this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

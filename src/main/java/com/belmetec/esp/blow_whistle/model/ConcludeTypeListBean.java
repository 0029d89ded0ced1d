/*
 * Pairs a code with its display text and a selection flag; the accessors read and write the fields
 * directly with no validation.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

/**
 * 办结类型：code 与显示文字；checked 只在选择页面中使用。
 */
public class ConcludeTypeListBean implements Serializable {
    private String code;
    private String content;
    /**
     * Primitive, so it starts false on every new instance.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

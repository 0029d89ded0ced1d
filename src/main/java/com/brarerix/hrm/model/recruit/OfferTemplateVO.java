/*
 * Holds a template's id, name and content plus a local checked flag, with plain accessors and
 * Serializable support.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;

/**
 * 面试邀请或 offer 模板；checked 是选择列表里的选中状态，只在本地用。
 */
public class OfferTemplateVO implements Serializable {

    private String id;
    /**
     * 模板名称
     */
    private String name;
    /**
     * 模板内容
     */
    private String content;
    /**
     * Defaults to false; as a non-transient field it is written along with the others when the
     * object is serialized.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

/*
 * Holds one policy entry as four strings: an id, a title, a category description and a publish
 * time. publishTime is kept as text, not as a date, so any sorting or formatting is left to the
 * reader, and it may be null.
 */
package com.belmetec.esp.policy.model;

import java.io.Serializable;

/**
 * 企业适用的一条政策。
 */
public class PolicyListFYBean implements Serializable {
    private String id;
    private String title;
    private String categoryDesc;
    private String publishTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

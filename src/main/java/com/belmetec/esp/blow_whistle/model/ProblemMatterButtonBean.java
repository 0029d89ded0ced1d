/*
 * Holds one bottom-bar action button as an int code and a display name.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

/**
 * 问题诉求详情页底部的一个操作按钮：按钮代码与显示文字。
 */
public class ProblemMatterButtonBean implements Serializable {
    private int id;
    private String name;
    /**
     * Leaves id at 0 and name null until the setters run.
     */
    public ProblemMatterButtonBean() {
    }
    
    /**
     * Sets both fields in one step; name may be null.
     */
    public ProblemMatterButtonBean(int id, String name) {
    this.id = id;
    this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Pairs a display name with an int resource id for one resume-page action; both fields are set and
 * read with no checks.
 */
package com.brarerix.hrm.model;

/**
 * 简历页底部的一个操作：名称与图标资源。
 */
public class ResumeOperationVO {

    private String name;
    /**
     * 图标资源id
     */
    private int res;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}

/*
 * Adds a numeric cycle id and a cycle name on top of OkrManagerSelectBean.
 */
package com.brarerix.hrm.okr.bean;

/**
 * 一个 OKR 周期：id 与名称；check 是选择列表里的选中状态，只在本地用。
 */
public class OkrCycleListBean extends OkrManagerSelectBean {

    /**
     * A primitive long, so an id that was never set reads as 0.
     */
    private long id;
    private String cycleName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }
}

/*
 * Holds one picked person or department as an id, a display name and an optional key index.
 */
package com.brarerix.hrm.okr.bean;

/**
 * 选中的人员或部门：userId 存用户id，选部门时存部门（组织）id；keyIndex 是组织选择页用来回显的键。
 */
public class OkrSelectResultBean {

    private Long userId;
    private String name;
    private String keyIndex;

    /**
     * The no-arg constructor leaves all three fields null.
     */
    public OkrSelectResultBean() {
    }

    /**
     * Sets id and name only; keyIndex stays null until setKeyIndex is called.
     */
    public OkrSelectResultBean(Long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }
}

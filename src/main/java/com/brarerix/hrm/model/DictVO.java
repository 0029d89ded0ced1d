/*
 * Dictionary entry pairing a numeric id with a display name.
 */
package com.brarerix.hrm.model;

/**
 * 字典项：id 与名称。
 */
public class DictVO {

    /**
     * 字典id
     */
    private int id;
    /**
     * 字典名称
     */
    private String name;

    /**
     * Primitive int, so an unset id reads as 0.
     */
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

/*
 * Holds one selectable position as an id and a display name, both plain strings with no checks, so
 * unset values stay null.
 */
package com.brarerix.hrm.model.recruit;

/**
 * 职务下拉项：id 与名称。
 */
public class PositionVo {

    private String id;
    private String name;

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
}

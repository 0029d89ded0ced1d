/*
 * Holds one area as an id and a name, both strings that default to null; equals is not overridden,
 * so compare by id.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

/**
 * 问题诉求的区域。
 */
public class MatterAreaData implements Serializable {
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

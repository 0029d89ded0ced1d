/*
 * Holds one code and its name from the permission query's answer. It is Serializable, so a list of
 * them can be put into a Bundle.
 */
package com.brarerix.base.model;

import java.io.Serializable;

/**
 * One permission code the user holds.
 */
public class QueryAppModelCodeResult implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Request carrying the staff id whose archive details are to be loaded.
 */
package com.brarerix.hrm.model;

/**
 * 员工档案详情查询
 */
public class DetailDTO {

    /**
     * 员工id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

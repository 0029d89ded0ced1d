/*
 * Carries just a job id for a detail query, through one getter and one setter with no checks.
 */
package com.brarerix.hrm.model.recruit;

/**
 * 职务详情查询
 */
public class PositionDetailsDTO {

    /**
     * 职务id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

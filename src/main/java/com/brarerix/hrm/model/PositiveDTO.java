/*
 * Setter-only payload for confirming an employee after probation: the user id, a boxed Long
 * confirmation time that stays null until set, and an evaluation remark.
 */
package com.brarerix.hrm.model;

public class PositiveDTO {


    private String userId;

    /**
     * 试用期转正时间
     */
    private Long positiveTime;


    /**
     * 转正评价
     */
    private String formalRemark;


    public void setFormalRemark(String formalRemark) {
        this.formalRemark = formalRemark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPositiveTime(Long positiveTime) {
        this.positiveTime = positiveTime;
    }
}

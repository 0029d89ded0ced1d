/*
 * Setter-only payload for recording an employee's departure: the user id, reason text, remark, and
 * a departure time held as a boxed Long that stays null until setDimissionTime is called.
 */
package com.brarerix.hrm.model;

public class DimissionDTO {

    private String userId;//离职员工

    private String dimissionReason;//	离职原因

    private Long dimissionTime;//	离职时间

    private String remark;//	备注

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDimissionReason(String dimissionReason) {
        this.dimissionReason = dimissionReason;
    }

    public void setDimissionTime(Long dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Carries a staff transfer request: user, target department, new position and effective time, each
 * written through a setter with no getter in the class.
 */
package com.brarerix.hrm.model;

public class TransFerDTO {

    /**
     * 用户ID
     */
    private String userId;


    private Long effectiveTime;

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * 调岗部门ID
     */
    private String transferDepartmentId;
    /**
     * 调岗部门名称
     */
    private String transferDepartmentName;
    /**
     * 调岗后职位名称
     */
    private String transferPositionName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The department id and name are set separately, and nothing here checks that they name the
     * same department.
     */
    public void setTransferDepartmentId(String transferDepartmentId) {
        this.transferDepartmentId = transferDepartmentId;
    }

    public void setTransferDepartmentName(String transferDepartmentName) {
        this.transferDepartmentName = transferDepartmentName;
    }

    public void setTransferPositionName(String transferPositionName) {
        this.transferPositionName = transferPositionName;
    }
}

/*
 * Setter-only payload for confirming an employee's departure, with user and team ids, a reason,
 * the leave time as a String, the handover people and a contract-termination flag.
 */
package com.brarerix.hrm.model;

import java.util.List;

public class StaffLeaveConfirmDTO {

    //离职原因
    private String employeeDescribe;

    /**
     * 离职时间
     */
    private String employeeLeaveTime;

    /**
     * 工作交接人
     */
    private List<String> handoverPersonList;

    /**
     * 是否提前终止合同
     */
    private Integer isTerminateContract;

    private String userId;

    private String teamId;

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    public void setEmployeeLeaveTime(String employeeLeaveTime) {
        this.employeeLeaveTime = employeeLeaveTime;
    }

    /**
     * The list is stored by reference, so later edits to the caller's list change what this object
     * holds.
     */
    public void setHandoverPersonList(List<String> handoverPersonList) {
        this.handoverPersonList = handoverPersonList;
    }

    /**
     * isTerminateContract is a boxed Integer, so leaving it unset sends null rather than 0.
     */
    public void setIsTerminateContract(Integer isTerminateContract) {
        this.isTerminateContract = isTerminateContract;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}

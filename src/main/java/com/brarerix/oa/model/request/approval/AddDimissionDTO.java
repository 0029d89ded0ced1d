/*
 * Captures a resignation request. It holds the leaving time, the reason, the work to hand over,
 * and the person who oversees the handover, given as an id and as name and department text.
 */
package com.brarerix.oa.model.request.approval;

public class AddDimissionDTO extends BaseAddApproveDTO {

    // 离职时间
    private Long dimissionTime;
    // 监交人id
    private Long dimissionHandoverId;
    // 监交人姓名
    private String dimissionHandoverName;
    // 监交人部门
    private String dimissionHandoverDepartment;
    // 离职事由
    private String dimissionReason;
    // 工作交接内容
    private String dimissionHandoverWork;

    public void setDimissionTime(Long dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    /**
     * The handover person's id, name and department are set separately, and nothing here checks
     * that they refer to the same person.
     */
    public void setDimissionHandoverId(Long dimissionHandoverId) {
        this.dimissionHandoverId = dimissionHandoverId;
    }

    public void setDimissionHandoverName(String dimissionHandoverName) {
        this.dimissionHandoverName = dimissionHandoverName;
    }

    public void setDimissionReason(String dimissionReason) {
        this.dimissionReason = dimissionReason;
    }

    public void setDimissionHandoverWork(String dimissionHandoverWork) {
        this.dimissionHandoverWork = dimissionHandoverWork;
    }

    public void setDimissionHandoverDepartment(String dimissionHandoverDepartment) {
        this.dimissionHandoverDepartment = dimissionHandoverDepartment;
    }

}

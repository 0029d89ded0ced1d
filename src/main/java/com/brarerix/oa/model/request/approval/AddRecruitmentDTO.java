/*
 * Carries a recruitment request. It holds the department by id and name, the position, the head
 * count, the requirements and the time the hire should start.
 */
package com.brarerix.oa.model.request.approval;

public class AddRecruitmentDTO extends BaseAddApproveDTO {

    //招聘部门id
    private Long recruitmentDepartmentId;
    //招聘部门名称
    private String recruitmentDepartmentName;
    //招聘职位
    private String recruitmentPosition;
    //招聘数量
    private String recruitmentNumber;
    //职位要求
    private String recruitmentRequire;

    //到岗时间
    private Long recruitmentPositionTime;

    public void setRecruitmentDepartmentId(Long recruitmentDepartmentId) {
        this.recruitmentDepartmentId = recruitmentDepartmentId;
    }

    public void setRecruitmentDepartmentName(String recruitmentDepartmentName) {
        this.recruitmentDepartmentName = recruitmentDepartmentName;
    }

    public void setRecruitmentPosition(String recruitmentPosition) {
        this.recruitmentPosition = recruitmentPosition;
    }

    /**
     * The head count is a string, so nothing here checks that it is a whole positive number.
     */
    public void setRecruitmentNumber(String recruitmentNumber) {
        this.recruitmentNumber = recruitmentNumber;
    }

    public void setRecruitmentRequire(String recruitmentRequire) {
        this.recruitmentRequire = recruitmentRequire;
    }

    /**
     * The start time is the only time field and is kept as a nullable Long.
     */
    public void setRecruitmentPositionTime(Long recruitmentPositionTime) {
        this.recruitmentPositionTime = recruitmentPositionTime;
    }
}

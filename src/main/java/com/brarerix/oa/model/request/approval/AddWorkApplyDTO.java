/*
 * Holds a work request: a time, a reason and content, and an urgency level given as a Long code
 * with a separate name.
 */
package com.brarerix.oa.model.request.approval;

public class AddWorkApplyDTO extends BaseAddApproveDTO {

    //工作时间
    private Long workTime;
    //工作原因
    private String workReason;
    //工作内容
    private String workContent;
    //工作紧急度
    private Long workEmergencyDegree;
    //工作紧急度名称
    private String workEmergencyDegreeName;

    public void setWorkReason(String workReason) {
        this.workReason = workReason;
    }

    /**
     * The urgency code and its name are set separately and are not matched against each other
     * here.
     */
    public void setWorkEmergencyDegree(Long workEmergencyDegree) {
        this.workEmergencyDegree = workEmergencyDegree;
    }

    public void setWorkEmergencyDegreeName(String workEmergencyDegreeName) {
        this.workEmergencyDegreeName = workEmergencyDegreeName;
    }

    public void setWorkTime(Long workTime) {
        this.workTime = workTime;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }
}

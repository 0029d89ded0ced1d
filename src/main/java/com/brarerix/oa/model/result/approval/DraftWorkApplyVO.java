/*
 * Extends BaseDraftVO with a work application's reason, urgency, time and content, exposed through
 * getters only.
 */
package com.brarerix.oa.model.result.approval;

public class DraftWorkApplyVO extends BaseDraftVO {

    private String workReason;
    /**
     * A nullable numeric code, with its display text held apart in workEmergencyDegreeName;
     * nothing here keeps the two in step.
     */
    private Long workEmergencyDegree;
    private String workEmergencyDegreeName;
    private String workTime;
    private String workContent;

    public String getWorkReason() {
        return workReason;
    }

    public Long getWorkEmergencyDegree() {
        return workEmergencyDegree;
    }

    public String getWorkEmergencyDegreeName() {
        return workEmergencyDegreeName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkContent() {
        return workContent;
    }
}

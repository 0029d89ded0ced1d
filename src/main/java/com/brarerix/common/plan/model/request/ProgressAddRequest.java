/*
 * Records a progress update for a plan as a completion figure plus descriptive text.
 */
package com.brarerix.common.plan.model.request;

public class ProgressAddRequest
{

    private String planId;

    /**
     * Boxed Integer, so null means no figure was given; no range is enforced here.
     */
    private Integer completeSchedule;

    private String scheduleContent;


    public void setCompleteSchedule(Integer completeSchedule)
    {
        this.completeSchedule = completeSchedule;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public void setScheduleContent(String scheduleContent)
    {
        this.scheduleContent = scheduleContent;
    }
}

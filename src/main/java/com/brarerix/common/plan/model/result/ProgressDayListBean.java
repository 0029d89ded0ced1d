/*
 * Holds one progress record in a day's list: schedule ID, plan ID, completion progress and
 * content, all text read through getters only.
 */
package com.brarerix.common.plan.model.result;

public class ProgressDayListBean {

    private String scheduleId;
    private String planId;
    private String completeSchedule;
    private String scheduleContent;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getCompleteSchedule() {
        return completeSchedule;
    }

    public String getScheduleContent() {
        return scheduleContent;
    }
}

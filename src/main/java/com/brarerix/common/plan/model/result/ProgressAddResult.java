/*
 * Holds the outcome of adding a progress record: its schedule ID, plan ID, finish progress and
 * content text, read through getters only.
 */
package com.brarerix.common.plan.model.result;

public class ProgressAddResult {

    private String scheduleId;
    private String planId;
    private String finishSchedule;
    private String scheduleContent;

    public String getScheduleId() {
        return scheduleId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getFinishSchedule() {
        return finishSchedule;
    }

    public String getScheduleContent() {
        return scheduleContent;
    }
}

/*
 * Read-only carrier of one plan's id, name, target period and creator name, all strings, with no
 * setters to fill them.
 */
package com.brarerix.oa.model.request.report;

public class RelatedPlanVO {

    private String planId;
    private String planName;
    private String targetPeriod;
    private String createByName;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public String getCreateByName() {
        return createByName;
    }
}

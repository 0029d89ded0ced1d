/*
 * Request that links a list of ids of one kind to an activity.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

public class CampaignsAddMoreRequest {
    private String activityId;
    /**
     * Held as a String, unlike the Integer used for the same name in CampaignsMoreRequest and
     * CampaignMoreNumRequest.
     */
    private String activityMoreType;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMoreType(String activityMoreType) {
        this.activityMoreType = activityMoreType;
    }

    /**
     * The only getter here, so activityMoreType is the one value callers can read back.
     */
    public String getActivityMoreType() {
        return activityMoreType;
    }

    /**
     * Stays null until set, since no constructor fills it.
     */
    private List<String> activityMoreTypeIds;

    public void setActivityMoreTypeIds(List<String> activityMoreTypeIds) {
        this.activityMoreTypeIds = activityMoreTypeIds;
    }
}

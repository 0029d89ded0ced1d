/*
 * Request to link ids of one kind to an activity, with the kind as a number.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * 添加拓展部分DTO
 */
public class CampaignsMoreRequest {
    private String activityId;
    /**
     * Integer here, whereas CampaignsAddMoreRequest holds the same name as a String.
     */
    private Integer activityMoreType;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMoreType(Integer activityMoreType) {
        this.activityMoreType = activityMoreType;
    }

    /**
     * Stays null until setActivityMoreTypeIds is called.
     */
    private List<String> activityMoreTypeIds;

    public void setActivityMoreTypeIds(List<String> activityMoreTypeIds) {
        this.activityMoreTypeIds = activityMoreTypeIds;
    }
}

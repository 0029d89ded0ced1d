/*
 * Request for the count of items of one kind linked to an activity.
 */
package com.brarerix.crm.campaigns.model;

/**
 * 活动关联数
 */
public class CampaignMoreNumRequest {
    private String activityId;
    /**
     * Integer, so it stays null if never set, unlike a primitive int.
     */
    private Integer activityMoreType;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public void setActivityMoreType(Integer activityMoreType) {
        this.activityMoreType = activityMoreType;
    }
}

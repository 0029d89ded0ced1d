/*
 * Setter-only paging input with no getters; activityId stays null and pageNum and pageSize stay
 * zero until their setters are called.
 */
package com.brarerix.crm.campaigns.model;

/**
 * Paging input for a campaign's log.
 */
public class CampaignsLogListRequest {

    private String activityId;
    private int pageNum;
    private int pageSize;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

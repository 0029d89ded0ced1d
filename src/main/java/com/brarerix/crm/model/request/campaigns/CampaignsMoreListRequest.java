package com.brarerix.crm.model.request.campaigns;

/**
 * Paging input for the records linked to a campaign; activityMoreType names the kind.
 */
public class CampaignsMoreListRequest {

    private String activityId;
    private String activityMoreType;
    private int pageNum;
    private int pageSize;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityMoreType(String activityMoreType) {
        this.activityMoreType = activityMoreType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Request naming one log entry and its activity for deletion.
 */
package com.brarerix.crm.campaigns.model;

/**
 * 删除活动日志DTO
 */
public class CampaignsLogDeleteRequest {
    private String activityId;
    private String activityLogId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityLogId(String activityLogId) {
        this.activityLogId = activityLogId;
    }
}

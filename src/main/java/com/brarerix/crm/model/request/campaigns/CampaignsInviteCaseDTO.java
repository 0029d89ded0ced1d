/*
 * A mutable holder filled through its setters; each setter stores its argument unchanged, and page
 * and limit stay 0 until set.
 */
package com.brarerix.crm.model.request.campaigns;

/**
 * Paging input for a campaign's invitations.
 */
public class CampaignsInviteCaseDTO {

    private String activityId;
    private int page;
    private int limit;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

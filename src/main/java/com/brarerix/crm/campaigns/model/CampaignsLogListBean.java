/*
 * Groups activity log entries under one time-axis label.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

public class CampaignsLogListBean {
    /**
     * Stays null unless populated, so callers should expect a null list as well as an empty one.
     */
    private List<CampaignsLogListVO> queryActivityLogListVOList;
    private String activityTimeShaft;

    public String getActivityTimeShaft() {
        return activityTimeShaft;
    }

    public List<CampaignsLogListVO> getQueryActivityLogListVOList() {
        return queryActivityLogListVOList;
    }
}

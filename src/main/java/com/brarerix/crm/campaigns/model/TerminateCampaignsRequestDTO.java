/*
 * Request to end a campaign. It records a log comment and hold type, the same names used by
 * CampaignsLogListVO.
 */
package com.brarerix.crm.campaigns.model;

public class TerminateCampaignsRequestDTO {

    private Long teamId;
    private Long organizationId;

    private String activityId;
    /**
     * Integer, so leaving it unset sends null rather than 0.
     */
    private Integer holdType;
    /**
     * Field name is spelled as it stands.
     */
    private String activityLogCommont;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setHoldType(Integer holdType) {
        this.holdType = holdType;
    }

    public void setActivityLogCommont(String activityLogCommont) {
        this.activityLogCommont = activityLogCommont;
    }
}

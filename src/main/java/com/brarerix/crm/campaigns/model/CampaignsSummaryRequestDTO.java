/*
 * Payload for updating a campaign summary. Every field is set through setters and none is read
 * back in this class.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * (UpdateActivitySummaryDTO)活动总结表修改数据传输对象
 *
 */
public class CampaignsSummaryRequestDTO {
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 实际成本
     */
    private String activityRealCost;
    /**
     * 实际收益
     */
    private String activityRealIncome;
    /**
     * 活动描述
     */
    private String activitySummaryDescribe;
    /**
     * 机构号
     */
    private Long organizationId;
    /**
     * 团队id
     */
    private Long teamId;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Setter sits above its field; declaration order has no effect on behaviour.
     */
    public void setActivityFileDTOList(List<AttachmentModel> activityFileDTOList) {
        this.activityFileDTOList = activityFileDTOList;
    }

    /**
     * Same attachment type as the create and file-add requests.
     */
    private List<AttachmentModel> activityFileDTOList;

    public void setActivityRealCost(String activityRealCost) {
        this.activityRealCost = activityRealCost;
    }

    public void setActivityRealIncome(String activityRealIncome) {
        this.activityRealIncome = activityRealIncome;
    }

    public void setActivitySummaryDescribe(String activitySummaryDescribe) {
        this.activitySummaryDescribe = activitySummaryDescribe;
    }

}

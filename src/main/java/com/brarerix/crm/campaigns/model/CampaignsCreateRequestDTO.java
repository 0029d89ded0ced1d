/*
 * Payload for creating or editing a campaign. Callers fill it through setters. Only activityId can
 * be read back, which lets code check whether an id was already set.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

public class CampaignsCreateRequestDTO {

    /**
     * Creator, team and organization ids are Long, while activityId is a String.
     */
    private Long createBy;
    private String activityId;

    private Long teamId;
    private Long organizationId;

    private String activityTitle;
    private String activityType;
    /**
     * Times are Long here but String in CampaignsListBean, so values must be converted between the
     * two.
     */
    private Long activityStartTime;
    private Long activityEndTime;

    /**
     * Cost and income are kept as text, so no numeric check or rounding happens in this class.
     */
    private String activityProjectedCost;
    private String activityProjectedIncome;

    private String activityAddress;

    private Long activityFunctionary;
    /**
     * Participants can be given both as a list of ids and as one string; the class does not keep
     * the two in step.
     */
    private List<Long> activityPlayerUserIds;
    private String activityPlayerUserIdsArrayStr;

    /**
     * Refers to a cover by id only; no cover data is held here.
     */
    private String coverId;

    private String activityDetail;

    /**
     * Same attachment type as the file-add and summary requests.
     */
    private List<AttachmentModel> activityFileDTOList;

    /**
     * Null until setActivityId is called, so a null result means no id was assigned.
     */
    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityStartTime(Long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityEndTime(Long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityProjectedCost(String activityProjectedCost) {
        this.activityProjectedCost = activityProjectedCost;
    }

    public void setActivityProjectedIncome(String activityProjectedIncome) {
        this.activityProjectedIncome = activityProjectedIncome;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public void setActivityFunctionary(Long activityFunctionary) {
        this.activityFunctionary = activityFunctionary;
    }

    public void setActivityPlayerUserIds(List<Long> activityPlayerUserIds) {
        this.activityPlayerUserIds = activityPlayerUserIds;
    }

    public void setActivityPlayerUserIdsArrayStr(String activityPlayerUserIdsArrayStr) {
        this.activityPlayerUserIdsArrayStr = activityPlayerUserIdsArrayStr;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public void setActivityFileDTOList(List<AttachmentModel> activityFileDTOList) {
        this.activityFileDTOList = activityFileDTOList;
    }
}

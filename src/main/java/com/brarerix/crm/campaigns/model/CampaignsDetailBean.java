/*
 * Carries one campaign's data in read-only form: each field has a getter and no method here
 * assigns one, so every value stays null until it is filled by means other than this class's own
 * methods. Being Serializable, the bean can be passed whole between screens, but writing it
 * succeeds only if each nested object it holds at that moment is itself serializable.
 */
package com.brarerix.crm.campaigns.model;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.crm.model.result.campaigns.CampaignsDetailTotalBean;

import java.io.Serializable;
import java.util.List;

/**
 * A campaign as the detail, edit and summary screens read it: its fields, people, attachments,
 * linked records and summary.
 */
public class CampaignsDetailBean implements Serializable {

    private String activityTitle;
    /**
     * The type is held twice, as the code in activityType and as display text in activityTypeName,
     * and nothing in the class keeps the two in step.
     */
    private String activityType;
    private String activityTypeName;
    /**
     * Start and end times are plain text that this class neither parses nor orders, so a start
     * later than the end passes through unchanged.
     */
    private String activityStartTime;
    private String activityEndTime;
    /**
     * Projected cost and income are strings, so any numeric check or arithmetic has to parse them
     * first.
     */
    private String activityProjectedCost;
    private String activityProjectedIncome;
    private String activityAddress;
    /**
     * The person in charge is spread over three separate fields: an id, a head picture address and
     * a display name.
     */
    private String activityFunctionary;
    private String activityFunctionaryHeadUrl;
    private String activityFunctionaryName;
    /**
     * Participants appear three ways: as tree entries here, as the id list activityPlayerUserIds
     * and as the text activityPlayerUserIdsName; this class does not keep them consistent.
     */
    private List<QueryTeamOrgEmpTreeResult> playUserInfo;
    private String activityDetail;
    private List<AttachmentModel> activityFileVOList;
    private String coverUrl;
    private String coverId;
    private String activityId;
    private String activityPlayerUserIdsName;
    private String createTime;
    private String updateTime;
    private CampaignsSummaryBean queryActivitySummaryVO;
    private String activityStatusName;
    /**
     * Linked customers, clues and chances are id lists, and each getter returns the stored list
     * itself, so a caller that changes it changes this bean.
     */
    private List<String> customerIds;
    private List<String> clueIds;
    private List<String> chanceIds;
    private CampaignsDetailTotalBean activityMoreVO;
    private String createBy;
    private List<String> activityPlayerUserIds;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityProjectedCost() {
        return activityProjectedCost;
    }

    public String getActivityProjectedIncome() {
        return activityProjectedIncome;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getActivityFunctionary() {
        return activityFunctionary;
    }

    public String getActivityFunctionaryHeadUrl() {
        return activityFunctionaryHeadUrl;
    }

    public String getActivityFunctionaryName() {
        return activityFunctionaryName;
    }

    public List<QueryTeamOrgEmpTreeResult> getPlayUserInfo() {
        return playUserInfo;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public List<AttachmentModel> getActivityFileVOList() {
        return activityFileVOList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityPlayerUserIdsName() {
        return activityPlayerUserIdsName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public CampaignsSummaryBean getQueryActivitySummaryVO() {
        return queryActivitySummaryVO;
    }

    public String getActivityStatusName() {
        return activityStatusName;
    }

    public List<String> getCustomerIds() {
        return customerIds;
    }

    public List<String> getClueIds() {
        return clueIds;
    }

    public List<String> getChanceIds() {
        return chanceIds;
    }

    public CampaignsDetailTotalBean getActivityMoreVO() {
        return activityMoreVO;
    }

    public String getCreateBy() {
        return createBy;
    }

    public List<String> getActivityPlayerUserIds() {
        return activityPlayerUserIds;
    }
}

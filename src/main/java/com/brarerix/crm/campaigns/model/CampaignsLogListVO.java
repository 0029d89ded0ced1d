/*
 * One activity log entry as returned by a query. Fields have getters but no setters, so values
 * come only from deserialization.
 */
package com.brarerix.crm.campaigns.model;

/**
 * (QueryActivityLogListVO)活动日志表VO
 *
 */
public class CampaignsLogListVO {
    /**
     * 主键
     */
    private String activityLogId;
    /**
     * 记录内容
     */
    private String activityLogCommont;
    /**
     * 新增时间
     */
    private String createTime;
    /**
     * 员工id
     */
    private String createBy;
    /**
     * Name, job and head image of the creator, shown beside the creator id.
     */
    private String createByName;
    private String createByJob;
    private String createByHeadUrl;
    /**
     * 跟进类型
     */
    private String holdType;

    /**
     * Repeats the time-axis label that CampaignsLogListBean holds for the whole group.
     */
    private String activityTimeShaft;

    /**
     * Pairs with updateTime below.
     */
    private String updateBy;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 团队id
     */
    private String teamId;
    /**
     * 机构号
     */
    private String organizationId;


    public String getActivityLogCommont() {
        return activityLogCommont;
    }

    public String getActivityLogId() {
        return activityLogId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public String getCreateByJob() {
        return createByJob;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getActivityTimeShaft() {
        return activityTimeShaft;
    }
}

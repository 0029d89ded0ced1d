/*
 * A campaign summary as returned by a query. It is Serializable so it can be passed in an Intent
 * or Bundle. Values have getters only and are set by deserialization.
 */
package com.brarerix.crm.campaigns.model;

import java.io.Serializable;

/**
 * (QueryActivitySummaryVO)活动总结表视图对象
 *
 */
public class CampaignsSummaryBean implements Serializable {
    /**
     * 主键id
     */
    private String activitySummaryId;
    /**
     * 活动id  需要与活动表关联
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
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 员工id
     */
    private String createBy;
    /**
     * 员工id
     */
    private String updateBy;
    /**
     * Display name of the creator, beside the createBy id.
     */
    private String createName;

    public String getActivityId() {
        return activityId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getActivitySummaryId() {
        return activitySummaryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActivityRealCost() {
        return activityRealCost;
    }

    public String getActivityRealIncome() {
        return activityRealIncome;
    }

    public String getActivitySummaryDescribe() {
        return activitySummaryDescribe;
    }
}

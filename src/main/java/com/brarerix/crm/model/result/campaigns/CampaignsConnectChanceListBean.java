/*
 * Describes one opportunity linked to a campaign: the link record itself (its id, campaign id,
 * link type and extra tag) plus the opportunity's stage, contact, owner, amount and follow-up
 * dates. Fields are read only through getters and, lacking setters, are filled by reflection or
 * left at their defaults.
 */
package com.brarerix.crm.model.result.campaigns;

/**
 * @description 商机关联列表bean
 */
public class CampaignsConnectChanceListBean {

    /**
     * 关联关系id
     */
    private long activityMoreId;
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 关联类型
     */
    private int activityMoreType;
    /**
     * 拓展标识
     */
    private String activityMoreTypeId;
    /**
     * 销售阶段
     */
    private String salesStage;
    /**
     * 销售阶段描述
     */
    private String salesStageName;
    /**
     * 主要联系人
     */
    private String primaryContact;
    /**
     * 商机名称
     */
    private String chanceName;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 归属人id
     */
    private Long chanceBelongto;
    /**
     * 归属人名称
     */
    private String chanceBelongtoName;
    /**
     * 归属人头像
     */
    private String chanceBelongtoHeadUrl;
    /**
     * 联系人电话
     */
    private String contactsPhone;
    /**
     * 联系人名称
     */
    private String contactsName;
    /**
     * 预估销售金额
     */
    private String estimatedSalesAmount;
    /**
     * 预估签订日期
     */
    private String expectedSigningDate;
    /**
     * 下次follow时间
     */
    private String nextFollowTime;
    /**
     * 最新follow时间
     */
    private String lastFollowTime;
    /**
     * 创建人
     */
    private Long createBy;
    /**
     * 创建时间
     */
    private String createTime;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Primitive long, so an absent value reads as 0 rather than null, unlike the boxed ids further
     * down.
     */
    public long getActivityMoreId() {
        return activityMoreId;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Primitive int, so a missing link type reads as 0, which callers cannot tell apart from a
     * real 0.
     */
    public int getActivityMoreType() {
        return activityMoreType;
    }

    public String getActivityMoreTypeId() {
        return activityMoreTypeId;
    }

    public String getSalesStage() {
        return salesStage;
    }

    public String getSalesStageName() {
        return salesStageName;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public String getChanceName() {
        return chanceName;
    }

    /**
     * The boxed Long may be null, and assigning a null to a long unboxes it and throws
     * NullPointerException.
     */
    public Long getChanceBelongto() {
        return chanceBelongto;
    }

    public String getChanceBelongtoName() {
        return chanceBelongtoName;
    }

    public String getChanceBelongtoHeadUrl() {
        return chanceBelongtoHeadUrl;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * The amount is text, so callers must parse it before any arithmetic.
     */
    public String getEstimatedSalesAmount() {
        return estimatedSalesAmount;
    }

    /**
     * Dates and times in this bean are strings, and no format is checked here.
     */
    public String getExpectedSigningDate() {
        return expectedSigningDate;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    /**
     * Also boxed and nullable, like the owner id.
     */
    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }
}

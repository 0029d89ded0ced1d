/*
 * Describes one customer linked to a campaign, pairing the link record (link id, campaign id, type
 * and extra tag) with the customer's nature, removal status, owner, contact and follow-up times.
 * Beyond the fields it has only getters, so with no setters the values come from reflection or
 * stay null.
 */
package com.brarerix.crm.model.result.campaigns;

/**
 * @description 关联客户列表实体
 */
public class CampaignsConnectCustomerListBean {

    /**
     * 客户性质
     */
    private String customerNature;

    /**
     * 客户性质描述
     */
    private String customerNatureDesc;
    /**
     * 移出状态
     */
    private String mackStatus;

    /**
     * customerNature and customerNatureDesc are stored separately, and nothing here derives one
     * from the other.
     */
    public String getCustomerNature() {
        return customerNature;
    }

    public String getCustomerNatureDesc() {
        return customerNatureDesc;
    }

    public String getMackStatus() {
        return mackStatus;
    }

    /**
     * 关联关系id
     */
    private Long activityMoreId;
    /**
     * 活动id
     */
    private String activityId;
    /**
     * 关联类型
     */
    private Integer activityMoreType;
    /**
     * 拓展标识
     */
    private String activityMoreTypeId;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 归属人id
     */
    private Long customerBelongto;
    /**
     * 归属人名称
     */
    private String customerBelongtoName;
    /**
     * 归属人头像
     */
    private String customerBelongtoHeadUrl;
    /**
     * 最新follow时间
     */
    private String lastFollowTime;
    /**
     * 下次follow时间
     */
    private String nextFollowTime;
    /**
     * 联系人电话
     */
    private String contactsPhone;
    /**
     * 创建人
     */
    private Long createBy;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 联系人名称
     */
    private String contactsName;


    /**
     * Unlike the opportunity bean, the link id and type are boxed here, so both may be null, and
     * unboxing them to long or int throws NullPointerException.
     */
    public Long getActivityMoreId() {
        return activityMoreId;
    }

    public String getActivityId() {
        return activityId;
    }

    public Integer getActivityMoreType() {
        return activityMoreType;
    }

    public String getActivityMoreTypeId() {
        return activityMoreTypeId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * The owner id may be null, so check it before unboxing.
     */
    public Long getCustomerBelongto() {
        return customerBelongto;
    }

    public String getCustomerBelongtoName() {
        return customerBelongtoName;
    }

    public String getCustomerBelongtoHeadUrl() {
        return customerBelongtoHeadUrl;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    /**
     * Contact phone and contact name are separate strings, and either may be null on its own.
     */
    public String getContactsPhone() {
        return contactsPhone;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContactsName() {
        return contactsName;
    }


}

/*
 * Describes one clue linked to a campaign: the link record, the clue's name and status, its
 * contact, who joined it and who created the link, with follow-up and creation times. Values are
 * read through getters only and, with no setters, are set by reflection or keep their defaults.
 */
package com.brarerix.crm.model.result.campaigns;

/**
 * @description 最新关联线索列表
 */
public class CampaignsConnectThreadListBean {
    private long activityMoreId;//	Long	关联关系id
    private String activityId;//	string	活动id
    private int activityMoreType;//	int	关联类型
    private String activityMoreTypeId;//	string	拓展标识
    private String clueName;//	string	线索名称
    private String clueStatus;//	string	线索状态
    private String clueStatusName;//	string	线索状态名称
    private String contactsName;//	string	联系人名称
    private Long joinUser;//	Long	加入人
    private String joinUserName;//	string	加入人名称
    private String joinUserHeadUrl;//	string	加入人头像
    private String contactsPhone;//	string	联系人电话
    private String nextFollowTime;//	string	下次follow时间
    private String lastFollowTime;//	string	最新follow时间
    private Long createBy;//	Long	创建人
    private String createByName;//	string	创建人名称
    private String createByHeadUrl;//	string	创建人头像
    private String createTime;//	string	创建时间

    /**
     * The link id and type are primitive long and int, so missing values read as 0, not null.
     */
    public long getActivityMoreId() {
        return activityMoreId;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getActivityMoreType() {
        return activityMoreType;
    }

    public String getActivityMoreTypeId() {
        return activityMoreTypeId;
    }

    public String getClueName() {
        return clueName;
    }

    public String getClueStatus() {
        return clueStatus;
    }

    /**
     * The status name is stored beside the status, not derived from it.
     */
    public String getClueStatusName() {
        return clueStatusName;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * joinUser and createBy are boxed Long, so they may be null, and unboxing a null throws
     * NullPointerException.
     */
    public Long getJoinUser() {
        return joinUser;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    /**
     * Head URLs are plain strings with no validation here.
     */
    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}

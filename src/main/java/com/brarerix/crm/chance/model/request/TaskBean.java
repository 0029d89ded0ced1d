/*
 * Describes a follow-up task: the business record it belongs to, given as an id and a numeric
 * code; when the next follow-up is due and how to remind; who carries it out; and its content,
 * team and creator. It is a plain bean with paired accessors and no checks, and ChanceRequest
 * carries one beside a ChanceBean.
 */
package com.brarerix.crm.chance.model.request;

public class TaskBean {
    /**
     * 业务id
     */
    private String businessId;
    /**
     * 业务编码
     */
    private Integer businessCode;

    /**
     * nextFollowTime：下次跟进时间
     * nextFollowRemindType：下次跟进提醒方式
     * nextFollowRemindDuration：下次跟进提醒时间间隔
     */
    private Long nextFollowTime;

    /**
     * The reminder type and interval are free-form Strings, so this class enforces no unit or set
     * of allowed values.
     */
    private String nextFollowRemindType;

    private String nextFollowRemindDuration;

    /**
     * joinUser：执行人
     * content：跟进内容
     * teamId：团队id
     * createBy：创建人
     */
    private String joinUser;

    private String content;

    /**
     * The team id is kept as a String, matching ChanceBean.teamId.
     */
    private String teamId;

    private String createBy;

    /**
     * 执行人的名字
     */
    private String joinUserName;

    /**
     * businessCode is an Integer and stays null until it is set.
     */
    public Integer getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(String joinUser) {
        this.joinUser = joinUser;
    }

    /**
     * The executor's name travels beside the id in joinUser, and nothing here keeps the two in
     * step.
     */
    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getNextFollowRemindDuration() {
        return nextFollowRemindDuration;
    }

    public void setNextFollowRemindDuration(String nextFollowRemindDuration) {
        this.nextFollowRemindDuration = nextFollowRemindDuration;
    }

    public String getNextFollowRemindType() {
        return nextFollowRemindType;
    }

    public void setNextFollowRemindType(String nextFollowRemindType) {
        this.nextFollowRemindType = nextFollowRemindType;
    }

    public Long getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(Long nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}

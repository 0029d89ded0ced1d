/*
 * Serializable view row for one association application record. It holds applicant details, both
 * teams, join and visibility settings, adverse-association settings and the review outcome.
 * Numeric codes such as joinType and showType sit beside string tag fields used for display. The
 * two are set separately, so nothing keeps them in step. Every field has a plain getter and setter
 * that store and return values unchanged, with no checks or derivation.
 */
package com.brarerix.common.relevance_team.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 申请记录数据列表
 */
public class LaunchApplyForList implements Serializable {
    // 申请记录列表展示类型:QI1 1发起人 QI2 接收人 QI3 归档有接受团队 QI4 没有相关按钮 QI5 归档-只接受标题，无拒绝标题
    private String viewApplyTypeTag;

    public String getViewApplyTypeTag() {
        return viewApplyTypeTag;
    }

    /**
     * Takes any string; nothing checks it against the tag codes listed on the field.
     */
    public void setViewApplyTypeTag(String viewApplyTypeTag) {
        this.viewApplyTypeTag = viewApplyTypeTag;
    }



    //申请记录ID
    private Long applyId;

    //申请人id
    private String applyUserId;

    //申请人手机号码
    private String applyUserPhone;

    //申请人头像地址
    private String applyUserHeadUrl;

    //申请人团队ID
    private Long applyTeamId;

    //申请人团队logo
    private String applyTeamLogo;

    //申请人团队名称
    private String applyTeamName;

    //申请人团队认证状态
    private Integer applyTeamAuthenticationStatus;

    //申请类型 1、2 (1：双向 2：单向仅我的团队查看对方团队)
    private Integer joinType;

    //申请后可查看到的对方团队信息（1：全部显示 2：部分显示）
    private Integer showType;

    /**
     * Boxed Integer, so null means the value was never set.
     */
    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    /**
     * Display text for showType; the setters never derive one from the other, so the two can
     * disagree.
     */
    public String getShowTypeTag() {
        return showTypeTag;
    }

    public void setShowTypeTag(String showTypeTag) {
        this.showTypeTag = showTypeTag;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show in this object.
     */
    public List<Long> getShowJuniorTeams() {
        return showJuniorTeams;
    }

    /**
     * Stores the given list without copying, so later changes to it by the caller are visible
     * here.
     */
    public void setShowJuniorTeams(List<Long> showJuniorTeams) {
        this.showJuniorTeams = showJuniorTeams;
    }

    //申请后可查看到的对方团队信息（1：全部显示 2：部分显示）
    private String showTypeTag;

    //申请后可查看到的对方部分显示的-下级团队
    private List<Long> showJuniorTeams;

    //负面关联 对应小CRM团队施压展示方式：1:全部展示 2: 部分展示
    private Integer adverseShowType;

    //负面关联 对应小CRM团队施压展示方式为部分展示时的下级团队
    private List<Long> adverseShowJuniorTeams;

    //申请类型 2、1 (1：双向 2：单向仅我的团队查看对方团队)
    private String joinTypeTag;

    //申请人名称
    private String applyUserName;

    //负面关联时归档标签显示的小CRM管理员手机号码
    private String  adverseAdminUserPhone;

    //负面关联时归档标签显示的小CRM管理员名称
    private String  adverseAdminUserName;

    //申请时留言
    private String applyRemark;

    //申请时间
    private String applyTime;

    //操作类型 1接受 0拒绝
    private int operationButton;

    //审批盟主ID（接受申请的团队盟主）
    private String operationUserId;

    //审批盟主名称（接受申请的团队盟主）
    private String operationUserName;

    //审批人备注（拒绝或接受）
    private String operationUserRemark;

    //认证状态 数字 1、2、3
    private Object teamAuthenticationStatus;

    //团队名称
    private String teamName;

    //接收申请的团队ID
    private long acceptTeamId;
    //接收申请的团队名称
    private String acceptTeamName;

    /**
     * The applicant name is set apart from applyUserId; nothing links the two.
     */
    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyUserHeadUrl() {
        return applyUserHeadUrl;
    }

    public void setApplyUserHeadUrl(String applyUserHeadUrl) {
        this.applyUserHeadUrl = applyUserHeadUrl;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * The time is kept as a String, so sorting or comparing records means parsing it first.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Primitive int, so a record whose button was never set reads 0, the same as reject.
     */
    public int getOperationButton() {
        return operationButton;
    }

    public void setOperationButton(int operationButton) {
        this.operationButton = operationButton;
    }

    /**
     * Stored as a String while the team IDs in this class are numeric.
     */
    public String getOperationUserId() {
        return operationUserId;
    }

    public void setOperationUserId(String operationUserId) {
        this.operationUserId = operationUserId;
    }

    public String getOperationUserName() {
        return operationUserName;
    }

    public void setOperationUserName(String operationUserName) {
        this.operationUserName = operationUserName;
    }

    /**
     * Per the field comment, one field holds both an acceptance note and a rejection reason;
     * operationButton tells which.
     */
    public String getOperationUserRemark() {
        return operationUserRemark;
    }

    public void setOperationUserRemark(String operationUserRemark) {
        this.operationUserRemark = operationUserRemark;
    }

    /**
     * Typed Object although the field comment lists the numbers 1 to 3, so callers must check the
     * runtime type before casting.
     */
    public Object getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(Object teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Primitive long, unlike the boxed applyTeamId, so an unset accepting team reads 0 rather than
     * null.
     */
    public long getAcceptTeamId() {
        return acceptTeamId;
    }

    public void setAcceptTeamId(long acceptTeamId) {
        this.acceptTeamId = acceptTeamId;
    }

    public String getAcceptTeamName() {
        return acceptTeamName;
    }

    public void setAcceptTeamName(String acceptTeamName) {
        this.acceptTeamName = acceptTeamName;
    }

    /**
     * Display counterpart of joinType, set separately from it.
     */
    public String getJoinTypeTag() {
        return joinTypeTag;
    }

    public void setJoinTypeTag(String joinTypeTag) {
        this.joinTypeTag = joinTypeTag;
    }

    /**
     * Boxed Long, null until set.
     */
    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    /**
     * The applicant user ID is a String while applyTeamId is a Long.
     */
    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserPhone() {
        return applyUserPhone;
    }

    public void setApplyUserPhone(String applyUserPhone) {
        this.applyUserPhone = applyUserPhone;
    }

    public Long getApplyTeamId() {
        return applyTeamId;
    }

    public void setApplyTeamId(Long applyTeamId) {
        this.applyTeamId = applyTeamId;
    }

    public String getApplyTeamLogo() {
        return applyTeamLogo;
    }

    public void setApplyTeamLogo(String applyTeamLogo) {
        this.applyTeamLogo = applyTeamLogo;
    }

    public String getApplyTeamName() {
        return applyTeamName;
    }

    public void setApplyTeamName(String applyTeamName) {
        this.applyTeamName = applyTeamName;
    }

    /**
     * Integer here, whereas teamAuthenticationStatus is an Object.
     */
    public Integer getApplyTeamAuthenticationStatus() {
        return applyTeamAuthenticationStatus;
    }

    public void setApplyTeamAuthenticationStatus(Integer applyTeamAuthenticationStatus) {
        this.applyTeamAuthenticationStatus = applyTeamAuthenticationStatus;
    }

    /**
     * Boxed Integer, so an unset join type reads null, not one of the listed 1 or 2.
     */
    public Integer getJoinType() {
        return joinType;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    /**
     * Read together with getAdverseShowJuniorTeams, whose list only matters for value 2.
     */
    public Integer getAdverseShowType() {
        return adverseShowType;
    }

    public void setAdverseShowType(Integer adverseShowType) {
        this.adverseShowType = adverseShowType;
    }

    /**
     * Per the field comment, this is for the archive label of an adverse association; null when
     * never set.
     */
    public String getAdverseAdminUserPhone() {
        return adverseAdminUserPhone;
    }

    public void setAdverseAdminUserPhone(String adverseAdminUserPhone) {
        this.adverseAdminUserPhone = adverseAdminUserPhone;
    }

    public String getAdverseAdminUserName() {
        return adverseAdminUserName;
    }

    public void setAdverseAdminUserName(String adverseAdminUserName) {
        this.adverseAdminUserName = adverseAdminUserName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Long> getAdverseShowJuniorTeams() {
        return adverseShowJuniorTeams;
    }

    /**
     * Keeps the caller's list reference without copying.
     */
    public void setAdverseShowJuniorTeams(List<Long> adverseShowJuniorTeams) {
        this.adverseShowJuniorTeams = adverseShowJuniorTeams;
    }
}

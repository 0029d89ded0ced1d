/*
 * Carries one team membership record for Java serialization: team details, member status values
 * and a coin count. Most fields are primitives, so an unfilled object reports 0 for them.
 * memberExpirationStatus and grade are boxed and may hold null. The getter for
 * memberExpirationStatus turns null into 0 before returning it. Two setter overloads write that
 * field, one taking int and one taking Integer.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

public class QueryMyTeamMemberResult  implements Serializable {
    private String comboId;
    private String createTime;
    /**
     * Boxed so it can hold null; callers read it through getMemberExpirationStatus, which never
     * hands back null.
     */
    private Integer memberExpirationStatus;
    private String memberExpirationTime;
    private String memberInfo;
    private int memberInfoCode;
    private int teamAuthenticationStatus;
    private String teamAwaitSureName;
    /**
     * Primitive long, so an unset team id reads as 0 rather than null.
     */
    private long teamId;
    private int teamIndustry;
    private String teamIndustryName;
    private int teamIsFreeze;
    private String teamLogo;
    private String teamName;
    private int yunCoin;
    /**
     * Boxed and returned unchanged by getGrade, so callers must allow for null.
     */
    private Integer grade;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 会员到期状态，为空时返回0
     */
    public int getMemberExpirationStatus() {

        // Without the null check, unboxing an empty field here would throw NullPointerException
        // instead of returning a number.
        return memberExpirationStatus == null ? 0 : memberExpirationStatus;
    }

    /**
     * The int is autoboxed on assignment, so this overload can never store null; only the Integer
     * overload further down can clear the field.
     */
    public void setMemberExpirationStatus(int memberExpirationStatus) {
        this.memberExpirationStatus = memberExpirationStatus;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }

    public void setMemberExpirationTime(String memberExpirationTime) {
        this.memberExpirationTime = memberExpirationTime;
    }

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public int getMemberInfoCode() {
        return memberInfoCode;
    }

    public void setMemberInfoCode(int memberInfoCode) {
        this.memberInfoCode = memberInfoCode;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public String getTeamAwaitSureName() {
        return teamAwaitSureName;
    }

    public void setTeamAwaitSureName(String teamAwaitSureName) {
        this.teamAwaitSureName = teamAwaitSureName;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public int getTeamIndustry() {
        return teamIndustry;
    }

    public void setTeamIndustry(int teamIndustry) {
        this.teamIndustry = teamIndustry;
    }

    public String getTeamIndustryName() {
        return teamIndustryName;
    }

    public void setTeamIndustryName(String teamIndustryName) {
        this.teamIndustryName = teamIndustryName;
    }

    public int getTeamIsFreeze() {
        return teamIsFreeze;
    }

    public void setTeamIsFreeze(int teamIsFreeze) {
        this.teamIsFreeze = teamIsFreeze;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getYunCoin() {
        return yunCoin;
    }

    public void setYunCoin(int yunCoin) {
        this.yunCoin = yunCoin;
    }

    /**
     * Accepts null, which the getter then reports as 0. For a plain int argument Java picks the
     * int overload above, but both overloads write the same field.
     */
    public  void setMemberExpirationStatus(Integer memberExpirationStatus){
        this.memberExpirationStatus = memberExpirationStatus;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer value) {
        this.grade = value;
    }
}

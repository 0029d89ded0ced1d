/*
 * Holds a team's registration and profile details, mostly as unchecked strings, plus industry
 * lists, a member list and a member flag. Several values come in pairs of a value field and a
 * matching name field. The class stores each side independently and never derives one from the
 * other.
 */
package com.brarerix.common.create_team.model;

import java.util.List;

public class TeamExtraInfoBean {

    private String teamId;
    private String creditCode;//统一社会信用号
    private String legalRep;//法定代表人
    private String repPhone;//代表人手机
    /**
     * Dates and capital are free text; this class enforces no format or unit.
     */
    private String registrationDate;//注册日期
    private String registeredCapital;//注册资金
    private String operatingPeriod;//营业期限
    private String businessScope;//经营范围
    private String mail;//邮件
    private String websiteAddress;//网站地址

    /**
     * enterpriseType and enterpriseTypeName are separate fields, as is the nature pair below.
     * Setting one leaves the other unchanged, so callers must set both.
     */
    private String enterpriseType;//企业类型
    private String enterpriseNature;//企业性质

    private String enterpriseTypeName;//企业类型
    private String enterpriseNatureName;//企业性质

    /**
     * The two industry lists are independent; nothing checks that they have the same size or that
     * their positions match.
     */
    private List<String> industryField;//产业领域
    private List<String> industryFieldName;//产业领域

    private String teamStyle;
    private String introduction;//简介
    /**
     * members and isMembers share the setter name setMembers, and the argument's type picks which
     * one runs. setMembers(String) writes members and setMembers(boolean) writes isMembers.
     * getMembers returns the string and isMembers() returns the flag.
     */
    private String members;
    /**
     * Stored apart from members; no count or text is derived from this list.
     */
    private List<TeamMemberBean> memberInfoList;
    /**
     * Stays false until setMembers(true) is called.
     */
    private boolean isMembers;

    public List<String> getIndustryFieldName() {
        return industryFieldName;
    }

    public void setIndustryFieldName(List<String> industryFieldName) {
        this.industryFieldName = industryFieldName;
    }

    public String getLegalRep() {
        return legalRep;
    }

    public void setLegalRep(String legalRep) {
        this.legalRep = legalRep;
    }

    public String getRepPhone() {
        return repPhone;
    }

    public void setRepPhone(String repPhone) {
        this.repPhone = repPhone;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getWebsiteAddress() {
        return websiteAddress;
    }

    public void setWebsiteAddress(String websiteAddress) {
        this.websiteAddress = websiteAddress;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getOperatingPeriod() {
        return operatingPeriod;
    }

    public void setOperatingPeriod(String operatingPeriod) {
        this.operatingPeriod = operatingPeriod;
    }

    public String getTeamStyle() {
        return teamStyle;
    }

    public void setTeamStyle(String teamStyle) {
        this.teamStyle = teamStyle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMembers() {
        return members;
    }

    /**
     * Overload for the String field; a call with a String argument lands here, never in the
     * boolean setter below.
     */
    public void setMembers(String members) {
        this.members = members;
    }

    public List<TeamMemberBean> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<TeamMemberBean> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    /**
     * Reads the boolean flag, not the members string with the similar name.
     */
    public boolean isMembers() {
        return this.isMembers;
    }

    /**
     * Boolean overload; setMembers(true) sets the flag and leaves the members string untouched.
     */
    public void setMembers(boolean isMembers) {
        this.isMembers = isMembers;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getEnterpriseNature() {
        return enterpriseNature;
    }

    public void setEnterpriseNature(String enterpriseNature) {
        this.enterpriseNature = enterpriseNature;
    }

    public String getEnterpriseTypeName() {
        return enterpriseTypeName;
    }

    public void setEnterpriseTypeName(String enterpriseTypeName) {
        this.enterpriseTypeName = enterpriseTypeName;
    }

    public String getEnterpriseNatureName() {
        return enterpriseNatureName;
    }

    public void setEnterpriseNatureName(String enterpriseNatureName) {
        this.enterpriseNatureName = enterpriseNatureName;
    }

    public List<String> getIndustryField() {
        return industryField;
    }

    public void setIndustryField(List<String> industryField) {
        this.industryField = industryField;
    }
}

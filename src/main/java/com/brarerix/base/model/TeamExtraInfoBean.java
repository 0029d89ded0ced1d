/*
 * Holds a team's extra registration details, such as business scope, credit code, legal
 * representative, registered capital, operating period and contact data, as String fields plus one
 * boolean. Only getters are declared, and the class implements Serializable so an instance can be
 * written out whole.
 */
package com.brarerix.base.model;

import java.io.Serializable;

public class TeamExtraInfoBean implements Serializable {

    /**
     *teamId
     */
    private String teamId;
    /**
     * businessScope 经营范围
     */
    private String businessScope;
    /**
     * creditCode 信用代码
     */
    private String creditCode;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 是否完善成员资料
     */
    private boolean isMembers;
    /**
     * 企业法定代表人
     */
    private String legalRep;
    /**
     * 邮箱
     */
    private String mail;
    /**
     * 经营期限
     */
    private String operatingPeriod;
    /**
     * 注册资本
     */
    private String registeredCapital;
    /**
     * 注册时间
     */
    private String registrationDate;
    /**
     * 企业电话
     */
    private String repPhone;
    /**
     * 企业类型
     */
    private String teamStyle;
    /**
     * 企业网站
     */
    private String websiteAddress;

    /**
     * The team id is a String here, while QueryTeamOrgEmpTreeResult keeps teamId as a Long.
     */
    public String getTeamId() {
        return teamId;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Primitive, so it reads false until filled, while the String fields read null.
     */
    public boolean isMembers() {
        return isMembers;
    }

    public String getLegalRep() {
        return legalRep;
    }

    public String getMail() {
        return mail;
    }

    public String getOperatingPeriod() {
        return operatingPeriod;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRepPhone() {
        return repPhone;
    }

    public String getTeamStyle() {
        return teamStyle;
    }

    public String getWebsiteAddress() {
        return websiteAddress;
    }
}

/*
 * Gathers every section of a team's data into one object: basic and extra info, products,
 * contacts, personnel, yearly management figures, intellectual property, carrier data and two
 * qualification lists. Every setter just assigns, with no checks, so any field may be null until
 * set.
 */
package com.brarerix.common.create_team.model;

import com.brarerix.base.model.TeamInfoBean;

import java.util.List;

/**
 * 团队信息
 */
public class CreateTeamDTO {
    private TeamInfoBean teamInfo;//基础信息：
    private TeamExtraInfoBean teamExtraInfo;//额外信息
    private List<ProductListBean> teamProductList;//产品列表
    /**
     * Kept at this top level, separately from the teamId inside TeamExtraInfoBean; nothing here
     * keeps the two in step.
     */
    private String teamId;

    /**
     * Contacts are plain strings here, while TeamInfoVO holds its contacts as TeamMemberBean
     * objects, so moving data between the two needs a conversion.
     */
    private List<String> contacts;

    /**
     * Same types as TeamInfoVO's teamPersonnelVO, teamIntellectualVO and teamCarrierVO, but named
     * without the VO suffix.
     */
    private TeamPersonnelDTO teamPersonnel;
    /**
     * Same bean type that ManageAdapter edits in place, one entry per year.
     */
    private List<ManageListBean> teamManagementList;
    private TeamIntellectualDTO teamIntellectual;
    private TeamCarrierDTO teamCarrier;

    private List<EnterpriseQualificationInfo> enterpriseQualificationList;//科技园(孵化器)资质

    private List<EnterpriseQualificationInfo> poTechnicalList;

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamExtraInfoBean getTeamExtraInfo() {
        return teamExtraInfo;
    }

    public void setTeamExtraInfo(TeamExtraInfoBean teamExtraInfo) {
        this.teamExtraInfo = teamExtraInfo;
    }

    public List<ProductListBean> getTeamProductList() {
        return teamProductList;
    }

    public void setTeamProductList(List<ProductListBean> teamProductList) {
        this.teamProductList = teamProductList;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public TeamPersonnelDTO getTeamPersonnel() {
        return teamPersonnel;
    }

    public void setTeamPersonnel(TeamPersonnelDTO teamPersonnel) {
        this.teamPersonnel = teamPersonnel;
    }

    public List<ManageListBean> getTeamManagementList() {
        return teamManagementList;
    }

    public void setTeamManagementList(List<ManageListBean> teamManagementList) {
        this.teamManagementList = teamManagementList;
    }

    public TeamIntellectualDTO getTeamIntellectual() {
        return teamIntellectual;
    }

    public void setTeamIntellectual(TeamIntellectualDTO teamIntellectual) {
        this.teamIntellectual = teamIntellectual;
    }

    public TeamCarrierDTO getTeamCarrier() {
        return teamCarrier;
    }

    public void setTeamCarrier(TeamCarrierDTO teamCarrier) {
        this.teamCarrier = teamCarrier;
    }

    public void setEnterpriseQualificationList(List<EnterpriseQualificationInfo> enterpriseQualificationList) {
        this.enterpriseQualificationList = enterpriseQualificationList;
    }

    public void setPoTechnicalList(List<EnterpriseQualificationInfo> poTechnicalList) {
        this.poTechnicalList = poTechnicalList;
    }
}

/*
 * Holds the same sections as CreateTeamDTO but read-only: it has getters and no setters.
 */
package com.brarerix.common.create_team.model;

import com.brarerix.base.model.TeamInfoBean;

import java.util.List;

/**
 * 创建团队回显时封装数据模型
 */
public class TeamInfoVO {

    /**
     * All fields are private, with no setters or constructor, so outside this class they can be
     * filled only by reflection. Until then each getter returns null.
     */
    private TeamInfoBean teamInfo;//基础信息：
    private TeamExtraInfoBean teamExtraInfo;//额外信息
    private List<ProductListBean> teamProductList;//产品列表
    private String teamId;

    /**
     * Unlike CreateTeamDTO's List<String> contacts, these are TeamMemberBean objects.
     */
    private List<TeamMemberBean> contacts;//团队成员

    private List<ManageListBean> teamManagementList;
    /**
     * Named with a VO suffix, unlike the matching CreateTeamDTO fields, although the types are the
     * same.
     */
    private TeamPersonnelDTO teamPersonnelVO;
    private TeamIntellectualDTO teamIntellectualVO;
    private TeamCarrierDTO teamCarrierVO;
    private List<EnterpriseQualificationInfo> enterpriseQualificationList;//企业资质

    private List<EnterpriseQualificationInfo> poTechnicalList;


    public String getTeamId() {
        return teamId;
    }

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public TeamExtraInfoBean getTeamExtraInfo() {
        return teamExtraInfo;
    }

    public List<ProductListBean> getTeamProductList() {
        return teamProductList;
    }

    public List<TeamMemberBean> getContacts() {
        return contacts;
    }

    public List<ManageListBean> getTeamManagementList() {
        return teamManagementList;
    }

    public TeamPersonnelDTO getTeamPersonnelVO() {
        return teamPersonnelVO;
    }

    public TeamIntellectualDTO getTeamIntellectualVO() {
        return teamIntellectualVO;
    }

    public TeamCarrierDTO getTeamCarrierVO() {
        return teamCarrierVO;
    }

    public List<EnterpriseQualificationInfo> getEnterpriseQualificationList() {
        return enterpriseQualificationList;
    }

    public List<EnterpriseQualificationInfo> getPoTechnicalList() {
        return poTechnicalList;
    }
}

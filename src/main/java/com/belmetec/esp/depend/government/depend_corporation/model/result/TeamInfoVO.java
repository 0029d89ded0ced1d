/*
 * Describes one company: ids, region ids and addresses, legal and registration details,
 * qualification and technical lists, product, project and user lists, contact specialists, and two
 * flags about the viewer's rights. It implements Serializable, so it can travel in an Intent or
 * Bundle; that works only if the element types of its lists are serializable too. Fields have
 * getters only, so values are set from outside, for example by deserialization.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.result;

import com.belmetec.esp.common.result_model.ProjectBean;
import com.belmetec.esp.model.result.CompanyDetailConnectInfoContactItemVO;
import com.brarerix.common.create_team.model.EnterpriseQualificationInfo;
import com.brarerix.common.model.result.firm.LeaderBean;
import com.brarerix.common.model.result.firm.TeamProductBean;

import java.io.Serializable;
import java.util.List;

public class TeamInfoVO implements Serializable {

    /**
     * projectList : 项目列表
     * productList : 产品列表
     * status : 团队账号状态[ 0 正常，1 冻结 ]
     * startDate : 开始时间
     * endDate : 结束时间
     * industryName : 行业名字
     */
    private List<ProjectBean> projectList;
    private String operatingPeriod;
    /**
     * status is a boxed Integer and may be null; comparing it with an int, as in getStatus() == 0,
     * unboxes it and throws NullPointerException when it is absent.
     */
    private Integer status;
    private String startDate;
    private String endDate;
    private String industryName;

    /**
     * id is a boxed Long, so compare ids with equals; == holds only for the small cached range
     * from -128 to 127.
     */
    private Long id;
    private String teamName;
    private Integer teamIndustry;
    private String provinceId;
    private String cityId;
    private String countryId;
    private String teamAddress;
    private String teamBusinessAddress;
    private String teamLogo;
    private Integer teamScale;
    private Integer teamAuthenticationStatus;
    /**
     * teamIsFreeze is kept apart from status; nothing here derives one from the other.
     */
    private Integer teamIsFreeze;
    private Long comboId;
    private Integer isTry;
    private Long createBy;
    private Long updateBy;
    private String createTime;
    private String updateTime;
    private Integer isDeleted;
    private String teamAwaitSureName;
    private Integer yunCoin;
    private String defaultRoleId;
    private String adminRoleId;
    private String masterAdminRoleId;
    /**
     * isTestTeam is a boxed Boolean read through getTestTeam; when absent it is null, so if
     * (getTestTeam()) throws NullPointerException.
     */
    private Boolean isTestTeam;
    private Long firmId;
    private String areaLevel;
    private Integer teamType;
    private List<TeamProductBean> productList;
    private List<LeaderBean> users;

    private String legalRep;   //法人代表
    private String repPhone;  //联系电话
    private String creditCode;  //统一社会信用代码
    private String registrationDate;  //注册日期
    /**
     * Capital and dates are kept as strings exactly as received; no parsing or format check
     * happens here.
     */
    private String registeredCapital;  //注册资本
    private String websiteAddress;  //网址
    private String mail;  //邮箱
    private String businessScope;  //业务范围
    private String teamStyle;  //经营风格
    private String introduction;  //企业简介
    private String enterpriseNatureName;  //企业性质名字
    /**
     * These name lists sit beside the EnterpriseQualificationInfo lists below; this class does not
     * keep the two kinds in step.
     */
    private List<String> poTechnicalName;
    private List<String> enterpriseQualificationName;
    private List<EnterpriseQualificationInfo> enterpriseQualificationList;
    private List<EnterpriseQualificationInfo> poTechnicalList;
    /**
     * industryField and industryFieldName are separate lists; nothing here checks that they have
     * the same length.
     */
    private List<String> industryField;
    private List<String> industryFieldName;
    private List<CompanyDetailConnectInfoContactItemVO> serviceSpecialist;   //联系专员列表
    /**
     * Both flags are primitive booleans, so an absent value reads false.
     */
    private boolean isHaveAuth; // 是否有权限
    private boolean isServiceCommissioner; // 是否是服务专员

    /**
     * The getter is named after the field itself, with no get prefix.
     */
    public boolean isServiceCommissioner() {
        return isServiceCommissioner;
    }

    public boolean isHaveAuth() {
        return isHaveAuth;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ProjectBean> getProjectList() {
        return projectList;
    }

    public List<TeamProductBean> getProductList() {
        return productList;
    }

    public String getOperatingPeriod() {
        return operatingPeriod;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIndustryName() {
        return industryName;
    }

    public Long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public Integer getTeamIndustry() {
        return teamIndustry;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public String getTeamBusinessAddress() {
        return teamBusinessAddress;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public Integer getTeamScale() {
        return teamScale;
    }

    public Integer getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public Integer getTeamIsFreeze() {
        return teamIsFreeze;
    }

    public Long getComboId() {
        return comboId;
    }

    public Integer getIsTry() {
        return isTry;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public String getTeamAwaitSureName() {
        return teamAwaitSureName;
    }

    public Integer getYunCoin() {
        return yunCoin;
    }

    public String getDefaultRoleId() {
        return defaultRoleId;
    }

    public String getAdminRoleId() {
        return adminRoleId;
    }

    public String getMasterAdminRoleId() {
        return masterAdminRoleId;
    }

    /**
     * Returns the boxed value unchanged, so callers must check for null before unboxing it.
     */
    public Boolean getTestTeam() {
        return isTestTeam;
    }

    public Long getFirmId() {
        return firmId;
    }

    public String getAreaLevel() {
        return areaLevel;
    }

    public Integer getTeamType() {
        return teamType;
    }

    public List<LeaderBean> getUsers() {
        return users;
    }

    public String getLegalRep() {
        return legalRep;
    }

    public String getRepPhone() {
        return repPhone;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getWebsiteAddress() {
        return websiteAddress;
    }

    public String getMail() {
        return mail;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getTeamStyle() {
        return teamStyle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getEnterpriseNatureName() {
        return enterpriseNatureName;
    }

    public List<String> getPoTechnicalName() {
        return poTechnicalName;
    }

    /**
     * Returns enterpriseQualificationName; callers must use this getter name exactly as it stands.
     */
    public List<String> getmTvEnterpriseQualificationName() {
        return enterpriseQualificationName;
    }

    public List<EnterpriseQualificationInfo> getEnterpriseQualificationList() {
        return enterpriseQualificationList;
    }

    public List<EnterpriseQualificationInfo> getPoTechnicalList() {
        return poTechnicalList;
    }

    public List<String> getIndustryField() {
        return industryField;
    }

    public List<String> getIndustryFieldName() {
        return industryFieldName;
    }

    /**
     * Returns the stored list or null; this class gives no empty list in place of null.
     */
    public List<CompanyDetailConnectInfoContactItemVO> getServiceSpecialist() {
        return serviceSpecialist;
    }

}

/*
 * Holds the fields for creating or updating a team: ids of the creator, the team and the updater;
 * the name, logo, industry and scale; four region ids; two addresses; the certification status;
 * the job title; the area level; and a nested admin-user object. Only setters are defined, so the
 * class is filled by callers and no method reads it back.
 */
package com.belmetec.esp.common.request_model;

/**
 * @describe 创建公司队伍模型
 *
 */
public class CreateCompanyDTO {

    /**
     * 创建人ID
     */
    private Long createBy;
    /**
     * 团队ID
     */
    private Long teamId;
    /**
     * 更新人ID
     */
    private Long updateBy;
    /**
     * 团队名称
     */
    private String teamName;
    /**
     * 团队Logo
     */
    private String teamLogo;
    /**
     * 所属行业
     */
    private String teamIndustry;
    /**
     * 团队人数规模
     */
    private String teamScale;
    /**
     * 区域Id
     */
    private String provinceId;
    /**
     * City, country and town ids join provinceId as the region fields, all kept as Strings;
     * areaLevel tells which level of region is meant.
     */
    private String cityId;
    private String countryId;
    private String townId;
    /**
     * 营业地址
     */
    private String teamBusinessAddress;
    /**
     * 具体地址
     */
    private String teamAddress;
    /**
     * 团队认证状态:0未认证，1待审，2已审,3拒绝',
     */
    private Integer teamAuthenticationStatus;
    /**
     * 职位名称
     */
    private String employeeJob;
    /**
     * 区域类型 1-省、2-城市、3-区县、4-镇\n5-街道、6-居委会/村委会
     */
    private String areaLevel;
    /**
     * 管理员信息
     */
    private CreateCompanyMasterAdminUserBean masterAdminUserDTO;

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamIndustry(String teamIndustry) {
        this.teamIndustry = teamIndustry;
    }

    public void setTeamScale(String teamScale) {
        this.teamScale = teamScale;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setTeamBusinessAddress(String teamBusinessAddress) {
        this.teamBusinessAddress = teamBusinessAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    /**
     * Integer rather than int, so the status can be left null; the codes in the field comment run
     * from 0 for not certified to 3 for refused.
     */
    public void setTeamAuthenticationStatus(Integer teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    /**
     * The area level is kept as a String, even though the levels in its field comment are numbers
     * from 1 to 6.
     */
    public void setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    /**
     * The admin user's details go in this nested object and not in flat fields of this class.
     */
    public void setMasterAdminUserDTO(CreateCompanyMasterAdminUserBean masterAdminUserDTO) {
        this.masterAdminUserDTO = masterAdminUserDTO;
    }
}

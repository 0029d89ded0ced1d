/*
 * Carries the editable basic facts of a team: id, name, logo, scale, industry id, two addresses
 * and the province, city and country ids. Every field, including the ids and the scale, is a
 * String, so numeric values travel as text and an unset field stays null. The class exposes
 * setters only.
 */
package com.brarerix.common.model.request;

/**
 * 修改团队基本信息的提交内容。
 */
public class UpdateTeamInfoRequest {
    private String teamId;
    private String teamName;
    private String teamLogo;
    private String teamScale;
    private String teamIndustryId;
    private String teamAddress;
    /**
     * Kept separate from teamAddress, so the two addresses are set independently of each other.
     */
    private String teamBusinessAddress;
    private String provinceId;
    private String cityId;
    private String countryId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamScale(String teamScale) {
        this.teamScale = teamScale;
    }

    public void setTeamIndustryId(String teamIndustryId) {
        this.teamIndustryId = teamIndustryId;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    public void setTeamBusinessAddress(String teamBusinessAddress) {
        this.teamBusinessAddress = teamBusinessAddress;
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
}

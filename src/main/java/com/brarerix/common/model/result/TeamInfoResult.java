/*
 * Holds a team's basic profile as read-only values: name, logo, scale, industry, two addresses,
 * and province, city and country ids. There are only getters, so each field keeps the value it was
 * created with. teamScale is a primitive int and reads 0 when absent, while the other fields read
 * null.
 */
package com.brarerix.common.model.result;

/**
 * 团队的基本信息。
 */
public class TeamInfoResult {
    private Long id;
    private String teamName;
    private String teamLogo;
    private int teamScale;
    private String teamIndustryName;
    private String teamAddress;
    private String teamBusinessAddress;
    private String provinceId;
    private String cityId;
    private String countryId;

    public Long getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getTeamScale() {
        return teamScale;
    }

    public String getTeamIndustryName() {
        return teamIndustryName;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public String getTeamBusinessAddress() {
        return teamBusinessAddress;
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
}

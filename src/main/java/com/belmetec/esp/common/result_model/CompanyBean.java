/*
 * Read-only holder of one company's listing data: an id, name, logo, industry code and name,
 * region ids, two addresses and a scale number. No method here assigns any field, so each String
 * getter returns null and getTeamScale returns 0 until the fields are filled by other means.
 */
package com.belmetec.esp.common.result_model;

public class CompanyBean {
    private String id;
    private String teamName;
    private String teamLogo;
    private String teamIndustry;
    private String industryName;
    private String provinceId;
    private String cityId;
    private String countryId;
    private String teamAddress;
    private String teamBusinessAddress;
    /**
     * Kept as a primitive int, so a missing value reads as 0 rather than null.
     */
    private int teamScale;

    public String getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamIndustry() {
        return teamIndustry;
    }

    public String getIndustryName() {
        return industryName;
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

    public int getTeamScale() {
        return teamScale;
    }

}

/*
 * Mutable request for creating a team: name, address, region ids from country down to town,
 * industry, scale, authentication status, creator, creation time and the creator's job. Every
 * field has a getter and setter except townId, which can only be set.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class CreateTeamRequest implements Serializable {

    /**
     * cityId : string
     * countryId : string
     * createBy : 0
     * provinceId : string
     * teamAddress : string
     * teamAuthenticationStatus : 0
     * teamIndustry : 0
     * teamName : string
     * teamScale : 0
     */

    private String cityId;
    private String countryId;
    /**
     * createBy and createTime are boxed Longs that stay null until set, while the int fields
     * teamAuthenticationStatus, teamIndustry and teamScale default to 0.
     */
    private Long createBy;
    private Long createTime;
    private String provinceId;
    private String teamAddress;
    /**
     * The three int codes are stored as given, with no range check here.
     */
    private int teamAuthenticationStatus;
    private int teamIndustry;
    private String teamName;
    private int teamScale;
    private String employeeJob;
    /**
     * townId has only a setter, so code holding this request cannot read it back.
     */
    private String townId;


    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * No unit or clock is applied here; the value is stored exactly as passed.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public int getTeamIndustry() {
        return teamIndustry;
    }

    public void setTeamIndustry(int teamIndustry) {
        this.teamIndustry = teamIndustry;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamScale() {
        return teamScale;
    }

    public void setTeamScale(int teamScale) {
        this.teamScale = teamScale;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }
}

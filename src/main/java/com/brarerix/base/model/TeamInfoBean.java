/*
 * Holds a team's profile: name, logo, industry code and name, scale, codes and names for the
 * province, city, region and town levels, a detailed address, latitude and longitude as strings,
 * authentication status, team type and the super-admin user id. It implements both Serializable
 * and Parcelable, and the Parcel constructor and writeToParcel share one field order with id last.
 * Setters cover the name, logo, industry, scale, area and coordinate fields, while id,
 * teamIndustryName, teamAuthenticationStatus, teamType and masterAdminUserId can only be read.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TeamInfoBean implements Serializable , Parcelable {
    /**
     * id
     */
    private String id;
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
     * 所属行业名称
     */
    private String teamIndustryName;
    /**
     * 团队规模
     */
    private int teamScale;
    /**
     * 所属省份级别代码
     */
    private String areaProvinceId;
    /**
     * areaProvinceName
     * 所属省份级别名称
     */
    private String areaProvinceName;
    /**
     * areaCityId
     * 所属市级别代码
     */
    private String areaCityId;
    /**
     * 所属市级别名称
     */
    private String areaCityName;
    /**
     * 所属区域级别代码
     */
    private String areaCountryId;
    /**
     * 所属区域级别名称
     */
    private String areaCountryName;
    /**
     * 所属乡镇级别代码
     */
    private String areaTownId;
    /**
     * 所属乡镇级别名称
     */
    private String areaTownName;
    /**
     * 所属详细地址
     */
    private String areaAddress;
    /**
     * 所属详细地址经纬度-纬度
     */
    private String lat;
    /**
     * 所属详细地址经纬度-经度
     */
    private String lng;
    /**
     * 认证状态
     */
    private int teamAuthenticationStatus;
    /**
     * 团队类型
     */
    private int teamType;
    /**
     * 超级管理员用户ID
     */
    private String masterAdminUserId;

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public TeamInfoBean() {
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

    public void setTeamScale(int teamScale) {
        this.teamScale = teamScale;
    }

    /**
     * Setting a code does not touch the matching name field; the id setters and name setters are
     * separate, so callers must set both to keep them in step.
     */
    public void setAreaProvinceId(String areaProvinceId) {
        this.areaProvinceId = areaProvinceId;
    }

    public void setAreaCityId(String areaCityId) {
        this.areaCityId = areaCityId;
    }

    public void setAreaCountryId(String areaCountryId) {
        this.areaCountryId = areaCountryId;
    }

    public void setAreaTownId(String areaTownId) {
        this.areaTownId = areaTownId;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getAreaCityName() {
        return areaCityName;
    }

    public void setAreaCityName(String areaCityName) {
        this.areaCityName = areaCityName;
    }

    public String getAreaCountryName() {
        return areaCountryName;
    }

    public void setAreaCountryName(String areaCountryName) {
        this.areaCountryName = areaCountryName;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    /**
     * Latitude is held as a String, so numeric use needs parsing first, and it is null until set;
     * the same holds for lng.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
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

    public String getTeamIndustryName() {
        return teamIndustryName;
    }

    public int getTeamScale() {
        return teamScale;
    }

    public String getAreaProvinceId() {
        return areaProvinceId;
    }

    public String getAreaCityId() {
        return areaCityId;
    }

    public String getAreaCountryId() {
        return areaCountryId;
    }

    public String getAreaTownId() {
        return areaTownId;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    /**
     * Plain int, so it reads 0 until filled.
     */
    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public int getTeamType() {
        return teamType;
    }

    public String getMasterAdminUserId() {
        return masterAdminUserId;
    }

    public String getId() {
        return id;
    }


    /**
     * Reads in the order writeToParcel writes, with id last; any mismatch shifts every following
     * read. readString keeps null values, and teamScale, teamAuthenticationStatus and teamType
     * come back through readInt.
     */
    protected TeamInfoBean(Parcel in) {
        teamName = in.readString();
        teamLogo = in.readString();
        teamIndustry = in.readString();
        teamIndustryName = in.readString();
        teamScale = in.readInt();
        areaProvinceId = in.readString();
        areaProvinceName = in.readString();
        areaCityId = in.readString();
        areaCityName = in.readString();
        areaCountryId = in.readString();
        areaCountryName = in.readString();
        areaTownId = in.readString();
        areaTownName = in.readString();
        areaAddress = in.readString();
        teamAuthenticationStatus = in.readInt();
        teamType = in.readInt();
        masterAdminUserId = in.readString();
        id = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel, and newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<TeamInfoBean> CREATOR = new Creator<TeamInfoBean>() {
        @Override
        public TeamInfoBean createFromParcel(Parcel in) {
            return new TeamInfoBean(in);
        }

        @Override
        public TeamInfoBean[] newArray(int size) {
            return new TeamInfoBean[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, so a field added here must be read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teamName);
        dest.writeString(teamLogo);
        dest.writeString(teamIndustry);
        dest.writeString(teamIndustryName);
        dest.writeInt(teamScale);
        dest.writeString(areaProvinceId);
        dest.writeString(areaProvinceName);
        dest.writeString(areaCityId);
        dest.writeString(areaCityName);
        dest.writeString(areaCountryId);
        dest.writeString(areaCountryName);
        dest.writeString(areaTownId);
        dest.writeString(areaTownName);
        dest.writeString(areaAddress);
        dest.writeInt(teamAuthenticationStatus);
        dest.writeInt(teamType);
        dest.writeString(masterAdminUserId);
        // id goes last, matching the final read in the Parcel constructor.
        dest.writeString(id);
    }
}

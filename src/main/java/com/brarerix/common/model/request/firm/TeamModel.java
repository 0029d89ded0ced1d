/*
 * Serializable detail for business-registration certification. It holds the name, responsible
 * person, credit code, website and a location at province, city, area and town levels. Each level
 * has a value field and a matching Desc field. Every field is set on its own, so a caller must
 * fill both halves of a level.
 */
package com.brarerix.common.model.request.firm;

import java.io.Serializable;

public class TeamModel implements Serializable {

    /**
     * 律所名称 enterpriseName
     * 律所负责人 enterprisePerson
     * 社会信用代码 enterpriseCreditCode
     * 律所官网 enterpriseUrl
     * 省份 city1 enterpriseProvince
     * 城市 city2 enterpriseCity
     * 城区 city3 enterpriseArea
     */
    private String enterpriseName;
    /**
     * Name, person, credit code and URL are plain strings with no format check here.
     */
    private String enterprisePerson;
    private String enterpriseCreditCode;
    private String enterpriseUrl;
    /**
     * The comment maps province, city and area to city1, city2 and city3; town has no mapping
     * there.
     */
    private String enterpriseArea;
    private String enterpriseCity;
    private String enterpriseProvince;
    /**
     * Desc counterparts of the location values; none is derived from its partner, so they can
     * drift apart if only one is set.
     */
    private String enterpriseCityDesc;
    private String enterpriseAreaDesc;
    private String enterpriseProvinceDesc;
    private String enterpriseTown;

    /**
     * The town fields have setters only; no getter in this class reads enterpriseTown or
     * enterpriseTownDesc.
     */
    public void setEnterpriseTown(String enterpriseTown) {
        this.enterpriseTown = enterpriseTown;
    }

    public void setEnterpriseTownDesc(String enterpriseTownDesc) {
        this.enterpriseTownDesc = enterpriseTownDesc;
    }

    /**
     * Declared after the setter that assigns it; field order does not affect that.
     */
    private String enterpriseTownDesc;

    /**
     * Also present on FirmCertificationAddRequest; the two copies are independent and nothing
     * keeps them in step.
     */
    private String teamType;
    public String getEnterpriseArea() {

        return enterpriseArea;
    }

    public void setEnterpriseArea(String enterpriseArea) {
        this.enterpriseArea = enterpriseArea;
    }

    public String getEnterpriseAreaDesc() {
        return enterpriseAreaDesc;
    }

    public void setEnterpriseAreaDesc(String enterpriseAreaDesc) {
        this.enterpriseAreaDesc = enterpriseAreaDesc;
    }

    public String getEnterpriseCity() {
        return enterpriseCity;
    }

    public void setEnterpriseCity(String enterpriseCity) {
        this.enterpriseCity = enterpriseCity;
    }

    public String getEnterpriseCityDesc() {
        return enterpriseCityDesc;
    }

    public void setEnterpriseCityDesc(String enterpriseCityDesc) {
        this.enterpriseCityDesc = enterpriseCityDesc;
    }

    public String getEnterpriseProvince() {
        return enterpriseProvince;
    }

    public void setEnterpriseProvince(String enterpriseProvince) {
        this.enterpriseProvince = enterpriseProvince;
    }

    public String getEnterpriseProvinceDesc() {
        return enterpriseProvinceDesc;
    }

    public void setEnterpriseProvinceDesc(String enterpriseProvinceDesc) {
        this.enterpriseProvinceDesc = enterpriseProvinceDesc;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterprisePerson() {
        return enterprisePerson;
    }

    public void setEnterprisePerson(String enterprisePerson) {
        this.enterprisePerson = enterprisePerson;
    }

    public String getEnterpriseCreditCode() {
        return enterpriseCreditCode;
    }

    public void setEnterpriseCreditCode(String enterpriseCreditCode) {
        this.enterpriseCreditCode = enterpriseCreditCode;
    }

    public String getEnterpriseUrl() {
        return enterpriseUrl;
    }

    public void setEnterpriseUrl(String enterpriseUrl) {
        this.enterpriseUrl = enterpriseUrl;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }
}

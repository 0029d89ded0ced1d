/*
 * Search filter for firms: a name, paging, province, city and area codes, two coordinate strings,
 * scope, industry, scale, registered capital and founding time, plus two sort switches. Each
 * filter is a primitive int that reads 0 when not set, while the two sort fields are boxed
 * Integers that stay null until set.
 */
package com.brarerix.common.model.request.firm;

/**
 * 公司号搜索的筛选、排序与分页条件。
 */
public class FirmListDTO {
    private String firmName;
    private int pageNum;
    private int pageSize;
    private int provinceCode;
    private int cityCode;
    private int areaCode;
    /**
     * latX and latY hold the two coordinates as text with no parsing here, and each is set
     * independently of the other.
     */
    private String latX;
    private String latY;
    private int scope;
    private int industryId;
    private int firmScale;
    private int registeredCapital;
    private int establishedTime;
    private Integer starRating; // 星级排序，1为按星级
    private Integer distance; // 距离排序，1为按距离

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setLatX(String latX) {
        this.latX = latX;
    }

    public void setLatY(String latY) {
        this.latY = latY;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setFirmScale(int firmScale) {
        this.firmScale = firmScale;
    }

    public void setRegisteredCapital(int registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setEstablishedTime(int establishedTime) {
        this.establishedTime = establishedTime;
    }

    public void setStarRating(Integer starRating) {
        this.starRating = starRating;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }
}

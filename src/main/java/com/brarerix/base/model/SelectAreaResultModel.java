/*
 * Three-level choice with no town and no joined address, so it is one level short of
 * SelectAreaModel. Province fields are named provinceId and provinceName here but proId and
 * proName there, so copying between the two classes means matching fields by hand.
 */
package com.brarerix.base.model;

import java.io.Serializable;

/**
 * The province, city and district picked on the area screens; levels not picked stay null.
 */
public class SelectAreaResultModel implements Serializable {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * With only a province picked, all four city and area fields are null, so each level needs a
     * check before its name is read.
     */
    private String areaId;
    private String areaName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

/*
 * A finished four-level area choice: province, city, district and town, each as an id and a name,
 * plus one address string. Ids are Strings here, while ProvinceModel's ids are ints, so the code
 * that fills this converts them. The class only stores what it is given and checks no agreement
 * between levels.
 */
package com.brarerix.base.model;

import java.io.Serializable;

/**
 * An area picked down to the town: ids and names of each level, and the joined address text.
 */
public class SelectAreaModel implements Serializable {
    /**
     * address is set on its own. Changing a level's name afterwards does not update it, so the two
     * can drift apart.
     */
    private String address;
    private String proId;
    private String proName;
    private String cityId;
    private String cityName;
    /**
     * area is the district level, which matches ProvinceModel.ChildsBeanX.ChildsBean.
     */
    private String areaId;
    private String areaName;
    private String townId;
    private String townName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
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

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}

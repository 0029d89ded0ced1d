// Stand-in for the Baidu location SDK (com.baidu.location), written from this app's calls. A location fix:
// the device can't be had here, so a fix is what a test or run hands to LocationClient.setLocation
// (built with the setters below); without one, LocationClient reports a fix of type
// TypeCriteriaException (no location).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of one location fix, filled through its setters; a new instance starts with locType
 * 0 and an empty poi list.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private float direction;
    private String province;
    private String city;
    private String cityCode;
    private String addrStr;
    private String locationDescribe;
    private List<Poi> poiList = new ArrayList<>();
    private PoiRegion poiRegion;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        locType = other.locType;
        latitude = other.latitude;
        longitude = other.longitude;
        direction = other.direction;
        province = other.province;
        city = other.city;
        cityCode = other.cityCode;
        addrStr = other.addrStr;
        locationDescribe = other.locationDescribe;
        // A null poi list stays null; otherwise the copy gets its own list of the same Poi
        // objects, while poiRegion is shared.
        poiList = other.poiList == null ? null : new ArrayList<>(other.poiList);
        poiRegion = other.poiRegion;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    public PoiRegion getPoiRegion() {
        return poiRegion;
    }

    public void setPoiRegion(PoiRegion poiRegion) {
        this.poiRegion = poiRegion;
    }
}

/*
 * Plain holder for a picked location with no logic of its own. Because it is Serializable, the
 * address and both coordinates can be put into a Bundle or Intent extra as one object.
 */
package com.brarerix.base.model;

import java.io.Serializable;

/**
 * A picked point: the address text and its coordinates.
 */
public class DetailAddrModel implements Serializable {
    private String address;
    /**
     * Latitude and longitude are primitive doubles, so a model whose point was never set reports
     * 0.0 for both rather than null.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}

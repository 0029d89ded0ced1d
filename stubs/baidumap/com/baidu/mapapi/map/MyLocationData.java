// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: the point the
// my-location layer shows.
package com.baidu.mapapi.map;

/**
 * Immutable point; the Builder's latitude, longitude and direction stay zero unless set before
 * build().
 */
public class MyLocationData {

    public final double latitude;
    public final double longitude;
    public final float direction;

    MyLocationData(double latitude, double longitude, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude, direction);
        }
    }
}

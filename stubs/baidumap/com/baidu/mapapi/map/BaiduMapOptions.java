// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: options for a
// map view.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {

    boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}

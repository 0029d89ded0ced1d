// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: an overlay
// that BaiduMap.addOverlay put on the map; remove() takes it off again.
package com.baidu.mapapi.map;

public class Overlay {

    private final BaiduMap map;
    private final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

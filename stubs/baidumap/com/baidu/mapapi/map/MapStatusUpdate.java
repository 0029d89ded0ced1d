// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: a change of the
// map status (a whole new status, a new centre, or a new zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(MapStatus status, LatLng target, Float zoom) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return new MapStatus(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
    }
}

// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls: the map's
// gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}

/*
 * Receives the reverse geocoding result that BDLocationManager.searchNearbyByRGC requested.
 */
package com.brarerix.baidusdk;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface SimpleGeoCoderGetPoiListener {
    void onGetPoiResult(ReverseGeoCodeResult reverseGeoCodeResult);
}

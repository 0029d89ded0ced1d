/*
 * Receives nearby POI search results that BDLocationManager.getNearbyPoi requested.
 */
package com.brarerix.baidusdk;

import com.baidu.mapapi.search.poi.PoiResult;

public interface SimpleOnGetPoiListener {
    void onGetPoiResult(PoiResult result);
}

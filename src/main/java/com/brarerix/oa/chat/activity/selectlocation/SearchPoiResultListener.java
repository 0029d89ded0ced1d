/*
 * Callback that receives the result of a POI keyword search.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import com.baidu.mapapi.search.poi.PoiResult;

public interface SearchPoiResultListener {

    void onGetPoiResult(PoiResult poiResult);
}

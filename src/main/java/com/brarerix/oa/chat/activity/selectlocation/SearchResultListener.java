/*
 * Implements all four Baidu POI search callbacks but passes only onGetPoiResult on to the wrapped
 * SearchPoiResultListener.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * 把地点关键字检索的结果转给选择位置页；详情、室内检索的结果不使用。
 */
public class SearchResultListener implements OnGetPoiSearchResultListener {

    private final SearchPoiResultListener mListener;

    public SearchResultListener(SearchPoiResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null listener is allowed; results are then dropped instead of causing an exception.
        if (mListener != null) {
            mListener.onGetPoiResult(result);
        }
    }

    /**
     * Two overloads exist, one for each detail result type. Both need bodies to satisfy the
     * interface even though they do nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
}

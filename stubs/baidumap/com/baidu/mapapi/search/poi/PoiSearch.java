// Stand-in for the Baidu Map SDK (com.baidu.mapapi), written from this app's calls. The POI search
// service can't be had here: a search answers its listener, on the main thread, with a result
// that found nothing.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answerNoResult(option != null);
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answerNoResult(option != null);
    }

    private boolean answerNoResult(boolean hasOption) {
        if (destroyed || !hasOption) {
            return false;
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(new PoiResult());
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

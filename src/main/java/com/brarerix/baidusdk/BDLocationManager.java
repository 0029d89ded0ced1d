/*
 * Process-wide wrapper around the Baidu location client, POI search and reverse geocoder. init
 * builds the single instance, which starts periodic location at once; getInstance throws until
 * then, and onTerminal stops the services and drops the instance. Each fix is cached when it
 * succeeded and then sent, with an error text that is null on success, to nine single-slot
 * listeners and to a list of listeners. Nearby POI and reverse geocode requests keep a weak
 * reference to their caller's callback, and the SDK's result callbacks forward to whichever
 * callback was given last.
 */
package com.brarerix.baidusdk;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BDLocationManager extends BDAbstractLocationListener implements OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {
    private Context appContext;
    private LocationClient locationClient;
    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private LocationManager locationManager;
    /**
     * Every listener in this list gets every fix; add allows duplicates, so a listener added twice
     * is called twice, and one remove drops one occurrence.
     */
    private List<LocationListener> listeners = new ArrayList<>();
    /**
     * Holds only the callback of the latest nearby search, so a newer request replaces it; being
     * weak, it drops the result if that callback was collected.
     */
    private WeakReference<SimpleOnGetPoiListener> poiResultListener;
    private WeakReference<SimpleGeoCoderGetPoiListener> geoCoderGetPoiListener;
    /**
     * Each single-slot listener is replaced by the next register call, and its unregister call
     * clears it without checking which listener is passed in.
     */
    private LocationListener connectionsListener;
    private LocationListener connectionsNearListener;
    private LocationListener connectionsPreciseListener;
    private LocationListener socialHomeLocationListener;
    private LocationListener searchLocationListener;
    private LocationListener signInLocationListener;
    private LocationListener clockInLocationListener;
    private LocationListener clockInMainListener;
    private LocationListener customApprovalListener;

    /**
     * Updated only by successful GPS, offline and network fixes; failed fixes leave the previous
     * value in place.
     */
    private BDLocation lastLocation;

    private static class InstanceHolder {
        /**
         * Set by init and cleared by onTerminal; each init call builds a new instance.
         */
        static BDLocationManager instance;
    }

    private BDLocationManager(Context context) {
        // Keeps the application context so that the long-lived singleton holds no Activity.
        appContext = context.getApplicationContext();
        // The SDK is initialised before the location client, POI search and geocoder below are
        // created.
        SDKInitializer.initialize(appContext);
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        locationClient = new LocationClient(appContext);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are returned in Baidu's bd09ll latitude and longitude system, which the
        // LatLng values built from them also use.
        option.setCoorType("bd09ll");
        // 5 × 60 × 1000 = 300000 ms, a fix every five minutes.
        option.setScanSpan(5 * 60 * 1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // Address, location description and nearby POI list are requested, so every BDLocation
        // delivered carries them.
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.startIndoorMode();
        // The listener is registered before start so that the first fix reaches onReceiveLocation.
        locationClient.registerLocationListener(this);
        locationClient.start();

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    public static BDLocationManager getInstance() {
        // Throws instead of building an instance lazily, because construction needs a Context.
        if (InstanceHolder.instance == null) {
            throw new RuntimeException("Call BDLocationManager.init(context) firstly!");
        }

        return InstanceHolder.instance;
    }

    public static void init(Context context) {
        InstanceHolder.instance = new BDLocationManager(context);
    }

    public static void onTerminal() {
        // With no instance this returns early, so a repeated call does nothing.
        if (InstanceHolder.instance == null) {
            return;
        }
        InstanceHolder.instance.release();
        InstanceHolder.instance = null;
    }

    public boolean isGpsEnable() {
        // Asks the system LocationManager, not the Baidu client, whether the GPS provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void restart() {
        locationClient.restart();
    }

    public void registerLocationListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public void registerConnectionsLocationListener(LocationListener listener) {
        connectionsListener = listener;
    }

    public void unregisterConnectionsLocationListener(LocationListener listener) {
        connectionsListener = null;
    }

    public void registerConnectionsNearLocationListener(LocationListener listener) {
        connectionsNearListener = listener;
    }

    public void unregisterConnectionsNearLocationListener(LocationListener listener) {
        connectionsNearListener = null;
    }

    public void registerConnectionsPreciseLocationListener(LocationListener listener) {
        connectionsPreciseListener = listener;
    }

    public void unregisterConnectionsPreciseLocationListener(LocationListener listener) {
        connectionsPreciseListener = null;
    }

    public void registerSocialHomeLocationListener(LocationListener listener) {
        socialHomeLocationListener = listener;
    }

    public void unregisterSocialHomeLocationListener() {
        if(socialHomeLocationListener != null){
            socialHomeLocationListener = null;
        }
    }


    public void registerSearchLocationListener(LocationListener listener) {
        searchLocationListener = listener;
    }

    public void unregisterSearchLocationListener() {
        if(searchLocationListener != null){
            searchLocationListener = null;
        }
    }

    public void registerSignInLocationListener(LocationListener listener){
        signInLocationListener = listener;
    }

    public void unregisterSignInLocationListener() {
        if(signInLocationListener != null){
            signInLocationListener = null;
        }
    }

    public void registerClockInLocationListener(LocationListener listener){
        clockInLocationListener = listener;
    }

    public void unregisterClockInLocationListener() {
        if(clockInLocationListener != null){
            clockInLocationListener = null;
        }
    }

    public void registerClockInMainListener(LocationListener listener){
        clockInMainListener = listener;
    }

    public void unregisterClockInMainListener() {
        if(clockInMainListener != null){
            clockInMainListener = null;
        }
    }

    public void registerCustomApprovalListener(LocationListener listener) {
        customApprovalListener = listener;
    }

    public void unregisterCustomApprovalListener() {
        if (customApprovalListener != null) {
            customApprovalListener = null;
        }
    }

    public void getNearbyPoi(BDLocation location, String key, int radius, SimpleOnGetPoiListener listener) {
        getNearbyPoi(new LatLng(location.getLatitude(), location.getLongitude()), key, radius, listener);
    }

    /**
     * Stores the callback, then asks for the first page of results around the point; the result
     * arrives later in onGetPoiResult.
     */
    public void getNearbyPoi(LatLng latLng, String key, int radius, SimpleOnGetPoiListener listener) {
        poiResultListener = new WeakReference<>(listener);
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(latLng)
                .radius(radius)
                .keyword(key)
                .pageNum(0)
                .scope(2);
        poiSearch.searchNearby(option);
    }

    public void searchNearbyByRGC(LatLng latLng, SimpleGeoCoderGetPoiListener listener) {
        // Uses a default radius of 200.
        searchNearbyByRGC(latLng, 200, listener);
    }

    public void searchNearbyByRGC(LatLng latLng, int radius, SimpleGeoCoderGetPoiListener listener) {
        // The callback is stored before the request, so the asynchronous reply in
        // onGetReverseGeoCodeResult finds it.
        geoCoderGetPoiListener = new WeakReference<>(listener);

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng).newVersion(1).radius(radius);
        geoCoder.reverseGeoCode(option);
    }

    /**
     * Exposes the client itself, so callers can change its options or stop it outside this class.
     */
    public LocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * 返回最后缓存的bd定位对象, 可能为空
     *
     * @return 缓存的定位信息
     */
    public BDLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * 返回最后缓存的latlng对象, 可能为空
     *
     * @return 缓存的latlng对象
     */
    public LatLng getLastLatLng() {
        if (lastLocation == null) {
            return null;
        }
        // Builds a new LatLng from the cached fix on each call.
        return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    /**
     * Stops location updates and destroys both search objects; it is reached only through
     * onTerminal.
     */
    private void release() {
        locationClient.stop();
        poiSearch.destroy();
        geoCoder.destroy();
        listeners.clear();
        locationManager = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String error = null;
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation:
            case BDLocation.TypeOffLineLocation:
            case BDLocation.TypeNetWorkLocation:
                lastLocation = location;
                break;
            case BDLocation.TypeServerError:
                error = appContext.getString(R.string.location_error_wifi);
                break;
            default:
                error = appContext.getString(R.string.location_result_error);
                break;
        }

        // Listeners are called in a fixed order: the three connections slots, social home, search,
        // sign in, clock in, clock in main and custom approval, then the list.
        if (connectionsListener != null) {
            connectionsListener.onLocation(error, location);
        }
        if (connectionsNearListener != null) {
            connectionsNearListener.onLocation(error, location);
        }
        if (connectionsPreciseListener != null) {
            connectionsPreciseListener.onLocation(error, location);
        }

        if(socialHomeLocationListener != null){
            socialHomeLocationListener.onLocation(error, location);
        }

        if (searchLocationListener != null){
            searchLocationListener.onLocation(error, location);
        }

        if(signInLocationListener != null){
            signInLocationListener.onLocation(error, location);
        }
        if(clockInLocationListener != null){
            clockInLocationListener.onLocation(error, location);
        }
        if(clockInMainListener != null){
            clockInMainListener.onLocation(error, location);
        }
        if (customApprovalListener != null) {
            customApprovalListener.onLocation(error, location);
        }

        // A copy is walked, so a listener may register or unregister from inside onLocation.
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocation(error, location);
        }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
        // The result is forwarded only while the weakly held callback is still alive.
        if (geoCoderGetPoiListener != null && geoCoderGetPoiListener.get() != null) {
            geoCoderGetPoiListener.get().onGetPoiResult(res);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // As with reverse geocoding, a collected callback means the result is dropped.
        if (poiResultListener != null && poiResultListener.get() != null) {
            poiResultListener.get().onGetPoiResult(poiResult);
        }
    }

    /**
     * Detail and indoor POI results are not used, since only nearby searches are issued.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}

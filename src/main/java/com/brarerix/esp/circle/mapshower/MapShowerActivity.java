/*
 * Shows a single marker on a Baidu map at coordinates passed in as strings. getMapShowerIntent
 * packs them under "Lat" and "Lng", and getBundle reads them back into latY and latX. initView
 * initialises the SDK and gets the BaiduMap. When both strings are non-empty, it adds the marker
 * and centres the camera on it at zoom 18. The MapView's resume, pause and destroy are forwarded
 * from the activity lifecycle.
 */
package com.brarerix.esp.circle.mapshower;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class MapShowerActivity extends BaseMVPActivity<MapShowerConstract.View, MapShowerPresenter>
        implements MapShowerConstract.View {

    private MapView mapView;
    //定义Maker坐标点
    private String latY;
    /**
     * Kept as the raw extra strings and parsed only when the marker is placed.
     */
    private String latX;
    private BaiduMap mBaiduMap;

    /**
     * The argument order is longitude then latitude; both are stored as strings, so getBundle
     * reads them with getStringExtra.
     */
    public static final Intent getMapShowerIntent(Context context, String Lng, String Lat) {
        Intent intent = new Intent(context, MapShowerActivity.class);
        intent.putExtra("Lat", Lat);
        intent.putExtra("Lng", Lng);
        return intent;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        if (intent != null) {
            latY = intent.getStringExtra("Lat");
            latX = intent.getStringExtra("Lng");
        }
    }

    @Override
    protected void initView() {

        // The Baidu map SDK has to be initialised before the map is obtained and used.
        SDKInitializer.initialize(getApplicationContext());

        mapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mapView.getMap();
        initBaiduMap();
    }

    private void initBaiduMap() {
        //获取Maker坐标点  设置图片的信息 BitmapDescriptor类用于设置自定义的Maker小图标
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Without both values the map stays at its default view with no marker; a value that is
        // not a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(latX) && !TextUtils.isEmpty(latY)) {
            // The point is built with latX first and latY second; setUserMapCenter uses the same
            // order, so marker and centre coincide.
            LatLng point = new LatLng(Double.parseDouble(latX), Double.parseDouble(latY));
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_map);
            //设置MarkerOption对象   有了位置和图标信息后，要创建一个MarkerOption对象，在地图上添加Maker，用户传入要添加Maker的经纬度信息、Maker图标、是否允许拖拽等信息
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //设置Marker 在地图上添加Maker，既添加OverLay
            mBaiduMap.addOverlay(option);
            setUserMapCenter();
        }
    }

    //设置中心点
    private void setUserMapCenter() {
        // Called only from the guarded branch in initBaiduMap, so both strings are known to be
        // non-empty here.
        LatLng cenpt = new LatLng(Double.parseDouble(latX), Double.parseDouble(latY));
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //Marker 设置地图新中心点
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onResume() {
        // The MapView must receive the host's resume, pause and destroy calls to manage its
        // rendering.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected String setTopBarTitle() {
        return "位置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_location_show;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // mapView is cleared after destroy, so no later lifecycle method may touch it.
        mapView = null;
        super.onDestroy();
    }
}

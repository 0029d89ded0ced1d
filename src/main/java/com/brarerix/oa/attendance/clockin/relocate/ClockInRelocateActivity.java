/*
 * Lets the user pick a clock-in spot near a company on a Baidu map and returns it to the caller.
 * initData reads the company LatLng and the allowed radius "rule" from the intent. Each location
 * update from BDLocationManager moves the user marker and redraws the company circle in blue when
 * in range or red when not. It also starts a nearby reverse-geocode search; the results, filtered
 * to those within rule of the company and sorted nearest first, fill the list. Tapping a row
 * stores selectPOI, which stops further location handling, and the confirm button returns that POI
 * as the "bean" extra with RESULT_OK.
 */
package com.brarerix.oa.attendance.clockin.relocate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.baidusdk.SimpleGeoCoderGetPoiListener;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * The activity is its own comparator, so onGetPoiResult can sort the list with this.
 */
public class ClockInRelocateActivity extends BaseMVPActivity implements View.OnClickListener,
        LocationListener, SimpleGeoCoderGetPoiListener, BaseQuickAdapter.OnItemClickListener,
        Comparator<PoiInfo> {
    /**
     * Its lifecycle is forwarded in onResume, onPause and onDestroy, and the field is cleared
     * after destroy.
     */
    private MapView viewMap;
    /**
     * 地图
     */
    private BaiduMap baiduMap;
    private TextView tvCurAddress;
    /**
     * Avatar image inside the custom location marker view; the user logo is loaded into it in
     * initData.
     */
    private SimpleDraweeView ivUser;
    /**
     * 是否是第一次定位
     */
    private boolean isFirstLoc = true;

    /**
     * 打卡范围,单位米
     */
    private int rule;
    /**
     * 绘制的公司范围圈
     */
    private Overlay overlayCompany;
    /**
     * 公司的位置
     */
    private LatLng companyLatLng;
    /**
     * 当前选中的位置
     */
    private PoiInfo selectPOI;
    /**
     * 列表
     */
    private ClockInPOIListAdapter poiListAdapter;
    /**
     * Status text rewritten by drawOverlayCompany on every location update.
     */
    private TextView mTvInfo;
    /**
     * Shows the allowed radius taken from the "RULE" extra.
     */
    private TextView mTvRule;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_clock_in_relocate;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_locate);
    }

    @Override
    protected void initView() {
        OAUtils.rxLocationPermissions(this);
        viewMap = findViewById(R.id.view_map);
        tvCurAddress = findViewById(R.id.tv_cur_address);
        RecyclerView rvPoi = findViewById(R.id.rv_poi);

        baiduMap = viewMap.getMap();
        //首先初始化一个View对象
        View customizeMarkerView = LayoutInflater.from(this).inflate(R.layout.oa_layout_user_map_marker, null);
        ivUser = customizeMarkerView.findViewById(R.id.iv_user);
        // NORMAL mode leaves the camera where it is, false turns off the direction arrow, and the
        // marker icon is built from the inflated avatar view.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false,
                BitmapDescriptorFactory.fromView(customizeMarkerView));
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        baiduMap.setMyLocationEnabled(true);

        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.shape_clock_in_lbs_divider);
        // If the divider resource cannot be loaded, the default divider drawable is kept.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        rvPoi.addItemDecoration(divider);
        poiListAdapter = new ClockInPOIListAdapter();
        rvPoi.setAdapter(poiListAdapter);
        mTvInfo = findViewById(R.id.tv_info);
        mTvRule = findViewById(R.id.tv_rule);
    }

    @Override
    protected void initData() {
        //获取地址
        companyLatLng = getIntent().getParcelableExtra("LatLng");
        // A missing "RULE" extra gives 0, which both the in-range check and the list filter treat
        // as no limit, although the circle is then drawn with radius 0.
        rule = getIntent().getIntExtra("RULE", 0);
        FrescoUtil.loadImage(ivUser, SharedUtils.getUserInfo().getUserLogo());

        // The company marker is added once; the circle around it is added and replaced later by
        // drawOverlayCompany.
        baiduMap.addOverlay(new MarkerOptions()
                .position(companyLatLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_oa_user_loc_marker)));
        mTvRule.setText("可选" + rule + "米范围内的地点");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so location callbacks reach only a live
        // activity.
        BDLocationManager.getInstance().registerClockInLocationListener(this);
        poiListAdapter.setOnItemClickListener(this);
    }

    /**
     * 绘制公司范围
     *
     * @param isIn 是否在范围内
     */
    private void drawOverlayCompany(boolean isIn) {
        // The old circle is removed first so the map holds at most one range circle.
        if (overlayCompany != null) {
            overlayCompany.remove();
        }
        // The circle uses blue tones when in range and red tones when out, with the same choice
        // applied to the status text below.
        CircleOptions option = new CircleOptions()
                .center(companyLatLng)
                .radius(rule)
                .fillColor(getResources().getColor(isIn ? R.color.color1a0090ff : R.color.color20FF6565))
                .stroke(new Stroke(1, getResources().getColor(isIn ? R.color.colorAccent : R.color.colorFF6565)));
        overlayCompany = baiduMap.addOverlay(option);
        if (isIn) {
            mTvInfo.setText("已在公司可定范围内");
            mTvInfo.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            mTvInfo.setText("不在有效定位范围内");
            mTvInfo.setTextColor(getResources().getColor(R.color.colorFF6565));
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // If no row was tapped, selectPOI is still null and the "bean" extra carries null.
            OAUtils.rxLocationPermissions(this);
            //提交
            Intent intent = new Intent();
            intent.putExtra("bean", selectPOI);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        viewMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        viewMap.onDestroy();
        viewMap = null;
        BDLocationManager.getInstance().unregisterClockInLocationListener();
        super.onDestroy();
    }

    @Override
    public void onLocation(String error, BDLocation mLastLocation) {
        // Once a row is picked, later fixes are ignored so the marker and address keep showing the
        // chosen spot.
        if (selectPOI != null) {
            return;
        }
        // An empty error string means the fix succeeded; otherwise the error text is shown as a
        // toast.
        if (TextUtils.isEmpty(error)) {
            MyLocationData data = new MyLocationData.Builder().direction(mLastLocation.getDirection())
                    .latitude(mLastLocation.getLatitude()).longitude(mLastLocation.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            //是否在范围内
            drawOverlayCompany(rule == 0 || DistanceUtil.getDistance(BDLocationManager.getInstance().getLastLatLng(),
                    companyLatLng) <= rule);
            PoiRegion poiRegion = mLastLocation.getPoiRegion();
            // A POI region is shown as its name plus its direction text; without one, the plain
            // address string is used.
            tvCurAddress.setText(poiRegion != null ?
                    String.format("%s %s", poiRegion.getName(), poiRegion.getDerectionDesc()) : mLastLocation.getAddrStr());

            //查询附近
            BDLocationManager.getInstance().searchNearbyByRGC(BDLocationManager.getInstance().getLastLatLng(),
                    rule, this);
            // Only the first fix recentres the camera at zoom 17; later fixes move the marker but
            // not the view.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(mLastLocation.getLatitude(),
                        mLastLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * 获取当地位置
     *
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetPoiResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On a search error or an empty POI list a toast is shown and the current list stays as it
        // was.
        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                || !CollectionUtils.isNotEmpty(reverseGeoCodeResult.getPoiList())) {
            ToastUtils.show(R.string.poi_detail_get_error);
            return;
        } else {
            List<PoiInfo> poiInfos = new ArrayList<>();
            for (PoiInfo info : reverseGeoCodeResult.getPoiList()) {
                // Distance is measured to the company, not to the user, and the cast truncates it,
                // so 123.8 m is stored as 123.
                info.setDistance((int) DistanceUtil.getDistance(companyLatLng, info.location));
                // With rule 300, a POI at 300 m is kept and one at 301 m is dropped.
                if (rule == 0 || info.getDistance() <= rule) {
                    poiInfos.add(info);
                }
            }
            // Sorting uses compare below, so the nearest POI is listed first.
            Collections.sort(poiInfos, this);
            poiListAdapter.setNewData(poiInfos);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter has no header, so the click position indexes the data list directly.
        selectPOI = poiListAdapter.getData().get(position);
        // The user marker jumps to the picked POI, replacing the device position on the map.
        MyLocationData myLocationData = new MyLocationData.Builder().latitude(selectPOI.getLocation().latitude).longitude(selectPOI.getLocation().longitude).build();
        baiduMap.setMyLocationData(myLocationData);
        tvCurAddress.setText(selectPOI.getName());
    }

    @Override
    public int compare(PoiInfo o1, PoiInfo o2) {
        // A negative result puts o1 first; for distances 40 and 120 it returns -80, so the 40 m
        // POI comes first.
        return o1.getDistance() - o2.getDistance();
    }
}

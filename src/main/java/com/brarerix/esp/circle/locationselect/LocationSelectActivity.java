/*
 * Lets the user pick a location label: one Baidu location fix fills a single-choice list with a
 * "不显示位置" row, the current city and any nearby POI names. The confirm button returns the chosen
 * text together with the fix's coordinates. initData starts the LocationClient, and
 * MyLocationListenter builds modelList once and then stops the client. onItemClick moves the check
 * mark, and the top-bar button reads mChoosedLocation, latX and latY to build the result. A "name"
 * extra preselects a row by exact text match.
 */
package com.brarerix.esp.circle.locationselect;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivity extends BaseMVPActivity<LocationSelectConstract.View, LocationSelectPresenter>
        implements LocationSelectConstract.View, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "LocationSelectActivity";

    // 定位相关
    public LocationClient mLocationClient = null;
    private MyLocationListenter mLocationListenter;

    /**
     * Longitude of the fix, set in onReceiveLocation; stays 0.0 if the user confirms before any
     * fix arrives.
     */
    private double latX;
    /**
     * Latitude of the fix, likewise 0.0 until a fix arrives.
     */
    private double latY;

    /**
     * Text returned as "name": seeded from the incoming "name" extra, defaulted to the city when
     * empty, and replaced by item clicks.
     */
    private String mChoosedLocation;

    private RecyclerView mLocationRecyclerView;
    private LocationSelectAdapter mAdapter;
    /**
     * Backs mAdapter; the listener and onItemClick change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<LocationSelectModel> modelList = new ArrayList<>();

    /**
     * 获取Intent Bundle参数 , 如果有Bundle参数，需要重写此方法
     */
    @Override
    public void getBundle() {
        super.getBundle();
        // The same "name" key is used in the result, so a caller can pass back an earlier choice
        // to have it preselected.
        String position = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(position)) {
            mChoosedLocation = position;
        }
    }

    @Override
    protected void initView() {
        mLocationRecyclerView = findViewById(R.id.rv_location);
        BaseUtils.initRecyclerView(this, mLocationRecyclerView);

        mAdapter = new LocationSelectAdapter(modelList);
        mLocationRecyclerView.setAdapter(mAdapter);

        getTopbarView().rightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Any non-empty text gives RESULT_OK, including the "不显示位置" row. RESULT_CANCELED
                // with an empty intent happens only while mChoosedLocation is empty, e.g.
                // confirming before any fix arrives with no name passed in.
                if (!TextUtils.isEmpty(mChoosedLocation)) {
                    intent.putExtra("name", mChoosedLocation);
                    // Latitude goes under "Lat" and longitude under "LatLng"; a fix at 39.9 N,
                    // 116.4 E returns Lat=39.9 and LatLng=116.4.
                    intent.putExtra("Lat", latY);
                    intent.putExtra("LatLng", latX);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_CANCELED, intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        // 声明LocationClient类并注册定位监听函数
        mLocationListenter = new MyLocationListenter();
        mLocationClient.registerLocationListener(mLocationListenter);

        // 通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        // Address and POI list must be requested here, otherwise getCity and getPoiList in the
        // listener have nothing to return.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        // Fixes are delivered to mLocationListenter asynchronously after start.
        mLocationClient.start();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_location_select;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择位置";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the teardown in onReceiveLocation, so leaving before a fix arrives still stops
        // the client; isStarted skips stopping a client the listener already stopped.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListenter);
            if (mLocationClient.isStarted())
                mLocationClient.stop();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the checked row does nothing, so once a row is checked, clicks only move the
        // check and cannot clear it.
        if (modelList.get(position).isChecked()) {
            return;
        }

        // The clicked row becomes checked and every other row is cleared.
        for (int i = 0; i < modelList.size(); i++) {
            modelList.get(i).setChecked(position == i);
        }

        mChoosedLocation = modelList.get(position).getText();
        mAdapter.notifyDataSetChanged();
    }

    private class MyLocationListenter extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (mLocationClient != null) {
                // Stopping after the first fix means the list is built once; a later callback
                // would append a second copy of every row.
                mLocationClient.unRegisterLocationListener(mLocationListenter);
                if (mLocationClient.isStarted())
                    mLocationClient.stop();
            }
            latX = location.getLongitude();
            latY = location.getLatitude();
            // The opt-out row comes first, then the city, then POIs in the order the SDK returns
            // them.
            LocationSelectModel nonePosition = new LocationSelectModel("不显示位置", false);
            modelList.add(nonePosition);

            String cityPosition = location.getCity();
            LocationSelectModel cityModel = new LocationSelectModel(cityPosition, false);
            // With no preselected name, the city becomes both the default choice and the checked
            // row.
            if (TextUtils.isEmpty(mChoosedLocation)) {
                cityModel.setChecked(true);
                mChoosedLocation = cityPosition;
            }
            modelList.add(cityModel);

            // initData requests the POI list via setIsNeedLocationPoiList(true), but it may be null.
            for (int i = 0; location.getPoiList() != null && i < location.getPoiList().size(); i++) {
                Poi poi = location.getPoiList().get(i);
                LocationSelectModel model = new LocationSelectModel(poi.getName(), false);
                modelList.add(model);
            }

            // Checks the first row whose text equals the choice. For example, a passed name
            // matching the third POI checks that row, while a name matching no row checks nothing
            // but is still returned on confirm.
            if (!TextUtils.isEmpty(mChoosedLocation)) {
                for (LocationSelectModel model : modelList) {
                    if (TextUtils.equals(mChoosedLocation, model.getText())) {
                        model.setChecked(true);
                        break;
                    }
                }
            }

            // mAdapter is created only in initView; the null check keeps this callback from
            // failing if no adapter exists yet.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Lets the user pick a place on a map and hands it on in one of four ways, chosen by the
 * source_code extra. Mode 1 posts the chosen POI with a map snapshot on EventBus, mode 2 returns
 * an address through setResult, and modes 3 and 4 open SignInFieldCreateActivity with the chosen
 * place. A location fix in onLocation, or an address passed in, goes through setDetailAddress,
 * which centres the map and starts a nearby reverse-geocode search. That search's POIs arrive in
 * onGetPoiResult(ReverseGeoCodeResult) and fill selectLocationAdapter. Typing runs a city keyword
 * or suggestion search whose results come back through onGetPoiResult(PoiResult) or the suggestion
 * listener. Map touch and status listeners are attached and removed so that dragging the map
 * re-pins the marker and repeats the nearby search, while a list pick in mode 1 freezes the map.
 */
package com.brarerix.oa.chat.activity.selectlocation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.baidusdk.SimpleGeoCoderGetPoiListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.search_location.SearchLocationActivity;
import com.brarerix.oa.model.result.SendLocationMsg;
import com.brarerix.oa.sign_in_field.sign_in_field_create.SignInFieldCreateActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择位置页面
 */
public class SelectLocationActivity extends BaseMVPActivity<SelectLocationContract.View, SelectLocationPresenter> implements SelectLocationContract.View,
        SimpleGeoCoderGetPoiListener, SearchPoiResultListener, LocationListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, TextWatcher,
        View.OnClickListener {

    private MapView mapView;
    /**
     * Last successful fix, null until onLocation succeeds; onDestroy uses it to decide whether to
     * unregister, and the location button and the sign-in placeholder POI read it.
     */
    private BDLocation bdLocation;
    private BaiduMap baiduMap;
    /**
     * One marker definition reused for every placement: each move clears the map and adds these
     * same options again as an overlay.
     */
    private MarkerOptions markerOptions;
    private RecyclerView recyclerView;
    private SelectLocationAdapter selectLocationAdapter;
    /**
     * Scopes keyword and suggestion searches, which are refused with a toast while it is empty; it
     * is set from the fix, or from the first reverse-geocoded POI if still empty.
     */
    private String city;
    private PoiSearch poiSearch;
    private SuggestionSearch mSuggestionSearch;
    private ImageView defaultLocationIcon;   //默认定位显示图标
    private EditText searchContent;   //搜索输入框

    private int radius = 1000;  //搜索范围半径
    /**
     * POIs of the latest reverse-geocode result, before the sign-in distance filter.
     */
    private List<PoiInfo> poiInfoList;

    /**
     * Set in initView and cleared in onDestroy only if it still points to this activity, so an
     * older instance's teardown does not wipe a newer one.
     */
    public static SelectLocationActivity instance;
    private TextView mTvSearch;
    private LinearLayout mLlSearch;
    /**
     * Mode from the source_code extra; nearly every branch in this class keys on it.
     */
    private int mSourceCode;
    /**
     * Read only in mode 3, from the id and name extras, and forwarded to
     * SignInFieldCreateActivity.
     */
    private String mCustomerId;
    private String mCustomerName;
    /**
     * Created on the first suggestion result, and from then on it replaces selectLocationAdapter
     * in the recycler view.
     */
    private SugLocationAdapter mSugAdapter;
    private EventBusMode eventBusMode;
    /**
     * Built when Send is tapped; the snapshot callback fills in the image name and path before it
     * is posted.
     */
    private SendLocationMsg sendLocationMsg;
    /**
     * Address from the poi_info extra; when present, it rather than the fix decides where the map
     * starts.
     */
    private DetailAddrModel mDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_select_location;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_select_location);
    }

    @Override
    protected void initView() {
        instance = this;
        // A missing extra falls back to mode 1.
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        mDetailModel = (DetailAddrModel) getIntent().getSerializableExtra("poi_info");
        // This radius drives every nearby search and, in sign-in modes, also the distance filter
        // in onGetPoiResult.
        if (mSourceCode == 3 || mSourceCode == 4) {   //签到地址选择
            radius = 1000;
        } else {
            radius = 200;
        }

        if (mSourceCode == 1) {  //发送位置
            // Only mode 1 gets a Send button in the top bar.
            getTopbarView().rightText(getString(R.string.oa_send), getResources().getColor(R.color.colorAccent), v -> {
                if (selectLocationAdapter != null && !CollectionUtils.isEmpty(selectLocationAdapter.getData())) {
                    // getDefItem is 0 after each new list or the row tapped in mode 1, so Send
                    // with no tap sends the first POI.
                    PoiInfo poiInfo = selectLocationAdapter.getData().get(selectLocationAdapter.getDefItem());
                    eventBusMode = new EventBusMode(EventBusType.SELECT_SEND_LOCATION);
                    sendLocationMsg = new SendLocationMsg();
                    sendLocationMsg.setPoiInfo(poiInfo);
                    // The snapshot arrives asynchronously, so saving the file, posting the event
                    // and finishing all happen inside the callback, which makes the posted message
                    // carry the saved image path.
                    baiduMap.snapshot(bitmap -> {
                        String imgName = FileUtils.getSaveSendLocationImaName();
                        sendLocationMsg.setImgName(imgName);
                        String path = FileUtils.saveBitmap(bitmap, imgName);
                        sendLocationMsg.setPath(path);
                        eventBusMode.setMode(sendLocationMsg);
                        EventBus.getDefault().post(eventBusMode);
                        finish();
                    });
                } else {
                    // Reached when the adapter has no POI to send.
                    ToastUtils.show("\u8bf7\u5728\u5217\u8868\u4e2d\u9009\u62e9\u4f4d\u7f6e\u540e\u70b9\u51fb\u53d1\u9001");
                }
            });
        }

        mLlSearch = findViewById(R.id.oa_activity_select_location_layout);
        searchContent = findViewById(R.id.oa_activity_select_location_searchContent);
        mTvSearch = findViewById(R.id.tv_search);
        mapView = findViewById(R.id.oa_activity_select_location_mapView);
        defaultLocationIcon = findViewById(R.id.oa_activity_select_location_default_locationIcon);
        mapView.showZoomControls(false);
        recyclerView = findViewById(R.id.oa_activity_select_location_recyclerView);
        baiduMap = mapView.getMap();

        if (mSourceCode == 3 || mSourceCode == 4) {    //签到地址选择
            baiduMap.getUiSettings().setScrollGesturesEnabled(false);   //签到时不允许滑动地图
            // The search bar is hidden too, so in sign-in modes the place comes only from the fix
            // and the nearby POI list.
            mLlSearch.setVisibility(View.GONE);
        } else {
            if (mSourceCode == 2) {
                // Mode 2 shows a tappable label that opens SearchLocationActivity instead of the
                // inline box, while modes 1 and 0-like defaults search inline.
                mTvSearch.setVisibility(View.VISIBLE);
                searchContent.setVisibility(View.GONE);
            } else {
                mTvSearch.setVisibility(View.GONE);
                searchContent.setVisibility(View.VISIBLE);
            }
        }

        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.fromResource(R.drawable.ic_location_logo));
        baiduMap.setMyLocationConfiguration(configuration);
        baiduMap.setMyLocationEnabled(true);
        markerOptions = new MarkerOptions();
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.jump).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
        poiSearch = PoiSearch.newInstance();

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Starts with no data, so the empty view shows until the first reverse-geocode result
        // arrives.
        selectLocationAdapter = new SelectLocationAdapter(R.layout.oa_item_select_location, null);
        selectLocationAdapter.setEmptyView(R.layout.oa_empty_select_location, recyclerView);
        recyclerView.setAdapter(selectLocationAdapter);
    }

    @Override
    protected void initData() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Only mode 2 typing requests suggestions. The first result swaps the recycler view to the
        // suggestion adapter, and a result with no suggestions leaves the previous rows on screen.
        mSuggestionSearch.setOnGetSuggestionResultListener(sugRes -> {
            if (mSugAdapter == null) {
                mSugAdapter = new SugLocationAdapter(R.layout.oa_item_select_location, null);
                mSugAdapter.setOnItemClickListener((adapter, view, position) -> {
                    DetailAddrModel addrModel = new DetailAddrModel();
                    SuggestionResult.SuggestionInfo item = mSugAdapter.getData().get(position);
                    // A suggestion without a point is ignored, since it has no coordinates to
                    // return.
                    if (item.getPt() == null) {
                        return;
                    }
                    addrModel.setAddress(item.getKey());
                    addrModel.setLatitude(item.getPt().latitude);
                    addrModel.setLongitude(item.getPt().longitude);

                    Intent intent = new Intent();
                    // Unlike the list pick in mode 2, this result carries no source_code extra.
                    intent.putExtra("poi_info", addrModel);
                    setResult(RESULT_OK, intent);
                    finish();
                });
                mSugAdapter.setEmptyView(R.layout.oa_empty_select_location, recyclerView);
                recyclerView.setAdapter(mSugAdapter);
            }
            if (CollectionUtils.isNotEmpty(sugRes.getAllSuggestions())) {
                mSugAdapter.setNewData(sugRes.getAllSuggestions());
            }
        });

        // Sign-in modes use a separate listener registration, and onLocation and onDestroy
        // unregister through the matching call.
        if (mSourceCode == 3 || mSourceCode == 4) {    //签到地址选择
            BDLocationManager.getInstance().registerSignInLocationListener(this);
        } else {
            BDLocationManager.getInstance().registerLocationListener(this);
        }
        // Only the touch listener is set here; onTouch adds the status listener later, so the
        // code-driven camera moves before any touch do not trigger a nearby search.
        baiduMap.setOnMapTouchListener(this);
        if (mSourceCode == 3) {
            mCustomerId = getIntent().getStringExtra("id");
            mCustomerName = getIntent().getStringExtra("name");
        }
        // A passed-in address centres the map at once; onLocation then skips centring but still
        // stores the fix and city.
        if (mDetailModel != null) {
            setDetailAddress(mDetailModel.getLatitude(), mDetailModel.getLongitude());
        }
    }

    @Override
    protected void initListener() {
        defaultLocationIcon.setOnClickListener(this);   //默认显示定位监听
        // Sends the current city as the name extra and uses request code 1, which onActivityResult
        // handles.
        mTvSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("name", city);
            startActivityForResult(intent, SearchLocationActivity.class, 1);
        });
        searchContent.addTextChangedListener(this);  //输入框地址内容输入监听
        poiSearch.setOnGetPoiSearchResultListener(new SearchResultListener(this));
        selectLocationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Mode 1 marks the tapped row, which the Send button later reads, and pins the marker
            // on it.
            if (mSourceCode == 1) {
                selectLocationAdapter.setDefSelect(position);
                PoiInfo poiInfo = selectLocationAdapter.getData().get(position);
                LatLng latLng = poiInfo.location;
                baiduMap.clear();
                markerOptions.position(latLng);
                if (!markerOptions.isVisible()) {
                    markerOptions.visible(true);
                }
                baiduMap.addOverlay(markerOptions);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                baiduMap.setOnMapTouchListener(null);    //列表中选择地址后,地图保持锁定状态
                baiduMap.setOnMapStatusChangeListener(null);    //列表中选择地址后,地图保持锁定状态
            } else if (mSourceCode == 2) {
                // Mode 2 returns the tapped POI at once with source_code 1 in the result.
                DetailAddrModel detailAddrModel = getDetailAddrModel(position);

                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("poi_info", detailAddrModel);
                setResult(RESULT_OK, intent);
                finish();

            } else if (mSourceCode == 3) {
                // Modes 3 and 4 open the sign-in creation screen without finishing, so going back
                // returns here; only mode 3 forwards the customer id and name.
                Intent intent = new Intent();
                intent.putExtra("source_code", 3);
                intent.putExtra("poi_info", getDetailAddrModel(position));
                intent.putExtra("id", mCustomerId);
                intent.putExtra("name", mCustomerName);
                startActivity(intent, SignInFieldCreateActivity.class);

            } else if (mSourceCode == 4) {
                Intent intent = new Intent();
                intent.putExtra("source_code", 4);
                intent.putExtra("poi_info", getDetailAddrModel(position));
                startActivity(intent, SignInFieldCreateActivity.class);
            }

        });
    }

    /**
     * Copies the address and coordinates of the POI at position in selectLocationAdapter's current
     * list, so the position must be valid there.
     */
    private DetailAddrModel getDetailAddrModel(int position) {
        PoiInfo poiInfo = selectLocationAdapter.getData().get(position);
        DetailAddrModel detailAddrModel = new DetailAddrModel();
        detailAddrModel.setAddress(poiInfo.getAddress());
        detailAddrModel.setLatitude(poiInfo.getLocation().latitude);
        detailAddrModel.setLongitude(poiInfo.getLocation().longitude);
        return detailAddrModel;
    }

    /**
     * Fills the list from a nearby reverse-geocode search, and a null result or null POI list
     * leaves the list as it is. In modes 3 and 4, POIs farther than radius are dropped; for
     * example, with radius 1000, POIs at 300 and 1500 keep only the first. If none remain, one
     * placeholder POI built from the district name takes their place, so the sign-in list is never
     * empty.
     */
    @Override
    public void onGetPoiResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null) {
            poiInfoList = reverseGeoCodeResult.getPoiList();
            if (TextUtils.isEmpty(city)) {
                if (poiInfoList != null && poiInfoList.size() > 0) {
                    city = poiInfoList.get(0).getCity();
                }
            }

            // The mark resets to row 0 before new data arrives, so the first POI becomes the
            // default choice.
            selectLocationAdapter.setDefSelect(0);
            if (mSourceCode == 3 || mSourceCode == 4) {  //签到地址选择
                List<PoiInfo> signIns = new ArrayList<>();
                for (PoiInfo poiInfo : poiInfoList) {
                    if (poiInfo.getDistance() <= radius) {
                        signIns.add(poiInfo);
                    }
                }

                if (CollectionUtils.isEmpty(signIns)) {
                    PoiInfo poiInfo = new PoiInfo();
                    String district = reverseGeoCodeResult.getAddressDetail().district;
                    if (TextUtils.isEmpty(district)) {
                        poiInfo.name = "\u67d0\u5730";
                        poiInfo.address = "\u67d0\u5730";
                    } else {
                        poiInfo.name = district + "\u67d0\u5730";
                        poiInfo.address = district + "\u67d0\u5730";
                    }
                    poiInfo.setCity(city);
                    // Prefers the device fix over the geocoded point, so the placeholder sits at
                    // the user's position when one is known.
                    poiInfo.setLocation(bdLocation != null ? new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()) : reverseGeoCodeResult.getLocation());
                    signIns.add(poiInfo);
                }
                selectLocationAdapter.setNewData(signIns);
            } else {
                selectLocationAdapter.setNewData(poiInfoList);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Re-attaches touch listening, which a mode 1 list pick removed. An empty box runs a nearby
     * search around the last known point. Text runs a city-scoped search instead: suggestions in
     * mode 2, or otherwise a POI search of up to 20 results with cityLimit false, which also
     * allows hits outside the city.
     */
    @Override
    public void afterTextChanged(Editable s) {
        baiduMap.setOnMapTouchListener(this);
        if (TextUtils.isEmpty(s)) {
            BDLocationManager.getInstance().searchNearbyByRGC(BDLocationManager.getInstance().getLastLatLng(), radius, this);
        } else {
            if (!TextUtils.isEmpty(city)) {
                if (mSourceCode == 2) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(city));
                } else {
                    poiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(s.toString())
                            .cityLimit(false)
                            .pageCapacity(20));
                }
            } else {
                ToastUtils.show(getString(R.string.oa_no_current_city_msg));
            }
        }
    }

    /**
     * Shows keyword search results and clears the list when the result or its POI list is null.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult != null) {
            List<PoiInfo> infoList = poiResult.getAllPoi();
            if (infoList != null) {
                // Rechecking the box stops a result that arrives after the text was cleared from
                // moving the marker; its POIs still replace the list.
                String searchContentString = searchContent.getText().toString();
                if (!TextUtils.isEmpty(searchContentString) && !infoList.isEmpty()) {
                    PoiInfo poiInfo = infoList.get(0);
                    LatLng latLng = poiInfo.location;
                    baiduMap.clear();
                    markerOptions.position(latLng);
                    if (!markerOptions.isVisible()) {
                        markerOptions.visible(true);
                    }
                    baiduMap.addOverlay(markerOptions);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                }
                selectLocationAdapter.setDefSelect(0);
                selectLocationAdapter.setNewData(poiResult.getAllPoi());
            } else {
                selectLocationAdapter.setNewData(new ArrayList<>());
            }
        } else {
            selectLocationAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * On error, the message is toasted and the listener stays registered. On success, the fix is
     * stored and the listener removed, so later fixes are ignored; city comes from the fix, and
     * the map is centred on it unless an address was passed in.
     */
    @Override
    public void onLocation(String erroMsg, BDLocation bdLocation) {
        if (TextUtils.isEmpty(erroMsg)) {
            this.bdLocation = bdLocation;
            if (mSourceCode == 3 || mSourceCode == 4) {   //签到地址选择
                BDLocationManager.getInstance().unregisterSignInLocationListener();
            } else {
                BDLocationManager.getInstance().unregisterLocationListener(this);
            }

            city = bdLocation.getCity();
            if (mDetailModel == null) {
                setDetailAddress(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        } else {
            ToastUtils.show(erroMsg);
        }
    }

    /**
     * 设置详细地址
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void setDetailAddress(double latitude, double longitude) {
        // Moves the my-location dot to the point, starts the nearby search there and animates the
        // camera to zoom 18 on it; the POIs return through onGetPoiResult(ReverseGeoCodeResult).
        MyLocationData myLocationData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .build();
        baiduMap.setMyLocationData(myLocationData);
        LatLng last = new LatLng(latitude, longitude);
        BDLocationManager.getInstance().searchNearbyByRGC(last, radius, this);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(last).zoom(18f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Makes the marker options visible again after animateMap hid them, so the marker added when
     * this move finishes is drawn.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        if (!markerOptions.isVisible()) {
            markerOptions.visible(true);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * After a move, while the box is empty, re-pins the marker at the new centre and runs a nearby
     * search that replaces the list. It runs only once onTouch or onClick has attached the status
     * listener.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        String content = searchContent.getText().toString();
        if (TextUtils.isEmpty(content)) {   //输入框输入状态不刷新定位
            baiduMap.clear();
            markerOptions.position(mapStatus.target);
            baiduMap.addOverlay(markerOptions);
            BDLocationManager.getInstance().searchNearbyByRGC(mapStatus.target, radius, this);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        baiduMap.setOnMapStatusChangeListener(this);   //触摸地图后开始监听地图状态
    }

    /**
     * Undoes the mode 1 map lock, then, if a fix exists, moves back to it; with no fix yet, the
     * tap only restores the listeners.
     */
    @Override
    public void onClick(View v) {
        baiduMap.setOnMapTouchListener(this);     //恢复地图触摸监听
        baiduMap.setOnMapStatusChangeListener(this);   //恢复地图状态监听

        if (v.getId() == defaultLocationIcon.getId()) {   //默认定位
            if (bdLocation != null) {
                animateMap(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        }
    }

    /**
     * Only RESULT_OK with request code 1 is handled: the address chosen in SearchLocationActivity
     * moves the map and reruns the nearby search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) { //地址搜索的返回
                    DetailAddrModel addrModel = (DetailAddrModel) data.getSerializableExtra("poi_info");
                    if (addrModel != null) {
                        animateMap(addrModel.getLatitude(), addrModel.getLongitude());
                    }
                }
                break;
            default:
        }
    }

    /**
     * 动画移动地图状态
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void animateMap(double latitude, double longitude) {
        // Centres the map on the point at the current zoom and runs a nearby search there; the
        // marker options are hidden until onMapStatusChangeStart shows them on the next move.
        LatLng latLng = new LatLng(latitude, longitude);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        BDLocationManager.getInstance().searchNearbyByRGC(latLng, radius, this);
        if (markerOptions.isVisible()) {
            markerOptions.visible(false);  //指针悬空显示时,不显示marker
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause calls passed on to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location listener here only if no fix arrived, since onLocation already
        // unregisters on success; the sign-in modes again use their own call.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        if (bdLocation == null) {
            if (mSourceCode == 3 || mSourceCode == 4) {
                BDLocationManager.getInstance().unregisterSignInLocationListener();
            } else {
                BDLocationManager.getInstance().unregisterLocationListener(this);
            }
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

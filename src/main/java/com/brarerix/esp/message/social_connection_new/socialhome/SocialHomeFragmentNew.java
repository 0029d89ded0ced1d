/*
 * Shows a paged list of recommended contacts that can be filtered by location or nearby range,
 * industry, gender and job titles. initData builds the area list, registers for a location fix,
 * restores the saved filters from SharedUtils and sends the first query. Each filter popup writes
 * its choice into the mChoose* fields, saves it and calls requestList(true). The presenter answers
 * through querySuccess or queryFailure, which adjust paging. provinceList keeps three fixed
 * entries at indexes 0 to 2 ahead of the provinces parsed from area.json, and the location
 * callback and the inline location popup depend on those positions.
 */
package com.brarerix.esp.message.social_connection_new.socialhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.firm.firm_search.FirmCityAdapter;
import com.brarerix.common.firm.firm_search.FirmProvinceAdapter;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.common.firm.firm_search.ProvinceModelBean;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connection_new.precise_new.SocialPreciseSearchFragment;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.AreaSearchPopWindow;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.GenderSelectPopWindow;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.IndustrySearchPopWindow;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.JobSelectPopWindow;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_connections.adapter.SocialConnectionAdapter;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SocialHomeFragmentNew extends BaseMVPFragment<SocialHomeConstract.View, SocialHomePresenter> implements SocialHomeConstract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, LocationListener {

    /**
     * Takes its text from SocialPreciseSearchFragment, so log lines from this class carry that
     * class's simple name.
     */
    public static final String TAG = SocialPreciseSearchFragment.class.getSimpleName();
    /**
     * Sentinel id for the "all industries" entry that requestIndustryListSuccess puts at the head
     * of the list. requestList sends no industry filter when the chosen id equals "-1200".
     */
    public static final int mAllIndustryId = -1200;
    private int[] mDrawableIds = {R.drawable.ic_firm_search_select, R.drawable.ic_firm_search_default};
    /**
     * 地区选择控件
     */
    private ConstraintLayout mLocationCl;
    private TextView mLocationTv;
    private ImageView mLocationIv;

    /**
     * 行业选择控件
     */
    private List<IndustryModelBean> mIndustryList;
    private ConstraintLayout mIndustryCl;
    private TextView mIndustryTv;
    private ImageView mIndustryIv;

    /**
     * 性别选择控件
     */
    private ConstraintLayout mGenderCl;
    private TextView mGenderTv;
    private ImageView mGenderIv;

    /**
     * 职业搜索
     */
    private List<String> mSearchProfessionList = new ArrayList<>();
    private ConstraintLayout mJobCl;
    private TextView mJobTv;
    private ImageView mJobIv;

    private ConstraintLayout mTabCl;

    /**
     * 上拉刷新控件
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 推荐列表
     */
    private RecyclerView mRecommendRv;

    /**
     * 推荐列表adapter
     */
    private SocialConnectionAdapter mAdapter;

    /**
     * 选中的地点 id
     */
    private int mChooseProvinceId = 0;
    /**
     * -1 means no city filter. requestList adds a city id list only for other values.
     */
    private int mChooseCityId = 0;
    private String mChooseCityName;
    /**
     * range 数据
     */
    private int mChooseNearRangeId = -1;
    /**
     * Label of the chosen nearby range. The paired mChooseNearRangeId is -1 when no range applies,
     * and otherwise holds a km id from the 附近 entries, such as 10 or 501.
     */
    private String mChooseNearRange;

    /**
     * 经纬度数据
     */
    private String mLatX;
    /**
     * Filled by onLocation or onGPSLocated. requestList sends these only while a nearby range is
     * chosen.
     */
    private String mLatY;

    /**
     * 选中的行业数据
     */
    private String mChooseIndustryId;
    private String mChooseIndustryName;

    /**
     * 选中的性别ID
     */
    private String mChooseGender;


    /**
     * 当前定位省份id
     */
    private int mThisProvinceId;
    private String mThisCityId;

    /**
     * 当前页数
     */
    private int mCurrentPage = 1;
    /**
     * Holds the page number that a refresh replaced with 1, so queryFailure can put it back if the
     * refresh fails.
     */
    private int mPageBeforeRefresh = 1;
    /**
     * Page size sent with every query. querySuccess compares the current page with the server's
     * page count to decide whether load-more stays enabled.
     */
    private static final int mPageCount = 10;

    /**
     * 推荐人数据
     */
    private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
    /**
     * popWindow 显示的数据
     */
    private static List<ProvinceModelBean> provinceList = new ArrayList<>();
    /**
     * Both lists are static, so they outlive a fragment instance. The inline location popup's
     * adapters display these exact list objects. cityList is emptied and refilled in place
     * whenever a province is picked.
     */
    private static List<ProvinceModelBean.ChildsBeanX> cityList = new ArrayList<>();
    private FirmProvinceAdapter provinceAdapter;
    private FirmCityAdapter cityAdapter;
    /**
     * Last province and city picked in the inline location popup. When a city is clicked,
     * provinceId is copied into mChooseProvinceId. onClick does not update it; only province
     * clicks and setCurrentLocationChecked do.
     */
    private int provinceId = 0;
    private int cityId = 0;

    /**
     * Rebuilt by initPopLocation each time the location tab is clicked.
     */
    private PopupWindow popLocation;
    /**
     * 地址选择 pop
     */
    private AreaSearchPopWindow mAreaSearchPopWindow;
    /**
     * 行业选择 pop
     */
    private IndustrySearchPopWindow mIndustryPopWindow;
    /**
     * 性别选择 pop
     */
    private GenderSelectPopWindow mGenderSelectPopWindow;
    /**
     * 职业选择 pop
     */
    private JobSelectPopWindow mJobSelectPopWindow;
    /**
     * 当前省份
     */
    private String provinceStr;
    /**
     * 当前所在城市
     */
    private String cityStr;

    /**
     * 跳转申请好友
     */
    public static final int APPLY_FRIEND_REQUEST_CODE = 11;

    /**
     * Binds the filter tabs, refresh layout and list. These views must exist before initData,
     * which writes the restored filter labels into them.
     */
    @Override
    protected void initView(View view) {
        mLocationCl = view.findViewById(R.id.cl_location);
        mLocationTv = view.findViewById(R.id.tv_location);
        mLocationIv = view.findViewById(R.id.iv_location);
        mIndustryCl = view.findViewById(R.id.cl_industries);
        mIndustryTv = view.findViewById(R.id.tv_industries);
        mIndustryIv = view.findViewById(R.id.iv_industries);
        mGenderCl = view.findViewById(R.id.cl_gender);
        mGenderTv = view.findViewById(R.id.tv_gender);
        mGenderIv = view.findViewById(R.id.iv_gender);
        mJobCl = view.findViewById(R.id.cl_job);
        mJobTv = view.findViewById(R.id.tv_job);
        mJobIv = view.findViewById(R.id.iv_job);
        mRefreshLayout = view.findViewById(R.id.social_connection_refreshLayout);
        mRecommendRv = view.findViewById(R.id.rv_social_connection_recommend);


        mTabCl = view.findViewById(R.id.cl_tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_social_home_new;
    }

    /**
     * Order matters. The three fixed area entries must exist before a location fix can replace
     * index 2. The filters must be restored before initRecyclerView sends the first query built
     * from them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        initAreaData();
        BDLocationManager.getInstance().registerSocialHomeLocationListener(this);

        initChoosedItem();
        initRecyclerView();
    }

    /**
     * Builds indexes 0 (all areas), 1 (nearby ranges) and 2 (placeholder for the current
     * province), then parses the province file on a background thread. Other code reaches these
     * entries by position: index 1 is the nearby entry and index 2 the current province.
     */
    private void initAreaData() {
        provinceList = new ArrayList<>();
        ProvinceModelBean allAreaProvince = new ProvinceModelBean();
        allAreaProvince.setChecked(true);
        allAreaProvince.setId(0);
        allAreaProvince.setAreaName("全部区域");
        List<ProvinceModelBean.ChildsBeanX> areass = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX allAreaCity = new ProvinceModelBean.ChildsBeanX();
        // City id -1 matches the "no city" value that requestList skips, so picking 全部区域 clears
        // the city filter.
        allAreaCity.setId(-1);
        allAreaCity.setCheck(true);
        allAreaCity.setName("全部区域");
        areass.add(allAreaCity);
        allAreaProvince.setAreas(areass);
        // Seeds the city column so it shows the all-area entry before any province is picked.
        cityList.add(allAreaCity);
        provinceList.add(allAreaProvince);

        ProvinceModelBean nearbyProvince = new ProvinceModelBean();
        // Besides this id, the popup also finds the nearby entry by position with
        // provinceList.get(1).isChecked().
        nearbyProvince.setId(1);
        nearbyProvince.setAreaName("附近");

        List<ProvinceModelBean.ChildsBeanX> areas = new ArrayList<>();
        ProvinceModelBean.ChildsBeanX childsBean = new ProvinceModelBean.ChildsBeanX();
        childsBean.setId(3);
        childsBean.setName("3km");
        areas.add(childsBean);

        ProvinceModelBean.ChildsBeanX childsBean2 = new ProvinceModelBean.ChildsBeanX();
        childsBean2.setId(5);
        childsBean2.setName("5km");
        areas.add(childsBean2);

        ProvinceModelBean.ChildsBeanX childsBean3 = new ProvinceModelBean.ChildsBeanX();
        childsBean3.setId(10);
        childsBean3.setName("10km");
        areas.add(childsBean3);

        ProvinceModelBean.ChildsBeanX childsBean4 = new ProvinceModelBean.ChildsBeanX();
        childsBean4.setId(30);
        childsBean4.setName("30km");
        areas.add(childsBean4);

        ProvinceModelBean.ChildsBeanX childsBean5 = new ProvinceModelBean.ChildsBeanX();
        childsBean5.setId(50);
        childsBean5.setName("50km");
        areas.add(childsBean5);

        ProvinceModelBean.ChildsBeanX childsBean6 = new ProvinceModelBean.ChildsBeanX();
        childsBean6.setId(100);
        childsBean6.setName("100km");
        areas.add(childsBean6);

        ProvinceModelBean.ChildsBeanX childsBean7 = new ProvinceModelBean.ChildsBeanX();
        childsBean7.setId(500);
        childsBean7.setName("500km");
        areas.add(childsBean7);

        ProvinceModelBean.ChildsBeanX childsBean8 = new ProvinceModelBean.ChildsBeanX();
        // The ids under 附近 equal the km in their labels, with 501 for the above-500km entry. When
        // picked in the location popup they are stored as mChooseNearRangeId, not as a city id.
        childsBean8.setId(501);
        childsBean8.setName("500km以上");
        areas.add(childsBean8);

        nearbyProvince.setAreas(areas);
        provinceList.add(nearbyProvince);

        // Has no children until a location fix names a province. setCurrentLocationChecked then
        // selects it through id 2.
        ProvinceModelBean currentProvincePlaceholder = new ProvinceModelBean();
        currentProvincePlaceholder.setId(2);
        currentProvincePlaceholder.setAreaName("当前区域(省)");

        provinceList.add(currentProvincePlaceholder);

        // Reading and parsing the asset is kept off the UI thread.
        new Thread(new MyRunnable()).start();
    }

    /**
     * Parses area.json into province beans and appends them after the three fixed entries on the
     * UI thread. If the location fix arrived first (provinceStr already set), it does the same
     * index-2 replacement as onLocation and then preselects the current city. Either arrival order
     * therefore fills index 2. onLocation does its replacement only once the list is longer than
     * three.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Any failure here, such as a missing asset or bad JSON, is printed and leaves
                // provinceList with only the three fixed entries.
                String json = AppUtils.getAssetsJson(BaseApplication.getApp(), "area.json");
                List<ProvinceModelBean> parsed = GsonUtils.getGson().fromJson(json, new TypeToken<List<ProvinceModelBean>>() {
                }.getType());

                // provinceList is read and changed on the UI thread, so the parsed list is handed
                // over there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            provinceList.addAll(parsed);

                            if (!TextUtils.isEmpty(provinceStr)) {
                                ProvinceModelBean currentProvince = new ProvinceModelBean();
                                // The province is matched by its first two characters against each
                                // entry's name, and the first match wins. A province string
                                // shorter than two characters throws, and the catch below absorbs
                                // it.
                                String substring = provinceStr.substring(0, 2);
                                for (ProvinceModelBean model : provinceList) {
                                    if (model.getName().contains(substring)) {
                                        currentProvince.setAreaName("当前区域(省)");
                                        currentProvince.setId(2);
                                        mThisProvinceId = model.getId();
                                        currentProvince.setAreas(model.getChilds());
                                        break;
                                    }
                                }
                                // If no name matches, the bean placed at index 2 has no label, id
                                // or children set.
                                provinceList.set(2, currentProvince);
                                setCurrentLocationChecked();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter is built on mDataList, the same list object that querySuccess later clears and
     * refills, and the first query goes out as a refresh of page 1.
     */
    private void initRecyclerView() {
        //初始化 Recyclerview
        BaseUtils.initRecyclerView(getContext(), mRecommendRv);
        mAdapter = new SocialConnectionAdapter(mDataList, getContext());
        // An empty string picks the default empty layout, without checking GPS.
        setEmptyView("");
        mRecommendRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCurrentPage = 1;
        requestList(true);
    }


    /**
     * init 数据
     */
    private void initChoosedItem() {
        //初始化 sp 数据过滤条件
        mChooseNearRange = (String) SharedUtils.getData("connection_search_near", "");
        // The defaults of -1 mean no filter. mChooseProvinceId gets -1 here when nothing is saved,
        // not the field's initial 0.
        mChooseNearRangeId = (int) SharedUtils.getData("connection_search_near_id", -1);
        mChooseProvinceId = (int) SharedUtils.getData("connection_search_province_id", -1);
        mChooseCityId = (int) SharedUtils.getData("connection_search_city_id", -1);
        mChooseCityName = (String) SharedUtils.getData("connection_search_city_name", "");
        if (!TextUtils.isEmpty(mChooseCityName)) {
            mLocationTv.setText(mChooseCityName);
        }
        // Gender codes in use are "1" and "0". "-1" and "" both mean no gender filter, and the
        // label stays as the layout set it.
        mChooseGender = (String) SharedUtils.getData("connection_search_sex", "-1");
        if (TextUtils.equals(mChooseGender, "1")) {
            mGenderTv.setText("男");
        } else if (TextUtils.equals(mChooseGender, "0")) {
            mGenderTv.setText("女");
        }

        mChooseIndustryId = (String) SharedUtils.getData("connection_search_industry_id", "");
        mChooseIndustryName = (String) SharedUtils.getData("connection_search_industry_name", "");
        if (!TextUtils.isEmpty(mChooseIndustryName)) {
            mIndustryTv.setText(mChooseIndustryName);
        }
        // requestList calls size() on this list, so the stored or default value is expected to be
        // non-null.
        mSearchProfessionList = SharedUtils.getListData("connection_search_position", String.class);
    }

    /**
     * 设置空布局
     *
     * @param str
     */
    private void setEmptyView(String str) {
        View emptyView;
        // A non-empty argument chooses between two empty layouts by GPS state. The only call in
        // this class passes "".
        if (!TextUtils.isEmpty(str)) {
            if (BDLocationManager.getInstance().isGpsEnable()) {
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near, (ViewGroup) mRecommendRv.getParent(), false);
            }
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
        }
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Dereferences mAdapter, so it depends on initRecyclerView having already run from initData.
     */
    @Override
    protected void initListener() {
        mLocationCl.setOnClickListener(this);
        mIndustryCl.setOnClickListener(this);
        mGenderCl.setOnClickListener(this);
        mJobCl.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 保存 location 数据
     */
    private void saveLocationData() {
        // All five location keys are written together because each selection path sets either the
        // city id or the range id to -1. The stored pair then always has at most one active
        // filter, and initChoosedItem restores it as a unit.
        SharedUtils.putData("connection_search_province_id", mChooseProvinceId);
        SharedUtils.putData("connection_search_city_id", mChooseCityId);
        SharedUtils.putData("connection_search_city_name", mChooseCityName);
        SharedUtils.putData("connection_search_near", mChooseNearRange);
        SharedUtils.putData("connection_search_near_id", mChooseNearRangeId);
        requestList(true);
    }

    /**
     * 保存 industry 数据
     */
    private void saveIndustryData() {
        SharedUtils.putData("connection_search_industry_id", mChooseIndustryId);
        SharedUtils.putData("connection_search_industry_name", mChooseIndustryName);
        requestList(true);
    }

    /**
     * 保存 gender 数据
     */
    private void saveGenderData() {
        SharedUtils.putData("connection_search_sex", mChooseGender);
        requestList(true);
    }

    /**
     * 保存职业 数据
     *
     */
    private void saveMoreData() {
        // Stores the job list and re-stores gender and range label, because onReset in the job
        // popup also clears gender.
        SharedUtils.putListData("connection_search_position", mSearchProfessionList);
        SharedUtils.putData("connection_search_sex", mChooseGender);
        SharedUtils.putData("connection_search_near", mChooseNearRange);
        requestList(true);
    }

    /**
     * Builds the search DTO from the current filter fields, adding each filter only when it holds
     * a real value. For example, city 120 with range -1 sends cityIdList ["120"] and null
     * coordinates. Range 5 with city -1 sends nearPeople true, nearRange 5 and the stored
     * coordinates. A refresh first saves mCurrentPage and resets it to 1.
     */
    private void requestList(boolean refresh) {
        if (refresh) {
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
        }
        SocialConnectionSearchDTO searchDTO = new SocialConnectionSearchDTO();
        //处理行业数据
        if (!TextUtils.isEmpty(mChooseIndustryId) && !mChooseIndustryId.equals(String.valueOf(mAllIndustryId))) {
            List<String> chooseIndustryIdList = new ArrayList<>();
            chooseIndustryIdList.add(mChooseIndustryId);
            if (chooseIndustryIdList.size() != 0) {
                searchDTO.setTeamIndustryList(chooseIndustryIdList);
            }
        }

        //处理职位数据
        if (mSearchProfessionList.size() != 0) {
            List<String> chooseProfessionIdList = new ArrayList<>();
            for (String professionName : mSearchProfessionList) {
                // Empty names are dropped. If every entry is empty, employeeJobList is left unset.
                if (!"".equals(professionName)) {
                    chooseProfessionIdList.add(professionName);
                }
            }
            if (chooseProfessionIdList.size() != 0) {
                searchDTO.setEmployeeJobList(chooseProfessionIdList);
            }
        }

        //处理地址 id 数据
        if (!TextUtils.isEmpty("" + mChooseCityId) && mChooseCityId != -1) {
            List<String> idList = new ArrayList<>();
            idList.add("" + mChooseCityId);
            if (idList.size() != 0) {
                searchDTO.setCityIdList(idList);
            }
        }

        //处理性别数据
        if (!TextUtils.isEmpty(mChooseGender) && !TextUtils.equals(mChooseGender , "-1")) {
            searchDTO.setGender(mChooseGender);
        }

        //处理 range 数据
        if (mChooseNearRangeId != -1) {
            searchDTO.setNearPeople(true);
            searchDTO.setNearRange(mChooseNearRangeId);
            searchDTO.setUserLatitude(mLatX);
            searchDTO.setUserLongitude(mLatY);
        } else {
            searchDTO.setUserLatitude(null);
            searchDTO.setUserLongitude(null);
        }

        searchDTO.setPageNo(mCurrentPage);
        searchDTO.setPageSize(mPageCount);
        // The refresh flag travels through the presenter and comes back to querySuccess or
        // queryFailure, which decide whether to replace or append rows and how to roll back the
        // page.
        mPresenter.queryContactsRecommend(refresh, searchDTO, mRefreshLayout);
    }

    /**
     * 显示地址信息选择popWindow
     */
    private void showAreaSearchPopWindow() {
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mGenderSelectPopWindow);
        dismissDialog(mJobSelectPopWindow);
        mAreaSearchPopWindow = new AreaSearchPopWindow(getActivity(), -1);
        mAreaSearchPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mAreaSearchPopWindow.setChoosedData(mChooseProvinceId, mChooseCityId);
        mAreaSearchPopWindow.setOnDismissListener(() -> setDefault(mLocationTv, mLocationIv));
        mAreaSearchPopWindow.setmListener(new AreaSearchPopWindow.OnLocationRecyclerViewClickListener() {
            @Override
            public void onProvinceItemClicked(int provinceId) {
                mChooseProvinceId = provinceId;
                KLog.d("chooseProvinceId = " + mChooseProvinceId);
            }

            @Override
            public void onCityItemClicked(int cityId, String cityName) {
                mChooseCityId = cityId;
                mChooseCityName = cityName;
                // Clearing the range makes requestList send the city filter and no coordinates.
                mChooseNearRangeId = -1;
                mLocationTv.setText(mChooseCityName);
                KLog.d("chooseCityId = " + mChooseCityId);
                saveLocationData();
                if (mAreaSearchPopWindow != null && mAreaSearchPopWindow.isShowing()) {
                    mAreaSearchPopWindow.dismiss();
                }
            }

            @Override
            public void onGPSLocated(String x, String y) {
                mLatX = x;
                mLatY = y;
            }

            @Override
            public void onRangeItemClicked(int nearItemId, String mLocationType) {
                mChooseCityName = mLocationType;
                mChooseNearRangeId = nearItemId;
                mChooseNearRange = mLocationType;
                // With the city id at -1, only the range filter and the coordinates are sent.
                mChooseCityId = -1;
                mLocationTv.setText(mChooseNearRange);
                saveLocationData();
                if (mAreaSearchPopWindow != null && mAreaSearchPopWindow.isShowing()) {
                    mAreaSearchPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 行业选择
     */
    private void showIndustrySearchPopWindow() {
        // Only one filter popup is open at a time: each show method closes the other three first.
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mGenderSelectPopWindow);
        dismissDialog(mJobSelectPopWindow);
        mIndustryPopWindow = new IndustrySearchPopWindow(getActivity(), -1);

        // An empty saved id passes -1, so nothing is preselected. Otherwise the stored string is
        // parsed, so the sentinel "-1200" preselects the all-industries entry.
        if (TextUtils.isEmpty(mChooseIndustryId)) {
            mIndustryPopWindow.setmChooseIndustryId(-1);
        } else {
            mIndustryPopWindow.setmChooseIndustryId(Integer.parseInt(mChooseIndustryId));
        }
        // Anchored to the location tab, like the other popups, so every filter drops below the
        // start of the tab row.
        mIndustryPopWindow.showAsDropDown(mLocationCl, 0, 0);
        // The industry list is fetched only while no list is cached. requestIndustryListSuccess
        // fills this popup later if it is still showing.
        if (CollectionUtils.isEmpty(mIndustryList)) {
            mPresenter.requestIndustryList();
        } else {
            mIndustryPopWindow.setNewData(mIndustryList);
        }
        mIndustryPopWindow.setOnDismissListener(() -> setDefault(mIndustryTv, mIndustryIv));
        mIndustryPopWindow.setmListener(new IndustrySearchPopWindow.OnIndustryPopItemClickListener() {

            @Override
            public void onPopItemClicked(int industryId, String industryName) {
                // The id is stored as a string. Picking all industries stores "-1200", which
                // requestList treats as no filter.
                mChooseIndustryId = "" + industryId;
                mChooseIndustryName = industryName;
                mIndustryTv.setText(mChooseIndustryName);
                saveIndustryData();
                if (mIndustryPopWindow != null && mIndustryPopWindow.isShowing()) {
                    mIndustryPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Caches the list received from the presenter and inserts the all-industries entry at position
     * 0 of that same list. The open popup is updated only if it is still showing; otherwise the
     * cache is used the next time the popup opens.
     */
    @Override
    public void requestIndustryListSuccess(List<IndustryModelBean> industryList) {
        this.mIndustryList = industryList;
        this.mIndustryList.add(0, new IndustryModelBean(mAllIndustryId, "全部行业", 0, false));
        if (mIndustryPopWindow != null && mIndustryPopWindow.isShowing()) {
            mIndustryPopWindow.setNewData(mIndustryList);
        }
    }

    /**
     * Load-more stays enabled only while the current page is below the server's page count. For
     * example, with pages 3, page 2 keeps it on and page 3 turns it off. A refresh replaces the
     * rows and a load-more appends them. A null page bean changes nothing.
     */
    @Override
    public void querySuccess(boolean isRefresh, ContactRecommendPageBean pageBean) {
        if (pageBean != null) {
            int pages = pageBean.getPages();
            if (mCurrentPage >= pages) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            if (isRefresh) {
                //刷新数据
                mDataList.clear();
                mDataList.addAll(pageBean.getList());
            } else {
                //加载数据
                mDataList.addAll(pageBean.getList());
            }
            mAdapter.setNewData(mDataList);
        }
    }

    /**
     * Undoes the page change that preceded the failed request. onLoadMore had added 1, and
     * requestList(true) had reset the page to 1 after saving it. For example, on page 4 a failed
     * refresh puts the page back to 4.
     */
    @Override
    public void queryFailure(boolean isRefresh) {
        if (!isRefresh) {
            mCurrentPage -= 1;
        } else {
            mCurrentPage = mPageBeforeRefresh;
        }
    }

    /**
     * userId here is the item id that onItemChildClick passed to acceptFriendRequest (getId(), not
     * getUserId()). Only the first matching row is removed.
     */
    @Override
    public void acceptSuccess(int position, String userId) {
        if (mAdapter != null) {
            // The row whose id matches the accepted request is removed.
            for (int i = 0; i < mDataList.size(); i++) {
                if (TextUtils.equals(mDataList.get(i).getId() + "", userId)) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Dispatches by the clicked tab's id. Each tab is highlighted first, and its popup's dismiss
     * listener restores the default colours.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mLocationCl.getId()) {
            setSelect(mLocationTv, mLocationIv);
            ProvinceModelBean data = new ProvinceModelBean();
            ProvinceModelBean.ChildsBeanX childsBean = new ProvinceModelBean.ChildsBeanX();

            // Marks the saved province as checked. If no entry's id equals mChooseProvinceId, data
            // stays the fresh bean created above, and cityList is filled only from that bean's
            // children.
            for (ProvinceModelBean model : provinceList) {
                if (mChooseProvinceId == model.getId()) {
                    model.setChecked(true);
                    data = model;
                } else {
                    model.setChecked(false);
                }
            }

            cityList.clear();
            if (data.getChilds() != null && data.getChilds().size() != 0) {
                cityList.addAll(data.getChilds());
                // Checks the city whose id equals mChooseCityId. In range mode that id is -1, so,
                // for example, with the nearby entry chosen and range 10, none of the eight range
                // rows is checked.
                for (ProvinceModelBean.ChildsBeanX model : cityList) {
                    if (mChooseCityId == model.getId()) {
                        model.setCheck(true);
                    } else {
                        model.setCheck(false);
                    }
                }
            }


            initPopLocation();
        } else if (v.getId() == mIndustryCl.getId()) {
            setSelect(mIndustryTv, mIndustryIv);
            showIndustrySearchPopWindow();
        } else if (v.getId() == mGenderCl.getId()) {
            setSelect(mGenderTv, mGenderIv);
            showGenderSelectPopWindow();
        } else if (v.getId() == mJobCl.getId()) {
            setSelect(mJobTv, mJobIv);
            showJobSelectPopWindow();
        }
    }


    /**
     * 初始化pop筛选地址
     */
    protected void initPopLocation() {
        // Builds a new location popup with province and city columns backed directly by the static
        // provinceList and cityList, so the click handlers below change those lists in place and
        // then notify the adapters.
        View contentView = getLayoutInflater().inflate(R.layout.common_firm_pop_location, null, false);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The last argument makes the popup focusable, which the key listener below needs in order
        // to receive the back key.
        popLocation = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, -100, true);
        popLocation.setTouchable(true);
        popLocation.setFocusable(true);
        // ARGB black with alpha 0x80 gives a dimmed backdrop behind the lists.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        popLocation.setBackgroundDrawable(dw);

        // The content view is focusable, so the back key reaches this listener and closes the
        // popup instead of leaving the screen.
        contentView.setOnKeyListener((v1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popLocation.dismiss();
                return true;
            }
            return false;
        });
        popLocation.setOnDismissListener(() -> setDefault(mLocationTv, mLocationIv));

        // A touch on the content view closes the popup. Returning false leaves the event
        // unconsumed.
        contentView.setOnTouchListener((v, event) -> {
            if (popLocation != null && popLocation.isShowing()) {
                popLocation.dismiss();
            }
            return false;
        });

        SwipeRecyclerView recyclerView = contentView.findViewById(R.id.recycler_view_1);
        provinceAdapter = new FirmProvinceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SwipeRecyclerView recyclerView2 = contentView.findViewById(R.id.recycler_view_2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new FirmCityAdapter();

        SwipeRecyclerView rvRegion = contentView.findViewById(R.id.recycler_view_3);
        rvRegion.setLayoutManager(new LinearLayoutManager(getContext()));

        // Ignores a click on the province that is already checked. Otherwise it records
        // provinceId, moves the check mark, replaces cityList with that province's children (an
        // empty column if it has none) and redraws both columns.
        recyclerView.setOnItemClickListener((itemView, position) -> {
            ProvinceModelBean model = provinceList.get(position);
            if (model.isChecked()) {
                return;
            }
            // 先处理数据，再刷新
            provinceId = model.getId();
            for (ProvinceModelBean xModel : provinceList) {
                if (xModel.getId() == model.getId()) {
                    xModel.setChecked(true);
                    cityList.clear();
                    if (xModel.getChilds() != null && xModel.getChilds().size() != 0) {
                        cityList.addAll(xModel.getChilds());
                    }
                } else {
                    xModel.setChecked(false);
                }
            }

            // Clears the city checks so no city appears chosen until the user picks one in the new
            // province.
            for (ProvinceModelBean.ChildsBeanX childsBean : cityList) {
                childsBean.setCheck(false);
            }

            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();

        });

        // Checks the clicked row, shows its name, closes the popup and decides between city and
        // range mode by whether the nearby entry at index 1 is checked. For example, with nearby
        // checked, clicking 10km (id 10) sets the range id to 10 and the city id to -1. Clicking a
        // city with id 120 sets the city id to 120 and the range id to -1.
        recyclerView2.setOnItemClickListener((itemView, position) -> {
            ProvinceModelBean.ChildsBeanX regionModel = cityList.get(position);

            for (ProvinceModelBean.ChildsBeanX model : cityList) {
                if (model.getId() == regionModel.getId()) {
                    model.setCheck(true);
                } else {
                    model.setCheck(false);
                }
            }

            cityAdapter.notifyDataSetChanged();

            mLocationTv.setText(regionModel.getName());
            popLocation.dismiss();
            cityId = regionModel.getId();
            //策略：当选择完数据后，更新字段；再次点开，再根据字段来定你选中了那个属性
            int chooseProvinceId = provinceId;
            int chooseCityId = cityId;

            mChooseProvinceId = chooseProvinceId;
            if (provinceList.get(1).isChecked()) {
                mChooseNearRangeId = chooseCityId;
                mChooseNearRange = regionModel.getName();
                mChooseCityId = -1;
            } else {
                mChooseNearRangeId = -1;
                mChooseCityId = chooseCityId;
            }
            mChooseCityName = regionModel.getName();
            saveLocationData();

        });

        // The adapters get the static lists themselves, not copies of them, which is why the click
        // handlers only call notifyDataSetChanged after editing.
        provinceAdapter.setNewData(provinceList);
        recyclerView.setAdapter(provinceAdapter);

        cityAdapter.setNewData(cityList);
        recyclerView2.setAdapter(cityAdapter);


        popLocation.showAsDropDown(mLocationCl, 0, 0);
    }


    /**
     * 性别选择
     */
    private void showGenderSelectPopWindow() {
        // Gender ids "1" and "0" show 男 and 女. An empty id or "-1" shows 全部 and removes the gender
        // filter in requestList.
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mJobSelectPopWindow);
        mGenderSelectPopWindow = new GenderSelectPopWindow(getActivity(), -1);
        mGenderSelectPopWindow.setmListener(new GenderSelectPopWindow.OnMoreSearchPopClickListener() {
            @Override
            public void onGenderChange(String genderId) {
                mChooseGender = genderId;
                if (!TextUtils.isEmpty(genderId) && !TextUtils.equals(genderId , "-1")) {
                    if (TextUtils.equals(genderId, "1")) {
                        mGenderTv.setText("男");
                    } else if (TextUtils.equals(genderId, "0")) {
                        mGenderTv.setText("女");
                    }
                } else {
                    mGenderTv.setText("全部");
                }
                saveGenderData();
                if (mGenderSelectPopWindow != null && mGenderSelectPopWindow.isShowing()) {
                    mGenderSelectPopWindow.dismiss();
                }
            }
        });
        mGenderSelectPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mGenderSelectPopWindow.setOnDismissListener(() -> setDefault(mGenderTv, mGenderIv));
        // The popup is preselected with the current gender after it is shown.
        mGenderSelectPopWindow.setmChooseGender(mChooseGender);
    }


    /**
     * 关闭 pop
     *
     * @param popupWindow
     */
    private void dismissDialog(PopupWindow popupWindow) {
        // Popups that were never opened are still null, so the null check lets each show method
        // close all the others unconditionally.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 职位选择
     */
    private void showJobSelectPopWindow() {
        // Confirm takes the popup's list as the new job filter and requeries. Reset also clears
        // gender to "", which requestList treats like "-1", empties the job list and requeries,
        // leaving the popup open.
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mGenderSelectPopWindow);
        mJobSelectPopWindow = new JobSelectPopWindow(getActivity(), -1);

        mJobSelectPopWindow.setmListener(new JobSelectPopWindow.OnJobSelectPopClickListener() {

            @Override
            public void onConfirm(List<String> professionList) {
                Log.d(TAG, "mSearchPositionList = " + professionList.size());
                mSearchProfessionList = professionList;
                mChooseGender = mChooseGender;
                saveMoreData();
                if (mJobSelectPopWindow != null && mJobSelectPopWindow.isShowing()) {
                    mJobSelectPopWindow.dismiss();
                }
            }

            @Override
            public void onChangeProfession(List<String> professionList) {
            }

            @Override
            public void onReset() {
                mChooseGender = "";
                mGenderTv.setText("全部");
                // clear() empties the list object in place. After an earlier onConfirm, that
                // object is the one the popup passed in.
                mSearchProfessionList.clear();
                saveMoreData();
            }
        });
        mJobSelectPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mJobSelectPopWindow.setOnDismissListener(() -> setDefault(mJobTv, mJobIv));
        // The popup is preselected with the current job list after it is shown.
        mJobSelectPopWindow.setChoosedItem(mSearchProfessionList);
    }

    /**
     * Highlights a tab while its popup is open. setDefault below is wired to each popup's dismiss
     * listener to undo it.
     */
    private void setSelect(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color328CFF));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_select));
    }

    private void setDefault(TextView textView, ImageView imageView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color909399));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_default));
    }

    /**
     * The page is advanced before the request. queryFailure subtracts it back if the load fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mCurrentPage += 1;
        requestList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestList(true);
    }

    /**
     * The avatar opens the user's profile. The apply button behaves by friend status: null opens
     * SocialRequestActivity for a result, carrying the row position and item; 2 accepts the
     * pending request through the presenter using the item id; any other status does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_icon) {
            //查看详情
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        } else if (view.getId() == R.id.tv_apply_friends) {

            Integer status = mDataList.get(position).getFriendsStatus();
            // null is tested first, so the comparison with 2 only unboxes non-null values.
            if (status == null) {
                //请求添加好友
                Intent intent = new Intent(getContext(), SocialRequestActivity.class);
                intent.putExtra("request_friend_position", position);
                intent.putExtra("request_friend", mDataList.get(position));
                startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
            } else if (status == 2) {
                //对方已发送
                mPresenter.acceptFriendRequest(position, mDataList.get(position).getId() + "");
            }
        }
    }

    /**
     * Handles only RESULT_OK for APPLY_FRIEND_REQUEST_CODE. The row is found by the position sent
     * out with the request, not by item identity, and is marked with status 1 so the adapter
     * redraws its button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == APPLY_FRIEND_REQUEST_CODE) {
            int position = data.getIntExtra("request_friend_position", -1);
            ConstactsRecommendBean item = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
            if (position != -1) {
                mDataList.get(position).setFriendsStatus(1);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A row click opens the same profile screen as the avatar in onItemChildClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            //查看详情
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        }
    }

    /**
     * 当定位到当前地址之后，查看设置是否有 city 数据
     */
    private void setCurrentLocationChecked() {
        // A saved city name means the user has already chosen a location, so the fix does not
        // override it. Otherwise, once provinces are parsed (size above three), it selects the
        // current-province entry, loads its cities and picks the first city whose name contains
        // the located city name minus its last character. For example, a five-character city name
        // is matched by its first four characters.
        String mCityName = (String) SharedUtils.getData("connection_search_city_name", "");
        if (!TextUtils.isEmpty(mCityName)) {
            return;
        }

        if (provinceList.size() > 3) {
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceModelBean model = provinceList.get(i);
                if (i == 2) {
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
            }
            mChooseProvinceId = 2;
            provinceId = 2;
            List<ProvinceModelBean.ChildsBeanX> areas = provinceList.get(2).getChilds();
            // Returns before requestList when the current province has no cities, so no refresh is
            // sent in that case.
            if (areas == null || areas.size() <= 0) {
                return;
            }
            cityList.clear();
            cityList.addAll(areas);


            if (!TextUtils.isEmpty(cityStr)) {
                String cityName = cityStr.substring(0, cityStr.length() - 1);
                boolean isFindFirst = false;
                if (!TextUtils.isEmpty(cityName)) {
                    for (ProvinceModelBean.ChildsBeanX model : cityList) {
                        if (model.getName().contains(cityName) && !isFindFirst) {
                            isFindFirst = true;
                            model.setCheck(true);
                            cityId = model.getId();
                            mChooseCityId = cityId;
                            mLocationTv.setText(model.getName());
                            mChooseCityName = model.getName();
                        } else {
                            model.setCheck(false);
                        }
                    }
                }
            }

            // Refreshes even if no city matched. mChooseCityId then keeps whatever value it had,
            // while the province is set to 2.
            requestList(true);
            // Redraws the inline popup only if it is open. Otherwise onClick rebuilds its state
            // the next time it opens.
            if (popLocation != null && popLocation.isShowing()) {
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An empty errorMsg means a fix. A fix without a province is ignored and the listener stays
     * registered. Otherwise it stores the names and coordinates, fills index 2 once area.json has
     * been parsed (otherwise MyRunnable does it), unregisters and preselects the current city. An
     * error is shown as a toast.
     */
    @Override
    public void onLocation(String errorMsg, BDLocation bdLocation) {
        if (TextUtils.isEmpty(errorMsg)) {
            if (TextUtils.isEmpty(bdLocation.getProvince())) {
                return;
            }
            provinceStr = bdLocation.getProvince();
            cityStr = bdLocation.getCity();
            Log.d(TAG, "provinceStr = " + provinceStr + ",cityStr = " + cityStr);
            mLatX = bdLocation.getLongitude() + "";
            mLatY = bdLocation.getLatitude() + "";

            if (provinceList.size() > 3) {
                String substring = provinceStr.substring(0, 2);
                ProvinceModelBean currentProvince = new ProvinceModelBean();
                for (ProvinceModelBean model : provinceList) {
                    if (model.getName().contains(substring)) {
                        currentProvince.setAreaName("当前区域(省)");
                        currentProvince.setId(2);
                        mThisProvinceId = model.getId();
                        currentProvince.setAreas(model.getChilds());
                        break;
                    }
                }
                provinceList.set(2, currentProvince);
            }

            // Unregistering after the first fix that names a province means later fixes do not
            // reset the filters.
            BDLocationManager.getInstance().unregisterSocialHomeLocationListener();
            setCurrentLocationChecked();
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is this fragment, whose callback writes to views, so it is removed before
        // the view is torn down.
        BDLocationManager.getInstance().unregisterSocialHomeLocationListener();
        super.onDestroyView();
    }

}

/*
 * Lets the user type a place name, pick one of the map suggestions for a city, and hands the
 * picked address and coordinates back to the caller. The city comes from the launching intent.
 * When the intent has none, the activity registers for a location fix and takes the city from it.
 * Each text change sends a suggestion request scoped to that city. The request's listener refills
 * the list the adapter renders, and tapping a row that has a point closes the screen with the
 * result.
 */
package com.brarerix.oa.chat.activity.search_location;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.selectlocation.SugLocationAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SearchLocationActivity extends BaseMVPActivity implements LocationListener {
    private BaseEditTextCanClear mBaseEditText;
    private RecyclerView mRvLocation;
    private List<SuggestionResult.SuggestionInfo> mLocationData = new ArrayList<>();
    private SugLocationAdapter mSugAdapter;
    //检索实例
    private SuggestionSearch mSuggestionSearch;
    /**
     * Scope of every suggestion request; it is read from the intent extra "name" and, when that is
     * empty, filled in by onLocation. While it stays empty, typing only shows a toast.
     */
    private String city;

    @Override
    public void getBundle() {
        super.getBundle();
        city = getIntent().getStringExtra("name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_search_location;
    }

    @Override
    protected void initView() {
        mBaseEditText = findViewById(R.id.et_search);
        mRvLocation = findViewById(R.id.recycler_view);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择位置";
    }

    @Override
    protected void initData() {
        initAdapter();
        initSearch();
        // The location fix is only needed when no city was passed; onLocation stores the city and
        // unregisters, so later fixes do not overwrite it.
        if (TextUtils.isEmpty(city)) {
            BDLocationManager.getInstance().registerSearchLocationListener(this);
        }
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(SearchLocationActivity.this, mRvLocation);
        mLocationData = new ArrayList<>();
        mSugAdapter = new SugLocationAdapter(R.layout.oa_item_select_location, mLocationData);
        mSugAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "无结果"));
        mRvLocation.setAdapter(mSugAdapter);
        mSugAdapter.setNewData(mLocationData);
    }

    private void initSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(result -> {
            // Each result replaces the previous rows. A null or empty suggestion list leaves the
            // list empty, so the empty view with "无结果" is shown.
            mLocationData.clear();
            if (CollectionUtils.isNotEmpty(result.getAllSuggestions())) {
                mLocationData.addAll(result.getAllSuggestions());
            }
            mSugAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        mBaseEditText.setOnEtContentListener(content -> {
            if (!TextUtils.isEmpty(city)) {
                mSuggestionSearch
                        .requestSuggestion(new SuggestionSearchOption()
                                .keyword(content)
                                .city(city));

            } else {
                ToastUtils.show(getString(R.string.oa_no_current_city_msg));
            }

        });

        mSugAdapter.setOnItemClickListener((adapter, view, i) -> {
            DetailAddrModel detailAddrModel = new DetailAddrModel();

            SuggestionResult.SuggestionInfo info = mSugAdapter.getData().get(i);
            // A suggestion without a point has no coordinates to return, so the tap is ignored and
            // the screen stays open.
            if (info.getPt() == null) {
                return;
            }
            detailAddrModel.setAddress(info.getKey());
            detailAddrModel.setLatitude(info.getPt().latitude);
            detailAddrModel.setLongitude(info.getPt().longitude);

            Intent intent = new Intent();
            intent.putExtra("poi_info", detailAddrModel);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    @Override
    public void onLocation(String errorMsg, BDLocation bdLocation) {
        // An empty errorMsg marks success. On failure the listener stays registered, so a later
        // successful fix can still supply the city.
        if (TextUtils.isEmpty(errorMsg)) {
            city = bdLocation.getCity();
            BDLocationManager.getInstance().unregisterSearchLocationListener();
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here covers the case where the activity closes before any fix arrives; the
        // suggestion search is released after it.
        BDLocationManager.getInstance().unregisterSearchLocationListener();
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }
}

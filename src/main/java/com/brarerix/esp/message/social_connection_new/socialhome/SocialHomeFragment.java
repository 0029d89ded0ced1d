/*
 * Shows a paged list of recommended contacts under a row of four filter tabs (area, industry,
 * gender, job), and lets the user open a profile, send a friend request or accept one. Filters are
 * restored from SharedUtils at start, changed through drop-down popups and written back to
 * SharedUtils when a choice is made, and each save re-queries from page 1. requestList turns the
 * current filter fields into a SocialConnectionSearchDTO and hands it to the presenter, which
 * reports back through querySuccess, queryFailure, requestIndustryListSuccess and acceptSuccess.
 * mDataList is the one list the adapter shows, so these callbacks edit it in place and then notify
 * the adapter.
 */
package com.brarerix.esp.message.social_connection_new.socialhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SocialHomeFragment extends BaseMVPFragment<SocialHomeConstract.View, SocialHomePresenter> implements SocialHomeConstract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = SocialPreciseSearchFragment.class.getSimpleName();

    // 定位标签
    private ConstraintLayout mLocationCl;
    private TextView mLocationTv;
    private ImageView mLocationIv;

    // 行业标签
    private ConstraintLayout mIndustryCl;
    private TextView mIndustryTv;
    private ImageView mIndustryIv;

    // 性别标签
    private ConstraintLayout mGenderCl;
    private TextView mGenderTv;
    private ImageView mGenderIv;

    // 筛选标签
    private ConstraintLayout mJobCl;
    private TextView mJobTv;
    private ImageView mJobIv;

    // 列表
    private RecyclerView mRecommendRv;
    private SmartRefreshLayout mRefreshLayout;

    private int[] mDrawableIds = new int[]{
            R.drawable.ic_firm_search_select,
            R.drawable.ic_firm_search_default
    };

    /**
     * Rows asked for per page; it is the pageSize sent with every query.
     */
    private static final int mPageCount = 10;
    private ConstraintLayout mTabCl;
    private SocialConnectionAdapter mAdapter;
    private IndustrySearchPopWindow mIndustryPopWindow;
    private String mChooseIndustryName;
    private String mChooseIndustryId;
    private String mChooseCityName;
    private String mChooseGender;
    private GenderSelectPopWindow mGenderSelectPopWindow;
    private JobSelectPopWindow mJobSelectPopWindow;
    private AreaSearchPopWindow mAreaSearchPopWindow;

    private List<String> mSearchProfessionList = new ArrayList<>();

    /**
     * In the province, city and near-range ids, -1 means nothing chosen; requestList leaves out
     * the city filter and the near-people block when the matching id is -1.
     */
    private int mChooseProvinceId = -1;
    private int mChooseCityId = -1;
    private int mChooseNearRangeId = -1;
    /**
     * mCurrentPage is the page last asked for; mPageBeforeRefresh keeps its value from just before
     * a refresh reset it to 1, so queryFailure can roll back.
     */
    private int mCurrentPage = 1;
    private int mPageBeforeRefresh = 1;
    /**
     * Created here and handed to the adapter at construction; querySuccess, acceptSuccess and
     * onActivityResult change it in place, so positions from adapter callbacks index straight into
     * it.
     */
    private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
    /**
     * Label of the chosen near range; only mChooseNearRangeId decides whether a near-people query
     * is made.
     */
    private String mChooseNearRange;

    @Override
    protected void initView(View view) {
        // 定位标签
        mLocationCl = view.findViewById(R.id.cl_location);
        mLocationTv = view.findViewById(R.id.tv_location);
        mLocationIv = view.findViewById(R.id.iv_location);

        // 行业标签
        mIndustryCl = view.findViewById(R.id.cl_industries);
        mIndustryTv = view.findViewById(R.id.tv_industries);
        mIndustryIv = view.findViewById(R.id.iv_industries);

        // 性别标签
        mGenderCl = view.findViewById(R.id.cl_gender);
        mGenderTv = view.findViewById(R.id.tv_gender);
        mGenderIv = view.findViewById(R.id.iv_gender);

        // 筛选标签
        mJobCl = view.findViewById(R.id.cl_job);
        mJobTv = view.findViewById(R.id.tv_job);
        mJobIv = view.findViewById(R.id.iv_job);

        // 列表
        mRefreshLayout = view.findViewById(R.id.social_connection_refreshLayout);
        mRecommendRv = view.findViewById(R.id.rv_social_connection_recommend);
        mTabCl = view.findViewById(R.id.cl_tab);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Filters must be restored before initRecyclerView, because that method fires the first
        // query and requestList reads these fields.
        initChoosedItem();
        initRecyclerView();
    }

    private void initRecyclerView() {
        BaseUtils.initRecyclerView(getContext(), mRecommendRv);
        mAdapter = new SocialConnectionAdapter(mDataList, getContext());

        // An empty message always selects the general empty layout, without checking GPS.
        setEmptyView("");

        mRecommendRv.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Setting page 1 first means requestList(true) also records 1 as mPageBeforeRefresh, so a
        // failed first load stays on page 1.
        mCurrentPage = 1;
        requestList(true);

    }

    private void initChoosedItem() {
        // 初始化已选择的数据
        mChooseNearRange = (String) SharedUtils.getData("connection_search_near", "");
        // Defaults match the nothing-chosen values requestList tests for: -1 for ids, "" for names
        // and industry id, "-1" for gender, so a first run sends no filters.
        mChooseNearRangeId = (int) SharedUtils.getData("connection_search_near_id", -1);

        mChooseProvinceId = (int) SharedUtils.getData("connection_search_province_id", -1);
        mChooseCityId = (int) SharedUtils.getData("connection_search_city_id", -1);

        mChooseCityName = (String) SharedUtils.getData("connection_search_city_name", "");
        // Labels are set only when something was saved; otherwise the layout's own text stays. The
        // city name may hold a near-range label, because onRangeItemClicked stores the range name
        // there.
        if (!TextUtils.isEmpty(mChooseCityName)) {
            mLocationTv.setText(mChooseCityName);
        }

        // "1" shows as male and "0" as female; "-1" or any other value leaves the label as laid
        // out.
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

        // The field is replaced by the stored list, not merged with the initial empty one.
        mSearchProfessionList = SharedUtils.getListData("connection_search_position", String.class);
    }

    /**
     * With a non-empty message, the near-people empty layout is used only when BDLocationManager
     * reports GPS off; otherwise the general empty layout is used.
     */
    private void setEmptyView(String message) {
        View emptyView = null;

        if (TextUtils.isEmpty(message)) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
        } else {
            if (BDLocationManager.getInstance().isGpsEnable()) {
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near, (ViewGroup) mRecommendRv.getParent(), false);
            }
        }

        mAdapter.setEmptyView(emptyView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_social_home_new;
    }

    @Override
    protected void initListener() {
        // mAdapter is created in initRecyclerView, so this must run after initData or the adapter
        // calls below dereference null.
        mLocationCl.setOnClickListener(this);
        mIndustryCl.setOnClickListener(this);
        mGenderCl.setOnClickListener(this);
        mJobCl.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Cached industry list; requestIndustryListSuccess stores it after adding the all-industries
     * entry, so later popups reuse it without another request.
     */
    private List<IndustryModelBean> mIndustryList;
    /**
     * Id of the all-industries entry; requestList treats it, like an empty id, as no industry
     * filter.
     */
    public static final int mAllIndustryId = -1200;
    /**
     * Request code for SocialRequestActivity; onActivityResult acts only on results carrying it.
     */
    public static final int APPLY_FRIEND_REQUEST_CODE = 11;
    /**
     * Coordinates set only by the area popup's onGPSLocated; until then both stay null, and they
     * are sent only with a near-people query.
     */
    private String mLatX;
    private String mLatY;

    private void saveLocationData() {
        // The province id is saved only here, when a city or range is picked; a province click on
        // its own is not persisted.
        SharedUtils.putData("connection_search_province_id", mChooseProvinceId);
        SharedUtils.putData("connection_search_city_id", mChooseCityId);

        SharedUtils.putData("connection_search_city_name", mChooseCityName);

        SharedUtils.putData("connection_search_near", mChooseNearRange);
        SharedUtils.putData("connection_search_near_id", mChooseNearRangeId);

        requestList(true);
    }

    private void saveIndustryData() {
        SharedUtils.putData("connection_search_industry_id", mChooseIndustryId);
        SharedUtils.putData("connection_search_industry_name", mChooseIndustryName);

        requestList(true);
    }

    private void saveGenderData() {
        SharedUtils.putData("connection_search_sex", mChooseGender);

        requestList(true);
    }

    /**
     * Stores the job list and gender from the job popup, then re-queries from page 1.
     */
    private void saveMoreData() {
        SharedUtils.putListData("connection_search_position", mSearchProfessionList);
        SharedUtils.putData("connection_search_sex", mChooseGender);

        SharedUtils.putData("connection_search_near", mChooseNearRange);

        requestList(true);
    }

    /**
     * Builds the search from the current filter fields on each call; a refresh also remembers the
     * page in use and restarts at page 1.
     */
    private void requestList(boolean isRefresh) {
        // 刷新时从第一页重新加载
        if (isRefresh) {
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
        }

        SocialConnectionSearchDTO socialConnectionSearchDTO = new SocialConnectionSearchDTO();

        // No industry filter when none is chosen or the all-industries id -1200 is chosen;
        // otherwise the single id goes out as a one-item list.
        if (!TextUtils.isEmpty(mChooseIndustryId) && !mChooseIndustryId.equals(String.valueOf(mAllIndustryId))) {
            List<String> industryList = new ArrayList<>();

            industryList.add(mChooseIndustryId);
            if (industryList.size() != 0) {
                socialConnectionSearchDTO.setTeamIndustryList(industryList);
            }
        }

        // 处理意向职位搜索条件
        if (mSearchProfessionList.size() != 0) {
            List<String> professionList = new ArrayList<>();
            for (String profession : mSearchProfessionList) {
                if (!"".equals(profession)) {
                    professionList.add(profession);
                }
            }
            if (professionList.size() != 0) {
                socialConnectionSearchDTO.setEmployeeJobList(professionList);
            }
        }

        // A one-item city list is sent only when the city id is not -1.
        if (!TextUtils.isEmpty(mChooseCityId + "") && mChooseCityId != -1) {
            List<String> cityList = new ArrayList<>();

            cityList.add(mChooseCityId + "");

            if (cityList.size() != 0) {
                socialConnectionSearchDTO.setCityIdList(cityList);
            }
        }

        // "-1" and empty both mean all genders, so no gender is sent.
        if (!TextUtils.isEmpty(mChooseGender) && !TextUtils.equals(mChooseGender, "-1")) {
            socialConnectionSearchDTO.setGender(mChooseGender);
        }

        // 附近的人
        if (mChooseNearRangeId != -1) {
            socialConnectionSearchDTO.setNearPeople(true);
            socialConnectionSearchDTO.setNearRange(mChooseNearRangeId);
            socialConnectionSearchDTO.setUserLatitude(mLatX);
            socialConnectionSearchDTO.setUserLongitude(mLatY);
        } else {
            socialConnectionSearchDTO.setUserLatitude(null);
            socialConnectionSearchDTO.setUserLongitude(null);
        }

        socialConnectionSearchDTO.setPageNo(mCurrentPage);
        socialConnectionSearchDTO.setPageSize(mPageCount);

        // The flag is passed through so the presenter's success and failure callbacks know whether
        // to replace or append rows.
        mPresenter.queryContactsRecommend(isRefresh, socialConnectionSearchDTO, mRefreshLayout);
    }

    /**
     * Each show method closes the other three popups first so only one is open, then builds a new
     * popup each time and seeds it with the current choice.
     */
    private void showAreaSearchPopWindow() {
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mGenderSelectPopWindow);
        dismissDialog(mJobSelectPopWindow);

        mAreaSearchPopWindow = new AreaSearchPopWindow(getActivity(), -1);

        mAreaSearchPopWindow.showAsDropDown(mLocationCl, 0, 0);

        // Seeded after showing, with the saved province and city ids.
        mAreaSearchPopWindow.setChoosedData(mChooseProvinceId, mChooseCityId);

        // Closing the popup in any way returns the area tab to its default colour and arrow.
        mAreaSearchPopWindow.setOnDismissListener(() -> setDefault(mLocationTv, mLocationIv));

        mAreaSearchPopWindow.setmListener(new AreaSearchPopWindow.OnLocationRecyclerViewClickListener() {
            @Override
            public void onProvinceItemClicked(int provinceId) {
                // Only recorded; nothing is saved or queried until a city or near range is picked.
                mChooseProvinceId = provinceId;
                KLog.d("chooseProvinceId = " + mChooseProvinceId);
            }

            @Override
            public void onCityItemClicked(int cityId, String cityName) {
                mChooseCityId = cityId;
                mChooseCityName = cityName;
                // A city and a near range exclude each other: picking a city drops the near range,
                // and onRangeItemClicked clears the city id.
                mChooseNearRangeId = -1;

                mLocationTv.setText(mChooseCityName);

                KLog.d("chooseCityId = " + mChooseCityId);

                saveLocationData();

                if (mAreaSearchPopWindow != null && mAreaSearchPopWindow.isShowing()) {
                    mAreaSearchPopWindow.dismiss();
                }
            }

            @Override
            public void onGPSLocated(String latX, String latY) {
                mLatX = latX;
                mLatY = latY;

            }

            @Override
            public void onRangeItemClicked(int rangeId, String rangeName) {
                // The range name is also written to mChooseCityName, so the location label
                // restored at start shows the range.
                mChooseCityName = rangeName;
                mChooseNearRangeId = rangeId;

                mChooseNearRange = rangeName;

                mChooseCityId = -1;
                mLocationTv.setText(mChooseNearRange);

                saveLocationData();

                if (mAreaSearchPopWindow != null && mAreaSearchPopWindow.isShowing()) {
                    mAreaSearchPopWindow.dismiss();
                }
            }
        });
    }

    private void showIndustrySearchPopWindow() {
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mGenderSelectPopWindow);
        dismissDialog(mJobSelectPopWindow);

        // The chosen industry id is kept as text, so it is parsed back to int here; an empty id
        // maps to -1.
        mIndustryPopWindow = new IndustrySearchPopWindow(getActivity(), -1);
        if (TextUtils.isEmpty(mChooseIndustryId)) {
            mIndustryPopWindow.setmChooseIndustryId(-1);
        } else {
            mIndustryPopWindow.setmChooseIndustryId(Integer.parseInt(mChooseIndustryId));
        }

        // All four popups anchor under the location cell, so they drop down at the same place
        // below the tab row.
        mIndustryPopWindow.showAsDropDown(mLocationCl, 0, 0);

        // The first open asks the presenter for industries; requestIndustryListSuccess fills the
        // popup if it is still showing when the list arrives.
        if (CollectionUtils.isEmpty(mIndustryList)) {
            mPresenter.requestIndustryList();
        } else {
            mIndustryPopWindow.setNewData(mIndustryList);
        }

        mIndustryPopWindow.setOnDismissListener(() -> setDefault(mIndustryTv, mIndustryIv));

        mIndustryPopWindow.setmListener((id, name) -> {
            // The id is turned into a string, the form used in preferences and in requestList.
            mChooseIndustryId = id + "";
            mChooseIndustryName = name;

            mIndustryTv.setText(mChooseIndustryName);
            saveIndustryData();
            if (mIndustryPopWindow != null && mIndustryPopWindow.isShowing()) {
                mIndustryPopWindow.dismiss();
            }
        });
    }

    @Override
    public void requestIndustryListSuccess(List<IndustryModelBean> list) {
        mIndustryList = list;

        // The all-industries entry is inserted into the same list object that was cached, so the
        // cache keeps it and later opens do not add it again.
        list.add(0, new IndustryModelBean(mAllIndustryId, "全部行业", 0, false));
        if (mIndustryPopWindow != null && mIndustryPopWindow.isShowing()) {
            mIndustryPopWindow.setNewData(list);
        }
    }

    @Override
    public void querySuccess(boolean isRefresh, ContactRecommendPageBean bean) {
        // A null page leaves the rows, the page number and the load-more state as they were.
        if (bean == null) {
            return;
        }

        int pages = bean.getPages();

        // Load-more stays on only while pages remain: with 3 pages it stays on after page 2 and is
        // turned off after page 3.
        if (mCurrentPage >= pages) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // A refresh replaces the rows; a load-more appends the new page to them.
        if (isRefresh) {
            mDataList.clear();
            mDataList.addAll(bean.getList());
        } else {
            mDataList.addAll(bean.getList());
        }

        // The adapter gets the same list it already holds, so this makes it redraw the current
        // contents.
        mAdapter.setNewData(mDataList);

    }

    @Override
    public void queryFailure(boolean isRefresh) {
        // A failed load-more undoes the page increment made in onLoadMore, so the next load-more
        // asks for the same page again. A failed refresh restores the page the shown rows
        // reached.
        if (!isRefresh) {
            mCurrentPage--;
        } else {
            mCurrentPage = mPageBeforeRefresh;
        }
    }

    @Override
    public void acceptSuccess(int position, String targetFriendId) {
        if (mAdapter != null) {
            // After acceptance the row whose id matches the accepted friend is removed.
            for (int i = 0; i < mDataList.size(); i++) {
                if (TextUtils.equals(mDataList.get(i).getId() + "", targetFriendId)) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab is highlighted before its popup opens and turned back to default by that
        // popup's dismiss listener.
        if (v.getId() == mLocationCl.getId()) {// 地区
            setSelect(mLocationTv, mLocationIv);
            showAreaSearchPopWindow();
        } else if (v.getId() == mIndustryCl.getId()) { // 行业
            setSelect(mIndustryTv, mIndustryIv);
            showIndustrySearchPopWindow();
        } else if (v.getId() == mGenderCl.getId()) { // 性别
            setSelect(mGenderTv, mGenderIv);
            showGenderSelectPopWindow();
        } else if (v.getId() == mJobCl.getId()) { // 职务
            setSelect(mJobTv, mJobIv);
            showJobSelectPopWindow();
        }
    }

    private void showGenderSelectPopWindow() {
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mJobSelectPopWindow);

        mGenderSelectPopWindow = new GenderSelectPopWindow(getActivity(), -1);

        mGenderSelectPopWindow.setmListener(new GenderSelectPopWindow.OnMoreSearchPopClickListener() {
            @Override
            public void onGenderChange(String gender) {
                mChooseGender = gender;

                // Empty or "-1" shows the all label; "1" and "0" show male and female.
                if (TextUtils.isEmpty(gender) || TextUtils.equals(gender, "-1")) {
                    mGenderTv.setText("全部");
                } else if (TextUtils.equals(gender, "1")) {
                    mGenderTv.setText("男");
                } else if (TextUtils.equals(gender, "0")) {
                    mGenderTv.setText("女");
                }
                saveGenderData();
                if (mGenderSelectPopWindow != null && mGenderSelectPopWindow.isShowing()) {
                    mGenderSelectPopWindow.dismiss();
                }
            }
        });

        mGenderSelectPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mGenderSelectPopWindow.setOnDismissListener(() -> setDefault(mGenderTv, mGenderIv));
        // The current gender is passed after showing so the popup can mark it.
        mGenderSelectPopWindow.setmChooseGender(mChooseGender);
    }

    /**
     * Null-safe close, used before opening another popup; a popup that was never opened is still
     * null.
     */
    private void dismissDialog(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showJobSelectPopWindow() {
        dismissDialog(mAreaSearchPopWindow);
        dismissDialog(mIndustryPopWindow);
        dismissDialog(mGenderSelectPopWindow);

        mJobSelectPopWindow = new JobSelectPopWindow(getActivity(), -1);

        mJobSelectPopWindow.setmListener(new JobSelectPopWindow.OnJobSelectPopClickListener() {
            @Override
            public void onChangeProfession(List<String> professionList) {

            }

            @Override
            public void onReset() {
                mChooseGender = "";
                mGenderTv.setText("全部");
                mSearchProfessionList.clear();

                saveMoreData();
            }

            @Override
            public void onConfirm(List<String> professionList) {
                Log.d(TAG, "mSearchPositionList = " + professionList.size());
                // The popup's list replaces the field, so it is what saveMoreData stores and what
                // later popups receive through setChoosedItem.
                mSearchProfessionList = professionList;

                mChooseGender = mChooseGender;
                saveMoreData();
                if (mJobSelectPopWindow != null && mJobSelectPopWindow.isShowing()) {
                    mJobSelectPopWindow.dismiss();
                }
            }

        });

        mJobSelectPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mJobSelectPopWindow.setOnDismissListener(() -> setDefault(mJobTv, mJobIv));
        mJobSelectPopWindow.setChoosedItem(mSearchProfessionList);
    }

    /**
     * Marks a tab as active with the blue text colour and the select arrow; setDefault restores
     * the grey colour and default arrow.
     */
    private void setSelect(TextView mTextView, ImageView mImageView) {
        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color328CFF));
        mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_select));
    }

    private void setDefault(TextView mTextView, ImageView mImageView) {
        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color909399));
        mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_default));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so requestList(false) asks for the next page.
        mCurrentPage++;
        requestList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // requestList(true) saves the current page before resetting it, for queryFailure to
        // restore.
        requestList(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_icon) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        } else if (view.getId() == R.id.tv_apply_friends) {
            // A null status means no relation yet, so the request screen opens with the row's
            // position and data; status 2 sends an accept through the presenter; any other status
            // does nothing.
            Integer friendInfoStatus = mDataList.get(position).getFriendsStatus();

            if (friendInfoStatus == null) {
                Intent intent = new Intent(getContext(), SocialRequestActivity.class);
                intent.putExtra("request_friend_position", position);
                intent.putExtra("request_friend", mDataList.get(position));
                startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
            } else {
                if (friendInfoStatus == 2) {
                    mPresenter.acceptFriendRequest(position, mDataList.get(position).getId() + "");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == APPLY_FRIEND_REQUEST_CODE) {
            // The position makes a round trip through the request screen; -1 means the extra is
            // absent and nothing changes.
            int position = data.getIntExtra("request_friend_position", -1);
            ConstactsRecommendBean applyUser = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");

            if (position != -1) {
                // Status 1 marks the row as requested; the full notify redraws it.
                mDataList.get(position).setFriendsStatus(1);

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reacts only to clicks from this fragment's adapter, opening the user info page by the
        // row's user id.
        if (adapter == mAdapter) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        }
    }
}

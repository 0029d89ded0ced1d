/*
 * Shows a paged list of recommended contacts that the user narrows by city, industry, professions,
 * gender and a nearby option, in a pull-to-refresh RecyclerView. Stored filters are read from
 * SharedUtils at start and edited through three drop-down pop windows. Each committed change is
 * written back to SharedUtils and triggers a page-one reload through requestList. querySuccess and
 * queryFailure replace or append rows and keep mCurrentPage in step with what is shown. Row taps
 * open a profile, start a friend-request screen whose result marks the row, or accept a pending
 * request, and acceptSuccess then removes that row.
 */
package com.brarerix.esp.message.social_connection_new.precise_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.AreaSearchPopWindow;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.IndustrySearchPopWindow;
import com.brarerix.esp.message.social_connection_new.precise_new.popwindow.MoreSearchPopWindow;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_connections.adapter.SocialConnectionAdapter;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SocialPreciseSearchFragment extends BaseMVPFragment<SocialPreciseSearchConstract.View, SociallPreciseSearchPresenter> implements SocialPreciseSearchConstract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "SocialPreciseSearchFragment";
    /**
     * Id of the "all industries" entry that requestIndustryListSuccess inserts at index 0;
     * requestList sends no industry filter when the chosen id equals it.
     */
    public static final int mAllIndustryId = -1200;
    private CommonTabLayout mTabLayout;
    /**
     * Index 0, 1 and 2 match the cases in onTabSelect: area, industry and more filters.
     */
    private String[] mTabTexts = {"全部区域", "全部行业", "更多筛选"};
    /**
     * Index 0 is the selected icon and index 1 the unselected one; initTabLayout gives every tab
     * this same pair.
     */
    private int[] mDrawableIds = {R.drawable.ic_firm_search_select, R.drawable.ic_firm_search_default};
    private ConstraintLayout mLocationCl, mIndustryCl, mMoreCl;
    private TextView mLocationTv, mIndustryTv, mMoreTv;
    private ImageView mLocationIv, mIndustryIv, mMoreIv;
    private AreaSearchPopWindow mAreaSearchPopWindow;
    private IndustrySearchPopWindow mIndustryPopWindow;
    private MoreSearchPopWindow mMoreSearchPopWindow;
    private int mSelectedPosition;
    private List<String> mSearchProfessionList = new ArrayList<>();
    /**
     * -1 means no province or city is chosen; requestList leaves the city filter out in that case.
     */
    private int mChooseProvinceId = -1;
    private int mChooseCityId = -1;
    /**
     * An empty string means the filter is unset; requestList checks each one with
     * TextUtils.isEmpty.
     */
    private String mChooseCityName, mChooseIndustryId, mChooseIndustryName, mChooseGender, mChooseNearRange;
    /**
     * Cached industry list; while it is null or empty, opening the industry window asks the
     * presenter for it.
     */
    private List<IndustryModelBean> mIndustryList;

    private RecyclerView mRecommendRv;
    private static final int mPageCount = 10;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page numbers start at 1. mPageBeforeRefresh keeps the page reached before a refresh reset
     * it, so queryFailure can restore it.
     */
    private int mCurrentPage = 1;
    private int mPageBeforeRefresh = 1;
    private SocialConnectionAdapter mAdapter;
    private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
    public static final int APPLY_FRIEND_REQUEST_CODE = 11;
    /**
     * Latitude and longitude from the area window's onGPSLocated callback. They stay null until
     * that callback fires, and are only sent while a nearby range is set.
     */
    private String mLatX, mLatY;
    private ConstraintLayout mTabCl;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_social_precise_search;
    }

    @Override
    protected void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tabLayout_social_search);
        mLocationCl = rootView.findViewById(R.id.cl_location);
        mLocationTv = rootView.findViewById(R.id.tv_location);
        mLocationIv = rootView.findViewById(R.id.iv_location);
        mIndustryCl = rootView.findViewById(R.id.cl_industries);
        mIndustryTv = rootView.findViewById(R.id.tv_industries);
        mIndustryIv = rootView.findViewById(R.id.iv_industries);
        mMoreCl = rootView.findViewById(R.id.cl_more);
        mMoreTv = rootView.findViewById(R.id.tv_more);
        mMoreIv = rootView.findViewById(R.id.iv_more);

        mRefreshLayout = rootView.findViewById(R.id.social_connection_refreshLayout);
        mRecommendRv = rootView.findViewById(R.id.rv_social_connection_recommend);

        mTabCl = rootView.findViewById(R.id.cl_tab);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTabLayout();
        initChoosedItem();
        initRecyclerView();
    }

    /**
     * Builds the adapter over the shared mDataList and then loads page one. initListener
     * dereferences mAdapter, so it depends on this having run first.
     */
    private void initRecyclerView() {
        BaseUtils.initRecyclerView(getContext(), mRecommendRv);
        mAdapter = new SocialConnectionAdapter(mDataList, getContext());
        // Must come after the adapter is created because setEmptyView calls mAdapter.setEmptyView;
        // the empty argument picks the default empty layout.
        setEmptyView("");
        mRecommendRv.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCurrentPage = 1;
        requestList(true);
    }

    /**
     * Restores every filter saved by the save methods below. The defaults "" and -1 are the same
     * values requestList treats as unset. The header labels are only replaced when a name was
     * stored, so otherwise the layout text stays.
     */
    private void initChoosedItem() {
        //搜索条件加载
        mChooseNearRange = (String) SharedUtils.getData("connection_search_near", "");
        mChooseProvinceId = (int) SharedUtils.getData("connection_search_province_id", -1);
        mChooseCityId = (int) SharedUtils.getData("connection_search_city_id", -1);
        mChooseCityName = (String) SharedUtils.getData("connection_search_city_name", "");
        if (!TextUtils.isEmpty(mChooseCityName)) {
            mLocationTv.setText(mChooseCityName);
        }
        mChooseGender = (String) SharedUtils.getData("connection_search_sex", "");

        mChooseIndustryId = (String) SharedUtils.getData("connection_search_industry_id", "");
        mChooseIndustryName = (String) SharedUtils.getData("connection_search_industry_name", "");
        if (!TextUtils.isEmpty(mChooseIndustryName)) {
            mIndustryTv.setText(mChooseIndustryName);
        }
        //搜索条件加载结束
        mSearchProfessionList = SharedUtils.getListData("connection_search_position", String.class);
    }

    /**
     * With an empty argument this always uses layout_empty_social_connection. With a non-empty
     * one, the same layout is used while GPS is enabled and the nearby variant is used when it is
     * off.
     */
    private void setEmptyView(String currentLat) {
        View emptyView;
        if (!TextUtils.isEmpty(currentLat)) {
            if (BDLocationManager.getInstance().isGpsEnable())
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
            else
                emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection_near, (ViewGroup) mRecommendRv.getParent(), false);
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
        }
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {
        mLocationCl.setOnClickListener(this);
        mIndustryCl.setOnClickListener(this);
        mMoreCl.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Each save method persists only its own group of filters and then reloads from page one, so
     * any committed filter change refreshes the list.
     */
    private void saveLocationData() {
        SharedUtils.putData("connection_search_province_id", mChooseProvinceId);
        SharedUtils.putData("connection_search_city_id", mChooseCityId);
        SharedUtils.putData("connection_search_city_name", mChooseCityName);
        requestList(true);
    }

    private void saveIndustryData() {
        SharedUtils.putData("connection_search_industry_id", mChooseIndustryId);
        SharedUtils.putData("connection_search_industry_name", mChooseIndustryName);
        requestList(true);
    }

    private void saveMoreData() {
        SharedUtils.putListData("connection_search_position", mSearchProfessionList);
        SharedUtils.putData("connection_search_sex", mChooseGender);
        SharedUtils.putData("connection_search_near", mChooseNearRange);
        requestList(true);
    }

    /**
     * Builds the search DTO from the current in-memory filters, not from SharedUtils. For example,
     * industry "35", no professions, city 110 and gender "1" give teamIndustryList ["35"] and
     * cityIdList ["110"], plus the gender, with no job list.
     */
    private void requestList(boolean refresh) {
        SocialConnectionSearchDTO mSearchDTO = new SocialConnectionSearchDTO();
        // An id of "-1200" (the all-industries entry) sends no industry list, so the search is not
        // limited by industry.
        if (!TextUtils.isEmpty(mChooseIndustryId) && !mChooseIndustryId.equals("" + mAllIndustryId)) {
            List<String> mIndustry = new ArrayList<>();
            mIndustry.add(mChooseIndustryId);
            if (mIndustry.size() != 0) {
                mSearchDTO.setTeamIndustryList(mIndustry);
            }
        }

        if (mSearchProfessionList.size() != 0) {
            List<String> temSearchList = new ArrayList<>();
            // Blank profession entries are dropped. If only blanks remain, no job list is sent at
            // all rather than an empty one.
            for (String temStr : mSearchProfessionList) {
                if (!"".equals(temStr)) {
                    temSearchList.add(temStr);
                }
            }
            if (temSearchList.size() != 0)
                mSearchDTO.setEmployeeJobList(temSearchList);
        }
        // mChooseCityId + "" is never empty, so only the -1 check decides whether a city is sent.
        if (!TextUtils.isEmpty(mChooseCityId + "") && mChooseCityId != -1) {
            List<String> cityList = new ArrayList<>();
            cityList.add("" + mChooseCityId);
            if (cityList.size() != 0)
                mSearchDTO.setCityIdList(cityList);
        }
        if (!TextUtils.isEmpty(mChooseGender)) {
            mSearchDTO.setGender(mChooseGender);
        }

        // Coordinates are cleared explicitly when no nearby range is chosen, so a previously set
        // location never leaks into a normal search.
        if (!TextUtils.isEmpty(mChooseNearRange)) {
            mSearchDTO.setUserLatitude(mLatX);
            mSearchDTO.setUserLongitude(mLatY);
        } else {
            mSearchDTO.setUserLatitude(null);
            mSearchDTO.setUserLongitude(null);
        }
        // A refresh remembers the current page before resetting to 1. A load-more keeps the page
        // that onLoadMore has already increased.
        if (refresh) {
            mPageBeforeRefresh = mCurrentPage;
            mCurrentPage = 1;
        }
        mSearchDTO.setPageNo(mCurrentPage);
        mSearchDTO.setPageSize(mPageCount);
        // querySuccess and queryFailure each take an isRefresh flag: it picks replace or append on
        // success and how far the page is rolled back on failure.
        mPresenter.queryContactsRecommend(refresh, mSearchDTO, mRefreshLayout);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTabTexts.length; i++) {
            tabEntities.add(new TabEntity(mTabTexts[i], mDrawableIds[0], mDrawableIds[1]));
        }
        mTabLayout.setTabData(tabEntities);
        // The listener is attached after this call, so selecting the first tab here opens no
        // window.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        //全部区域
                        showAreaSearchPopWindow();
                        break;
                    case 1:
                        //全部行业
                        showIndustrySearchPopWindow();
                        break;
                    case 2:
                        //更多筛选
                        showMoreSearchPopWindow();
                        break;
                }
                mSelectedPosition = position;
            }

            // Left empty, so tapping the tab that is already selected opens nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //全部区域
    private void showAreaSearchPopWindow() {
        // Any other open filter window is closed first, so only one drop-down shows at a time.
        if (null != mIndustryPopWindow && mIndustryPopWindow.isShowing()) {
            mIndustryPopWindow.dismiss();
        }
        if (null != mMoreSearchPopWindow && mMoreSearchPopWindow.isShowing()) {
            mMoreSearchPopWindow.dismiss();
        }
        // A new window is built each time it opens, so its state comes only from setChoosedData
        // and the callbacks below.
        mAreaSearchPopWindow = new AreaSearchPopWindow(getActivity(), -1);
        mAreaSearchPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mAreaSearchPopWindow.setChoosedData(mChooseProvinceId, mChooseCityId);
        // Undoes the highlight that onClick applied to the location header, whichever way the
        // window closes.
        mAreaSearchPopWindow.setOnDismissListener(() -> {
            setDefault(mLocationTv, mLocationIv);
        });
        mAreaSearchPopWindow.setmListener(new AreaSearchPopWindow.OnLocationRecyclerViewClickListener() {
            @Override
            public void onRangeItemClicked(int id, String rangeName) {
            }

            @Override
            public void onCityItemClicked(int cityId, String name) {
                // Picking a city commits the area filter. saveLocationData also persists the
                // province held from onProvinceItemClicked, then reloads before the window closes.
                mChooseCityId = cityId;
                mChooseCityName = name;
                mLocationTv.setText(mChooseCityName);
                KLog.d("chooseCityId = " + mChooseCityId);
                saveLocationData();
                if (mAreaSearchPopWindow != null && mAreaSearchPopWindow.isShowing()) {
                    mAreaSearchPopWindow.dismiss();
                }
            }

            @Override
            public void onProvinceItemClicked(int provinceId) {
                // Kept in memory only; it is saved when a city is picked in a later step.
                mChooseProvinceId = provinceId;
                KLog.d("chooseProvinceId = " + mChooseProvinceId);
            }

            @Override
            public void onGPSLocated(String latX, String latY) {
                // Storing the coordinates starts no request; they are used by the next requestList
                // while a nearby range is set.
                mLatX = latX;
                mLatY = latY;
            }
        });
    }

    //全部行业
    private void showIndustrySearchPopWindow() {
        if (null != mAreaSearchPopWindow && mAreaSearchPopWindow.isShowing()) {
            mAreaSearchPopWindow.dismiss();
        }
        if (null != mMoreSearchPopWindow && mMoreSearchPopWindow.isShowing()) {
            mMoreSearchPopWindow.dismiss();
        }
        mIndustryPopWindow = new IndustrySearchPopWindow(getActivity(), -1);
        // The stored id is a string. Empty maps to -1 for no selection, and anything else is
        // parsed, so "-1200" preselects the all-industries entry.
        if (TextUtils.isEmpty(mChooseIndustryId)) {
            mIndustryPopWindow.setmChooseIndustryId(-1);
        } else {
            mIndustryPopWindow.setmChooseIndustryId(Integer.parseInt(mChooseIndustryId));
        }
        // All three windows are anchored to mLocationCl, so they drop down from the same place.
        mIndustryPopWindow.showAsDropDown(mLocationCl, 0, 0);
        // The first opening fetches industries through the presenter, and
        // requestIndustryListSuccess fills this window if it is still open. Later openings use the
        // cache.
        if (CollectionUtils.isEmpty(mIndustryList)) {
            mPresenter.requestIndustryList();
        } else {
            mIndustryPopWindow.setNewData(mIndustryList);
        }
        mIndustryPopWindow.setOnDismissListener(() -> {
            //置反导航栏的字体颜色和drawable
            setDefault(mIndustryTv, mIndustryIv);
        });

        mIndustryPopWindow.setmListener(new IndustrySearchPopWindow.OnIndustryPopItemClickListener() {
            @Override
            public void onPopItemClicked(int angelId, String angelName) {
                // The int id is kept as a string, so "-1200" here later switches the industry
                // filter off in requestList.
                mChooseIndustryId = angelId + "";
                mChooseIndustryName = angelName;
                mIndustryTv.setText(mChooseIndustryName);
                saveIndustryData();
                if (mIndustryPopWindow != null && mIndustryPopWindow.isShowing()) {
                    mIndustryPopWindow.dismiss();
                }
            }
        });
    }

    //更多筛选
    private void showMoreSearchPopWindow() {
        if (null != mAreaSearchPopWindow && mAreaSearchPopWindow.isShowing()) {
            mAreaSearchPopWindow.dismiss();
        }
        if (null != mIndustryPopWindow && mIndustryPopWindow.isShowing()) {
            mIndustryPopWindow.dismiss();
        }
        mMoreSearchPopWindow = new MoreSearchPopWindow(getActivity(), getContext());
        mMoreSearchPopWindow.setmListener(new MoreSearchPopWindow.OnMoreSearchPopClickListener() {

            // Profession and gender changes update the fields at once without saving or reloading.
            // Any later request, such as a pull-to-refresh, already uses them.
            @Override
            public void onChangeProfession(List<String> mSelectedItemList) {
                mSearchProfessionList = mSelectedItemList;
            }

            @Override
            public void onGenderChange(String gender) {
                mChooseGender = gender;
            }

            // Confirm takes the window's final values, saves them together with the nearby range,
            // reloads and closes the window.
            @Override
            public void onConfirm(String gender, List<String> professionList) {
                Log.d(TAG, "mChooseGender = " + gender + ",mSearchPositionList = " + professionList.size());
                mSearchProfessionList = professionList;
                mChooseGender = gender;
                saveMoreData();
                if (mMoreSearchPopWindow != null && mMoreSearchPopWindow.isShowing()) {
                    mMoreSearchPopWindow.dismiss();
                }
            }

            // Reset clears gender and professions, saves and reloads, but leaves the window open.
            @Override
            public void onReset() {
                mChooseGender = "";
                mSearchProfessionList.clear();
                saveMoreData();
            }
        });
        mMoreSearchPopWindow.showAsDropDown(mLocationCl, 0, 0);
        mMoreSearchPopWindow.setOnDismissListener(() -> {
            setDefault(mMoreTv, mMoreIv);
        });
        // Called after the window is shown, so it opens with the current gender and profession
        // choices.
        mMoreSearchPopWindow.setChoosedItem(mChooseGender, mSearchProfessionList);
    }

    /**
     * list and mIndustryList are the same object, so the inserted "全部行业" entry with id -1200
     * reaches both the cache and the open window.
     */
    @Override
    public void requestIndustryListSuccess(List<IndustryModelBean> list) {
        mIndustryList = list;
        mIndustryList.add(0, new IndustryModelBean(-1200, "全部行业", 0, false));
        if (null != mIndustryPopWindow && mIndustryPopWindow.isShowing()) {
            mIndustryPopWindow.setNewData(list);
        }
    }

    /**
     * Load-more is switched off once the current page reaches the page count. With 3 pages, page 3
     * disables it and page 2 leaves it on. A null page changes nothing.
     */
    @Override
    public void querySuccess(boolean isRefresh, ContactRecommendPageBean pageBean) {
        if (null != pageBean) {
            int totalNum = pageBean.getPages();
            if (mCurrentPage >= totalNum) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            if (isRefresh) {
                mDataList.clear();
                mDataList.addAll(pageBean.getList());
            } else {
                mDataList.addAll(pageBean.getList());
            }
            // mDataList was changed in place above, so the adapter is given the same list again to
            // redraw.
            mAdapter.setNewData(mDataList);
        }
    }

    @Override
    public void queryFailure(boolean isRefresh) {
        // onLoadMore increments the page before it requests. Stepping back on a failed load-more
        // makes the next attempt ask for the same page again. A failed refresh restores the page
        // the shown rows reached.
        if (!isRefresh) {
            mCurrentPage -= 1;
        } else {
            mCurrentPage = mPageBeforeRefresh;
        }
    }

    /**
     * Rows are matched by id, not by the position argument, so rows that shifted after the request
     * still resolve; only the first match is removed.
     */
    @Override
    public void acceptSuccess(int position, String id) {
        // Removes the row whose id matches the accepted request.
        if (mAdapter != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (TextUtils.equals(mDataList.get(i).getId() + "", id)) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The header cells highlight their label and arrow, then open the matching window, whose
     * dismiss listener resets the styling.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == mLocationCl.getId()) {
            setSelect(mLocationTv, mLocationIv);
            //全部区域
            showAreaSearchPopWindow();
        } else if (v.getId() == mIndustryCl.getId()) {
            setSelect(mIndustryTv, mIndustryIv);
            //全部行业
            showIndustrySearchPopWindow();
        } else if (v.getId() == mMoreCl.getId()) {
            setSelect(mMoreTv, mMoreIv);
            //更多筛选
            showMoreSearchPopWindow();
        }
    }

    /**
     * Selected style: blue text and the selected arrow icon.
     */
    private void setSelect(TextView mTv, ImageView mIv) {
        mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color328CFF));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_select);
        mIv.setImageDrawable(drawable);
    }

    /**
     * Unselected style: grey text and the default arrow icon.
     */
    private void setDefault(TextView mTv, ImageView mIv) {
        mTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color909399));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_firm_search_default);
        mIv.setImageDrawable(drawable);
    }

    /**
     * For example, page 2 becomes 3 before the request. queryFailure steps back to 2 if that
     * request fails.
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
     * The avatar opens the user's profile. The apply button depends on friendsStatus: null opens
     * SocialRequestActivity with this row's position and data, 2 accepts the pending request, and
     * any other value does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_icon) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        } else if (view.getId() == R.id.tv_apply_friends) {
            //申请添加联系人
            Integer status = mDataList.get(position).getFriendsStatus();
            if (status == null) {
                Intent intent = new Intent(getContext(), SocialRequestActivity.class);
                intent.putExtra("request_friend_position", position);
                intent.putExtra("request_friend", mDataList.get(position));
                startActivityForResult(intent, SocialPreciseSearchFragment.APPLY_FRIEND_REQUEST_CODE);
            } else {
                switch (status) {
                    case 2:
                        mPresenter.acceptFriendRequest(position, mDataList.get(position).getId() + "");
                        break;
                }
            }
        }

    }

    /**
     * On success, the returned position marks that row with status 1, which the apply-button
     * switch does not handle, so the button does nothing afterwards. A missing position (-1)
     * leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SocialPreciseSearchFragment.APPLY_FRIEND_REQUEST_CODE:
                    int position = data.getIntExtra("request_friend_position", -1);
                    ConstactsRecommendBean constactsRecommendBean = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
                    if (position != -1) {
                        mDataList.get(position).setFriendsStatus(1);
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * The adapter check limits this to taps on rows of this list, which open the user's profile
     * like the avatar does.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), mDataList.get(position).getUserId() + "");
        }
    }


}

/*
 * Shows a paged, searchable list of marketing campaigns with three filter dropdowns, and drives
 * every load through requestList. That method builds a request from pageNum, the search text, the
 * type and time models and the more-filter model. The presenter posts it and calls back onSuccess
 * or onFailure, which fill or empty mList, the same list the adapter was given in initData. Search
 * edits, pull-to-refresh, filter picks, OK returns from the create or detail screens and a refresh
 * event all reset pageNum to 1 before loading, while load-more increments it. initListener uses
 * the adapter created in initData, so initData has to run first.
 */
package com.brarerix.crm.campaigns.campaigns_manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_create.CampaignsCreateActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.model.CampaignsListBean;
import com.brarerix.crm.campaigns.model.CampaignsListRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsListResponse;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CampaignsManagerActivity extends BaseMVPActivity<CampaignsManagerContract.View, CampaignsManagerPresenter> implements CampaignsManagerContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed as request codes when opening the create and detail screens; onActivityResult reloads
     * page 1 for either one, but only when the result is RESULT_OK.
     */
    private static final int RESULT_CODE_CREATE = 9003;
    private static final int RESULT_CODE_REFRESH_LIST = 33001;

    private ImageView mImgBack;
    private TextView mTvTopTitle;
    private TextView mTvCompanyName;
    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private TextView mTvResult;

    /**
     * Backing list shared with the adapter through setNewData; onSuccess appends to it and the
     * clear paths empty it, each followed by notifyDataSetChanged so the rows match.
     */
    private List<CampaignsListBean> mList = new ArrayList<>();
    private CampaignsManagerAdapter mAdapter;
    /**
     * 活动类型筛选
     */
    private TypeModel mTypeModel;
    /**
     * 根据时间筛选
     */
    private TypeModel mTimeModel;
    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * Rows per page; together with pageNum it forms each request, and onSuccess turns load-more
     * off once pageNum reaches the page count in the response.
     */
    private int pageSize = 10;

    /**
     * The type and time windows are built on first tap and reused afterwards, while the
     * more-filter window is rebuilt on every tap.
     */
    private CrmFilterTypeListPopWindow mTypePopWindow;
    private CrmFilterTypeListPopWindow mTimePopWindow;
    private CampaignsFilterPopWindow mMoreFilterPopWindow;
    /**
     * Current values of the more-filter window; replaced as a whole when that window confirms, and
     * fed back into it through fillDefaultData so it reopens showing them.
     */
    public CampaignsFilterIntentModel mFilterIntentModel = new CampaignsFilterIntentModel();
    /**
     * Filled by queryTypeListSuccess; until the type query answers it stays empty, so a
     * more-filter window opened before then gets an empty type list.
     */
    private List mCampaignsTypeList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_campaigns_manager;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTopTitle = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mSearch = findViewById(R.id.search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        create = findViewById(R.id.create);
        mTvFilterType = findViewById(R.id.tv_filter_type);
        mLlFilterType = findViewById(R.id.ll_filter_type);
        mTvFilterTime = findViewById(R.id.tv_filter_time);
        mLlFilterTime = findViewById(R.id.ll_filter_time);
        mTvFilterMore = findViewById(R.id.tv_filter_more);
        mLlFilterMore = findViewById(R.id.ll_filter_more);
        mTvResult = findViewById(R.id.tv_result);
    }

    @Override
    protected void initData() {
        mSearch.clearFocus();
        getTopbarView().hideTopBar();
        mTvTopTitle.setText("营销活动");
        // Registration lets getEventBusData receive refresh events posted by other screens.
        EventBus.getDefault().register(this);

        if (!TextUtils.isEmpty(SharedUtils.getCompanyName())) {
            mTvCompanyName.setText(SharedUtils.getCompanyName());
        }

        mAdapter = new CampaignsManagerAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无活动"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first entry of each dictionary list is the default. isSelectType and isSelectSort
        // compare against it, so a label showing the default starts unhighlighted.
        mTypeModel = DataUtils.getCampaignsTypePopList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterType, isSelectType(), false);

        mTimeModel = DataUtils.getCampaignsTimeList().get(0);
        mTvFilterTime.setText(mTimeModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);
        setFilterTextColor(mTvFilterMore, false, false);

        // queryTypeListSuccess keeps only a result tagged with this same code.
        mPresenter.queryAllType("8");
        requestList(true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        create.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box empties the list at once, so old matches do not stay on screen
                // while the unfiltered reload is in flight. Every edit, including each keystroke,
                // then reloads page 1 without a progress dialog.
                if (s.toString().length() == 0) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestList(false);
            }
        });

        // The search key only hides the keyboard, because the text watcher has already started the
        // query.
        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            requestList(false);
        });

        // Because pageNum is no longer 1, the presenter passes isFirst false and onSuccess appends
        // this page instead of replacing the list.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            requestList(false);

        });

        mLlFilterType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == create.getId()) {
            startActivityForResult(CampaignsCreateActivity.class, RESULT_CODE_CREATE);
        } else if (v.getId() == mLlFilterType.getId()) {
            showFilterTypePopWindow();
        } else if (v.getId() == mLlFilterTime.getId()) {
            showFilterTimePopWindow();
        } else if (v.getId() == mLlFilterMore.getId()) {
            showFilterMorePopWindow();
        }
    }

    /**
     * Toggles the type dropdown. Picking an entry stores it, closes the window and reloads page 1
     * with progress. On dismiss the arrow returns to its down state, and the colour follows
     * whether a non-default type is chosen.
     */
    private void showFilterTypePopWindow() {
        if (mTypePopWindow == null) {
            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getCampaignsTypePopList(), model -> {
                mTypeModel = model;
                mTvFilterType.setText(mTypeModel.getDictionaryName());
                mTypePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterType, isSelectType(), false));
        }

        if (mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        } else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            setFilterTextColor(mTvFilterType, isSelectType(), true);
        }
    }

    /**
     * Same toggle as the type dropdown, over the time list; the chosen dictionary id becomes the
     * request's sort value.
     */
    private void showFilterTimePopWindow() {
        if (mTimePopWindow == null) {
            mTimePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getCampaignsTimeList(), model -> {
                mTimeModel = model;
                mTvFilterTime.setText(mTimeModel.getDictionaryName());
                mTimePopWindow.dismiss();
                pageNum = 1;
                requestList(true);
            });
            mTimePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }

        if (mTimePopWindow.isShowing()) {
            mTimePopWindow.dismiss();
        } else {
            mTimePopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }

    /**
     * The window is rebuilt on each tap and seeded with the latest loaded type list and saved
     * filter values. Confirming replaces the whole filter model and reloads page 1 with progress.
     */
    private void showFilterMorePopWindow() {
        mMoreFilterPopWindow = new CampaignsFilterPopWindow(getContext(), filterModel -> {
            mFilterIntentModel = filterModel;
            mMoreFilterPopWindow.dismiss();
            pageNum = 1;
            requestList(true);
        });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));

        mMoreFilterPopWindow.notifyTypeList(mCampaignsTypeList);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);

        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAdapter) {
            Intent intent = new Intent();
            // The tapped row's campaign id goes to the detail screen under the "activity_id" key.
            intent.putExtra("activity_id", mAdapter.getData().get(position).getActivityId());
            startActivityForResult(intent, CampaignsDetailActivity.class, RESULT_CODE_REFRESH_LIST);
        }
    }

    /**
     * Builds the query from the current screen state. isProgress only controls the progress
     * dialog; whether the result replaces or extends mList depends on pageNum alone.
     */
    public void requestList(boolean isProgress) {
        CampaignsListRequestDTO requestDTO = new CampaignsListRequestDTO();
        requestDTO.setPageNum(pageNum);
        requestDTO.setPageSize(pageSize);

        // Blank or whitespace-only text sends null instead of an empty title.
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            requestDTO.setActivityTitle(null);
        } else {
            requestDTO.setActivityTitle(mSearch.getText().toString().trim());
        }

        // Both dictionary ids must be numeric strings, because parseInt throws
        // NumberFormatException on anything else.
        requestDTO.setMenuType(Integer.parseInt(mTypeModel.getDictionaryId()));
        requestDTO.setSort(Integer.parseInt(mTimeModel.getDictionaryId()));
        requestDTO.setActivityType(mFilterIntentModel.getTypeList());
        requestDTO.setActivityStatus(mFilterIntentModel.getStatusList());

        // Dates are stored as yyyy/MM/dd. A range's first day is widened to 00:00:00 and its last
        // day to 23:59:59, so both boundary days are fully covered before conversion to
        // timestamps.
        if (!TextUtils.isEmpty(mFilterIntentModel.getStartFirstDate())) {
            requestDTO.setActivityStartFirstTime(DateUtils.time2Stamp(mFilterIntentModel.getStartFirstDate() + " 00:00:00", "yyyy/MM/dd HH:mm:ss"));
        }

        if (!TextUtils.isEmpty(mFilterIntentModel.getStartLastDate())) {
            requestDTO.setActivityStartLastTime(DateUtils.time2Stamp(mFilterIntentModel.getStartLastDate() + " 23:59:59", "yyyy/MM/dd HH:mm:ss"));
        }

        if (!TextUtils.isEmpty(mFilterIntentModel.getEndFirstDate())) {
            requestDTO.setActivityEndFirstTime(DateUtils.time2Stamp(mFilterIntentModel.getEndFirstDate() + " 00:00:00", "yyyy/MM/dd HH:mm:ss"));
        }

        if (!TextUtils.isEmpty(mFilterIntentModel.getEndLastDate())) {
            requestDTO.setActivityEndLastTime(DateUtils.time2Stamp(mFilterIntentModel.getEndLastDate() + " 23:59:59", "yyyy/MM/dd HH:mm:ss"));
        }

        // pageNum == 1 becomes isFirst, which tells onSuccess to clear mList before adding rows.
        mPresenter.requestList(pageNum == 1, isProgress, requestDTO);
    }

    @Override
    public void queryTypeListSuccess(String typeSting, List<TypeModel> recordTypeList) {
        // Results for any other type code are ignored.
        if ("8".equals(typeSting)) {
            mCampaignsTypeList = recordTypeList;
        }
    }

    @Override
    public void onSuccess(boolean isFirst, CampaignsListResponse data) {
        // Both finish calls run whichever gesture started the load, so a refresh or a load-more
        // spinner is stopped either way.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null payload only updates the count text; mList and the load-more state are left as
        // they were.
        if (data == null) {
            mTvResult.setText("共0个活动");
            return;
        }

        if (isFirst) {
            mList.clear();
        }

        // Shows the server's total, not the number of rows loaded so far.
        mTvResult.setText(String.format("共%d个活动", data.getTotal()));

        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }

        mAdapter.notifyDataSetChanged();

        // If the response reports 3 pages, load-more stays on for pages 1 and 2 and turns off once
        // pageNum reaches 3.
        if (pageNum >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // Guards the refresh layout before touching it; the list is still cleared either way.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.setEnableLoadMore(false);
        }

        // A failed request empties the list, including pages already loaded, and returns to page 1.
        pageNum = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return from either screen causes no reload.
        if (RESULT_OK != resultCode) return;

        switch (requestCode) {
            case RESULT_CODE_CREATE:
            case RESULT_CODE_REFRESH_LIST:
                pageNum = 1;
                requestList(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        if (null == data) return;
        if (data.getEventBusType() == EventBusType.CRM_REFRESH_CAMPAIGNS_LIST) {
            pageNum = 1;
            requestList(false);
        }
    }

    /**
     * Uses the accent colour when a non-default value is chosen and grey otherwise, and picks the
     * arrow drawable from isUp, which is true while the dropdown is open.
     */
    private void setFilterTextColor(TextView textView, boolean isSelected, boolean isUp) {
        if (isSelected) {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, isUp ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null) : getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null), null);
        } else {
            textView.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, isUp ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null) : getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
        }
    }

    /**
     * Compares by dictionary id against the first, default entry of the type list.
     */
    private boolean isSelectType() {
        return !TextUtils.equals(mTypeModel.getDictionaryId(), DataUtils.getCampaignsTypePopList().get(0).getDictionaryId());
    }

    private boolean isSelectSort() {
        return !TextUtils.equals(mTimeModel.getDictionaryId(), DataUtils.getCampaignsTimeList().get(0).getDictionaryId());
    }

    /**
     * True when the more-filter model has a type or status selection or either start date set;
     * this decides the highlight of the More label.
     */
    private boolean hasMoreFilter() {
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getTypeList())
                || CollectionUtils.isNotEmpty(mFilterIntentModel.getStatusList())
                || !TextUtils.isEmpty(mFilterIntentModel.getStartFirstDate())
                || !TextUtils.isEmpty(mFilterIntentModel.getStartLastDate());
    }

    @Override
    protected String setTopBarTitle() {
        return "营销活动";
    }
}

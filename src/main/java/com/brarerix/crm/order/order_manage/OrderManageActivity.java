/*
 * Shows the signed-in company's orders as a paged list that can be filtered by list type, time
 * sort, search text and a more-filter window. Every filter change, search edit, pull-to-refresh,
 * return from create or detail screens and refresh event resets page to 1 and calls requestList.
 * requestList builds the request from the shared fields page, mTypeModel, mSortModel,
 * mFilterIntentModel and the search box, and hands it to the presenter. The presenter answers
 * through requestListSuccess or requestListFailure, which update mOrderList in place and the
 * load-more state. initListener uses mAdapter, so it relies on initData having run first.
 */
package com.brarerix.crm.order.order_manage;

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

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.filter_pop.CrmFilterTypeListPopWindow;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_create.CreateOrderActivity;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理-订单列表
 */

public class OrderManageActivity extends BaseMVPActivity<OrderManageContract.View, OrderManagePresenter> implements OrderManageContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private ImageView mImgAdd;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvFilterType;
    private LinearLayout mLlFilterType;
    private TextView mTvFilterMore;
    private LinearLayout mLlFilterMore;
    private TextView mTvFilterTime;
    private LinearLayout mLlFilterTime;
    private TextView mTvTitleTop;

    private OrderManageAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter through setNewData, so later results are
     * written into it and the adapter is only notified.
     */
    private List<OrderManageListVO.ListBean> mOrderList = new ArrayList<>();
    /**
     * One-based page number sent as pageNum: refresh paths set it to 1, load-more increments it,
     * and a failed load-more steps it back.
     */
    private int page = 1;

    /**
     * Holds the payment, owner and creation-date filters; the more-filter window's callback
     * replaces the whole object, and requestList and hasMoreFilter read it.
     */
    public OrderFilterIntentModel mFilterIntentModel = new OrderFilterIntentModel();
    private TextView mTvResult;
    private CrmFilterTypeListPopWindow mTypePopWindow;
    private CrmFilterTypeListPopWindow mChanceLevelPopWindow;
    private OrderFilterPopWindow mMoreFilterPopWindow;

    /**
     * Options from the type query with code "7" whose isShow is 0, passed to the more-filter
     * window each time it opens.
     */
    private List<TypeModel> sourceList = new ArrayList<>();
    private TypeModel mTypeModel;// 订单列表类型
    private TypeModel mSortModel;// 时间排序方式

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mImgAdd = findViewById(R.id.img_add);

        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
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
        // Registered so getEventBusData can receive list refresh events.
        EventBus.getDefault().register(this);
        // 隐藏titleBar
        getTopbarView().hideTopBar();

        mTvTitleTop.setText("订单管理");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        mAdapter = new OrderManageAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mOrderList);


        // Both defaults are the first entries of their DataUtils lists and must be set before the
        // first requestList call, which parses their dictionary ids.
        mTypeModel = DataUtils.getOrderFilterTypeList().get(0);
        mTvFilterType.setText(mTypeModel.getDictionaryName());
        setFilterTextColor(mTvFilterType, isSelectType(), false);
        mSortModel = DataUtils.getOrderTimeList().get(0);
        mTvFilterTime.setText(mSortModel.getDictionaryName());
        setFilterTextColor(mTvFilterTime, isSelectSort(), false);

        setFilterTextColor(mTvFilterMore, false, false);

        // The source options load alongside the first page; they arrive in queryTypeListSuccess.
        mPresenter.queryAllType("7");
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, keystroke by keystroke, restarting from page 1 without a
                // progress dialog.
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The query for the current text has already been sent by the text watcher, so the
            // search key only closes the keyboard and consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            } else {
                return false;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 31003 makes onActivityResult reload the list when the detail screen
            // returns RESULT_OK.
            startActivityForResult(intent, OrderDetailActivity.class, 31003);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; requestListFailure undoes the step if the
                // load fails.
                page++;
                requestList(false, false);
            }
        });

        mLlFilterType.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mLlFilterMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        } else if (id == mImgAdd.getId()) {
            // Request code 31001 reloads the list when the create screen returns RESULT_OK.
            startActivityForResult(CreateOrderActivity.class, 31001);
        } else if (id == mLlFilterType.getId()) {
            // 订单类型
            showFilterTypePopWindow();
        } else if (id == mLlFilterTime.getId()) {
            // 时间排序
            showFilterLevelPopWindow();
        } else if (id == mLlFilterMore.getId()) {
            // 筛选
            showFilterMorePopWindow();
        }
    }



    /**
     * 展示订单类型筛选框
     */
    private void showFilterTypePopWindow() {
        // Built once and reused; tapping the header while it is open closes it. Picking an option
        // stores it, closes the window and reloads page 1 with progress, and dismissing resets the
        // arrow to point down while keeping the highlight for a non-default choice.
        if (mTypePopWindow == null) {
            mTypePopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getOrderFilterTypeList(),
                    (mTypeModel) -> {
                        this.mTypeModel = mTypeModel;
                        mTvFilterType.setText(mTypeModel.getDictionaryName());
                        mTypePopWindow.dismiss();
                        page = 1;
                        requestList(true, true);
                    });
            mTypePopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterType, isSelectType(), false));
        }
        if (mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        } else {
            mTypePopWindow.showAsDropDown(mTvFilterType);
            // While open, the header shows the up arrow and is highlighted only for a non-default
            // choice.
            setFilterTextColor(mTvFilterType, isSelectType(), true);
        }
    }

    /**
     * 时间排序筛选
     */
    private void showFilterLevelPopWindow() {
        // Same lazy build and toggle as the type window, applied to the time sort list and
        // mSortModel.
        if (mChanceLevelPopWindow == null) {
            mChanceLevelPopWindow = new CrmFilterTypeListPopWindow(getContext(), DataUtils.getOrderTimeList(),
                    (mSortModel) -> {
                        this.mSortModel = mSortModel;
                        mTvFilterTime.setText(mSortModel.getDictionaryName());
                        mChanceLevelPopWindow.dismiss();
                        page = 1;
                        requestList(true, true);
                    });
            mChanceLevelPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterTime, isSelectSort(), false));
        }
        if (mChanceLevelPopWindow.isShowing()) {
            mChanceLevelPopWindow.dismiss();
        } else {
            mChanceLevelPopWindow.showAsDropDown(mLlFilterType);
            setFilterTextColor(mTvFilterTime, isSelectSort(), true);
        }
    }


    /**
     * 展示更多筛选
     */
    private void showFilterMorePopWindow() {
        // A new window is built on each tap, so it is refilled every time from sourceList and the
        // current mFilterIntentModel; its callback's model replaces the field and reloads page 1.
        mMoreFilterPopWindow = new OrderFilterPopWindow(getContext(),
                (mFilterIntentModel) -> {
                    this.mFilterIntentModel = mFilterIntentModel;
                    mMoreFilterPopWindow.dismiss();
                    page = 1;
                    requestList(true, true);
                });
        mMoreFilterPopWindow.setOnDismissListener(() -> setFilterTextColor(mTvFilterMore, hasMoreFilter(), false));
        mMoreFilterPopWindow.notifyChanceSource(sourceList);
        mMoreFilterPopWindow.fillDefaultData(mFilterIntentModel);
        mMoreFilterPopWindow.showAsDropDown(mLlFilterType);
        setFilterTextColor(mTvFilterMore, hasMoreFilter(), true);
    }


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Assembles the request from current state only; stored company and user ids are set only when
     * non-empty and must then be numeric, as must the dictionary ids of the chosen type and sort,
     * or the parse calls throw.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        OrderManageListDTO dto = new OrderManageListDTO();

        // 公司Id
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // 用户Id
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        }
        // 列表类型
        dto.setType(Integer.parseInt(mTypeModel.getDictionaryId()));
        // 时间排序方式
        dto.setSort(Integer.parseInt(mSortModel.getDictionaryId()));
        // 查询当前第几页
        dto.setPageNum(page);
        // 查询一页有多少条数据
        dto.setPageSize(10);
        // 订单名称
        dto.setOrderName(mEtSearch.getText().toString().trim());
        // 付款方式
        dto.setOrderPaymentList(mFilterIntentModel.getPayStyleList());
        // 归属人
        List<Long> joinUserList = new ArrayList<>();
        // Owners are reduced to their user ids; the owner list is iterated directly, so it must
        // not be null.
        for (OrganizationMember mOrganizationMember : mFilterIntentModel.getBelongToList()) {
            joinUserList.add(mOrganizationMember.getUserId());
        }
        dto.setJoinUserList(joinUserList);
        // Dates are kept as yyyy/MM/dd text; the start gets 00:00 and the end 23:59 appended
        // before time2Stamp, so the range spans both whole days to the minute.
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime())) {
            dto.setCreateStartTime(DateUtils.time2Stamp(mFilterIntentModel.getCreateStartTime() + " 00:00", "yyyy/MM/dd HH:mm"));
        }
        // 创建结束时间
        if (!TextUtils.isEmpty(mFilterIntentModel.getCreateEndTime())) {
            dto.setCreateEndTime(DateUtils.time2Stamp(mFilterIntentModel.getCreateEndTime() + " 23:59", "yyyy/MM/dd HH:mm"));
        }

        // isRefresh travels through the presenter and back to requestListSuccess, where it decides
        // between replacing and appending.
        mPresenter.requestList(isRefresh, isShowProgress, dto);
    }


    @Override
    public void requestListSuccess(boolean isRefresh, OrderManageListVO response) {
        // Both are finished because the callback does not know whether a refresh or a load-more
        // started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();


        // With no data the count shows zero, and the list and load-more state are left as they
        // were.
        if (null == response) {
            mTvResult.setText("共0个订单");
            return;
        }
        mTvResult.setText(String.format("共%d个订单", response.getTotal()));
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            mOrderList.clear();
        }
        if (CollectionUtils.isNotEmpty(response.getList())) {
            mOrderList.addAll(response.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With 10 rows per page and getPages() returning 3, load-more stays on after pages 1 and 2
        // and is switched off once page 3 arrives.
        if (page >= response.getPages()) {
            // 关闭加载更多
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // A failure leaves the list unchanged. Every refresh path sets page to 1, so a page above 1
        // was advanced by a failed load-more and is stepped back for the next attempt.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void queryTypeListSuccess(String code, List<TypeModel> list) {
        // Only code "7" is handled, and its visible options (isShow 0) are appended to sourceList.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if ("7".equals(code)) {
            List<TypeModel> mSourceList = new ArrayList<>();
            for (TypeModel type : list) {
                if (0 == type.getIsShow()) {
                    mSourceList.add(type);
                }
            }
            sourceList.addAll(mSourceList);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled create or detail screen leaves the list as it is.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 31001:
                // 创建订单后刷新列表
                page = 1;
                requestList(true, true);
                break;
            case 31003:
                // 从订单详情返回后刷新列表
                page = 1;
                requestList(true, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void getEventBusData(EventBusMode mEventBusMode) {
        if (null == mEventBusMode) {
            return;
        }
        if (mEventBusMode.getEventBusType() == EventBusType.CRM_REFRESH_ORDER_LIST) {
            // Reloads page 1 without a progress dialog.
            page = 1;
            requestList(true, false);
        }
    }


    /**
     * 刷新筛选view 文字颜色
     *
     * @param tv       对应的 tv
     * @param isSelect true 选中
     * @param isUp     true 箭头朝上
     */
    private void setFilterTextColor(TextView tv, boolean isSelect, boolean isUp) {
        // Selected filters use the accent colour and the select arrows, others grey; isUp picks
        // the upward arrow while the filter's window is open.
        if (isSelect) {
            tv.setTextColor(BaseUtils.getColor(getContext(), R.color.colorAccent));
            tv.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    isUp ? getResources().getDrawable(R.drawable.ic_arrow_up_select)
                            : getResources().getDrawable(R.drawable.ic_arrow_up_select_down),
                    null);
        } else {
            tv.setTextColor(BaseUtils.getColor(getContext(), R.color.color909399));
            tv.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    isUp ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up)
                            : getResources().getDrawable(R.drawable.ic_arrow_down_unselect),
                    null);
        }
    }


    /**
     * True when the chosen type differs from the list's first entry, which is the default set in
     * initData.
     */
    private boolean isSelectType() {
        return !TextUtils.equals(mTypeModel.getDictionaryId(), DataUtils.getOrderFilterTypeList().get(0).getDictionaryId());
    }

    /**
     * Same test as isSelectType, against the first time sort entry.
     */
    private boolean isSelectSort() {
        return !TextUtils.equals(mSortModel.getDictionaryId(), DataUtils.getOrderTimeList().get(0).getDictionaryId());
    }

    /**
     * Counts owners, payment styles or a creation start time; an end time without a start does not
     * mark the filter as set.
     */
    private boolean hasMoreFilter() {
        return CollectionUtils.isNotEmpty(mFilterIntentModel.getBelongToList())
                || CollectionUtils.isNotEmpty(mFilterIntentModel.getPayStyleList())
                || !TextUtils.isEmpty(mFilterIntentModel.getCreateStartTime());
    }
}

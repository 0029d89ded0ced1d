/*
 * Shows a paged, searchable list of the orders linked to one sales target plan, filtered by values
 * passed in the launching Intent. initData reads those filters and starts the first load.
 * requestList then builds a query from them, the search text and the current page, and hands it to
 * the presenter. The presenter answers through requestListSuccess or requestListFailure, which
 * update the shared mOrderList, the page counter and the refresh layout. Pull to refresh, typing
 * in the search box, a RESULT_OK return from the order detail screen and a CRM_REFRESH_ORDER_LIST
 * event each reset page to 1 and reload, while load more moves on to the next page.
 */
package com.brarerix.crm.order.sale_target_connect_order;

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
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SaleTargetConnectOrderActivity extends BaseMVPActivity<SaleTargetConnectOrderContract.View, SaleTargetConnectOrderPresenter> implements
        SaleTargetConnectOrderContract.View, View.OnClickListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private SaleTargetConnectOrderAdapter mAdapter;

    /**
     * The adapter is bound to this same instance in initData, so the list is cleared and appended
     * in place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<OrderManageListVO.ListBean> mOrderList = new ArrayList<>();
    /**
     * One-based page sent as pageNum; set back to 1 before every full reload and raised by one for
     * each load more.
     */
    private int page = 1;
    /**
     * Sent unchanged as the query type; it is 0 when the launching Intent has no "type" extra.
     */
    private int type;
    /**
     * User ids decoded from the JSON "list" extra and sent as joinUserList.
     */
    private List<Long> mBelongToList = new ArrayList<>();
    /**
     * Both time strings use the "yyyy/MM/dd HH:mm" pattern and are converted to timestamps only
     * when they are non-empty.
     */
    private String startTime;
    private String endTime;
    /**
     * Chooses which plan id field carries planId: 1 is year, 2 is quarter, and any other value is
     * month, including the default of 3 when the extra is missing.
     */
    private int planType;
    private String planId;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_sale_target_activity_connect_order_list;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the order list refresh event.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        String json = intent.getStringExtra("list");
        mBelongToList = GsonUtils.toList(json, Long.class);
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        planId = intent.getStringExtra("plan_id");
        planType = intent.getIntExtra("plan_type", 3);

        getTopbarView().hideTopBar();
        mTvTitleTop.setText("业绩相关订单");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mAdapter = new SaleTargetConnectOrderAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Binds the adapter to mOrderList itself, so later in-place edits show up after a notify.
        mAdapter.setNewData(mOrderList);

        // The first load replaces the list and shows progress; page is still at its initial value
        // of 1.
        requestList(true, true);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change restarts from page 1 without a progress dialog, so the list
                // filters as the user types.
                page = 1;
                requestList(true, false);
            }
        });

        mEtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search key only hides the keyboard, because the text watcher has already sent
            // the query. Returning true consumes the action.
            if (i == EditorInfo.IME_ACTION_SEARCH) { //判断是否是搜索键
                closeKeyboard();
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 31003 is matched in onActivityResult so that the list reloads after the
            // detail screen returns RESULT_OK.
            startActivityForResult(intent, OrderDetailActivity.class, 31003);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestList(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the request fails,
                // requestListFailure steps it back.
                page += 1;
                requestList(false, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mImgBack.getId()) {
            finish();
        }
    }

    private void requestList(boolean isRefresh, boolean showProgress) {
        OrderManageListDTO dto = new OrderManageListDTO();

        // The team id is sent only when a company id is stored.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }

        dto.setPageNum(page);
        // With 10 per page, page 3 asks for items 21 to 30.
        dto.setPageSize(10);
        // The trimmed search text filters by order name; an empty box sends an empty string.
        dto.setOrderName(mEtSearch.getText().toString().trim());
        dto.setType(type);
        dto.setJoinUserList(mBelongToList);
        if (!TextUtils.isEmpty(startTime)) {
            dto.setCreateStartTime(DateUtils.time2Stamp(startTime, "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(endTime)) {
            dto.setCreateEndTime(DateUtils.time2Stamp(endTime, "yyyy/MM/dd HH:mm"));
        }
        if (planType == 1) {
            dto.setYearPlanId(planId);
        } else if (planType == 2) {
            dto.setQuarterPlanId(planId);
        } else {
            dto.setMonthPlanId(planId);
        }
        mPresenter.requestList(isRefresh, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, OrderManageListVO orderManageListVO) {
        // Both calls are made because either a refresh or a load more may be in progress.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // A null result keeps the current list but still stops the indicators above.
        if (null == orderManageListVO) {
            return;
        }

        // A refresh replaces the rows, and a load more appends to them.
        if (isRefresh) {
            mOrderList.clear();
        }

        if (CollectionUtils.isNotEmpty(orderManageListVO.getList())) {
            mOrderList.addAll(orderManageListVO.getList());
        }

        mAdapter.notifyDataSetChanged();

        // Load more is switched off once the current page reaches the total page count. For
        // example, with pages equal to 3, page 3 disables it. A later refresh that reports more
        // pages turns it back on.
        if (page >= orderManageListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Every full reload sets page to 1, so a page above 1 here was advanced by a failed
        // load more and is stepped back for the next attempt.
        if (page > 1) {
            page -= 1;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise unsuccessful return leaves the list unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 31003) {
            page = 1;
            requestList(true, true);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        if (null == eventBusMode) {
            return;
        }
        EventBusType type = eventBusMode.getEventBusType();
        // Other event types are ignored; this one reloads from page 1 without progress.
        if (type == EventBusType.CRM_REFRESH_ORDER_LIST) {
            page = 1;
            requestList(true, false);
        }
    }
}

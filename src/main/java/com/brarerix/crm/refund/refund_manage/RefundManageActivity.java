/*
 * Shows a paged, searchable and filterable list of refunds. initData wires the adapter to mList
 * and asks for page 1. Search edits, pull-to-refresh, filter results and returns from the detail
 * or create screens all reset page to 1 and reload, while load-more increments page. requestList
 * builds the query from stored company and department ids, the search text and mIntentBean. The
 * presenter answers through requestListSuccess or requestListFailure, which stop the refresh
 * indicators and adjust mList, the load-more switch or page.
 */
package com.brarerix.crm.refund.refund_manage;

import android.app.Activity;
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

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.crm.refund.refund_manage_create.RefundCreateActivity;
import com.brarerix.crm.refund.refund_manage_filter.RefundFilterActivity;
import com.brarerix.crm.refund.refund_manage_filter.RefundFilterIntentBean;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 退款管理页面
 *
 */
public class RefundManageActivity extends BaseMVPActivity<RefundManageContract.View, RefundManagePresenter> implements RefundManageContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private ImageView mImgLimitTree;
    private TextView mTvCompanyName;
    private ImageView mImgRightTop;
    private ImageView mImgAdd;
    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;


    /**
     * Shared with the adapter through setNewData. A page-1 response clears it and later pages
     * append to it, and the adapter is notified after each change.
     */
    private List<RefundManageListVO.ListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request. onLoadMore raises it before requesting, and
     * requestListFailure lowers it again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private RefundManageAdapter mAdapter;


    /**
     * Filter criteria exchanged with RefundFilterActivity under the key refund_manage_bean. Each
     * requestList call reads this bean again when it builds the DTO.
     */
    private RefundFilterIntentBean mIntentBean = new RefundFilterIntentBean();

    /**
     * Request codes that onActivityResult uses to decide how to reload after a child screen
     * returns.
     */
    public static final int REQUEST_CODE_FILTER = 39001;
    public static final int REQUEST_REFUND_DETAIL = 39002;
    public static final int REQUEST_REFUND_CREATE = 39003;

    @Override
    protected int getLayoutId() {
        return R.layout.refund_activity_manage;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mImgLimitTree = findViewById(R.id.img_right_in);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgRightTop = findViewById(R.id.img_right_top);
        mImgAdd = findViewById(R.id.img_add);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        mTvTitleTop.setText("退款管理");
        mTvCompanyName.setText(SharedUtils.getCompanyName());
        mImgRightTop.setVisibility(View.VISIBLE);
        mAdapter = new RefundManageAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(CRMUtils.getFooterView(this, mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given mList itself, so later changes to mList followed by
        // notifyDataSetChanged are what refresh the rows.
        mAdapter.setNewData(mList);
        // The first load shows no progress dialog; the list's empty view covers the time before
        // data arrives.
        requestList(false);

    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgRightTop.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
        mImgLimitTree.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the search text starts again at page 1 with the current text, so
                // the list follows typing without pressing search.
                page = 1;
                requestList(false);
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only hides the keyboard and consumes the action, because text changes
            // have already triggered the request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeKeyboard();
                return true;
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the approval detail page for the tapped row's approveId. A RESULT_OK return
            // arrives as REQUEST_REFUND_DETAIL and reloads page 1.
            PageRouterUtils.startPage(this, "1565750481980172", mAdapter.getData().get(position).getApproveId(), REQUEST_REFUND_DETAIL,false);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting so the DTO asks for the next page. If that request
                // fails, requestListFailure undoes the increment.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(false);
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgRightTop.getId()) {
            Intent intent = new Intent();
            intent.putExtra("refund_manage_bean", mIntentBean);
            startActivityForResult(intent, RefundFilterActivity.class, REQUEST_CODE_FILTER);
        } else if (v.getId() == mImgAdd.getId()) {
            startActivityForResult(RefundCreateActivity.class, REQUEST_REFUND_CREATE);
        }
    }


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void requestList(boolean showDialog) {
        RefundManageListDTO dto = new RefundManageListDTO();
        // The company id must be numeric text, or parseLong throws NumberFormatException. The
        // department id is optional and is sent only when it is non-empty.
        dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        dto.setPage(page);

        dto.setLimit(pageSize);
        dto.setOrderName(mEtSearch.getText().toString().trim());
        dto.setRefundTypeArr(mIntentBean.getPayStyleList());
        // Start and end dates are converted only when set, using the yyyy/MM/dd pattern the filter
        // bean holds them in.
        if (!TextUtils.isEmpty(mIntentBean.getStartTime())) {
            dto.setRefundStartDate(DateUtils.time2Stamp(mIntentBean.getStartTime(), "yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(mIntentBean.getEndTime())) {
            dto.setRefundEndDate(DateUtils.time2Stamp(mIntentBean.getEndTime(), "yyyy/MM/dd"));
        }
        // Amount bounds are passed through as the filter bean holds them, without any check here.
        dto.setRefundStartAmount(mIntentBean.getLowMoney());
        dto.setRefundEndAmount(mIntentBean.getHighMoney());

        // page == 1 becomes isRefresh, which tells requestListSuccess to replace mList instead of
        // appending to it.
        mPresenter.requestList(page == 1, showDialog, dto);
    }


    @Override
    public void requestListSuccess(boolean isRefresh, RefundManageListVO vo) {
        // Both indicators are stopped on every response, since either a refresh or a load-more may
        // be in progress.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null body leaves mList, the adapter and the load-more switch untouched.
        if (vo == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. For example, with pages 3, page 2 leaves it
        // enabled and page 3 disables it. With pages 0 (no results), page 1 already disables it.
        if (page >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Page 1 is never lowered. For a later page, stepping back makes the next load-more retry
        // the same page instead of skipping it.
        if (page > 1) {
            page--;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave the list and the filter as they were.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                // The returned bean replaces the current filter, and page 1 is reloaded with a
                // progress dialog.
                mIntentBean = (RefundFilterIntentBean) data.getSerializableExtra("refund_manage_bean");
                page = 1;
                requestList(true);
                break;
            case REQUEST_REFUND_DETAIL:
            // A detail or create screen that returned OK reloads page 1 with a dialog and keeps
            // the current filter and search text.
            case REQUEST_REFUND_CREATE:
                page = 1;
                requestList(true);
                break;
            default:
                break;
        }
    }

}

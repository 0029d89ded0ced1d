/*
 * Shows a paged list of invoice records for one order, whose id comes from the "order_id" intent
 * extra. initData binds an adapter to the shared mList. initListener attaches the refresh and
 * load-more handlers, then starts the first load with a progress dialog. Each load builds a
 * request from the current page, team, department and order id and hands it to the presenter. The
 * presenter answers through requestListSuccess or requestListFailure, which close the indicators,
 * update mList and redraw the adapter.
 */
package com.brarerix.crm.invoice.invoice_record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description 发票记录
 */
public class InvoiceRecordActivity extends BaseMVPActivity<InvoiceRecordContract.View, InvoiceRecordPresenter> implements InvoiceRecordContract.View {

    private RecyclerView          mRvRecord;
    private SmartRefreshLayout    mRefreshLayout;
    private String                orderId;
    /**
     * The adapter is given this same list object, so changes made here only appear after a notify
     * call.
     */
    private List<InvoiceListBean> mList    = new ArrayList<>();
    private RecordAdapter         mAdapter;
    /**
     * 1-based page number sent with each request; refresh resets it to 1, and it is compared with
     * the total page count to switch load-more on or off.
     */
    private int                   page     = 1;
    private int                   pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_follow_record;
    }

    @Override
    protected void initView() {
        mRvRecord = findViewById(R.id.rv_follow);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // request unchanged.
        orderId = getIntent().getStringExtra("order_id");
        mAdapter = new RecordAdapter();
        mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));
        mRvRecord.setAdapter(mAdapter);
        // Binding mList as the adapter data lets later clear and addAll calls on mList change what
        // is shown.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the next page is fetched; it is stepped back if
                // the request fails.
                ++page;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page without the progress dialog.
                page = 1;
                requestList(true, false);
            }
        });
        // The first load runs once, after the listener is set, and it is the only load that shows
        // a progress dialog.
        requestList(true, true);
    }

    /**
     * The refresh flag sent to the presenter is computed from page == 1. A page-1 load therefore
     * replaces the list, and any later page appends to it.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        InvoiceListRequest request = new InvoiceListRequest();
        request.setPage(page);
        request.setLimit(pageSize);
        // The team and organization ids are set only when a non-empty value is stored; otherwise
        // those request fields stay unset.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setOrderId(orderId);
        mPresenter.requestList(page == 1, isShowProgress, request);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, InvoiceListResult result) {
        // Both indicators are closed before the null check, so neither keeps spinning when the
        // result is null.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Example: with 3 pages, page 2 keeps load-more on and page 3 turns it off. A result that
        // reports 0 pages turns it off at page 1.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // The page is stepped back only when it is above 1, so it never drops below the first
        // page. The list is then emptied on every failure, which shows the empty view even after a
        // failed load-more.
        if (page > 1) {
            page--;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "发票记录";
    }

    private class RecordAdapter extends BaseQuickAdapter<InvoiceListBean, BaseViewHolder> {

        public RecordAdapter() {
            super(R.layout.invoice_item_invoice_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceListBean item) {
            // Each row shows only the invoice date and amount, both written through
            // CRMUtils.setText.
            TextView tvDateName = helper.getView(R.id.tv_invoice_date);
            TextView tvAmount = helper.getView(R.id.tv_invoice_amount);

            CRMUtils.setText(tvDateName, item.getInvoiceDate());
            CRMUtils.setText(tvAmount, item.getInvoiceAmount());
        }

    }

}

/*
 * Shows a paged invoice list filtered by a customer id and an order id. requestList builds an
 * InvoiceListRequest from pageNum and those ids, the presenter posts it, and requestListSuccess
 * either replaces or extends mList before redrawing the adapter. pageNum is the shared paging
 * state: pull-to-refresh, a RESULT_OK return for request code 1 and a refresh event reset it to 1,
 * while load-more raises it. initData uses mRvList, so initView must have run first.
 */
package com.brarerix.crm.common.mine_invoice_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListBean;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyInvoiceListFragment extends BaseMVPFragment<MyInvoiceListContract.View, MyInvoiceListPresenter> implements MyInvoiceListContract.View {
    private MyInvoiceListAdapter mAdapter;
    /**
     * 1-based page to request; pageNum == 1 is what marks a request as a refresh.
     */
    public int pageNum = 1;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private String mCustomerId;
    private String mOrderId;

    public static MyInvoiceListFragment newInstance(String consumerId,String orderId){
        Bundle bundle = new Bundle();
        bundle.putString("consumer_id", consumerId);
        bundle.putString("order_id", orderId);
        MyInvoiceListFragment fragment = new MyInvoiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View rootView) {
        mRvList = (RecyclerView)rootView.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // With no arguments both ids fall back to empty; with arguments from newInstance the
        // stored values pass through as given.
        mCustomerId = bundle != null ? bundle.getString("consumer_id") : "";
        mOrderId = bundle != null ? bundle.getString("order_id") : "";

        mAdapter = new MyInvoiceListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // Rows are drawn from mList, which requestListSuccess mutates before calling
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);

        requestList(false);
    }

    @Override
    protected void initListener() {
        // Opens the approval page for the tapped invoice's approve id, passing 1, the requestCode
        // value that onActivityResult reloads on.
        mAdapter.setOnItemClickListener((adapter, view, position) -> PageRouterUtils.startPage(MyInvoiceListFragment.this, "1565750481980174",mAdapter.getData().get(position).getApproveId(), 1, false));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After load-more, pageNum is no longer 1, so the result is appended rather than
                // replacing the list.
                pageNum +=1;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    private List<InvoiceListBean> mList = new ArrayList<>();

    public void requestList(boolean isProgress){
        // Nothing is sent while the inherited isInit flag is false.
        if (!isInit){
            return;
        }
        InvoiceListRequest invoiceListRequest = new InvoiceListRequest();
        invoiceListRequest.setPage(pageNum);
        // Ten rows per page, so page 3 asks for rows 21 to 30.
        invoiceListRequest.setLimit(10);
        // The team and organization filters are only set when the stored company or department id
        // is non-empty.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            invoiceListRequest.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            invoiceListRequest.setOrganizationId(SharedUtils.getDepartmentId());
        }
        invoiceListRequest.setMenuType("110002");
        invoiceListRequest.setCustomerId(mCustomerId);
        invoiceListRequest.setOrderId(mOrderId);

        mPresenter.requestList(pageNum == 1, isProgress, invoiceListRequest);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, InvoiceListResult receiptListResult) {
        // Both indicators stop before the null check, so a null result still ends the pull or load
        // animation.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (receiptListResult == null) {
            return;
        }
        // A refresh replaces the list and any other page is appended. A null or empty page list
        // adds nothing but still triggers a redraw.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(receiptListResult.getList())) {
            mList.addAll(receiptListResult.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With getPages() of 3, load-more is disabled once page 3 arrives. A result of 0 pages
        // disables it already at page 1.
        if (pageNum >= receiptListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return with request code 1 reloads from page 1.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 1:
                    pageNum = 1;
                    requestList(false);
                    return;
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null){
            return;
        }
        // A CRM_REFRESH_INVOICE_LIST event reloads from page 1. It is the only caller that asks
        // for a progress dialog.
        if (mode.getEventBusType() == EventBusType.CRM_REFRESH_INVOICE_LIST) {
            pageNum = 1;
            requestList(true);
        }
    }
}

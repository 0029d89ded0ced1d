/*
 * Shows a paged list of refund approvals for one order, whose id comes from the fragment
 * arguments, with pull-to-refresh and load-more. requestList builds a DTO from pageNum and passes
 * it to the presenter. requestListSuccess then replaces or appends rows in mList, the list shared
 * with the adapter, and sets load-more from the page count. Tapping a row opens the approval page
 * for that row, and a RESULT_OK result for request code 1 reloads from page 1.
 */
package com.brarerix.crm.common.mine_order_refund_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.crm.refund.refund_manage.RefundManageAdapter;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyOrderRefundListFragment extends BaseMVPFragment<MyOrderRefundListContract.View, MyOrderRefundListPresenter> implements MyOrderRefundListContract.View, BaseQuickAdapter.OnItemClickListener {

    private RefundManageAdapter mAdapter;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Handed to the adapter through setNewData, so editing this list and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<RefundManageListVO.ListBean> mList = new ArrayList<>();
    /**
     * Current page, starting at 1; onLoadMore increments it and onRefresh resets it before
     * requesting.
     */
    public int pageNum = 1;
    private String mOrderId;

    public static MyOrderRefundListFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        MyOrderRefundListFragment fragment = new MyOrderRefundListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // Missing arguments leave the order id as an empty string rather than null.
        mOrderId = args != null ? args.getString("order_id") : "";
        mAdapter = new RefundManageAdapter();

        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                requestList();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the approve id from mList at the clicked position, which matches the adapter rows
        // because both hold the same list.
        PageRouterUtils.startPage(this, "1565750481980172", mList.get(position).getApproveId(), 1, false);
    }

    public void requestList() {
        // Nothing is requested while the inherited isInit flag is false.
        if (!isInit) {
            return;
        }
        OrderRefundListDTO dto = new OrderRefundListDTO();
        dto.setOrderId(mOrderId);
        dto.setPage(pageNum);
        dto.setLimit(10);

        // With pageNum 1 the success callback clears old rows; any later page appends.
        mPresenter.requestList(pageNum == 1, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, RefundManageListVO vo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The spinners stop first, so a null result still ends the refresh or load-more animation.
        if (vo == null) {
            return;
        }
        if (refresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();
        // For example, pageNum 2 with 2 pages disables load-more, and pageNum 1 with 2 pages
        // enables it.
        if (pageNum >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Reloads from the first page so that the result replaces the current rows.
                pageNum = 1;
                requestList();
                break;
        }
    }
}

/*
 * Lists the cost entries of one order page by page, drawing rows with CostManagerAdapter.
 * requestList fills an OrderCostListDTO from pageNum and mOrderId, MyOrderCostListPresenter posts
 * it, and requestListSuccess clears or extends mList before redrawing. Pull-to-refresh and a
 * RESULT_OK return for request code 1 reset pageNum to 1, and load-more raises it by one. Unlike
 * the invoice list, no progress flag or team filter is sent.
 */
package com.brarerix.crm.common.mine_order_cost_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.cost.cost_manager.CostManagerAdapter;
import com.brarerix.crm.cost.model.request.CostListBean;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.approval.PageRouterUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyOrderCostListFragment extends BaseMVPFragment<MyOrderCostListContract.View, MyOrderCostListPresenter> 
implements MyOrderCostListContract.View ,BaseQuickAdapter.OnItemClickListener{
    private CostManagerAdapter mAdapter;
    public int pageNum = 1;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private String mOrderId;

    public static MyOrderCostListFragment newInstance(String orderId){
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        MyOrderCostListFragment fragment = new MyOrderCostListFragment();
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
        // Without arguments the order id defaults to empty.
        mOrderId = bundle != null ? bundle.getString("order_id") : "";

        mAdapter = new CostManagerAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // Rows come from mList, which requestListSuccess fills before calling
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);

        requestList();
    }

    @Override
    protected void initListener() {
        // Item taps are handled by this fragment's own onItemClick.
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum +=1;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the approve id from mList at the tapped position and opens its approval page,
        // passing 1, the requestCode value onActivityResult checks for.
        PageRouterUtils.startPage(MyOrderCostListFragment.this, "1565750481980173",mList.get(position).getApproveId(), 1, false);
    }

    private List<CostListBean> mList = new ArrayList<>();

    public void requestList(){
        // No request is made while the inherited isInit flag is false.
        if (!isInit){
            return;
        }
        OrderCostListDTO orderCostListDTO = new OrderCostListDTO();
        // Query type 2 together with the order id selects the costs, and ten rows are asked for
        // per page.
        orderCostListDTO.setQueryType(2);
        orderCostListDTO.setOrderId(mOrderId);
        orderCostListDTO.setPage(pageNum);
        orderCostListDTO.setLimit(10);
        // pageNum == 1 is sent as isRefresh and comes back unchanged, deciding between replacing
        // and appending.
        mPresenter.requestList(pageNum == 1, orderCostListDTO);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, CostListResult costListResult) {
        // Indicators stop before the null check, so a null response still ends them.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (costListResult == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(costListResult.getList())) {
            mList.addAll(costListResult.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more turns off once pageNum reaches the page count, for example on page 2 of 2, and
        // stays on at page 1 of 3.
        if (pageNum >= costListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return with request code 1 reloads from the first page.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 1:
                    pageNum = 1;
                    requestList();
                    return;
            }
        }
    }
}

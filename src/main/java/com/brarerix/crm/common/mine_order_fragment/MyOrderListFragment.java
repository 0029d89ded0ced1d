/*
 * Shows a paged list of orders for one customer, whose id is read from the fragment arguments,
 * with pull-to-refresh and load-more. Each request builds a DTO from the current pageNum and hands
 * it to the presenter, which calls back requestListSuccess or requestListFailure. Those callbacks
 * change mOrderList, the same list the adapter was given, and then notify the adapter.
 * Pull-to-refresh, a RESULT_OK return from the detail screen and the CRM_REFRESH_ORDER_LIST bus
 * event all reset pageNum to 1 before requesting, so the next success replaces the rows.
 */
package com.brarerix.crm.common.mine_order_fragment;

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
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyOrderListFragment extends BaseMVPFragment<MyOrderListContract.View, MyOrderListPresenter> implements MyOrderListContract.View {

    private MyOrderListAdapter mAdapter;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * After setNewData the adapter holds this same list, so rows change by editing it and calling
     * notifyDataSetChanged.
     */
    private List<OrderManageListVO.ListBean> mOrderList = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1; load-more increments it before requesting, and a
     * failed load-more decrements it.
     */
    public int pageNum = 1;
    private String mCustomerId;

    public static MyOrderListFragment newInstance(String consumerId) {
        Bundle args = new Bundle();
        args.putString("consumer_id", consumerId);
        MyOrderListFragment fragment = new MyOrderListFragment();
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
        // Registered so that getEventBusData receives order list refresh events.
        EventBus.getDefault().register(this);
        mCustomerId = getArguments() != null ? getArguments().getString("consumer_id") : "";
        mAdapter = new MyOrderListAdapter();

        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无订单"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mOrderList);

        // The first load runs with pageNum 1, so its response replaces the empty list.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("order_id", mAdapter.getData().get(position).getOrderId());
            // Request code 1 is the one onActivityResult checks to reload page 1 after the detail
            // screen returns RESULT_OK.
            startActivityForResult(intent, OrderDetailActivity.class, 1);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    public void requestList(boolean showProgress) {
        OrderManageListDTO dto = new OrderManageListDTO();
        // The team id is set only when a company id is stored; otherwise the DTO is sent without
        // one.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setCustomerId(mCustomerId);

        dto.setPageNum(pageNum);
        dto.setPageSize(10);

        // The refresh flag comes from the page: pageNum 1 clears old rows on success, while
        // pageNum 2 appends.
        mPresenter.requestList(pageNum == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean refresh, OrderManageListVO vo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Both spinners are stopped before this check, so a null result leaves the rows and the
        // load-more state unchanged.
        if (vo == null) {
            return;
        }
        if (refresh) {
            mOrderList.clear();
        }
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            mOrderList.addAll(vo.getList());
        }
        mAdapter.notifyDataSetChanged();

        // Load-more turns off once the last page is reached; for example, pageNum 3 with 3 pages
        // disables it, while pageNum 2 keeps it on.
        if (pageNum >= vo.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more keeps the rows already shown and steps the page back; a failed
        // page 1 request empties the list.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        mOrderList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                pageNum = 1;
                requestList(false);
                break;
        }
    }

    @Override
    public void getEventBusData(EventBusMode message) {
        if (message == null) {
            return;
        }
        if (message.getEventBusType() == EventBusType.CRM_REFRESH_ORDER_LIST) {
            // The same reset as pull-to-refresh, triggered here by the event bus.
            pageNum = 1;
            requestList(false);
        }
    }

}

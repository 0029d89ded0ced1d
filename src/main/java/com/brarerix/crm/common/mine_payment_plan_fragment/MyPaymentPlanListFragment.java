/*
 * Shows a paged, pull-to-refresh list of payment plans for one order, loading ten rows per page
 * through the presenter. Results either replace or append rows. The page number is the shared
 * state: load-more increments it, refresh and a return from the detail screen reset it to 1, and a
 * failed load-more rolls it back. Whether a request counts as a refresh is derived from that
 * number, and each response's page count decides whether load-more stays enabled.
 */
package com.brarerix.crm.common.mine_payment_plan_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MyPaymentPlanListFragment extends BaseMVPFragment<MyPaymentPlanListContract.View, MyPaymentPlanListPresenter> implements MyPaymentPlanListContract.View {
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private MyPaymentPlanListAdapter mAdapter;
    /**
     * The adapter gets this same list in initData, so rows change only by mutating it and calling
     * notifyDataSetChanged.
     */
    private List<PaymentPlanListVO.ListBean> mList = new ArrayList<>();
    public int pageNum = 1;//页码

    private String mOrderId;

    /**
     * The order id travels in the fragment arguments under order_id, so it survives fragment
     * recreation.
     */
    public static MyPaymentPlanListFragment newInstance(String order_id) {
        Bundle args = new Bundle();
        args.putString("order_id", order_id);
        MyPaymentPlanListFragment fragment = new MyPaymentPlanListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        // Without arguments the order id becomes an empty string; with arguments it is whatever
        // was stored, possibly null.
        mOrderId = arguments == null ? "" : arguments.getString("order_id");

        mAdapter = new MyPaymentPlanListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first load runs with pageNum 1, so the presenter reports it back as a refresh.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("payment_plan_id", mAdapter.getData().get(position).getPlanId());
            // Request code 0 is the one onActivityResult matches to reload from the first page.
            startActivityForResult(intent, PaymentPlanDetailActivity.class, 0);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and requestListFailure steps it
                // back if that page fails.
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
        // Nothing is sent while isInit is false.
        if (!isInit) return;
        PaymentPlanListDTO dto = new PaymentPlanListDTO();
        dto.setPage(pageNum);
        dto.setPageSize(10);
        dto.setOrderId(mOrderId);
        // pageNum == 1 is passed as the refresh flag, so page 1 replaces the list and any later
        // page is appended to it.
        mPresenter.requestList(pageNum == 1, showProgress, dto);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PaymentPlanListVO result) {
        // Both indicators are finished because this callback serves refresh and load-more alike. A
        // null result still stops them.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) return;

        if (isRefresh) {
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();

        // With 3 pages, loading page 3 gives 3 >= 3 and disables load-more, while after page 2 it
        // stays enabled. A response reporting 0 pages also disables it.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNum > 1) {
            // A failed load-more keeps the loaded rows and steps back to the last loaded page.
            pageNum--;
            return;
        }
        // A failed first page leaves an empty list, so the empty view shows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 0:// 从回款计划详情返回
                // Reloading from page 1 makes the first page replace all rows loaded so far.
                pageNum = 1;
                requestList(false);
                break;
        }
    }
}

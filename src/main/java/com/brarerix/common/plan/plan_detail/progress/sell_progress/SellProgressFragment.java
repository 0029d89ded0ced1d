/*
 * Lists each organization's completion of a sales plan and opens a per-member breakdown when a row
 * is tapped. newInstance stores the plan id and period as arguments. initData reads them and
 * builds the list, which sends the first request through SellProgressPresenter with a progress
 * dialog. Results come back through onSuccess or onFailure, which stop the refresh animation and
 * rewrite the list the adapter shows. Tapping a row whose turnover list has entries sends the
 * period and that list to MemberSellProgressActivity.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanSellProgressListRequest;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;
import com.brarerix.common.plan.plan_detail.progress.sell_progress.member_sell_progress.MemberSellProgressActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SellProgressFragment extends BaseMVPFragment<SellProgressContract.View, SellProgressPresenter>
        implements SellProgressContract.View, BaseQuickAdapter.OnItemClickListener{
    /**
     * Page counter where 1 means the next result replaces the rows. Pull-to-refresh resets it to
     * 1, and getServerData only compares it with 1.
     */
    public int pageNum = 1;
    private String planId;
    private String period;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    private SellProgressAdapter sellProgressAdapter;

    /**
     * Handed to the adapter by setNewData, so rows change by mutating this list and calling
     * notifyDataSetChanged rather than by passing a new list.
     */
    private List<PlanSellProgressResult> list = new ArrayList<>();

    /**
     * The plan_id and plan_period keys written here must match the keys read in initData.
     */
    public static SellProgressFragment newInstance(String planId, String period) {
        Bundle args = new Bundle();
        SellProgressFragment fragment = new SellProgressFragment();
        args.putString("plan_id", planId);
        args.putString("plan_period", period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_detail_progress;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        create = rootView.findViewById(R.id.create);
        create.setVisibility(android.view.View.GONE);
        // Load more is switched off, so only the first load and pull-to-refresh request data.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        planId = getArguments().getString("plan_id");
        period = getArguments().getString("plan_period");
        initRecyclerView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        if (adapter == sellProgressAdapter) {
            // Only rows whose turnover list has entries open the member screen; for any other row
            // a toast is shown and nothing starts.
            if (CollectionUtils.isNotEmpty(sellProgressAdapter.getData().get(position).getTurnoverList())) {
                Intent intent = new Intent();
                intent.putExtra("plan_period", period);
                // The list travels as a Serializable extra under plan_member_turn_list, the key
                // MemberSellProgressActivity reads back along with plan_period.
                intent.putExtra("plan_member_turn_list", (Serializable) sellProgressAdapter.getData().get(position).getTurnoverList());
                startActivity(intent, MemberSellProgressActivity.class);
            } else {
                ToastUtils.show("暂未设置部门人员业绩 无法查看");
            }
        }

    }

    @Override
    protected void initListener() {
        // sellProgressAdapter is created in initRecyclerView, which initData calls, so this must
        // run after initData or it throws NullPointerException.
        sellProgressAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onSuccess(boolean isRefresh, List<PlanSellProgressResult> data) {
        // Both indicators are finished before the null check, so a null payload still stops the
        // refresh animation and leaves the current rows as they are.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) {
            return;
        }

        // A refresh replaces the rows; otherwise a non-empty result is appended after the existing
        // ones.
        if (isRefresh) {
            list.clear();
        }

        if (CollectionUtils.isNotEmpty(data)) {
            list.addAll(data);
        }

        sellProgressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // The null check covers a failure that arrives while mRefreshLayout is not yet found. The
        // rows are then cleared, so the empty view shows instead of stale data.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        list.clear();
        sellProgressAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        sellProgressAdapter = new SellProgressAdapter();
        android.view.View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        sellProgressAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(sellProgressAdapter);
        sellProgressAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNum makes getServerData pass isRefresh true, so the result
                // replaces the list. Passing false keeps the progress dialog off while the pull
                // indicator is showing.
                pageNum = 1;
                getServerData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getServerData(false);
            }
        });

        // The first load runs as soon as the list is wired up and is the only request that shows a
        // progress dialog.
        getServerData(true);
    }

    /**
     * Derives isRefresh from pageNum == 1; the request body carries only the plan id.
     */
    public void getServerData(boolean isShowProgress) {
        PlanSellProgressListRequest request = new PlanSellProgressListRequest();
        request.setPlanId(planId);
        mPresenter.requestList(pageNum == 1, isShowProgress, request);
    }
}

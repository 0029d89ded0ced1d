/*
 * Shows the user's pending performance items as a paged list with pull-to-refresh and load-more.
 * initData sends the first request. Each request builds its params from pageNum and goes through
 * the presenter, which hands one page to success. success posts the total count over EventBus,
 * replaces the rows for page 1 or appends later pages after a delay, and turns load-more on or off
 * from the page count. Tapping a row opens the check-flow activity with that item's ids.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_commission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow.PerformanceCheckFlowActivity;
import com.brarerix.hrm.capacity_performance.model.request.PerformanceCommissionParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCommission;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Dec 待办绩效流程
 */
public class PerformanceCommissionFragment extends BaseMVPFragment<PerformanceCommissionContract.View,
        PerformanceCommissionPresenter> implements PerformanceCommissionContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private List<PerformanceCommission> adapterList = new ArrayList<>();
    private PerformanceCommissionAdapter commissionAdapter;
    /**
     * The page to request, counted from 1. Load-more raises it before asking, refresh resets it,
     * and success reads it to choose between replacing and appending rows.
     */
    private int pageNum = 1;
    /**
     * Set once the total has been posted. Later pages therefore don't post it again, and refresh
     * clears it so the new total is sent.
     */
    private boolean sendCommissionNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_commission;
    }

    @Override
    protected void initView(View v) {
        RecyclerView recyclerView = v.findViewById(R.id.fragment_performance_commission_recyclerView);
        smartRefreshLayout = v.findViewById(R.id.fragment_performance_commission_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        commissionAdapter = new PerformanceCommissionAdapter(R.layout.item_performance_commission, adapterList);
        // The adapter shows this view whenever its data is empty, for example after a first page
        // with no items.
        commissionAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(commissionAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        httpRequest();
    }

    @Override
    protected void initListener() {
        commissionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data, so rows added later by addData are
            // found too.
            PerformanceCommission commission = commissionAdapter.getData().get(position);

            Intent intent = new Intent();
            //审批名称
            intent.putExtra("title", commission.getAssessName());
            //审批id
            intent.putExtra("id", commission.getAssessId());
            //审批流程id
            intent.putExtra("p_id", commission.getAssessGroupId());
            //参与人id
            intent.putExtra("user_id", commission.getJoinUser());
            // This is the base fragment's overload that takes the target class, with request code
            // 1.
            startActivityForResult(intent, PerformanceCheckFlowActivity.class, 1);
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum moves forward before the call because httpRequest reads it to choose the
                // page to fetch.
                pageNum++;
                httpRequest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                sendCommissionNum = false;
                httpRequest();
            }
        });
    }

    @Override
    public void success(BaseList<PerformanceCommission> list) {
        // Null means the response carried no data. The user sees an error toast and the host
        // activity closes.
        if (list == null) {
            ToastUtils.show(getString(R.string.system_error));
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        //将待办总数通过eventBus传送
        sendCommissionNum(list.getTotal());

        List<PerformanceCommission> pageList = list.getList();

        // An empty page ends paging. Load-more is switched off, and on page 1 adapterList is
        // emptied so the empty view shows.
        if (CollectionUtils.isEmpty(pageList)) {
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                adapterList.clear();
            }
            commissionAdapter.setNewData(adapterList);
            return;
        }

        if (pageNum == 1) {
            adapterList.clear();
            adapterList.addAll(pageList);
            commissionAdapter.setNewData(adapterList);

            // Load-more stays on only when the server reports more than one page: pages = 3 turns
            // it on, and pages = 1 turns it off.
            if (list.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended after a 500 ms delay unless another page was asked for
            // meanwhile. Load-more turns off once the current page reaches the total, e.g. after
            // page 3 of 3.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                if (pageNum != page) {
                    return;
                }
                commissionAdapter.addData(pageList);
                if (pageNum == list.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }
    }

    //查询待办绩效列表
    private void httpRequest() {
        PerformanceCommissionParams params = new PerformanceCommissionParams();
        // pageNum is read at call time, so load-more and refresh must update it before calling
        // here.
        params.setPage(pageNum);
        // Each request asks for 10 items.
        params.setPageSize(10);
        mPresenter.httpRequest(params, smartRefreshLayout);
    }

    /**
     * 发送待审批流程数量
     */
    private void sendCommissionNum(int num) {
        // Only the first total after the fragment starts or after a refresh is posted. Loading
        // pages 2 and 3 afterwards sends nothing more.
        if (!sendCommissionNum) {
            EventBusMode<Integer> eventBusMode = new EventBusMode<>(EventBusType.PERFORMANCE_COMMISSION_NUM);
            eventBusMode.setTempInt(num);
            EventBus.getDefault().post(eventBusMode);
            sendCommissionNum = true;
        }
    }
}

/*
 * Shows one plan's progress entries as a paged, pull-to-refresh list and offers a button to add
 * new progress. initData reads the plan id and builds the list, and that triggers the first page
 * load through the presenter. onSuccess and onFailure then update the shared list, the page
 * counter and the load-more switch. pageNum is advanced before a load-more request and stepped
 * back when that request brings nothing. A RESULT_OK return from the create screen reloads page
 * one and posts a refresh event on the default EventBus.
 */
package com.brarerix.common.plan.plan_detail.progress.work_progress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.ProgressListRequest;
import com.brarerix.common.plan.model.result.ProgressListBean;
import com.brarerix.common.plan.model.result.ProgressListResult;
import com.brarerix.common.plan.plan_progress.PlanProgressCreateActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class WorkProgressFragment extends BaseMVPFragment<WorkProgressContract.View, WorkProgressPresenter>
    implements WorkProgressContract.View, BaseQuickAdapter.OnItemClickListener {
private RecyclerView mRecyclerView;
private SmartRefreshLayout mRefreshLayout;
        /**
         * Holds the page number sent with the next request; a value of 1 makes the request count
         * as a refresh.
         */
        public int pageNum = 1;//当前页，默认第一页
    private int pageSize = 10;
private WorkProgressAdapter workProgressAdapter;
private String planId;
private ImageView create;
        /**
         * This is the same list object given to the adapter, so it is changed in place and
         * followed by notifyDataSetChanged, never replaced.
         */
        private List<ProgressListBean> list=new ArrayList<>();
/**
 * Sent to the create screen under the key plan_progress; as an int field it starts at 0.
 */
public int completeSchedule;
@Override
protected int getLayoutId() {
        return R.layout.plan_fragment_detail_progress;
        }

    /**
     * initData reads the id back from the "plan_id" argument, so it needs the arguments set here.
     */
    public static WorkProgressFragment newInstance(String id) {
        Bundle args = new Bundle();
        WorkProgressFragment fragment = new WorkProgressFragment();
        args.putString("plan_id", id);
        fragment.setArguments(args);
        return fragment;
    }
@Override
protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        create = view.findViewById(R.id.create);

        }

@Override
protected void initData(Bundle savedInstanceState) {
        planId = getArguments().getString("plan_id");
        // initListener registers on workProgressAdapter, which exists only after this call has
        // run.
        initRecyclerView();
        }

@Override
protected void initListener() {
        workProgressAdapter.setOnItemClickListener(WorkProgressFragment.this);
        create.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("plan_id", planId);//计划id
                        intent.putExtra("plan_progress", completeSchedule);
                        // Request code 0 is the only code that onActivityResult acts on.
                        startActivityForResult(intent, PlanProgressCreateActivity.class,0);

                    }
                });
        }

@Override
public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Any result other than RESULT_OK, such as the user backing out, leaves the list as it is.
        if (Activity.RESULT_OK != i1) {
        return;
        }
        if (i==0) {
            // Resetting to page 1 makes the reload a refresh, and true shows the loading dialog
            // while it runs.
            pageNum = 1;
            getServerData(true);
            EventBusMode eventBusMode = new EventBusMode(EventBusType.CM_REFRESH_PLAN_PROGRESS);

            EventBus.getDefault().post(eventBusMode);
        }
        }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        workProgressAdapter = new WorkProgressAdapter(getActivity());
        // The adapter shows this view while the list has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        workProgressAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(workProgressAdapter);
        workProgressAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Passing false means no loading dialog appears on top of the pull-to-refresh
                // header.
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; the callbacks step it back if nothing
                // arrives.
                pageNum++;
                getServerData(false);
            }
        });
        getServerData(true);
    }
    public void getServerData(boolean isprogress) {
        ProgressListRequest progressListRequest = new ProgressListRequest();
        progressListRequest.setPageNum(pageNum);
        progressListRequest.setPageSize(pageSize);
        progressListRequest.setPlanId(planId);
        // The refresh flag comes from pageNum. For example, a load-more at page 2 sends false, so
        // onSuccess appends instead of clearing.
        mPresenter.requestList(pageNum == 1,isprogress,progressListRequest);
    }

    @Override
    public void onSuccess(boolean isRefresh, ProgressListResult result) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // When the data part is null, a load-more steps the page back so the next pull asks for
        // the same page again, and a refresh keeps the old rows.
        if (result==null) {
            if (!isRefresh) {
                pageNum--;
            }
            return;
        }
        if (isRefresh) {
            // Rows are cleared only after a non-null result, so the list is never emptied before
            // new data is in hand.
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        } else if (!isRefresh) {
            pageNum--;
        }
        workProgressAdapter.notifyDataSetChanged();
        // getPages is the total page count. With pageNum 2 and 2 pages, load-more turns off; with
        // 0 pages, page 1 also turns it off.
        if (pageNum >= result.getPages()) {//是最后一页 停止上拉加载
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the rows and steps the page back; a failed refresh clears
        // every row and leaves the empty view.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
            workProgressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}

/*
 * Shows a paged task list for one business id, with pull-to-refresh and load-more. Each request is
 * built here, sent through the presenter, and answered in onSuccess or onFailure, which change the
 * shared list in place and notify the adapter. pageNum is the page state shared by all of these
 * paths: refresh sets it to 1, load-more adds one before asking, a failed load-more takes one
 * back, and a good result on the last page turns load-more off. Coming back with RESULT_OK from a
 * task detail screen reloads from page 1.
 */
package com.brarerix.crm.thread.task_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListBean;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 任务记录
 */
public class ThreadTaskRecordFragment extends BaseMVPFragment<ThreadTaskRecordContract.View, ThreadTaskRecordPresenter> implements ThreadTaskRecordContract.View, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * The 1-based page of the latest request; the isRefresh flag is derived from it in
     * getServerData, and onSuccess compares it with the total page count.
     */
    public int pageNum = 1;

    private ThreadTaskRecordAdapter threadTrendsAdapter;
    /**
     * The rows on screen; onSuccess and onFailure edit this list and then call
     * notifyDataSetChanged.
     */
    private List<TaskListBean> list = new ArrayList<>();
    private int pageSize = 10;

    private String businessId;

    /**
     * The id is stored under "thread_businessId" and read back in initData, so the fragment should
     * be made through this factory or getArguments there has nothing to read.
     */
    public static ThreadTaskRecordFragment newInstance(String businessId) {
        Bundle args = new Bundle();
        final ThreadTaskRecordFragment fragment = new ThreadTaskRecordFragment();
        args.putString("thread_businessId", businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        businessId = getArguments().getString("thread_businessId");

        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // Uses the adapter made in initRecyclerView, so it relies on initData having run first.
        threadTrendsAdapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        threadTrendsAdapter = new ThreadTaskRecordAdapter(getContext());
        View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        threadTrendsAdapter.setEmptyView(empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(threadTrendsAdapter);
        threadTrendsAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With pageNum back at 1, getServerData sends isRefresh true, and the result
                // replaces the list.
                pageNum = 1;
                getServerData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves ahead before the request; onFailure moves it back if this page fails.
                pageNum += 1;
                getServerData(false);
            }
        });

        //首次进入列表,请求接口
        getServerData(true);
    }

    /**
     * Requests the current page of task records.
     */
    public void requestList(boolean isRefresh, boolean showProgress) {
        TaskListRequest request = new TaskListRequest();
        request.setPage(pageNum);
        request.setSize(pageSize);
        // Both filters are fixed values, the same as in getServerData.
        request.setTaskStatusType(330005);
        request.setBusinessCode("CRM-M3");
        request.setBusinessId(businessId);
        // Unlike getServerData, isRefresh comes from the caller and not from pageNum.
        mPresenter.queryTaskRecordList(isRefresh, request);
    }

    private void getServerData(boolean isInit) {
        TaskListRequest request = new TaskListRequest();
        request.setPage(pageNum);
        request.setSize(pageSize);
        request.setTaskStatusType(330005);
        request.setBusinessCode("CRM-M3");
        request.setBusinessId(businessId);
        // isRefresh is true only for page 1: page 1 replaces the rows, and a later page such as 3
        // appends them.
        mPresenter.queryTaskRecordList(pageNum == 1, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, TaskListResult taskListResult) {
        // Both indicators are ended whichever one started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null result keeps the rows already shown.
        if (taskListResult == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(taskListResult.getList())) {
            list.addAll(taskListResult.getList());
        }
        threadTrendsAdapter.notifyDataSetChanged();

        // Example: on page 3 of 3, 3 >= 3 turns load-more off; on page 2 of 3 it stays on. An
        // empty result with 0 pages also turns it off on page 1.
        if (pageNum>=taskListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // Checks that the layout field is set before ending the indicators.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }

        // A failed load-more keeps the rows shown and steps back to the page that was not loaded.
        // A failed first-page request empties the whole list.
        if (pageNum > 1) {
            pageNum -= 1;
            return;
        }
        list.clear();
        threadTrendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click handler only responds to clicks from this fragment's adapter.
        if (adapter == threadTrendsAdapter) {
            //查看任务详情
            try {
                Intent intent = new Intent();
                // Any exception here, such as a position outside the data, is printed and the
                // click is dropped.
                intent.putExtra("task_id", threadTrendsAdapter.getData().get(position).getTaskId());
                // Request code 20005 is the one onActivityResult checks for.
                this.startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(), 20005);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled detail screen causes no reload.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 20005) {
            // Loads page 1 again with isRefresh true, so the list is replaced.
            pageNum = 1;
            requestList(true, false);
        }
    }
}

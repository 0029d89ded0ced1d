/*
 * Shows a paged list of tasks for the plan id passed in the arguments. initData reads that id,
 * builds the adapter and refresh listeners, and starts the first load. initListener uses the
 * adapter, so it needs initData to have run first. pageNum is shared state: refresh resets it to
 * 1, load-more advances it, a failed later page steps it back, and getServerData treats page 1 as
 * a refresh. An OK result from the create or detail screen reloads from page 1.
 */
package com.brarerix.common.plan.plan_detail.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListBean;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TaskFragment extends BaseMVPFragment<TaskContract.View, TaskPresenter> implements TaskContract.View, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    /**
     * One-based number of the page most recently requested.
     */
    public int pageNum = 1;
    /**
     * The same list object is passed to the adapter with setNewData. onSuccess and onFailure
     * change this list and then call notifyDataSetChanged instead of giving the adapter new data.
     */
    private List<TaskListBean> list = new ArrayList<>();
    private TaskAdapter taskAdapter;
    private int pageSize = 10;
    private String planId;
    public String planName;

    public static TaskFragment newInstance(String planId) {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        // The key must match the one initData reads.
        args.putString("plan_id", planId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_detail_task;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        create = view.findViewById(R.id.create);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        planId = getArguments().getString("plan_id");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    // The extras are a fixed source code, the plan id and the plan name. The
                    // trailing 0 is the request code that onActivityResult matches to reload the
                    // list.
                    intent.putExtra("source_code", 7);
                    intent.putExtra("id", planId);
                    intent.putExtra("name", planName);
                    startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(),0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // taskAdapter is created in initRecyclerView during initData, so it must exist before this
        // line runs.
        taskAdapter.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Intent intent = new Intent();
            // The task id is taken from the adapter's data at the tapped position. Request code 1
            // triggers a reload when the detail screen returns OK.
            intent.putExtra("task_id", taskAdapter.getData().get(position).getTaskId());
            startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(),1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initRecyclerView() {
        taskAdapter = new TaskAdapter(getContext());
        // The adapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        taskAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(taskAdapter);
        taskAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without a progress dialog.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more on an empty list falls back to page 1, so getServerData treats it as a
                // refresh. Otherwise it asks for the next page: after page 2, pageNum becomes 3.
                pageNum = list.isEmpty() ? 1 : pageNum + 1;
                getServerData(false);
            }
        });
        // The first load shows a progress indicator.
        getServerData(true);
    }

    public void getServerData(boolean progress) {
        TaskListRequest listRequest = new TaskListRequest();
        listRequest.setPage(pageNum);
        listRequest.setSize(pageSize);
        // The fixed status type, business code and plan id scope the query to this plan's tasks.
        listRequest.setTaskStatusType(330005);
        listRequest.setBusinessCode("CM-M2");
        listRequest.setBusinessId(planId);
        // The refresh flag comes from pageNum, so a successful page-1 response replaces the rows
        // and any later page appends to them.
        boolean refresh = pageNum == 1;
        mPresenter.requestList(refresh, progress, listRequest);
    }

    @Override
    public void onSuccess(boolean isRefresh, TaskListResult result1) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result1 == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result1.getList())) {
            list.addAll(result1.getList());
        }
        taskAdapter.notifyDataSetChanged();
        // Load-more turns off once pageNum reaches the page count. With 3 pages and pageNum 3 it
        // is disabled. A page count of 0 with pageNum 1 also disables it.
        if (pageNum >= result1.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onFailure() {
        SmartRefreshLayout srl = mRefreshLayout;
        if(srl != null){
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        }
        // A failed first page empties the list, so the empty view appears. A failed later page
        // keeps the loaded rows and steps pageNum back so the next load-more asks for it again.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results leave the list untouched.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0:
            case 1:
                // Returning from the create screen (0) or the detail screen (1) reloads from page
                // 1 with progress shown.
                pageNum = 1;
                getServerData(true);
                break;
            default:
        }
    }
}

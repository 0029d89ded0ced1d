/*
 * Shows a paged, pull-to-refresh list of task records for the business id passed in its arguments.
 * initData reads the id and builds the list, which sends the first request. Refresh resets pageNum
 * to 1, and load-more raises it before each request. The presenter answers through onSuccess or
 * onFailure, which end the refresh animations, update the shared list and pageNum, and turn
 * load-more on or off. Tapping a row opens the task detail, and an OK result from it reloads page
 * one.
 */
package com.brarerix.crm.chance.chance_task_record;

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

public class ChanceTaskRecordFragment extends BaseMVPFragment<ChanceTaskRecordContract.View, ChanceTaskRecordPresenter> implements ChanceTaskRecordContract.View, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private TaskRecordAdapter mAdapter;
    /**
     * Page to request next, starting at 1; load-more raises it before sending, and onFailure
     * lowers it again when a later page fails.
     */
    public int pageNum = 1; // 起始页
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list given to the adapter by setNewData, so clearing or appending here and then
     * calling notifyDataSetChanged updates the screen.
     */
    private List<TaskListBean> list = new ArrayList<>();
    private String businessId;
    private int pageSize = 10;

    /**
     * Stores the business id under the key that initData reads back from the arguments, so the
     * fragment should be created through this method.
     */
    public static ChanceTaskRecordFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        ChanceTaskRecordFragment fragment = new ChanceTaskRecordFragment();
        bundle.putString("thread_businessId", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        businessId = getArguments().getString("thread_businessId");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // mAdapter must already exist here; it is created in initRecyclerView, which initData
        // calls.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mAdapter = new TaskRecordAdapter(getContext());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
        // Initial load; pageNum is still 1 here, so a successful response replaces the list.
        getServerData(true);
    }

    /**
     * Builds the request for the current pageNum with a page size of 10 and a fixed status type
     * and business code. The first-page flag given to the presenter comes from pageNum == 1. So a
     * pull-to-refresh or a return from the detail screen also clears the list on success, while
     * load-more, e.g. for page 2, appends.
     */
    public void getServerData(boolean isFirstQuery) {
        TaskListRequest request = new TaskListRequest();
        request.setPage(pageNum);
        request.setSize(pageSize);
        request.setTaskStatusType(330005);
        request.setBusinessCode("CRM-M4");
        request.setBusinessId(businessId);
        mPresenter.queryTaskRecordList(pageNum == 1, request);
    }

    @Override
    public void onSuccess(boolean isFirstQuery, TaskListResult result) {
        // Both animations are stopped whichever action started the request, and this happens
        // before the null check, so a null result still ends them.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) {
            return;
        }
        // Page one replaces what was shown; later pages are appended.
        if (isFirstQuery) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while pages remain: with result.getPages() of 3, pages 1
        // and 2 keep it on and page 3 turns it off.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {

        // A failed first page clears the list, so the screen falls back to the empty view. A failed
        // later page keeps what is shown and steps the page number back, so it is fetched again.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only reacts to clicks from this fragment's adapter. The tapped row's task id goes to the
        // detail screen chosen by ModuleSelect, with request code 20005 so onActivityResult can
        // recognise the return. Any exception while building or starting it is printed and the tap
        // has no further effect.
        if (adapter == mAdapter) {
            try {
                Intent intent = new Intent();
                intent.putExtra("task_id", mAdapter.getData().get(position).getTaskId());
                startActivityForResult(intent,
                        ModuleSelect.selectPlatTaskDetail(),
                        20005);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored; an OK return for 20005 resets to page one and
        // fetches the list again.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 20005:
                pageNum = 1;
                getServerData(false);
                break;
            default:
                break;
        }
    }
}

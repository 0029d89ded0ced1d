/*
 * Shows the paged task records linked to one customer. Tapping a record opens a task detail
 * screen, and the list reloads from page 1 when that screen returns OK or the user pulls to
 * refresh. page and mList are shared between requestList, which builds the filter request, and
 * requestListSuccess, which clears mList on a refresh, appends the new page and toggles load-more.
 * Callers pass the refresh flag explicitly rather than deriving it from the page number.
 */
package com.brarerix.crm.consumer_manage.detail_task_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.ModuleSelect;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListBean;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 客户详情任务记录
 */

public class DetailTaskRecordFragment extends BaseMVPFragment<DetailTaskRecordContract.View,
        DetailTaskRecordPresenter> implements DetailTaskRecordContract.View {

    private RecyclerView mRvTaskRecord;
    private SmartRefreshLayout mRefreshLayout;

    private TaskRecordAdapter mAdapter;

    /**
     * Current page, starting at 1; load-more increments it and every reload path sets it back to
     * 1.
     */
    public int page = 1;
    /**
     * The adapter is given this same list, so changes here show up after notifyDataSetChanged.
     */
    private List<TaskListBean> mList = new ArrayList<>();

    /**
     * Page size sent with every request, fixed at 10.
     */
    private int pageSize = 10;

    private String consumerId;


    public DetailTaskRecordFragment() {
        // Required empty public constructor
    }

    public static DetailTaskRecordFragment newInstance(String customerId) {
        DetailTaskRecordFragment fragment = new DetailTaskRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("consumer_id", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRvTaskRecord = (RecyclerView) view.findViewById(R.id.rv_task_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the customer id from the arguments set by newInstance.
        consumerId = getArguments().getString("consumer_id");

        mAdapter = new TaskRecordAdapter(getContext());
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), "暂无记录"));

        mRvTaskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // The first load passes true so that any existing rows are replaced.
        requestList(true, false);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any exception while building the intent or resolving the detail class is printed and
            // the tap does nothing.
            try {
                Intent intent = new Intent();
                intent.putExtra("task_id", mAdapter.getData().get(position).getTaskId());
                // 20005 is the request code that onActivityResult matches to reload.
                startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(), 20005);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before requesting, and the result is appended.
                page++;
                requestList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestList(true, false);
            }
        });

    }

    /**
     * Each call builds a new request from the current page and customer id, with a fixed status
     * type and business code as filters.
     */
    public void requestList(boolean isRefresh, boolean showProgress) {
        TaskListRequest request = new TaskListRequest();
        request.setPage(page);
        request.setSize(pageSize);
        request.setTaskStatusType(330005);
        request.setBusinessCode("CRM-M1");
        request.setBusinessId(consumerId);
        mPresenter.requestList(isRefresh, showProgress, request);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, TaskListResult result) {
        // The indicators are stopped first, so even a null result ends the spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (result == null) {
            return;
        }

        // A refresh drops the old rows before the new page is added, so page 1 replaces
        // everything.
        if (isRefresh){
            mList.clear();
        }

        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();

        // For example, page 2 of 2 disables load-more and page 1 of 3 keeps it enabled.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Other request codes are ignored.
        switch (requestCode) {
            case 20005:
                page = 1;
                requestList(true, false);
                break;
        }
    }

}

/*
 * Shows the task records for one business in a paged, pull-to-refresh list. newInstance stores the
 * business id and code as arguments, and initData reads them, gives the adapter mList and loads
 * page 1. The refresh layout's listeners move the shared page counter and call requestList. The
 * presenter answers through requestListSuccess, which replaces or appends rows and turns load-more
 * off on the last page. An OK result from the task detail screen reloads from page 1.
 */
package com.brarerix.crm.order.order_detail.detail_task_record;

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

public class TaskRecordFragment extends BaseMVPFragment<TaskRecordContract.View, TaskRecordPresenter> implements TaskRecordContract.View {

    private List<TaskListBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvTaskRecord;
    private TaskRecordAdapter mAdapter;

    private String businessId;
    private String businessCode;

    /**
     * The bundle keys here must match the ones initData reads back, or the id and code stay null.
     */
    public static TaskRecordFragment newInstance(String businessId, String businessCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", businessId);
        bundle.putString("task_business_code", businessCode);

        TaskRecordFragment fragment = new TaskRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_fragment_task_record;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRvTaskRecord = view.findViewById(R.id.rv_task_record);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            businessId = bundle.getString("id");
            businessCode = bundle.getString("task_business_code");
        }

        mAdapter = new TaskRecordAdapter(getContext());
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(),"暂无记录"));
        mRvTaskRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTaskRecord.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList(true, false);
    }

    @Override
    protected void initListener() {
        // Opens the task detail screen for the tapped row with request code 20005, which
        // onActivityResult checks; any exception while reading the row or starting the screen is
        // printed and ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent();
                intent.putExtra("task_id" ,mAdapter.getData().get(position).getTaskId());
                startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(), 20005);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so requestList asks for the next
                // page and requestListSuccess compares that page with the total.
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
     * Current page, shared by the listeners, requestList and requestListSuccess; it is set back to
     * 1 on every full reload.
     */
    public int page = 1;

    public void requestList(boolean isRefresh, boolean showProgress) {
        // No request is sent until the base class's isInit flag is set.
        if(!isInit){
            return;
        }
        TaskListRequest request = new TaskListRequest();
        request.setPage(page);
        request.setSize(10);
        // Fixed status-type filter sent with every request; after initData, page is the only field
        // that differs between calls from this screen.
        request.setTaskStatusType(330005);
        request.setBusinessId(businessId);
        request.setBusinessCode(businessCode);
        mPresenter.requestList(isRefresh, showProgress, request);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, TaskListResult result) {
        // Both indicators are stopped first, whichever one started the call, so the spinner ends
        // even when the result is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result == null) {
            return;
        }
        if (isRefresh) {
            // A refresh replaces the rows; a load-more keeps them and appends the new page.
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain: with 3 pages in the result, page 2 enables
        // it and page 3 turns it off.
        if(page >= result.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Only an OK result from the detail screen opened above triggers a reload from page 1;
        // other request codes are ignored.
        if(requestCode == 20005) {
            page = 1;
            requestList(true, false);
        }
    }
}

/*
 * Shows a paged list of tasks tied to one point. Pull-to-refresh sets pageNum to 1 and load-more
 * increments it. getServerData then builds a request for that page, PointTrendPresenter sends it,
 * and onSuccess or onFailure updates the shared list that the adapter displays. Tapping a task
 * opens its detail screen, and an OK result from that screen reloads the first page.
 */
package com.brarerix.common.plan.point_detail.point_trend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListBean;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.common.plan.plan_detail.task.TaskAdapter;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 要点执行轨迹
 */
public class PointTrendFragment extends BaseMVPFragment<PointTrendContract.View, PointTrendPresenter> implements PointTrendContract.View {
    private RecyclerView mRecyclerView;
    private TaskAdapter pointTrendAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Current page, counted from 1. The refresh and load-more listeners change it before each
     * request, and getServerData reads it.
     */
    public int pageNum = 1;
    private String pointId;
    /**
     * The adapter is handed this same list in initRecyclerView, so onSuccess and onFailure edit it
     * in place and then call notifyDataSetChanged.
     */
    private List<TaskListBean> list = new ArrayList<>();
    private int pageSize = 10;

    public static PointTrendFragment newInstance(String pointId) {
        Bundle bundle = new Bundle();
        PointTrendFragment fragment = new PointTrendFragment();
        bundle.putString("point_id", pointId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_point_trend;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pointId = getArguments().getString("point_id");

        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // pointTrendAdapter is created in initRecyclerView, which initData calls, so this must run
        // after initData or it throws a NullPointerException.
        pointTrendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a bad position or a failed launch, is printed instead of
                // crashing the screen.
                try {
                    Intent intent = new Intent();
                    intent.putExtra("task_id", pointTrendAdapter.getData().get(position).getTaskId());
                    // Request code 0 is the one onActivityResult checks before it reloads.
                    startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        pointTrendAdapter = new TaskAdapter(getActivity());
        //空视图
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        pointTrendAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(pointTrendAdapter);
        pointTrendAdapter.setNewData(list);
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

        // Only this first load passes true. Refresh and load-more pass false, so the presenter
        // shows no progress indicator for them.
        getServerData(true);
    }



    /**
     * isAction comes from pageNum: page 1 replaces the list on success and any later page appends.
     * For example, a load-more from page 2 sets pageNum to 3, and the results are appended.
     */
    public void getServerData(boolean isFirst) {
        TaskListRequest pointTrendRequest = new TaskListRequest();
        pointTrendRequest.setPage(pageNum);
        pointTrendRequest.setSize(pageSize);
        pointTrendRequest.setTaskStatusType(330005);
        pointTrendRequest.setBusinessCode("CM-M2-P3-J3");
        pointTrendRequest.setBusinessId(pointId);
        mPresenter.requestList(pageNum == 1, isFirst, pointTrendRequest);
    }


    @Override
    public void onSuccess(boolean isAction, TaskListResult listResult) {
        // Both animations are finished first, so even a null result stops the spinner. A null
        // result then leaves the list untouched.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (listResult == null)
            return;
        if (isAction) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(listResult.getList())) {
            list.addAll(listResult.getList());
        }
        pointTrendAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With 3 pages, pageNum 2 keeps it enabled and
        // pageNum 3 disables it. A result with 0 pages also disables it.
        if (pageNum >= listResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        // A failed first page empties the whole list. A failed later page keeps the loaded rows
        // and steps pageNum back so the next load-more asks for that page again.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        pointTrendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Only an OK result for request code 0, from the task detail screen, reloads page 1 with
        // the progress indicator shown.
        if (requestCode == 0) {
            pageNum = 1;
            getServerData(true);
        }
    }
}

/*
 * Shows one plan's nodes in a paged, pull-to-refresh list and opens the node create and node
 * detail screens. Paging state lives in pageNum: refresh resets it to 1 and load-more increments
 * it. getServerData turns pageNum into a request whose first-page flag tells onSuccess whether to
 * replace or append. When either child screen returns RESULT_OK, the list reloads from page 1.
 * Load-more is switched off once the server's page count is reached.
 */
package com.brarerix.common.plan.work_plan_detail.point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PointListRequest;
import com.brarerix.common.plan.model.result.PointListBean;
import com.brarerix.common.plan.model.result.PointListResult;
import com.brarerix.common.plan.point_create.PointCreateActivity;
import com.brarerix.common.plan.work_point_detail.WorkPointDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PointFragment extends BaseMVPFragment<PointContract.View, PointPresenter>
        implements PointContract.View, BaseQuickAdapter.OnItemClickListener {
    /* fragment 相关 */
    public static PointFragment newInstance(String planId, boolean isCharge) {
        // initData reads both arguments back, so this fragment must be built here; with no
        // arguments bundle, getArguments() returns null and initData throws.
        Bundle bundle = new Bundle();
        PointFragment fragment = new PointFragment();
        bundle.putString("plan_id", planId);
        bundle.putBoolean("permission", isCharge);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Page last requested, starting at 1; shared by the refresh and load-more listeners, onSuccess
     * and onFailure.
     */
    public int pageNum = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    private PointAdapter pointAdapter;
    /**
     * onSuccess and onFailure change this list and then call notifyDataSetChanged on the adapter
     * that was handed this same list.
     */
    private List<PointListBean> list = new ArrayList<>();
    private int pageSize = 10;
    private String planId;
    private boolean isCharge;


    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_point;
    }

    @Override
    protected void initView(android.view.View parentView) {
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
        create = parentView.findViewById(R.id.create);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses create, so initView must already have bound it or the visibility calls below throw
        // NullPointerException.
        planId = getArguments().getString("plan_id");
        isCharge = getArguments().getBoolean("permission");
        /*是否有创建节点权限*/
        if (isCharge) {
            create.setVisibility(android.view.View.VISIBLE);
        } else {
            create.setVisibility(android.view.View.GONE);
        }
        // The adapter is created here, and initListener dereferences pointAdapter, so it must run
        // after this.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        pointAdapter.setOnItemClickListener(this);

        create.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent();
                intent.putExtra("plan_id", planId);
                // Request code 0 marks a node creation for onActivityResult.
                startActivityForResult(intent, PointCreateActivity.class, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Both child screens lead to the same reload from page 1 with a progress dialog.
        if (requestCode == 0) {
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 1) {
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        Intent intent = new Intent();
        // The position indexes the adapter's data; request code 1 marks a return from node detail.
        intent.putExtra("point_id", pointAdapter.getItem(position).getNodeId());
        intent.putExtra("permission", isCharge);
        startActivityForResult(intent, WorkPointDetailActivity.class, 1);
    }

    /* 节点列表 相关 */
    private void initRecyclerView() {
        pointAdapter = new PointAdapter();
        // The empty view appears whenever the list holds no items, e.g. after a failed first page.
        android.view.View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        pointAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(pointAdapter);
        pointAdapter.setNewData(list);
        // Gesture loads pass showProgress false, since the refresh header already shows activity.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getServerData(false); //网络请求
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; onFailure undoes it if the page fails.
            pageNum++;
            getServerData(false);
        });
        getServerData(true); //网络请求
    }


    public void getServerData(boolean showProgress) {
        PointListRequest request = new PointListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setPlanId(planId);
        // pageNum == 1 becomes isRefresh, which the presenter passes back to onSuccess as run.
        mPresenter.requestList(pageNum == 1, showProgress, request);
    }

    @Override
    public void onSuccess(boolean run, PointListResult result) {
        // Both finish calls are made, whichever gesture started the load.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // On a null result, pageNum keeps any load-more increment and the list is untouched.
        if(result == null) {
            return;
        }
        if (run) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            list.addAll(result.getList());
        }
        pointAdapter.notifyDataSetChanged();
        // With pages = 3, loading page 3 gives 3 >= 3 and disables load-more. A count of 0 also
        // disables it, because pageNum is at least 1.
        if (pageNum >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if(mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed later page is stepped back so the next load-more asks for it again, and the
        // loaded nodes stay. Only a failure on page 1 empties the whole list.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        pointAdapter.notifyDataSetChanged();
    }
}

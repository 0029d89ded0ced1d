/*
 * Shows a plan's points as a paged list with pull-to-refresh and load-more, ten to a page. The
 * plan id arrives through newInstance's arguments, and getServerData puts it into each
 * PointListRequest together with the shared pageNum. PointPresenter answers through onSuccess or
 * onFailure. These stop the refresh animations, change the list that the adapter also holds, and
 * turn load-more on or off. A RESULT_OK return from the create screen (request code 0) or from a
 * point's detail screen (request code 1) reloads from page one.
 */
package com.brarerix.common.plan.plan_detail.point;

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
import com.brarerix.common.plan.point_detail.PointDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PointFragment extends BaseMVPFragment<PointContract.View, PointPresenter> implements PointContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView create;
    private PointAdapter pointAdapter;
    private String planId;

    /**
     * Stores the plan id in the arguments Bundle under plan_id, where initData reads it back.
     */
    public static PointFragment newInstance(String planId) {
        Bundle args = new Bundle();
        PointFragment fragment = new PointFragment();
        args.putString("plan_id", planId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_point;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        create = view.findViewById(R.id.create);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment must be created through newInstance, because the arguments are read without
        // a null check.
        planId = getArguments().getString("plan_id");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // pointAdapter is created in initData through initRecyclerView, so this needs initData to
        // run before initListener.
        pointAdapter.setOnItemClickListener(this);

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("plan_id", planId);
                // Request code 0 marks the create screen for onActivityResult.
                startActivityForResult(intent, PointCreateActivity.class, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns that are cancelled or not OK do nothing, so the list reloads only when the
        // opened screen reports RESULT_OK.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == 0) { // 创建新要点
            pageNum = 1;
            getServerData(true);
        } else if (requestCode == 1) { // 要点详情
            pageNum = 1;
            getServerData(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("point_id", pointAdapter.getItem(position).getNodeId());
        // Request code 1 marks the detail screen, which receives the point's node id.
        startActivityForResult(intent, PointDetailActivity.class, 1);
    }

    private void initRecyclerView() {
        pointAdapter = new PointAdapter();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        pointAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(pointAdapter);
        // The adapter gets the same list object that the fragment later clears and fills, so
        // notifyDataSetChanged shows the changes without another setNewData call.
        pointAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page one without the progress dialog. onSuccess or
                // onFailure then ends the header animation.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum goes up before the request is sent, and onFailure lowers it again if
                // this page fails.
                pageNum++;
                getServerData(false);
            }
        });

        // The first load shows the progress dialog.
        getServerData(true);
    }

    //要点列表接口
    public int pageNum=1;
    private List<PointListBean> list = new ArrayList<>();
    private int pageSize = 10;
    public void getServerData(boolean showProgress) {
        PointListRequest request = new PointListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setPlanId(planId);
        // isRefresh is derived from pageNum, so every request for page one replaces the list,
        // whether it comes from the first load, from pull-to-refresh or from a returned screen.
        mPresenter.requestList(pageNum == 1, showProgress, request);
    }

    @Override
    public void onSuccess(boolean isRefresh, PointListResult pointListResult) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null result leaves both the list and the load-more setting unchanged.
        if (pointListResult == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(pointListResult.getList())) {
            list.addAll(pointListResult.getList());
        }

        pointAdapter.notifyDataSetChanged();

        // Load-more turns off once the current page reaches the page count. For example, if
        // getPages returns 3, loading page 2 keeps it on and loading page 3 turns it off.
        if (pageNum >= pointListResult.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed first page clears the whole list, which brings up the empty view. A failed
        // later page keeps the loaded rows and steps pageNum back so the page is asked for again.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
        }
        pointAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows a paged, pull-to-refresh list of clue records whose source depends on whether an
 * "activity_id" intent extra was supplied. initData reads that extra, then initRecyclerView binds
 * the adapter to the shared list, installs the refresh and load-more listeners and starts the
 * first fetch. getServerData builds one of two request types and hands it to the presenter, which
 * later calls back onSuccess or onFailure. pageNum is shared state: it is changed before each
 * request, read again in the callbacks, and stepped back when a request fails.
 */
package com.brarerix.crm.thread.thread_record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.thread.model.request.QueryClueListRequest;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ThreadRecordActivity extends BaseMVPActivity<ThreadRecordContract.View, ThreadRecordPresenter> implements ThreadRecordContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter by reference in setNewData; the callbacks change it in
     * place and then notify, so it must not be reassigned.
     */
    private List<ClueListBean> list = new ArrayList<>();
    /**
     * 1-based page index; a request made while it equals 1 counts as a refresh, so onSuccess
     * clears the list before appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ThreadRecordAdapter threadRecordAdapter;
    private String activityId;

    @Override
    protected String setTopBarTitle() {
        return "线索记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thread_activity_thread_record;
    }


    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

    }

    @Override
    protected void initData() {
        // Null or empty when the extra is absent, which makes getServerData send the clue-list
        // request instead of the activity request.
        activityId = getIntent().getStringExtra("activity_id");
        // This also runs the first fetch, so activityId has to be read before it.
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }


    private void initRecyclerView() {
        threadRecordAdapter = new ThreadRecordAdapter();
        View view = LayoutInflater.from(this).inflate(R.layout.crm_layout_empty_view, null);
        threadRecordAdapter.setEmptyView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(threadRecordAdapter);
        threadRecordAdapter.setNewData(list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 turns the request into a refresh that replaces the list
                // instead of appending to it.
                pageNum = 1;
                getServerData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; if it fails, onFailure steps it back, so
                // a failed page 3 leaves pageNum at 2.
                pageNum++;
                getServerData(false);
            }
        });

        // Initial load, and the only call that passes isFirst as true.
        getServerData(true);

    }

    private void getServerData(boolean isFirst) {
        if (TextUtils.isEmpty(activityId)) {
            QueryClueListRequest clueListRequest = new QueryClueListRequest();
            clueListRequest.setPageNum(pageNum);
            clueListRequest.setPageSize(pageSize);
            // teamId is set only when a company id is stored; Long.valueOf throws
            // NumberFormatException if that id is not numeric.
            if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                clueListRequest.setTeamId(Long.valueOf(SharedUtils.getCompanyId()));
            }
            clueListRequest.setType(0);
            // The first argument is the refresh flag: true only for page 1.
            mPresenter.requestList(pageNum == 1 ? true : false, isFirst, clueListRequest);
        } else {
            CampaignsMoreListRequest request = new CampaignsMoreListRequest();
            request.setActivityId(activityId);
            request.setActivityMoreType("10001");
            request.setPageNum(pageNum);
            request.setPageSize(pageSize);
            mPresenter.requestList(pageNum == 1 ? true : false, isFirst, request);
        }

    }

    @Override
    public void onSuccess(boolean isRefresh, ClueListResult clueListResult) {
        // Both indicators are finished whichever gesture started the request, so one handler
        // covers refresh and load-more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null result leaves the list and the load-more state unchanged.
        if (clueListResult == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(clueListResult.getList())) {
            list.addAll(clueListResult.getList());
        }
        threadRecordAdapter.notifyDataSetChanged();
        // Example: pageNum 2 with a result pageNum of 2 disables load-more, while a result pageNum
        // of 3 keeps it enabled.
        if (pageNum >= clueListResult.getPageNum()) {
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
        if (pageNum > 1) {
            pageNum--;
        }
        // Any failure empties the whole list, including a failed load-more, so the adapter's empty
        // view is shown.
        list.clear();
        threadRecordAdapter.notifyDataSetChanged();
    }
}

/*
 * Fragment that pages through a campaign's logs. Each refresh, load-more or delete-complete event
 * adjusts pageNum and calls requestList. requestList asks the presenter for a page of 10.
 * onSuccess or onFailure then updates mList, which this fragment shares with CampaignsLogAdapter,
 * before notifying the adapter. Paging state lives only in pageNum, so every path that requests
 * page 1 also marks the call as a refresh.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_log;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.CampaignsLogListBean;
import com.brarerix.crm.campaigns.model.CampaignsLogListRequest;
import com.brarerix.crm.campaigns.model.CampaignsLogListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销活动详情-日志
 */
public class CampaignsLogFragment extends BaseMVPFragment<CampaignsLogContract.View, CampaignsLogPresenter> implements CampaignsLogContract.View, CampaignsLogAdapter.OnDeleteCompleteListener {
    
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView       mRecyclerView;
    
    private CampaignsLogAdapter   mLogAdapter;
    /**
     * This list is handed to the adapter and also passed in setNewData, so adding to or clearing
     * it here changes what the adapter shows once it is notified.
     */
    private List<CampaignsLogListBean> mList      = new ArrayList<>();
    private String                     activityId;
    
    /**
     * The page to request next, starting at 1. Refresh and delete reset it, and load-more
     * increments it before the request is sent.
     */
    public int pageNum = 1;
    
    public static CampaignsLogFragment newInstance(String activityId) {
        Bundle            args     = new Bundle();
        CampaignsLogFragment fragment = new CampaignsLogFragment();
        args.putString("activity_id", activityId);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_fragment_campaigns_log_list;
    }
    
    @Override
    protected void initView(View fragmentView) {
        mRefreshLayout = fragmentView.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = fragmentView.findViewById(R.id.recyclerView);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The campaign id comes only from the arguments set in newInstance. Creating the fragment
        // another way leaves getArguments() null, and this line then throws.
        activityId = getArguments().getString("activity_id");
        mLogAdapter = new CampaignsLogAdapter(getContext(), mList, activityId, this);
        mLogAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "\u6682\u65e0\u6570\u636e"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLogAdapter);
        mLogAdapter.setNewData(mList);
        requestList(true);
    }
    
    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum++;
            requestList(false);
        });
    }
    
    /**
     * 查询日志列表
     */
    public void requestList(boolean showLoading) {
        // Requests are skipped until the base fragment marks itself initialised.
        if (!isInit) {
            return;
        }
        CampaignsLogListRequest request = new CampaignsLogListRequest();
        request.setActivityId(activityId);
        request.setPageNum(pageNum);
        request.setPageSize(10);
        // Page 1 is always treated as a refresh, so the reply replaces mList instead of appending
        // to it.
        mPresenter.queryCampaignsLogList(pageNum == 1, showLoading, request);
    }
    
    @Override
    public void onSuccess(boolean isRefresh, CampaignsLogListResult data) {
        // Both indicators are finished whichever gesture started the request. A null result still
        // stops the spinners before returning.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (null == data) {
            return;
        }
        if (isRefresh) {
            mList.clear();
        }
        if (data.getList() != null) {
            mList.addAll(data.getList());
        }
        mLogAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the reported page count. For
        // example, with 3 pages it is off after page 3 arrives and back on after a refresh to page
        // 1.
        if (pageNum >= data.getPages()) {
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
        // A failed refresh empties the list; a failed load-more keeps it and steps back a page.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        mList.clear();
        mLogAdapter.notifyDataSetChanged();
    }
    
    /**
     * 删除日志成功后回调
     */
    @Override
    public void onDeleteComplete() {
        ToastUtils.show("\u5220\u9664\u6210\u529f");
        // Going back to page 1 makes the reply a refresh, so the deleted entry disappears from the
        // rebuilt list.
        pageNum = 1;
        requestList(true);
    }
}

/*
 * Shows a paged list of the threads linked to one campaign, with pull-to-refresh and load-more.
 * initData reads the campaign id, gives mList to the adapter and requests page 1. The swipe
 * gestures move pageNum and call requestList, which builds a 10-row request for the presenter, and
 * the presenter's callbacks clear or append mList and switch load-more on or off. Tapping a row
 * opens the thread detail screen, and coming back from it reloads from page 1.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_thread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectThreadListBean;
import com.brarerix.crm.thread.thread_detail.ThreadDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CampaignsConnectThreadFragment extends
        BaseMVPFragment<CampaignsConnectThreadContract.View, CampaignsConnectThreadPresenter> implements
        CampaignsConnectThreadContract.View {

    private RecyclerView mRvList;
    private CampaignsConnectThreadAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private List<CampaignsConnectThreadListBean> mList = new ArrayList<>();
    private String mActivityId;
    /**
     * 1-based page to request. Load-more increments it before requesting, refresh resets it to 1,
     * and a failed load-more steps it back.
     */
    public int pageNum = 1;

    public static CampaignsConnectThreadFragment newInstance(String activityId) {
        Bundle args = new Bundle();
        args.putString("activity_id", activityId);
        CampaignsConnectThreadFragment fragment = new CampaignsConnectThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        mActivityId = args != null ? args.getString("activity_id") : "";

        mAdapter = new CampaignsConnectThreadAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mList itself, so the clear and addAll calls in the callbacks show
        // up once notifyDataSetChanged runs.
        mAdapter.setNewData(mList);

        requestList(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's activity-more-type id is sent as thread_id, and onActivityResult checks
            // for request code 1 to reload.
            CampaignsConnectThreadListBean item  = mAdapter.getData().get(position);
            Intent intent = new Intent();
           intent.putExtra("thread_id", item.getActivityMoreTypeId());
           startActivityForResult(intent, ThreadDetailActivity.class, 1);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageNum becomes 3 and only that page is
                // fetched; if it fails, pageNum goes back to 2.
                ++pageNum;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    public void requestList(boolean showProgress) {
        // Nothing is requested until the base fragment's isInit flag is set.
        if (!isInit) {
            return;
        }
        CampaignsMoreListRequest request = new CampaignsMoreListRequest();
        request.setActivityId(mActivityId);
        // Fixed type value sent with every request from this list.
        request.setActivityMoreType("10001");
        request.setPageNum(pageNum);
        request.setPageSize(10);

        // isFresh is true only for page 1, which makes the success callback clear the list before
        // adding rows.
        mPresenter.requestList(pageNum == 1,
                showProgress,
                request);
    }

    @Override
    public void requestListSuccess(boolean isFresh, CampaignsConnectListVO<CampaignsConnectThreadListBean> result) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A null payload only ends the refresh and load-more animations; the rows and the
        // load-more state stay as they were.
        if (result == null) {
            return;
        }
        if (isFresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }

        mAdapter.notifyDataSetChanged();
        // Load-more stays on while pageNum is below getTotal(): pageNum 2 with a total of 5 keeps
        // it on, and pageNum 5 turns it off.
        if (pageNum >= result.getTotal()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // A failed load-more keeps the pages already loaded and steps pageNum back so that page
        // is requested again. A failure on page 1 empties the list.
        if (pageNum > 1) {
            --pageNum;
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen reloads from page 1 with a progress dialog and replaces
        // the whole list.
        if (requestCode == 1) {
            pageNum = 1;
            requestList(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}

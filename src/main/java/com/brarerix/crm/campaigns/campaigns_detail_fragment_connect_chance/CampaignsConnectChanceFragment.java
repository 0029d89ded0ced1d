/*
 * Shows a paged list of chances linked to one campaign, with pull-to-refresh and load-more.
 * initData reads the campaign id, hands mList to the adapter and asks for page 1. The refresh
 * listeners move pageNum and call requestList, which posts through the presenter. The presenter
 * calls requestListSuccess or requestListFailure, which edit mList in place and notify the
 * adapter. Tapping a row opens ChanceDetailActivity with request code 1, and returning under that
 * code reloads from page 1.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_chance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.model.request.campaigns.CampaignsMoreListRequest;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectChanceListBean;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectListVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CampaignsConnectChanceFragment extends BaseMVPFragment<CampaignsConnectChanceContract.View, CampaignsConnectChancePresenter>
        implements CampaignsConnectChanceContract.View {
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page last asked for and starts at 1. onRefresh resets it, onLoadMore raises it
     * before the request, and requestListFailure steps it back.
     */
    public int pageNum = 1;
    private CampaignsConnectChanceAdapter mAdapter;
    /**
     * The adapter is given this very list in initData, so the callbacks change rows here and then
     * call notifyDataSetChanged.
     */
    private List<CampaignsConnectChanceListBean> mList = new ArrayList<>();
    private String mActivityId;

    public static CampaignsConnectChanceFragment newInstance(String activityId) {
        Bundle params = new Bundle();
        params.putString("activity_id", activityId);
        CampaignsConnectChanceFragment fragment = new CampaignsConnectChanceFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(android.view.View fragmentRootView) {
        mRvList = fragmentRootView.findViewById(R.id.rv_list);
        mRefreshLayout = fragmentRootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle params = getArguments();
        // With no arguments the id becomes an empty string instead of null, and that value goes
        // into every request.
        mActivityId = params != null ? params.getString("activity_id") : "";
        mAdapter = new CampaignsConnectChanceAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Runs after the adapter is attached because the success callback updates mAdapter and
        // mRefreshLayout.
        requestList(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // The tapped row is read from the adapter's data: getActivityMoreTypeId is sent as
            // chance_id and getCustomerId as consumer_id.
            String id = mAdapter.getData().get(position).getActivityMoreTypeId();
            String consumer_id = mAdapter.getData().get(position).getCustomerId();
            Intent intent = new Intent();
            intent.putExtra("chance_id", id);
            intent.putExtra("consumer_id", consumer_id);
            // Request code 1 is the code onActivityResult checks before reloading.
            startActivityForResult(intent, ChanceDetailActivity.class, 1);
        }));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });
    }

    /**
     * Builds a request for one page of 10 rows for this campaign and marks it as a refresh exactly
     * when pageNum is 1, so pages after the first are appended. Returns without a request while
     * isInit is false.
     */
    public void requestList(boolean showProgress) {
        if (!isInit) {
            return;
        }

        CampaignsMoreListRequest campaignsMoreListRequest = new CampaignsMoreListRequest();
        campaignsMoreListRequest.setActivityId(mActivityId);
        campaignsMoreListRequest.setActivityMoreType("10002"); //关联多种类型的 10000:客户 ; 10002：机会
        campaignsMoreListRequest.setPageNum(pageNum);
        campaignsMoreListRequest.setPageSize(10);
        mPresenter.requestList(pageNum == 1, showProgress, campaignsMoreListRequest);
    }


    @Override
    public void requestListSuccess(boolean isRefresh, CampaignsConnectListVO<CampaignsConnectChanceListBean> data) {
        // Both indicators are finished before the null check, so a null data still ends the
        // refresh or load-more animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) return;
        // isRefresh was fixed from pageNum when the request was sent. When it is true the old rows
        // are cleared, so page 1 replaces the list instead of adding to it.
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

        //刷新结束后才设置是否可以加载更多
        if (pageNum >= data.getTotal()) { //没有更多内容了
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // The page that was asked for did not arrive, so the next load-more asks for it again and
        // the pages already loaded stay.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        // A failed first page empties the list so the empty view shows.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so coming back from the detail screen reloads from page 1, this
        // time with a progress indicator.
        if (requestCode == 1) {
            pageNum = 1;
            requestList(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration made in initData before the base class tears the view
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}

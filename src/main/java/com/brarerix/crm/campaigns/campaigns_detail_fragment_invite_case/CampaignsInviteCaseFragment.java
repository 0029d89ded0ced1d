/*
 * Shows a campaign's invitation records as a paged list with pull-to-refresh and load-more. It
 * follows the same flow as the linked-thread list, but has no row clicks and no reload on return.
 * initData reads the campaign id and requests page 1. The gestures adjust pageNum and call
 * requestList, which sends page and limit 10 through the presenter, and the callbacks clear or
 * append mList and switch load-more on or off.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_invite_case;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.campaigns.CampaignsInviteCaseDTO;
import com.brarerix.crm.model.result.campaigns.CampaignsInviteCaseVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CampaignsInviteCaseFragment extends BaseMVPFragment<CampaignsInviteCaseContract.View, CampaignsInviteCasePresenter>
        implements CampaignsInviteCaseContract.View {

    private RecyclerView mRvList;
    private CampaignsInviteCaseAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private List<CampaignsInviteCaseVO.ListBean> mList = new ArrayList<>();
    private String mActivityId;
    /**
     * 1-based page. Load-more increments it, refresh resets it to 1, and it is decremented again
     * when a later page fails.
     */
    public int pageNum = 1;

    public static CampaignsInviteCaseFragment newInstance(String activityId) {
        Bundle args = new Bundle();
        args.putString("activity_id", activityId);
        CampaignsInviteCaseFragment fragment = new CampaignsInviteCaseFragment();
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
        // Registered at the start of initData and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        mActivityId = args != null ? args.getString("activity_id") : "";

        mAdapter = new CampaignsInviteCaseAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // mList is handed to the adapter directly, so later edits to it appear once
        // notifyDataSetChanged runs.
        mAdapter.setNewData(mList);

        requestList(false);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++pageNum;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the next successful reply replaces all rows.
                pageNum = 1;
                requestList(false);
            }
        });
    }

    public void requestList(boolean showProgress) {
        // Requests are skipped until the base fragment's isInit flag is set.
        if (!isInit) {
            return;
        }
        CampaignsInviteCaseDTO campaignsDetailDTO = new CampaignsInviteCaseDTO();
        campaignsDetailDTO.setActivityId(mActivityId);
        // This request pages with page and limit; for example, the third load asks for page 3 with
        // limit 10.
        campaignsDetailDTO.setPage(pageNum);
        campaignsDetailDTO.setLimit(10);

        // pageNum == 1 marks the reply as fresh, so the list is cleared instead of appended to.
        mPresenter.requestList(pageNum == 1,
                showProgress,
                campaignsDetailDTO);
    }

    @Override
    public void requestListSuccess(boolean isFresh, CampaignsInviteCaseVO result) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);

        // With a null payload the animations still end, but the rows and the load-more state are
        // left untouched.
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
        // Example: pageNum 1 with getTotal() 1 disables load-more; with getTotal() 4 it stays
        // enabled.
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

        // A failed first page clears all rows; a failed later page keeps them and steps the page back.
        if (pageNum > 1) {
            --pageNum;
        } else {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}

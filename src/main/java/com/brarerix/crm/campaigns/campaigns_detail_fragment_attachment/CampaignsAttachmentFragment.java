/*
 * Shows a campaign's attachments as a paged list with pull-to-refresh and load-more. The listeners
 * set pageNum, and requestList builds a ten-item request from it, treating page 1 as a refresh.
 * The success and failure callbacks read the same value to merge rows and to enable or roll back
 * paging. Results are applied by editing mList and notifying the adapter. Tapping a row opens a
 * preview of that file.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_attachment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.FileListRequest;
import com.brarerix.crm.campaigns.model.FileListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CampaignsAttachmentFragment
        extends BaseMVPFragment<CampaignsAttachmentContract.View, CampaignsAttachmentPresenter>
        implements CampaignsAttachmentContract.View {

    /**
     * Empty string, not null, when the fragment has no arguments.
     */
    private String mActivityId;

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The 1-based page of the latest request. It is public, so outside code can change it between
     * requests.
     */
    public int pageNum = 1;
    private CampaignsAttachmentAdapter mAdapter;
    private List<AttachmentModel> mList = new ArrayList<>();

    public static CampaignsAttachmentFragment newInstance(String activityId) {
        Bundle b = new Bundle();
        b.putString("activity_id", activityId);
        CampaignsAttachmentFragment fragment = new CampaignsAttachmentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mRefreshLayout = ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mRefreshLayout.setBackgroundColor(Color.WHITE);
        Bundle arguments = getArguments();
        mActivityId = arguments != null ? arguments.getString("activity_id") : "";
        //列表初始化
        mAdapter = new CampaignsAttachmentAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, true));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mList itself, and later updates clear or extend mList and then call
        // notifyDataSetChanged.
        mAdapter.setNewData(mList);
        requestList(false);
    }

    @Override
    protected void initListener() {
        // Uses mAdapter, which initData creates, so initData must run before this method.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttachmentModel attachmentModel = mAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(attachmentModel.getAbsolutePath(), attachmentModel.getOriginalFileName(),
                    attachmentModel.getFileSize());
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and a failed load rolls it back.
                pageNum++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes requestList mark the request as a refresh, so the success
                // callback replaces the rows.
                pageNum = 1;
                requestList(false);
            }
        });
    }

    public void requestList(boolean showProgress) {
        // Sends nothing while the base fragment's isInit flag is false. Every call in this class
        // passes false for showProgress.
        if (!isInit) return;
        FileListRequest fileListRequest = new FileListRequest();
        fileListRequest.setActivityId(mActivityId);
        fileListRequest.setPageNum(pageNum);
        fileListRequest.setPageSize(10);
        // isRefresh comes from the page, not from which gesture fired: page 1 clears the old rows
        // on success, and any later page appends.
        mPresenter.requestList(pageNum==1,showProgress,fileListRequest);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, FileListResult result) {
        // Both indicators are finished because either gesture may have started this request. A
        // null result then leaves the list as it was.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) return;
        if (isRefresh) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getList())) {
            mList.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Compares the page with the total from the response. With pageNum 3, a total of 3 turns
        // load-more off and a total of 5 keeps it on.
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
        // Example: if a load-more fails at pageNum 3, it returns to 2, so the next load-more asks
        // for page 3 again.
        if (pageNum > 1) {
            // A failed load-more keeps the loaded pages and steps back to the last loaded page.
            pageNum--;
            return;
        }
        // A failed refresh empties the list.
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}

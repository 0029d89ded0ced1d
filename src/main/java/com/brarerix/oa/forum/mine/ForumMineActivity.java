/*
 * Lists forum messages page by page with pull to refresh and load more. mData is given to the
 * adapter once, then changed in place and redrawn with notifyDataSetChanged. requestData moves
 * mPage before calling the presenter, and requestDataSuccess clears the list on page 1, appends
 * otherwise, and enables load more only while pages remain. Tapping a message opens its detail web
 * page unless it was deleted.
 */
package com.brarerix.oa.forum.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.SpecialTopicMessageDataVO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 我的论坛消息：别人对我的帖子（flag 3）或专题（flag 2）的评论和回复，点开查看原帖。
 */
public class ForumMineActivity extends BaseMVPActivity<ForumMineContract.View, ForumMinePresenter>
        implements ForumMineContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;
    private ForumMessageAdapter mAdapter;
    private final List<SpecialTopicMessageDataVO.ListData> mData = new ArrayList<>();

    private int mFlagType;
    /**
     * 1-based: refresh resets it to 1, and each load more increments it before the request.
     */
    private int mPage = 1;

    @Override
    public void getBundle() {
        super.getBundle();
        // Defaults to 3, so a missing flag shows post messages.
        mFlagType = getIntent().getIntExtra("flag", 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_forum_mine;
    }

    @Override
    protected String setTopBarTitle() {
        return mFlagType == 3 ? "帖子消息" : "专题消息";
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mRvData);
        mAdapter = new ForumMessageAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
        // The first load goes through the refresh path, so it requests page 1.
        requestData(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside mData instead of throwing.
            if (position >= mData.size()) return;
            SpecialTopicMessageDataVO.ListData item = mData.get(position);
            if (item.getIsDeleted() == 1) {
                ToastUtils.show(mFlagType == 3 ? "该帖子已删除" : "该专题已删除");
                return;
            }
            Intent intent = new Intent();
            // Passes on the same flag this screen was opened with, along with the item's detail
            // id.
            intent.putExtra("forum_id", item.getDetailId());
            intent.putExtra("type", mFlagType);
            startActivity(intent, BaseWebViewActivity.class);
        });
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            // Example: after page 1 has loaded, the first load more requests page 2.
            mPage++;
        }
        mPresenter.requestData(mFlagType, mPage, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(SpecialTopicMessageDataVO data) {
        // Page 1 replaces the list; later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        // Disabled first and turned back on only when more pages remain. For example, with pages
        // 3, mPage 2 enables it and mPage 3 leaves it off; null data also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mData.addAll(data.getList());
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // Called even when nothing was added, so an empty first page switches the list to its
        // empty view.
        mAdapter.notifyDataSetChanged();
    }
}

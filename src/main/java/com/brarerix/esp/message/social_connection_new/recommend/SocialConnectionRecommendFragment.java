/*
 * Shows a paged, pull-to-refresh list of recommended contacts and lets the user send or accept a
 * friend request from each row. requestList turns the page counter into a search request, and
 * querySuccess or queryFailure then merge the returned page into mDataList or roll the counter
 * back. mDataList is the list the adapter displays, so rows are edited in place and the adapter
 * notified afterwards.
 */
package com.brarerix.esp.message.social_connection_new.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ConstactsRecommendBean;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_connections.adapter.SocialConnectionAdapter;
import com.brarerix.esp.message.social_request.SocialRequestActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SocialConnectionRecommendFragment
        extends BaseMVPFragment<SocialConnectionRecommendContract.View, SocialConnectionRecommendPresenter>
        implements SocialConnectionRecommendContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecommendRv;
    private SmartRefreshLayout mRefreshLayout;
    private SocialConnectionAdapter mAdapter;
    /**
     * Backing list shared with the adapter; changes made here show once the adapter is notified.
     */
    private List<ConstactsRecommendBean> mDataList = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page; advanced before a load-more and reset to
     * 1 before a refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Saved by onRefresh so a failed refresh can put mCurrentPage back where it stood.
     */
    private int mPageBeforeRefresh = 1;
    private int mPageCount = 10;
    /**
     * Request code matched in onActivityResult to recognise the result of SocialRequestActivity.
     */
    public static final int APPLY_FRIEND_REQUEST_CODE = 11;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_social_connections_recommend;
    }

    @Override
    protected void initView(View view) {
        mRecommendRv = view.findViewById(R.id.rv_social_connection_recommend);
        mRefreshLayout = view.findViewById(R.id.social_connection_refreshLayout);
    }

    @Override
    protected void initData(Bundle bundle) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecommendRv.setLayoutManager(layoutManager);
        mAdapter = new SocialConnectionAdapter(mDataList, getContext());
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_social_connection, (ViewGroup) mRecommendRv.getParent(), false);
        TextView tvMessage = emptyView.findViewById(R.id.tv_message);
        tvMessage.setText("未搜索到人脉数据");
        mAdapter.setEmptyView(emptyView);
        mRecommendRv.setAdapter(mAdapter);
        // The first load goes out as a refresh of page 1.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 列表的不同点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_apply_friends) {
            // A null status opens the request screen, status 2 accepts at once through the
            // presenter, and any other value does nothing.
            Integer requestState = mDataList.get(position).getFriendsStatus();
            if (requestState == null) {
                Intent intent = new Intent(getContext(), SocialRequestActivity.class);
                // The position travels to the request screen and back so onActivityResult can
                // update the same row.
                intent.putExtra("request_friend_position", position);
                intent.putExtra("request_friend", mDataList.get(position));
                startActivityForResult(intent, APPLY_FRIEND_REQUEST_CODE);
            } else if (requestState == 2) {
                mPresenter.acceptFriendRequest(position, "" + mDataList.get(position).getId());
            }
        } else if (view.getId() == R.id.iv_icon) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), "" + mDataList.get(position).getUserId());
        }
    }

    /**
     * 上啦加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advance first so requestList asks for the next page; queryFailure undoes this if the
        // request fails.
        mCurrentPage++;
        requestList(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // E.g. at page 3 a refresh saves 3 and requests page 1; on failure the counter returns to
        // 3.
        mPageBeforeRefresh = mCurrentPage;
        mCurrentPage = 1;
        requestList(true);
    }

    @Override
    public void querySuccess(boolean isRefresh, ContactRecommendPageBean body) {
        stopLoading();
        if (body != null) {
            int totalPage = body.getPages();
            // Load-more stays enabled only while pages remain: with 3 pages, reaching page 3 turns
            // it off. A null body changes neither.
            if (mCurrentPage >= totalPage) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // A refresh drops the rows already shown before adding page 1; a load-more appends the
            // new page after them.
            if (isRefresh) {
                mDataList.clear();
                mDataList.addAll(body.getList());
            } else {
                mDataList.addAll(body.getList());
            }
            mAdapter.setNewData(mDataList);
        }
    }

    private void stopLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void queryFailure(boolean isRefresh) {
        stopLoading();
        // Uses the flag the request was made with to decide which page change to undo.
        if (!isRefresh) {
            // A failed refresh restores the page the shown rows reached. A failed load-more steps
            // back to the last page that loaded.
            mCurrentPage--;
        } else {
            mCurrentPage = mPageBeforeRefresh;
        }
    }

    @Override
    public void acceptSuccess(int position, String mFriendId) {
        // The row is matched by its id as a string; only the first match is removed, and none if
        // nothing matches.
        if (mAdapter != null) {
            // The row whose id matches the accepted request is removed.
            for (int i = 0; i < mDataList.size(); i++) {
                if (("" + mDataList.get(i).getId()).equals(mFriendId)) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * 好友申请返回参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 好友申请
        if (resultCode == Activity.RESULT_OK && requestCode == APPLY_FRIEND_REQUEST_CODE) {
            int position = data.getIntExtra("request_friend_position", -1);
            ConstactsRecommendBean bean = (ConstactsRecommendBean) data.getSerializableExtra("request_friend");
            if (position != -1) {
                // The row moves from no status to status 1, so its button then neither reopens the
                // request screen nor accepts.
                mDataList.get(position).setFriendsStatus(1);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void requestList(boolean isRefresh) {
        // Each call sends mCurrentPage, page size mPageCount and the refresh flag.
        SocialConnectionSearchDTO searchDTO = new SocialConnectionSearchDTO();
        searchDTO.setPageNo(mCurrentPage);
        searchDTO.setPageSize(mPageCount);
        searchDTO.setFlushData(isRefresh);
        mPresenter.queryContactsRecommend(isRefresh, searchDTO);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from this fragment's adapter open the user's info page, keyed by userId
        // rather than id.
        if (adapter == mAdapter) {
            BaseUtils.jump2SingleChatUserInfoActivity(getActivity(), "" + mDataList.get(position).getUserId());
        }
    }

}

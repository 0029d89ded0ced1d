/*
 * Lists the comments for one condition id and lets the current user delete their own. newInstance
 * stores the id in the arguments, and initData reads it, binds the adapter to the shared mList and
 * asks the presenter for the list; pull-to-refresh repeats that request. requestListSuccess
 * refills mList in place. A delete goes through a confirmation dialog and the presenter, then
 * reaches deleteCommentSuccess, which removes the row remembered in mClickPosition.
 */
package com.brarerix.crm.follow.follow_detail_comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.follow.FollowCommentListBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class FollowCommentFragment extends BaseMVPFragment<FollowCommentContract.View, FollowCommentPresenter>
        implements FollowCommentContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private String dynamicId;
    private RecyclerView mRvComment;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Owned by the fragment and handed to the adapter as its data, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<FollowCommentListBean> mList = new ArrayList<>();
    private FollowCommentAdapter mAdapter;
    /**
     * Row chosen in the last confirmed delete; deleteCommentSuccess uses it once the server call
     * returns.
     */
    private int mClickPosition;

    /**
     * The key written here must match the one read in initData, or dynamicId ends up null.
     */
    public static FollowCommentFragment newInstance(String conditionId) {
        Bundle args = new Bundle();
        args.putString("follow_condition_id", conditionId);
        FollowCommentFragment fragment = new FollowCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_fragment_comment;
    }

    @Override
    protected void initView(android.view.View contentView) {
        mRvComment = contentView.findViewById(R.id.rv_comment);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dynamicId = getArguments().getString("follow_condition_id");

        mAdapter = new FollowCommentAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无评论"));
        mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvComment.setAdapter(mAdapter);
        // BaseQuickAdapter keeps this list reference, which is why requestListSuccess only has to
        // edit mList and notify.
        mAdapter.setNewData(mList);

        mPresenter.requestList(dynamicId);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestList(dynamicId);
        });
    }

    @Override
    public void requestListSuccess(List<FollowCommentListBean> data) {
        mRefreshLayout.finishRefresh();

        // A null or empty result leaves mList empty, so the adapter falls back to the empty view
        // set in initData.
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed load or pull-to-refresh stops the refresh header and keeps the shown comments.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        if (view.getId() != R.id.tv_delete) {
            return;
        }
        DialogUtils.showWarningDialog(getContext(), "确定删除该评论?", "确定", "取消", () -> {
            // The position is stored only after the user confirms, so a cancelled dialog does not
            // change which row a pending delete removes.
            mClickPosition = position;
            String commentId = mAdapter.getData().get(position).getCommentId();
            mPresenter.deleteComment(commentId);
        });
    }

    @Override
    public void deleteCommentSuccess() {
        // The bounds check skips removal if the list shrank while the request ran, for example
        // after a refresh that returned fewer comments: with 2 rows left, a stored position of 2
        // is ignored.
        if (mClickPosition < mAdapter.getData().size()) {
            mAdapter.remove(mClickPosition);
        }
    }

    private class FollowCommentAdapter extends BaseQuickAdapter<FollowCommentListBean, BaseViewHolder> {

        FollowCommentAdapter() {
            super(R.layout.follow_item_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, FollowCommentListBean item) {
            // The divider is hidden on the last row: with 3 comments, position 2 equals size - 1
            // and hides it.
            helper.setVisible(R.id.view_bottom, helper.getAdapterPosition() != getData().size() - 1);
            FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvJob = helper.getView(R.id.tv_job);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTime = helper.getView(R.id.tv_time);
            CRMUtils.setText(tvName, item.getCreateByDesc());
            CRMUtils.setText(tvJob, item.getEmployeeJob());
            CRMUtils.setText(tvContent, item.getComment());
            CRMUtils.setText(tvTime, item.getCreateTime());
            // Only the author of a comment may delete it
            helper.setGone(R.id.tv_delete, TextUtils.equals(item.getCreateBy(), SharedUtils.getUserId()));
            // Clicks on the delete button reach onItemChildClick, which ignores every other child
            // id.
            helper.addOnClickListener(R.id.tv_delete);
        }
    }
}

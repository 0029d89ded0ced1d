/*
 * Shows the paged list of users the current user follows, with unfollow and re-follow from each
 * row. Refresh and load-more build an AttentionModel from mCurrentPage, the fixed page size and
 * the stored user id, then hand it to the presenter. Its success callback fills mList, which the
 * adapter renders directly. A button tap records the row's first relationType in map, asks for
 * confirmation before an unfollow and sends the relation request. On success the row's state is
 * flipped locally and the hosting MyCircleActivity is notified.
 */
package com.brarerix.esp.circle.mycircle.fragment.attention;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.AddFavorModel;
import com.brarerix.esp.circle.mycircle.MyCircleActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionFragment extends BaseMVPFragment<MyAttentionConstract.View, MyAttentionPresenter> implements MyAttentionConstract.View, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = "MyAttentionFragment";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mAttentionRecyclerView;
    private MyAttentionAdapter mAdapter;
    private List<DataBean> mList = new ArrayList<>();
    private static final int mPageSize = 10;
    private int mCurrentPage = 1;
    /**
     * Parsed from the stored user id when the fragment is constructed; a null or non-numeric value
     * makes Long.parseLong throw here.
     */
    private Long mUserId = Long.parseLong(SharedUtils.getUserId());
    /**
     * Maps a row position to the relationType the row had at its first click since the last
     * refresh.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    /**
     * Counts initBundle calls on this instance; initData fetches automatically only while the
     * count is at most 1.
     */
    private int mCreatedCount;
    /**
     * Set by updateData while the fragment is not added, so the next initData reloads from page 1
     * and then clears it.
     */
    private boolean isNeedRefresh;

    @Override
    public void initBundle() {
        super.initBundle();
        mCreatedCount++;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mAttentionRecyclerView = view.findViewById(R.id.rv_attention);
        BaseUtils.initRecyclerView(getContext(), mAttentionRecyclerView, RecyclerView.VERTICAL);
        mAdapter = new MyAttentionAdapter(mList);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAttentionRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A later initBundle raises the count to 2, so without a pending request the existing
        // mList is kept and no fetch is made.
        if (mCreatedCount <= 1 || isNeedRefresh) {
            mCurrentPage = 1;
            queryCircleRelationList(true);
            isNeedRefresh = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_my_attention;
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void queryCircleRelationList(boolean isRefresh) {
        // The request always carries the current mCurrentPage, so callers must set the page before
        // calling.
        mPresenter.queryCircleRelationList(isRefresh, new AttentionModel(mCurrentPage, mPageSize, mUserId), mRefreshLayout);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, final int position) {
        // Only the first click per position is recorded, so repeated toggles keep the state the
        // server first reported for that row.
        if (map.get(position) == null) {
            map.put(position, mList.get(position).getRelationType());
        }
        showWarnDialog(position);
    }

    /**
     * 未关注，直接点击关注
     * 已关注，去除关注
     * 互相关注，去掉关注
     *
     * @param position
     */
    private void showWarnDialog(final int position) {
        int relationType = mList.get(position).getRelationType();
        // States 1 and 2 both mean followed, so the tap is an unfollow and needs confirmation. Any
        // other state sends the request at once.
        if (relationType == 1 || relationType == 2) {
            WarnDialog dialog = new WarnDialog(getContext());
            dialog.setContentText("确定要取消关注吗?")
                    .leftText("取消", () -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    })
                    .rightText("确定", () -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The same request is used for following and unfollowing; which one
                        // happened is decided locally in updateMapStatus on success.
                        mPresenter.addCircleRelation(position, new AddFavorModel(mList.get(position).getToTeamId(), mList.get(position).getToUserId()));
                    });
            dialog.show();
        } else {
            mPresenter.addCircleRelation(position, new AddFavorModel(mList.get(position).getToTeamId(), mList.get(position).getToUserId()));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and isRefresh false makes the result append to
        // mList.
        mCurrentPage++;
        queryCircleRelationList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        queryCircleRelationList(true);
        // The recorded positions would point at different rows once the list is replaced.
        map.clear();
    }

    @Override
    public void queryCircleRelationListSuccess(boolean isRefresh, AttentionBean bean) {
        if (bean != null) {
            // Load-more stays enabled only while pages remain. With 3 pages, a result for page 2
            // enables it and page 3 disables it.
            mRefreshLayout.setEnableLoadMore(bean.getPages() > mCurrentPage);
        }
        if (isRefresh) {
            // On refresh the old rows are cleared even when bean is null, leaving an empty list.
            mList.clear();
        }
        if (bean != null) {
            mList.addAll(bean.getData());
        }
        // mList is the same list the adapter was constructed with, so this re-renders the combined
        // rows.
        mAdapter.setNewData(mList);
    }

    @Override
    public void addCircleRelationSuccess(int position) {
        // The row is changed locally instead of reloading the page. The host activity is then
        // called with 2, where the fans list passes 1, which assumes the host is MyCircleActivity.
        updateMapStatus(position);
        ((MyCircleActivity) getActivity()).updateFansAndRelation(2);
    }

    private void updateMapStatus(int position) {
        int relationType = mList.get(position).getRelationType();
        // The state before the toggle decides the outcome: a followed row, 1 or 2, becomes 0.
        if (relationType == 1 || relationType == 2) {
            mList.get(position).setRelationType(0);
            ToastUtils.show("取消关注成功");
        } else if (relationType == 0) {
            // Restores the followed type recorded in map for this position at its first click,
            // or marks the row as followed (1) when it started out not followed.
            Integer firstType = map.get(position);
            mList.get(position).setRelationType(firstType == null || firstType == 0 ? 1 : firstType);
            ToastUtils.show("关注成功");
        }
        mAdapter.notifyDataSetChanged();
    }

    public void updateData() {
        // When added, autoRefresh runs onRefresh through the layout's listener. Otherwise the
        // reload waits for the next initData.
        if (this.isAdded()) {
            mRefreshLayout.autoRefresh();
            isNeedRefresh = false;
        } else {
            isNeedRefresh = true;
        }
    }
}

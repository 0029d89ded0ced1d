/*
 * Shows the paged list of the current user's fans and lets the user follow or unfollow each one.
 * Refresh and load-more build a FansModel from mCurrentPage, the fixed page size and the stored
 * user id for the presenter. Results fill mList, which the adapter renders directly. A button tap
 * confirms before an unfollow and sends the relation request. On success the row is flipped
 * locally and the hosting MyCircleActivity is notified.
 */
package com.brarerix.esp.circle.mycircle.fragment.fans;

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

public class FansFragment extends BaseMVPFragment<FansConstract.View, FansPresenter> implements FansConstract.View, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {
    private static final String TAG = "FansFragment";
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mFansRecyclerView;
    private FansAdapter mAdapter;
    private List<DataBean> mList = new ArrayList<>();
    private static final int mPageSize = 10;
    private int mCurrentPage = 1;
    /**
     * Parsed when the fragment is constructed; a null or non-numeric stored id makes
     * Long.parseLong throw.
     */
    private Long mUserId = Long.parseLong(SharedUtils.getUserId());
    /**
     * Holds the relationType each row position had at its first click since the last refresh.
     */
    private HashMap<Integer, Integer> map = new HashMap<>();
    /**
     * Counts initBundle calls; initData fetches automatically only while the count is at most 1 or
     * isNeedRefresh is set.
     */
    private int mCreatedCount;
    private boolean isNeedRefresh;

    @Override
    public void initBundle() {
        super.initBundle();
        mCreatedCount++;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mFansRecyclerView = view.findViewById(R.id.rv_fans);
        BaseUtils.initRecyclerView(getContext(), mFansRecyclerView, RecyclerView.VERTICAL);
        mAdapter = new FansAdapter(mList);
        mFansRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A repeated initBundle with no pending request keeps the existing rows and makes no
        // request.
        if (mCreatedCount <= 1 || isNeedRefresh) {
            mCurrentPage = 1;
            queryCircleFansList(true);
            isNeedRefresh = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_fans;
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, final int position) {
        // Only the first click per position is recorded, so later toggles do not overwrite the
        // original state.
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
        // States 1 and 2 mean the fan is followed back, so the tap is an unfollow and needs
        // confirmation.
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
                        mPresenter.addCircleRelation(position, new AddFavorModel(mList.get(position).getToTeamId(), mList.get(position).getToUserId()));
                    });
            dialog.show();
        } else {
            mPresenter.addCircleRelation(position, new AddFavorModel(mList.get(position).getToTeamId(), mList.get(position).getToUserId()));
        }
    }

    @Override
    public void queryCircleFansListSuccess(boolean isRefresh, FansBean bean) {
        if (bean != null) {
            // Load-more remains enabled only while pages remain. With 4 pages, page 4 disables it.
            mRefreshLayout.setEnableLoadMore(bean.getPages() > mCurrentPage);
        }
        if (isRefresh) {
            // On refresh the rows are cleared even when bean is null, so the list ends up empty.
            mList.clear();
        }
        if (bean != null) {
            mList.addAll(bean.getData());
        }
        mAdapter.setNewData(mList);
    }

    @Override
    public void addCircleRelationSuccess(int position) {
        // The host activity is called with 1 from this list, where the followed-users list passes
        // 2, which assumes the host is MyCircleActivity.
        updateMapStatus(position);
        ((MyCircleActivity) getActivity()).updateFansAndRelation(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mCurrentPage++;
        queryCircleFansList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        // Recorded positions refer to the old rows, so the map is emptied before the list is
        // reloaded.
        map.clear();
        queryCircleFansList(true);
    }

    private void queryCircleFansList(boolean isRefresh) {
        // Sends whatever page mCurrentPage holds, so callers set it first.
        mPresenter.queryCircleFansList(isRefresh, new FansModel(mCurrentPage, mPageSize, mUserId), mRefreshLayout);
    }

    private void updateMapStatus(int position) {
        int relationType = mList.get(position).getRelationType();
        if (relationType == 1 || relationType == 2) {
            mList.get(position).setRelationType(0);
            ToastUtils.show("取消关注成功");
        } else if (relationType == 0) {
            // Following a fan back makes the relation mutual, so the row goes to 2, not 1, per the
            // adapter's state legend.
            mList.get(position).setRelationType(2);
            ToastUtils.show("关注成功");
        }
        mAdapter.notifyDataSetChanged();
    }

    public void updateData() {
        if (this.isAdded()) {
            // When added, autoRefresh runs onRefresh through the refresh listener. Otherwise
            // isNeedRefresh defers the reload to initData.
            mRefreshLayout.autoRefresh();
            isNeedRefresh = false;
        }else {
            isNeedRefresh = true;
        }
    }
}

/*
 * Shows a paged list of invitations to join a team and lets the user accept or refuse each one.
 * initData asks the presenter for page 1. Each response comes back through setData, which fills
 * the adapter and sets up the refresh, load-more and row button listeners. The pageNum field is
 * shared: the listeners change it before each request, and setData reads it to decide between
 * replacing and appending, so it must still hold the page just requested when the response
 * arrives. A consent or refusal goes through the presenter and comes back through
 * consentOrRefuseSucceed with the row position it was made for.
 */
package com.brarerix.oa.inform.activity.applyjointeam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.PagingBase;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ApplyJoinTeamResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 邀请加入团队
 */

public class ApplyJoinTeamActivity extends BaseMVPActivity<ApplyJoinTeamContract.View, ApplyJoinTeamPresenter> implements ApplyJoinTeamContract.View {

    private RecyclerView recyclerView;
    private ApplyJoinTeamAdapter applyJoinTeamAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the most recent request, starting at 1; only the refresh listener sets it
     * back to 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_apply_join_team;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.oa_invite_join_team_inform);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        BaseUtils.initRecyclerView(this, recyclerView);
        // Starts with no rows; the first response fills it through setNewData.
        applyJoinTeamAdapter = new ApplyJoinTeamAdapter(null);
        // Shown while the adapter holds no rows, inflated with the refresh layout as its parent.
        applyJoinTeamAdapter.setEmptyView(R.layout.message_empty_layout, smartRefreshLayout);
        recyclerView.setAdapter(applyJoinTeamAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.httpRequest(pageNum, smartRefreshLayout);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Page 1 replaces the rows and later pages append. When pageNum reaches the total page count,
     * the last page is appended and load-more is turned off. Both listeners are set again on
     * every response.
     */
    @Override
    public void setData(PagingBase pagingBase) {
        if (pageNum == 1) {
            applyJoinTeamAdapter.setNewData(pagingBase.getList());
            // Turns load-more back on after a refresh, because an earlier last-page response may
            // have switched it off.
            smartRefreshLayout.setEnableLoadMore(true);
        } else if (pageNum < pagingBase.getTotalPages()) {
            applyJoinTeamAdapter.addData(pagingBase.getList());
        } else {
            applyJoinTeamAdapter.addData(pagingBase.getList());
            smartRefreshLayout.setEnableLoadMore(false);
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so that setData sees the page it is receiving; for
                // example, going from 2 to 3 when there are 3 pages takes the last-page branch.
                pageNum++;
                mPresenter.httpRequest(pageNum, smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to 1 so that the next response replaces the rows instead of appending to
                // them.
                pageNum = 1;
                mPresenter.httpRequest(pageNum, smartRefreshLayout);
            }
        });
        applyJoinTeamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 0 rows register the refuse and consent buttons for child clicks, so
                // clicks in other row types are ignored here.
                if (applyJoinTeamAdapter.getItemViewType(position) == 0) {
                    int viewId = view.getId();
                    if (viewId == R.id.oa_item_apply_join_team_0_refuse) {
                        // Refuse sends status 2 and consent sends 1; the position travels with the
                        // request so the success callback can update the same row.
                        mPresenter.consentOrRefuseJoin(applyJoinTeamAdapter.getData().get(position).getId(), 2, position);
                    } else if (viewId == R.id.oa_item_apply_join_team_0_consent) {
                        mPresenter.consentOrRefuseJoin(applyJoinTeamAdapter.getData().get(position).getId(), 1, position);
                    }
                }
            }
        });
    }

    @Override
    public void consentOrRefuseSucceed(int invitationResult, int position) {
        // Writes the chosen result onto the stored row object, then rebinds that row so the
        // adapter draws it with the new value.
        ApplyJoinTeamResult applyJoinTeamResult = applyJoinTeamAdapter.getData().get(position);
        applyJoinTeamResult.setInvitationResult(invitationResult);
        applyJoinTeamAdapter.getData().set(position, applyJoinTeamResult);
        applyJoinTeamAdapter.notifyItemChanged(position);
    }
}

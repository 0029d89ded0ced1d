/*
 * Shows a list of team entries fetched by MyTeamListPresenter and lets the user open one. Views
 * are bound in initView, and the adapter and an empty-state layout are attached in initData. Each
 * onResume asks the presenter for the list, which comes back through queryTeamListSuccess and
 * replaces the adapter's data. Tapping a row opens TeamInformationActivity for the first related
 * team of that row.
 */
package com.brarerix.common.quit_team.myteamlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.R;
import com.brarerix.common.address.adapter.TeamAdapter;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.quit_team.team_information.TeamInformationActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyTeamListActivity extends BaseMVPActivity<MyTeamListContract.View, MyTeamListPresenter>
        implements MyTeamListContract.View, BaseQuickAdapter.OnItemClickListener {
    private TeamAdapter teamAdapter;

    private RecyclerView mRvMyTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_my_team_list;
    }

    @Override
    protected void initView() {
        mRvMyTeam = findViewById(R.id.rv_my_team);
    }

    @Override
    protected void initData() {
        teamAdapter = new TeamAdapter();
        mRvMyTeam.setLayoutManager(new LinearLayoutManager(this));
        mRvMyTeam.setAdapter(teamAdapter);
        // The empty view is inflated against the RecyclerView's parent with attach set to false,
        // so it takes that parent's layout params without being added there; the adapter shows it
        // when its data is empty.
        teamAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_layout_empty_my_team, ((ViewGroup) mRvMyTeam.getParent()), false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here, rather than once in initData, fetches the list again each time the
        // screen returns to the foreground, so leaving a team and coming back shows the updated
        // list.
        requestTeamList();
    }

    @Override
    protected void initListener() {
        teamAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "我的企业/组织/团队";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyTeamInfoVO myTeamInfoVO = teamAdapter.getData().get(position);
        List<OrganizationInfoBean> infoBeans = myTeamInfoVO.getRelateTeamList();
        // Only the first entry of relateTeamList supplies the team id; a row whose list is null or
        // empty is ignored and nothing opens.
        if (CollectionUtils.isNotEmpty(infoBeans)) {
            Intent intent = new Intent();
            intent.putExtra("teamId", String.valueOf(infoBeans.get(0).getId()));
            startActivity(intent, TeamInformationActivity.class);
        }
    }

    /**
     * 请求团队数据
     */
    private void requestTeamList() {
        mPresenter.queryTeamList();
    }

    @Override
    public void queryTeamListSuccess(List<MyTeamInfoVO> myTeamInfoVOS) {
        // setNewData replaces the data rather than appending, so repeated onResume fetches don't
        // duplicate rows.
        teamAdapter.setNewData(myTeamInfoVOS);
    }

}

package com.brarerix.common.relevance_team.relevance_team;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.create_relevance_team.CreateRelevanceTeamActivity;
import com.brarerix.common.relevance_team.launch_apply_for_list.LaunchApplyForListActivity;
import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;
import com.brarerix.common.relevance_team.set_team_relevance.SetTeamRelevanceActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

/**
 * 关联团队设置（团队 "teamId"）：列出已关联的上级、协作、下级团队，点击进入该关联的设置；右上角
 * 发起新的关联，顶部入口查看本团队发起的关联申请。设置或发起成功返回后刷新列表。
 */
public class RelevanceTeamActivity extends BaseMVPActivity<RelevanceTeamContract.View, RelevanceTeamPresenter>
        implements RelevanceTeamContract.View, View.OnClickListener {

    private static final int REQUEST_CHANGE = 1;

    private String mTeamId;
    private View mLaunchApply;
    private RecyclerView mRecyclerView;
    private RelevanceTeamAdapter mAdapter;

    @Override
    public void getBundle() {
        mTeamId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_team;
    }

    @Override
    protected String setTopBarTitle() {
        return "关联团队设置";
    }

    @Override
    protected void initView() {
        getTopbarView().rightText("发起关联", v -> {
            Intent intent = new Intent();
            intent.putExtra("teamId", mTeamId);
            startActivityForResult(intent, CreateRelevanceTeamActivity.class, REQUEST_CHANGE);
        });
        mLaunchApply = findViewById(R.id.activity_relevance_team_launchApply);
        mRecyclerView = findViewById(R.id.activity_relevance_team_recyclerView);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new RelevanceTeamAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无关联团队"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.requestRelevanceTeam(mTeamId);
    }

    @Override
    protected void initListener() {
        mLaunchApply.setOnClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RelevanceTeamPart part = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("teamId", mTeamId);
            intent.putExtra("name", part.getTeamName());
            intent.putExtra("bean", part);
            startActivityForResult(intent, SetTeamRelevanceActivity.class, REQUEST_CHANGE);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLaunchApply.getId()) {
            Intent intent = new Intent();
            intent.putExtra("teamId", mTeamId);
            startActivity(intent, LaunchApplyForListActivity.class);
        }
    }

    @Override
    public void requestRelevanceTeamSuccess(List<RelevanceTeamPart> list) {
        mAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            mPresenter.requestRelevanceTeam(mTeamId);
        }
    }

    /**
     * 每行：团队名称与关联类型（上级、协作、下级）。
     */
    private static class RelevanceTeamAdapter extends BaseQuickAdapter<RelevanceTeamPart, BaseViewHolder> {

        RelevanceTeamAdapter() {
            super(R.layout.item_relevance_team);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelevanceTeamPart item) {
            String type;
            if (RelevanceType.SUPERIOR_TEAM.equals(item.getJoinType())) {
                type = "上级团队";
            } else if (RelevanceType.COOPERATION_TEAM.equals(item.getJoinType())) {
                type = "协作团队";
            } else {
                type = "下级团队";
            }
            helper.setText(R.id.item_relevance_team_name, item.getTeamName())
                    .setText(R.id.item_relevance_team_type, type);
        }
    }
}

/*
 * Shows a refreshable list of projects fetched for a user id and team id, and returns the tapped
 * project to the caller. The ids come from the "user_id" and "teamId" intent extras and are packed
 * into a DTO on every request. The presenter answers through requestListSuccess or
 * requestListFailure, and both replace the adapter's rows. A tap finishes the activity with
 * RESULT_OK and the project under the "bean" key.
 */
package com.belmetec.esp.common.select_single_project_by_user_id;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.common.select_single_project_by_company_id.SelectSingleProjectByUserIdDTO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>根据用户id选择 项目</p>
 *
 */
public class SelectSingleProjectByUserIdActivity extends BaseMVPActivity<SelectSingleProjectByUserIdContract.View, SelectSingleProjectByUserIdPresenter>
        implements SelectSingleProjectByUserIdContract.View {
    private RecyclerView mRecyclerView;
    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private SelectSingleProjectByUserIdAdapter mAdapter;
    /**
     * Either id is null when its extra is absent; both are copied into a new DTO for each request.
     */
    private String mUserId,mTeamId;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent=getIntent();
        mUserId=intent.getStringExtra("user_id");
        mTeamId=intent.getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_single_select_with_search;
    }

    @Override
    protected void initView() {
        mEtSearch=findViewById(R.id.et_search);
        mRecyclerView=findViewById(R.id.recycler_view);
        mRefreshLayout=findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Nothing here reads the shared layout's search box, so it is hidden.
        mEtSearch.setVisibility(View.GONE);
        mAdapter = new SelectSingleProjectByUserIdAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this,false,"暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The first load starts once the adapter is attached; a pull-down refresh calls the same
        // method again.
        requestList();
    }

    @Override
    protected void initListener() {
        // Each response replaces the whole list, so load-more is disabled and only pull-down
        // refresh remains.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        // mAdapter is created in initData, so initData must run before this method. The position
        // indexes the adapter's current data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProjectBean bean= mAdapter.getData().get(position);
            Intent intent=new Intent();
            intent.putExtra("bean",bean);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "项目选择页";
    }

    private void requestList(){
        // A fresh DTO is built on each call, so every refresh sends the ids read in getBundle.
        SelectSingleProjectByUserIdDTO dto=new SelectSingleProjectByUserIdDTO();
        dto.setUserId(mUserId);
        dto.setTeamId(mTeamId);
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(List<ProjectBean> list) {
        // The refresh animation is stopped on success and on failure alike.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        // An empty list clears stale rows so that the empty view appears.
        mAdapter.setNewData(new ArrayList<>());
    }
}

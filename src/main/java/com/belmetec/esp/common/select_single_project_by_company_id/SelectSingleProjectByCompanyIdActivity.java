/*
 * Shows a refreshable list of projects fetched for a team id and returns the one the user taps to
 * the calling screen. The activity reads "teamId" from its intent and asks the presenter for the
 * list. The presenter answers through requestListSuccess or requestListFailure, and both replace
 * the adapter's rows. Tapping a row ends the activity with RESULT_OK and that project in the
 * result intent.
 */
package com.belmetec.esp.common.select_single_project_by_company_id;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>选择项目</p>
 *
 */
public class SelectSingleProjectByCompanyIdActivity extends BaseMVPActivity<SelectSingleProjectByCompanyIdContract.View, SelectSingleProjectByCompanyIdPresenter> implements SelectSingleProjectByCompanyIdContract.View {
    private RecyclerView mRecyclerView;
    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private SelectSingleProjectByCompanyIdAdapter mAdapter;
    /**
     * Taken from the "teamId" extra and passed unchanged to every list request; it is null if the
     * caller did not supply that extra.
     */
    private String mTeamId;

    @Override
    public void getBundle() {
        super.getBundle();
        mTeamId=getIntent().getStringExtra("teamId");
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
        // The shared layout includes a search box, but nothing here reads it, so it is hidden.
        mEtSearch.setVisibility(View.GONE);
        mAdapter = new SelectSingleProjectByCompanyIdAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this,false,"暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The list loads as soon as the adapter is attached; a pull-down refresh repeats the same
        // request.
        requestList();
    }

    @Override
    protected void initListener() {
        // Each response carries the whole list and replaces the rows, so only pull-down refresh is
        // used and load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        // This uses mAdapter, which is created in initData, so initData must run before this
        // method. The tapped position indexes the adapter's current data list.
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
        mPresenter.requestList(mTeamId);
    }

    @Override
    public void requestListSuccess(List<ProjectBean> list) {
        // Both callbacks stop the refresh animation, so the spinner does not stay on after a
        // pull-down.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        // An empty list clears any old rows, which lets the adapter show its empty view instead.
        mAdapter.setNewData(new ArrayList<>());
    }
}

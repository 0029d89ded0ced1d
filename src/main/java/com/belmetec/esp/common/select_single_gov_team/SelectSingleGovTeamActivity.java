/*
 * Shows the whole government team list from a single request and returns the tapped team at once
 * as the activity result. The presenter fetches the list and calls requestListSuccess, which
 * replaces the contents of mList and redraws. A tap on a row, or on any of its clickable child
 * views, goes through clickItem.
 */
package com.belmetec.esp.common.select_single_gov_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectSingleGovTeamActivity
        extends BaseMVPActivity<SelectSingleGovTeamContract.View, SelectSingleGovTeamPresenter>
        implements SelectSingleGovTeamContract.View {
    private RecyclerView mRecyclerView;

    private SelectSingleGovTeamAdapter mAdapter;

    private final List<GovTeamListBean> mList = new ArrayList<>();

    private BaseBottomButton mBtnConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_gov_team;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Selection ends on a single tap, so the confirm step is not needed.
        mBtnConfirm.setVisibility(View.GONE);
        mAdapter = new SelectSingleGovTeamAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, true, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        // 列表点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(position));
        // Child clicks reach the same handler, so tapping inside a row behaves like tapping the
        // row itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> clickItem(position));
    }

    /**
     * The bean at the tapped position in the adapter's data is put under "bean" with RESULT_OK,
     * and then the screen closes.
     */
    private void clickItem(int position) {
        GovTeamListBean bean = mAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void requestList() {
        mPresenter.requestList();
    }

    @Override
    public void requestListSuccess(List<GovTeamListBean> depts) {
        // Each success replaces the whole list; a null or empty result leaves it empty, so the
        // adapter's empty view shows.
        mList.clear();
        if (CollectionUtils.isNotEmpty(depts)) {
            mList.addAll(depts);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "选择市直单位";
    }
}

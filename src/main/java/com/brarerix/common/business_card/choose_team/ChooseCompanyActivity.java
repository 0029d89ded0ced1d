/*
 * Lists the user's teams and returns the one tapped to the caller. initData asks the presenter for
 * the list, queryMyTeamData fills the adapter, and onItemClick puts the chosen ChooseTeamResult
 * under "bean", sets RESULT_OK and closes. The edit-card screen reads that extra under its request
 * code 3.
 */
package com.brarerix.common.business_card.choose_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.R;
import com.brarerix.common.business_card.adapter.ChooseCompanyAdapter;
import com.brarerix.common.model.result.ChooseTeamResult;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.List;

public class ChooseCompanyActivity extends BaseMVPActivity<ChooseCompanyContract.View, ChooseCompanyPresenter> implements BaseQuickAdapter.OnItemClickListener, ChooseCompanyContract.View {

    private ChooseCompanyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_choose_company;
    }

    @Override
    protected void initView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new ChooseCompanyAdapter());
    }

    @Override
    protected void initData() {
        mPresenter.queryMyTeamData();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "所在团队";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The item is passed as a Serializable extra, which matches the getSerializableExtra read
        // on the receiving side. Leaving the screen without a tap sets no RESULT_OK, and the
        // caller ignores that.
        intent.putExtra("bean", (Serializable) mAdapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void queryMyTeamData(List<ChooseTeamResult> result) {
        mAdapter.setNewData(result);
    }

}

/*
 * Shows, read-only, the members passed in through the intent extra plan_visible_member. Each
 * member appears as a row with a name, an avatar and a check state. initData reads that list first
 * and only then builds the RecyclerView, so the adapter receives the passed-in list instead of the
 * empty list the field starts with.
 */
package com.brarerix.common.plan.plan_detail.select_person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanVisibleBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonPlanActivity extends BaseMVPActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SelectPersonPlanAdapter selectPersonAdapter;
    private List<PlanVisibleBean> planVisibleList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_select_person;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mRecyclerView = this.findViewById(R.id.recycler_view);

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void initRecyclerView() {
        selectPersonAdapter = new SelectPersonPlanAdapter();
        // The empty view built by BaseUtils appears when the passed-in list has no members.
        selectPersonAdapter.setEmptyView(BaseUtils.getEmptyView(this,false,"暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(selectPersonAdapter);
        selectPersonAdapter.setNewData(planVisibleList);
    }

    @Override
    protected void initData() {
        // The cast is unchecked, so the extra must be a serialized List of PlanVisibleBean.
        planVisibleList= (List<PlanVisibleBean>) getIntent().getSerializableExtra("plan_visible_member");
        // The list is assigned before the adapter is built; otherwise the adapter would hold the
        // field's original empty list.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {

        });
    }

}

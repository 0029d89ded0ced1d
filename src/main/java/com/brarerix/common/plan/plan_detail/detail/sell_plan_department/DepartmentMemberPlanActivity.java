/*
 * Shows a read-only list of one department's members with their performance targets, opened from
 * the plan detail screen. initData reads the period, the department head's name and the employee
 * target list from the intent extras. It then hands the list to a DepartmentMemberPlanAdapter,
 * which disables editing on every row. The views that initData fills must already have been found
 * by initView.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_department;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DepartmentMemberPlanActivity extends BaseMVPActivity<DepartmentMemberPlanContract.View, DepartmentMemberPlanPresenter> implements DepartmentMemberPlanContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private NoDoubleClickButton mTvSave;
    private TextView mTvPeriod;
    private TextView mTvType;
    private TextView mTvTakerPre;
    private TextView mTvTaker;
    private EditText mEtAllTarget;
    private RelativeLayout rlBottom;
    private DepartmentMemberPlanAdapter targetAdapter;
    private List<PlanPerformanceTurnover> targetList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_performance_target;
    }

    @Override
    protected String setTopBarTitle() {
        return "业绩目标";
    }

    @Override
    protected void initView() {
        mTvPeriod = findViewById(R.id.tv_period);
        mTvType = findViewById(R.id.tv_type);
        mTvTakerPre = findViewById(R.id.tv_taker_pre);
        mTvTaker = findViewById(R.id.tv_taker);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mEtAllTarget = findViewById(R.id.et_all_target);
        mTvSave = findViewById(R.id.tv_save);
        rlBottom = findViewById(R.id.rl_bottom);
        // The bottom area is hidden because nothing on this screen is edited or saved.
        rlBottom.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Both taker views are made visible before mTvTaker receives the name extra, which
        // PlanSellDetailFragment fills from the department's functionary name.
        mTvTakerPre.setVisibility(View.VISIBLE);
        mTvTaker.setVisibility(View.VISIBLE);
        String plan_period = getIntent().getStringExtra("plan_period");
        String name = getIntent().getStringExtra("name");
        // The list arrives as the Serializable extra put by PlanSellDetailFragment.onItemClick
        // under the same key. It must be read before initRecyclerView, which passes targetList to
        // the adapter.
        targetList = (List<PlanPerformanceTurnover>) getIntent().getSerializableExtra("plan_target");

        initRecyclerView();
        mTvPeriod.setText(plan_period);
        mTvTaker.setText(name);

    }

    private void initRecyclerView() {
        targetAdapter = new DepartmentMemberPlanAdapter();
        // The adapter shows this view when targetList has no rows, for example a department whose
        // employee list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        targetAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(targetAdapter);
        targetAdapter.setNewData(targetList);
    }


    @Override
    protected void initListener() {


    }


}

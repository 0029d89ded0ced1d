/*
 * Shows a sales plan's detail: its name, completion percentage, finished and total turnover,
 * period, type, and a list of department targets. initData reads the plan id and type from the
 * arguments, builds the department list, and asks the presenter for the detail. setPlanDetail
 * fills the views and the list, and it keeps the raw period in a field. Tapping a department
 * passes that period, the department head's name and the employee targets to
 * DepartmentMemberPlanActivity.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanPerformanceDTO;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.plan_detail.detail.sell_plan_department.DepartmentMemberPlanActivity;
import com.brarerix.mvp.BaseMVPFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class PlanSellDetailFragment extends
        BaseMVPFragment<PlanSellDetailContract.View,
                PlanSellDetailPresenter> implements PlanSellDetailContract.View, BaseQuickAdapter.OnItemClickListener {

    private TextView mTvPlanName;
    private TextView mTvComplete;
    private TextView mTvCompleteTarget;
    private TextView mTvAllTarget;
    private TextView mTvPeriod;
    private TextView mTvType;
    private TextView mTvPeriod1;
    //部门业绩目标
    private RecyclerView mRvSell;
    private List<PlanPerformanceDTO> performanceList = new ArrayList<>();
    private DepartmentSellPlanAdapter departmentPlanAdapter;
    private String planId;
    private String planType;
    private String period;
    private ConstraintLayout cl2;

    /**
     * Stores the id and type under the plan_id and plan_type keys that initData reads back, so the
     * fragment should be built through this factory.
     */
    public static PlanSellDetailFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        PlanSellDetailFragment fragment = new PlanSellDetailFragment();
        bundle.putString("plan_id", id);
        bundle.putString("plan_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_sell_detail;
    }

    @Override
    protected void initView(View parentView) {
        mTvPlanName = parentView.findViewById(R.id.tv_plan_name);
        mTvComplete = parentView.findViewById(R.id.tv_complete);
        mTvCompleteTarget = parentView.findViewById(R.id.tv_complete_target);
        mTvAllTarget = parentView.findViewById(R.id.tv_all_target);
        mTvPeriod = parentView.findViewById(R.id.tv_period);
        mTvType = parentView.findViewById(R.id.tv_type);
        mTvPeriod1 = parentView.findViewById(R.id.tv_period1);
        mRvSell = parentView.findViewById(R.id.rv_achievement);
        cl2 = parentView.findViewById(R.id.cl2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        planId = getArguments().getString("plan_id");
        planType = getArguments().getString("plan_type");
        // The adapter is created before the request starts, so it already exists when
        // setPlanDetail fills it.
        initRecyclerView();
        getPlanDetail();
    }

    public void getPlanDetail() {
        PlanDetailRequest request = new PlanDetailRequest();
        request.setPlanId(planId);
        request.setPlanType(planType);
        mPresenter.queryPlanDetail(request);
    }

    @Override
    protected void initListener() {
//        部门业绩目标
        departmentPlanAdapter.setOnItemClickListener(this);
    }


    @Override
    public void setPlanDetail(PlanDetailResult result) {
        // A null result, meaning the response carried no data, leaves every view as it was.
        if (result == null) return;
        CommonUtils.setText(mTvPlanName, result.getPlanName());
        // A null or empty finish schedule shows 0. Otherwise every % sign is removed, so "45.5%"
        // shows as "45.5".
        if (TextUtils.isEmpty(result.getFinishSchedule())) {
            mTvComplete.setText("0");
        } else {
            String percentageValue = result.getFinishSchedule();
           if (percentageValue.contains("%")) {
                percentageValue = percentageValue.replace("%", "");
            }
            mTvComplete.setText(percentageValue);
        }

        // The finished and total turnover follow the same rule: null or empty shows 0, and any
        // other value shows the raw string.
        if (TextUtils.isEmpty(result.getFinishPerformanceTurnover())) {
            mTvCompleteTarget.setText("0");
        } else {
            mTvCompleteTarget.setText(result.getFinishPerformanceTurnover());
        }
        if (TextUtils.isEmpty(result.getTotalPerformanceTurnover())) {
            mTvAllTarget.setText("0");
        } else {
            mTvAllTarget.setText(result.getTotalPerformanceTurnover());
        }
        // period keeps the raw target period for onItemClick, while both period views show its
        // description.
        period = result.getTargetPeriod();
        CommonUtils.setText(mTvPeriod, result.getTargetPeriodDesc());
        CommonUtils.setText(mTvPeriod1, result.getTargetPeriodDesc());
        CommonUtils.setText(mTvType, result.getPlanTypeName());
        // cl2 holds the department list. It is shown and refilled only when the result has at
        // least one department; otherwise it is hidden and the adapter keeps its earlier data.
        if (CollectionUtils.isNotEmpty(result.getPlanPerformanceList()) && result.getPlanPerformanceList().size() > 0) {
            cl2.setVisibility(View.VISIBLE);
            departmentPlanAdapter.setNewData(result.getPlanPerformanceList());
        } else {
            cl2.setVisibility(View.GONE);
        }



    }

    private void initRecyclerView() {
        departmentPlanAdapter = new DepartmentSellPlanAdapter();
        mRvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSell.setAdapter(departmentPlanAdapter);
        // The adapter starts with the empty performanceList until setPlanDetail replaces its data.
        departmentPlanAdapter.setNewData(performanceList);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes the adapter's current data, which is the list from the last
        // setPlanDetail. The cast below succeeds only if the list's runtime type implements
        // Serializable.
        List<PlanPerformanceTurnover> performanceTurnovers = departmentPlanAdapter.getData().get(i).getEmployeePerformanceTurnoverList();
        Intent intent = new Intent();
        intent.putExtra("plan_period", period);
        intent.putExtra("name", departmentPlanAdapter.getData().get(i).getFunctionaryName());
        intent.putExtra("plan_target", (Serializable) performanceTurnovers);
        startActivity(intent, DepartmentMemberPlanActivity.class);
    }
}

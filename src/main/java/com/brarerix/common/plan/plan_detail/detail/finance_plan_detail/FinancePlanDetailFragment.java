/*
 * Shows one finance plan's summary and its per-department finance rows, and opens a department's
 * editor when a row is tapped. newInstance stores the plan id and type as arguments; initData
 * reads them, builds the list adapter and asks the presenter for details, which come back through
 * setPlanDetail. A row tap starts DepartmentFinancePlanActivity with request code 0. When that
 * activity returns RESULT_OK, the fragment fetches the details again and posts a plan list refresh
 * event.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.plan_detail.detail.finance_plan_department.DepartmentFinancePlanActivity;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class FinancePlanDetailFragment extends BaseMVPFragment<FinancePlanDetailContract.View, FinancePlanDetailPresenter> implements FinancePlanDetailContract.View, BaseQuickAdapter.OnItemClickListener {
    private TextView mTvPlanName;
    private TextView mTvPlanPeriod;
    private TextView mTvPlanType;
    private TextView mTvActualEarnings;
    private TextView mTvExpectedEarnings;
    private TextView mTvCompleteProgress;
    private TextView mTvPlanPeriod2;
    private RecyclerView mRvFinance;

    private ConstraintLayout mCl3;

    private String planId;
    private String planType;

    private DepartmentFinancePlanAdapter departmentPlanAdapter;
    private List<PlanFinanceDTO> financeList = new ArrayList<>();

    /**
     * Arguments survive fragment re-creation, unlike constructor parameters; the keys must match
     * those read in initData.
     */
    public static FinancePlanDetailFragment newInstance(String planId,String planType) {
        Bundle bundle=new Bundle();
        FinancePlanDetailFragment financePlanDetailFragment=new FinancePlanDetailFragment();
        bundle.putString("plan_id",planId);
        bundle.putString("plan_type",planType);
        financePlanDetailFragment.setArguments(bundle);
        return financePlanDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_fragment_plan_finance_detail;
    }

    @Override
    protected void initView(View view) {
        mTvPlanName = (TextView) view.findViewById(R.id.tv_plan_name);
        mTvPlanPeriod = (TextView) view.findViewById(R.id.tv_plan_period);
        mTvPlanType = (TextView) view.findViewById(R.id.tv_plan_type);
        mTvActualEarnings = (TextView) view.findViewById(R.id.tv_actual_earnings);
        mTvExpectedEarnings = (TextView) view.findViewById(R.id.tv_expected_earnings);
        mTvCompleteProgress = (TextView) view.findViewById(R.id.tv_complete_progress);
        mTvPlanPeriod2 = (TextView) view.findViewById(R.id.tv_plan_period2);
        mRvFinance = (RecyclerView) view.findViewById(R.id.rv_finance);
        mCl3 = (ConstraintLayout) view.findViewById(R.id.cl3);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is expected to be non-null here, so the fragment has to be created through
        // newInstance.
        planId=getArguments().getString("plan_id");
        planType=getArguments().getString("plan_type");
        initRecyclerView();
        getPlanDetail();
    }

    /**
     * Public and reused by onActivityResult; each call builds a fresh request from the stored id
     * and type.
     */
    public void getPlanDetail(){
        PlanDetailRequest planDetailRequest=new PlanDetailRequest();
        planDetailRequest.setPlanId(planId);
        planDetailRequest.setPlanType(planType);
        mPresenter.queryPlanDetail(planDetailRequest);
    }

    @Override
    protected void initListener() {
        // departmentPlanAdapter is created in initRecyclerView during initData, so this must run
        // after initData or it would dereference null.
        departmentPlanAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setPlanDetail(PlanDetailResult result) {
        // A null data payload from the presenter leaves every view unchanged.
        if (result==null){
            return;
        }
        CommonUtils.setText(mTvPlanName,result.getPlanName());
        CommonUtils.setText(mTvPlanPeriod,result.getTargetPeriodDesc());
        CommonUtils.setText(mTvPlanPeriod2,result.getTargetPeriodDesc());
        CommonUtils.setText(mTvPlanType,result.getPlanTypeName());

        // Empty or null totals are shown as 0 rather than left blank.
        if (TextUtils.isEmpty(result.getTotalPerformanceTurnover())){
            mTvExpectedEarnings.setText("0");
        }else {
            mTvExpectedEarnings.setText(result.getTotalPerformanceTurnover());
        }

        if (TextUtils.isEmpty(result.getFinishPerformanceTurnover())){
            mTvActualEarnings.setText("0");
        }else {
            mTvActualEarnings.setText(result.getFinishPerformanceTurnover());
        }

        if (TextUtils.isEmpty(result.getFinishSchedule())){
            mTvCompleteProgress.setText("0");
        }else {
            // The percent sign is stripped, e.g. 45.5% becomes 45.5; replace removes every
            // occurrence, not only a trailing one.
            String schedule=result.getFinishSchedule();
            if (schedule.contains("%")){schedule=schedule.replace("%","");}
            mTvCompleteProgress.setText(schedule);
        }

        // The department section is shown only when the list has items; otherwise it is hidden and
        // the adapter keeps whatever rows it held before.
        if (CollectionUtils.isNotEmpty(result.getPlanFinanceEntityList()) && result.getPlanFinanceEntityList().size()>0){
            mCl3.setVisibility(View.VISIBLE);
            departmentPlanAdapter.setNewData(result.getPlanFinanceEntityList());
        }else {
            mCl3.setVisibility(View.GONE);
        }

    }

    /**
     * Binds an initially empty list so the RecyclerView has an adapter before any data arrives.
     */
    private void initRecyclerView(){
        departmentPlanAdapter = new DepartmentFinancePlanAdapter();
        mRvFinance.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvFinance.setAdapter(departmentPlanAdapter);
        departmentPlanAdapter.setNewData(financeList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps coming from the department list open the editor.
        if(adapter==departmentPlanAdapter){
            Intent intent=new Intent();
            // The key matches what DepartmentFinancePlanActivity reads, and the DTO travels as a
            // Serializable extra.
            intent.putExtra("plan_finance_department",departmentPlanAdapter.getItem(position));
            startActivityForResult(intent,DepartmentFinancePlanActivity.class,0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the editor without a successful save, changes nothing.
        if (Activity.RESULT_OK!=resultCode){
            return;
        }
        switch (requestCode){
            case 0:
                getPlanDetail();//刷新数据
                // After the reload, the event lets other subscribers of CM_REFRESH_PLAN_LIST
                // refresh as well.
                EventBusMode eventBusMode = new EventBusMode(EventBusType.CM_REFRESH_PLAN_LIST);
                EventBus.getDefault().post(eventBusMode);
                break;
            default:
                break;

        }
    }
}

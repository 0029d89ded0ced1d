/*
 * Lists sales progress for one department within a plan. getBundle reads the plan, the department
 * and the date range from the launching intent. initData binds the adapter to mList and asks the
 * presenter for the plan's progress. onSuccess then refills mList with the turnover entries whose
 * organization id matches the department id. Tapping the related-orders label opens a screen taken
 * from ModuleSelect and passes it the plan data and, as a JSON list, the user ids of the shown
 * entries.
 */
package com.brarerix.common.plan.plan_detail.progress.sale_progress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanSellProgressListRequest;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;
import com.brarerix.common.plan.model.result.PlanSellTurnBean;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SaleProgressActivity extends BaseMVPActivity<SaleProgressConstract.View, SaleProgressPresenter> implements SaleProgressConstract.View {

    private TextView mDepartmentTv;
    private TextView mRelatedPlanTv;
    private RecyclerView mRecyclerView;
    private long departmentId;
    private SaleProgressAdapter mAdapter;
    private String planId;
    private int planType;
    private String startTime;
    private String endTime;
    private String departmentName;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to plan type 3 and department id -1. onSuccess would then
            // compare organization ids against the string "-1".
            planType = intent.getIntExtra("plan_type", 3);
            planId = intent.getStringExtra("plan_id");
            departmentId = intent.getLongExtra("department_id", -1);
            departmentName = intent.getStringExtra("name");
            startTime = intent.getStringExtra("start_time");
            endTime = intent.getStringExtra("end_time");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_sale_progress;
    }

    @Override
    protected void initView() {
        mDepartmentTv = findViewById(R.id.tv_department);
        mRelatedPlanTv = findViewById(R.id.tv_related_plan);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mDepartmentTv.setText(departmentName);
        BaseUtils.initRecyclerView(this, mRecyclerView);
        mAdapter = new SaleProgressAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);


        // Without a plan id no request is made and the list stays empty.
        if (planId != null) {
            PlanSellProgressListRequest request = new PlanSellProgressListRequest();
            request.setPlanId(planId);
            mPresenter.requestList(request);
        }
    }

    @Override
    protected void initListener() {
        mRelatedPlanTv.setOnClickListener(view -> {
            // Entries with an empty user id are skipped, and every other id is parsed as a long.
            ArrayList<Long> list = new ArrayList<>();
            for (PlanSellTurnBean turnBean:
                    mList) {
                String userId = turnBean.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    list.add(Long.parseLong(userId));
                }
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("plan_type", planType);
                intent.putExtra("plan_id", planId);
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                intent.putExtra("list", GsonUtils.toString(list));

                // The target activity comes from ModuleSelect. If building or starting the intent
                // throws, the exception is only logged.
                startActivity(intent, ModuleSelect.selectSaleTargetConnectOrder());
            } catch (Exception e) {
                Log.i("info", "SaleTargetConnectOrderActivity路径配置错误");
            }

        });
    }

    /**
     * mList is shared with the adapter through setNewData, so the rows update by changing this
     * list and calling notifyDataSetChanged.
     */
    private List<PlanSellTurnBean> mList = new ArrayList<>();

    @Override
    public void onSuccess(List<PlanSellProgressResult> data) {
        // A null or empty result keeps the rows and the label already shown.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        mRelatedPlanTv.setText("业绩相关订单");
        // The rows are rebuilt from scratch on each successful non-empty response.
        mList.clear();
        for (PlanSellProgressResult progressResult:
                data) {
            if (TextUtils.isEmpty(progressResult.getOrderQuantity())) {
                mRelatedPlanTv.setText("业绩相关订单");
            } else {
                mRelatedPlanTv.setText("业绩相关订单");
            }
            List<PlanSellTurnBean> list = progressResult.getTurnoverList();
            if (CollectionUtils.isEmpty(list)) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                PlanSellTurnBean bean = list.get(i);
                // departmentId becomes its decimal string for the comparison, so an organization
                // id of "12" matches department 12, and a null organization id never matches.
                if (TextUtils.equals(bean.getOrganizationId(), departmentId + "")) {
                    // 目标部门
                    mList.add(bean);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected String setTopBarTitle() {
        return "业绩目标";
    }
}

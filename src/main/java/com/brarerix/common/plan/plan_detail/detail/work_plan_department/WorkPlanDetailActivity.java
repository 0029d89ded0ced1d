/*
 * Shows one department's work plan item and lets the user mark it finished. initData reads the
 * PlanWorkDTO from the intent extra "plan_work_department" and fills the views that initView
 * assigns, so initView must run first. The stored DTO is the state shared with commit. A button
 * tap opens a confirm dialog; confirming sends the plan and work ids through the presenter.
 * editWorkSuccess then locks the button, sets RESULT_OK and posts a plan-progress refresh event.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_department;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.DepartmentWorkPlanEditRequest;
import com.brarerix.common.plan.model.request.PlanWorkDTO;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 各部门工作计划详情页
 */
public class WorkPlanDetailActivity extends BaseMVPActivity<WorkPlanDetailContract.View, WorkPlanDetailPresenter> implements WorkPlanDetailContract.View {

    private TextView mTvDepartmentName;
    private TextView mTvWorkContent;
    private TextView mTvWorkAchievement;
    private NoDoubleClickButton mBtnNext;

    /**
     * Stays null when the intent lacks the extra; the views then keep their layout text and commit
     * returns without sending anything.
     */
    private PlanWorkDTO planWorkDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_work_plan_detail;
    }

    @Override
    protected void initView() {
        mTvDepartmentName = findViewById(R.id.tv_department_name);
        mTvWorkContent = findViewById(R.id.tv_work_content);
        mTvWorkAchievement = findViewById(R.id.tv_work_achievement);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        planWorkDTO = (PlanWorkDTO) getIntent().getSerializableExtra("plan_work_department");
        if (planWorkDTO != null) {
            CommonUtils.setText(mTvDepartmentName, planWorkDTO.getOrganizationIdsStrName());
            CommonUtils.setText(mTvWorkContent, planWorkDTO.getWorkContent());
            CommonUtils.setText(mTvWorkAchievement, planWorkDTO.getWorkAchievement());

            // Only a status of exactly 1 shows the completed label and disables the button. Any
            // other value, such as 0, leaves the button enabled with the "完成" label.
            if (planWorkDTO.getWorkFinishStatus() == 1) {
                mBtnNext.setText("已完成");
                // Disabling the button stops an item that is already finished from reaching the
                // confirm dialog again.
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setText("完成");
            }
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitDialog();
            }
        });
    }

    private void commitDialog() {
        // The left (cancel) listener has an empty body, so only the right (confirm) button leads
        // to commit.
        DialogUtils.showWarningDialog(this, "确定完成工作计划吗?", getString(R.string.common_cancel), new WarnDialog.OnCancelClickListener() {
            @Override
            public void onLeftClick() {

            }
        }, getString(R.string.common_confirm), new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                commit();
            }
        });
    }


    private void commit() {
        // Guards against a missing intent extra, because the request needs both ids from the DTO.
        if (planWorkDTO == null) {
            return;
        }
        // Only the plan id and work id are set; the request carries no status field.
        DepartmentWorkPlanEditRequest request = new DepartmentWorkPlanEditRequest();
        request.setPlanId(planWorkDTO.getPlanId());
        request.setWorkId(planWorkDTO.getWorkId());
        mPresenter.editWork(request);
    }


    @Override
    public void editWorkSuccess(DepartmentWorkPlanEditRequest result) {
        ToastNewUtils.show("已标记完成");
        // Sets the same label and disabled state that initData uses for status 1, so the screen
        // matches a reopened finished item.
        mBtnNext.setText("已完成");
        mBtnNext.setEnabled(false);
        // RESULT_OK reaches a caller that started this screen for a result. The EventBus post
        // reaches subscribers to CM_REFRESH_PLAN_PROGRESS whether or not they launched it.
        setResult(Activity.RESULT_OK);
        EventBusMode eventBusMode = new EventBusMode(EventBusType.CM_REFRESH_PLAN_PROGRESS);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    protected String setTopBarTitle() {
        return "工作计划";
    }
}

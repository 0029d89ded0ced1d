/*
 * Collects a leave date, a leave reason and an optional remark for the employee whose id and name
 * arrive in the launching intent, then submits them through LeavePresenter. The reason comes back
 * from a picker activity through onActivityResult under request code 1. The date comes from
 * DateSelectUtils through onSelect. On confirm, both fields must be non-empty before a
 * DimissionDTO is built. On success the screen posts a GroupEvent on the default EventBus and
 * closes.
 */
package com.brarerix.hrm.staff_manager.leave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.hrm.labor_relation_manager.ChooseStaffLeaveReasonActivity;
import com.brarerix.hrm.model.DimissionDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class StaffLeaveActionActivity extends BaseMVPActivity<LeaveContract.View, LeavePresenter> implements LeaveContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener {


    private EditText mEtRemark;
    private TextView mTvLeavingReason;
    private TextView mTvLeavingDate;
    private TextView mTvFormalingStaffName;
    private String userId;
    private String name;

    @Override
    public void getBundle() {
        // Either extra is null when the caller omits it; userId goes into the DTO unchanged.
        userId = getIntent().getStringExtra("user_id");
        name = getIntent().getStringExtra("name");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_staff_leave_action;
    }

    @Override
    protected void initView() {

        mTvLeavingReason = (TextView) findViewById(R.id.tv_leaving_reason);
        mTvLeavingDate = (TextView) findViewById(R.id.tv_leaving_date);
        mTvFormalingStaffName = (TextView) findViewById(R.id.tv_leaving_staff_name);
        mEtRemark = (EditText) findViewById(R.id.et_remark);


    }

    @Override
    protected void initData() {

        mTvFormalingStaffName.setText(name);
    }

    @Override
    protected void initListener() {


        mTvLeavingReason.setOnClickListener(this);
        mTvLeavingDate.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_leaving_reason) {

            // Request code 1 must match the check in onActivityResult, which reads the chosen
            // reason from the LeavingReason extra.
            startActivityForResult(ChooseStaffLeaveReasonActivity.class, 1);
        } else if (id == R.id.tv_leaving_date) {
            // This pattern must match the one given to timeToStamp on confirm, because the picked
            // text is parsed back with it.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        } else if (id == R.id.btn_confirm) {
            // The date is checked first, then the reason; the first empty one shows a toast and
            // returns without sending anything.
            if (TextUtils.isEmpty(mTvLeavingDate.getText())) {
                ToastUtils.show("请选择离职日期");
                return;
            }
            if (TextUtils.isEmpty(mTvLeavingReason.getText())) {
                ToastUtils.show("请选择离职原因");
                return;
            }
            DimissionDTO dimissionDTO = new DimissionDTO();
            if (!TextUtils.isEmpty(mEtRemark.getText())) {
                dimissionDTO.setRemark(mEtRemark.getText().toString());

            }
            if (!TextUtils.isEmpty(mTvLeavingReason.getText())) {
                dimissionDTO.setDimissionReason(mTvLeavingReason.getText().toString());
            }
            // The label's yyyy-MM-dd text, as set by onSelect, is converted to a timestamp, so the
            // shown text is the source of the sent date.
            dimissionDTO.setDimissionTime(DateSelectUtils.timeToStamp(mTvLeavingDate.getText().toString(),"yyyy-MM-dd"));
            dimissionDTO.setUserId(userId);
            mPresenter.requestLeave(dimissionDTO);
        }

    }


    @Override
    public void onSelect(String start) {
        mTvLeavingDate.setText(start);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the current reason text as it was.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                mTvLeavingReason.setText(data.getStringExtra("LeavingReason"));
            }

        }
    }

    @Override
    public void requestLeaveSuccess(Object data) {
        ToastUtils.show("离职成功");
        // Other EventBus subscribers are notified with a GroupEvent before this screen finishes.
        EventBus.getDefault().post(new GroupEvent());
        finish();
    }

    @Override
    protected String setTopBarTitle() {
        return "办理离职";
    }
}

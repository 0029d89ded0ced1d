/*
 * Screen for rejecting an approval: a reason text field and a save button. A tap on save closes
 * the keyboard, runs validate, and when that passes, builds a PaymentPlanRejectApproveDTO and
 * hands it to the presenter's commit. The presenter reports back through commitSuccess from the
 * contract's View.
 */
package com.brarerix.crm.payment_plan.payment_plan_reject_approve;

import android.view.View;
import android.widget.EditText;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.R;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanRejectApproveDTO;
import com.brarerix.mvp.BaseMVPActivity;

public class PaymentPlanRejectApproveActivity extends BaseMVPActivity<PaymentPlanRejectApproveContract.View, PaymentPlanRejectApprovePresenter>
    implements PaymentPlanRejectApproveContract.View, View.OnClickListener {

    private NoDoubleClickButton mBtnSave;
    private EditText mEtReason;

    @Override
    protected int getLayoutId() {
        // Layout must provide btn_save and et_reason, which initView looks up by id.
        return R.layout.payment_plan_activity_reject_approve;
    }

    @Override
    protected void initView() {
        mBtnSave = findViewById(R.id.btn_save);
        mEtReason = findViewById(R.id.et_reason);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // mBtnSave is assigned in initView, so that lookup has to happen before this listener is
        // attached.
        mBtnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed before the id check, so it closes for any view routed to this
        // listener.
        closeKeyboard();
        if (view.getId() == mBtnSave.getId()) {
            if (validate()) {
                commit();
            }
        }
    }

    private void commit() {
        PaymentPlanRejectApproveDTO dto = new PaymentPlanRejectApproveDTO();

        mPresenter.commit(dto);
    }

    private boolean validate() {
        return true;
    }

    @Override
    protected String setTopBarTitle() {
        return "驳回审批";
    }

    @Override
    public void commitSuccess() {

    }
}

/*
 * Screen that lets the user pick a staff leave reason from a radio group and returns it to the
 * caller as an activity result. Checking either of the two "other" buttons shows the matching
 * free-text field. Confirming validates the choice and takes either the typed text or the checked
 * button's label. It then finishes with RESULT_OK and puts the text under CHOOSE_RESULT_KEY.
 */
package com.brarerix.hrm.labor_relation_manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class ChooseStaffLeaveReasonActivity extends BaseMVPActivity implements View.OnClickListener {
    public static final int CHOOSE_REQUEST_CODE = 1;
    /**
     * Intent extra key that holds the chosen reason string in the returned result.
     */
    public static final String CHOOSE_RESULT_KEY = "LeavingReason";

    private RadioGroup rgReason;
    private EditText etActiveReason;
    private EditText etInActiveReason;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_staff_leave_reason;
    }

    @Override
    protected void initView() {
        rgReason = findViewById(R.id.rg_reason);
        etActiveReason = findViewById(R.id.et_input_active_reason);
        etInActiveReason = findViewById(R.id.et_input_inactive_reason);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A value of -1 means the group was cleared, so both text fields stay as they are.
                if (checkedId == -1) {
                    return;
                }
                // Each text field shows only while its own "other" button is checked; any other
                // choice hides both.
                etActiveReason.setVisibility(checkedId == R.id.rb_other ? View.VISIBLE : View.GONE);
                etInActiveReason.setVisibility(checkedId == R.id.rb_in_other ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "选择离职原因";
    }

    @Override
    public void onClick(View v) {
        // Returns -1 when no button is checked, which blocks confirming with a toast.
        int checkedId = rgReason.getCheckedRadioButtonId();
        if (checkedId == -1) {
            ToastUtils.show("请选择离职原因");
            return;
        }
        String leavingReason;
        // The two "other" choices need typed text that is not empty; the typed value is trimmed
        // before it is returned.
        if (checkedId == R.id.rb_other) {
            if (TextUtils.isEmpty(etActiveReason.getText())) {
                ToastUtils.show("请填写离职原因");
                return;
            }
            leavingReason = etActiveReason.getText().toString().trim();
        } else if (checkedId == R.id.rb_in_other) {
            if (TextUtils.isEmpty(etInActiveReason.getText())) {
                ToastUtils.show("请填写离职原因");
                return;
            }
            leavingReason = etInActiveReason.getText().toString().trim();
        } else {
            // For fixed choices, the checked button's visible label becomes the returned reason.
            RadioButton rb = findViewById(checkedId);
            leavingReason = rb.getText().toString();
        }
        Intent intent = new Intent();
        intent.putExtra(CHOOSE_RESULT_KEY, leavingReason);
        // The result is set before finish so the calling activity gets it in onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

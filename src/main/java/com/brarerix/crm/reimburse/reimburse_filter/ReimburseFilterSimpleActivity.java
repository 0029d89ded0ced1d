/*
 * Lets the user narrow reimbursements by a date range and an amount range, then returns the choice
 * to the caller as a ReimburseFilterBean. The screen starts from the bean passed in under the
 * "reimburse_bean" extra. On completion it puts a new bean under that same key with RESULT_OK, so
 * the caller must launch it for a result and supply the extra. The date pickers refuse a start
 * after the end, and the amount fields carry a cashier input filter and a one-billion cap. Both
 * validate and complete require that either both dates or neither are set.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.crm.R;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ReimburseFilterSimpleActivity extends BaseMVPActivity<ReimburseFilterContract.View, ReimburseFilterPresenter>
        implements ReimburseFilterContract.View, View.OnClickListener {

    private ImageView mImgDelete;
    private TextView mTvStartTime;
    private TextView mTvEndTime;

    private EditText mEtBackMoneyLow;
    private EditText mEtBackMoneyHigh;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    /**
     * Values received from the caller; used only to prefill the fields.
     */
    private ReimburseFilterBean mIntentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.reimburse_activity_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mEtBackMoneyLow = findViewById(R.id.et_back_money_low);
        mEtBackMoneyHigh = findViewById(R.id.et_back_money_high);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();

        // One filter array is shared by both amount fields.
        InputFilter[] inputFilters = {new CashierInputFilter()};
        mEtBackMoneyLow.setFilters(inputFilters);
        mEtBackMoneyHigh.setFilters(inputFilters);
        fillDefaultData();

    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        // Amounts are capped below one billion
        mEtBackMoneyLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns early because parseDouble throws on an empty string. Entering
                // 1000000000 or more, such as 1234567890, shows a toast and replaces the text with
                // 999999999. That setText fires this watcher again with a value under the cap, so
                // it does not loop.
                String toString = s.toString();
                if (TextUtils.isEmpty(toString))
                    return;
                double value = Double.parseDouble(toString);
                if (value >= 1000000000) {
                    ToastUtils.show("最低金额要小于10亿");
                    mEtBackMoneyLow.setText("999999999");
                }
            }
        });

        mEtBackMoneyHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap and replacement as the low field, with its own toast message.
                String toString = s.toString();
                if (TextUtils.isEmpty(toString))
                    return;
                double value = Double.parseDouble(toString);
                if (value >= 1000000000) {
                    ToastUtils.show("最高金额要小于10亿");
                    mEtBackMoneyHigh.setText("999999999");
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view's id with each control's id. Before a date
        // picker opens, the soft keyboard an amount field may have raised is closed.
        int id = view.getId();
        if (id == mImgDelete.getId()) {
            finish();
        } else if (id == mTvStartTime.getId()) {
            closeKeyboard();
            selectStartTime();
        } else if (id == mTvEndTime.getId()) {
            closeKeyboard();
            selectEndTime();
        } else if (id == mTvReset.getId()) {
            resetAllData();
        } else if (id == mTvComplete.getId()) {
            boolean pass = validate();
            if (pass)
                complete();
        }
    }

    /**
     * Returns false with a toast when exactly one date is set. It also fails when both amounts are
     * set and the low value exceeds the high one; equal amounts pass. Example: low 500 with high
     * 200 fails, and low 200 with an empty high passes.
     */
    private boolean validate() {
        String startTimeStr = mTvStartTime.getText().toString();
        String endTimeStr = mTvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择提交开始时间");
            return false;
        } else if (!TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择提交结束时间");
            return false;
        }

        String backMoneyLowStr = mEtBackMoneyLow.getText().toString().trim();
        String backMoneyHighStr = mEtBackMoneyHigh.getText().toString().trim();

        if (!TextUtils.isEmpty(backMoneyLowStr) && !TextUtils.isEmpty(backMoneyHighStr)) {
            if (Double.parseDouble(backMoneyLowStr) > Double.parseDouble(backMoneyHighStr)) {
                ToastUtils.show("最低金额要小于最高金额");
                return false;
            }
        }
        return true;
    }

    /**
     * Only clears the fields; nothing goes back to the caller until complete runs.
     */
    private void resetAllData() {
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        mEtBackMoneyLow.setText("");
        mEtBackMoneyHigh.setText("");
    }

    /**
     * Repeats the one-date check before building the result. Empty fields are stored as empty
     * strings, since getText().toString() never yields null.
     */
    private void complete() {
        String startTimeStr = mTvStartTime.getText().toString();
        String endTimeStr = mTvEndTime.getText().toString();

        if (TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择开始时间");
            return;
        } else if (!TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            ToastUtils.show("请选择截止时间");
            return;
        }

        ReimburseFilterBean bean = new ReimburseFilterBean();
        bean.setStartTime(startTimeStr);
        bean.setEndTime(endTimeStr);
        bean.setBackMoneyLowStr(mEtBackMoneyLow.getText().toString().trim());
        bean.setBackMoneyHighStr(mEtBackMoneyHigh.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("reimburse_bean", bean);
        // The result carries the bean under the same key that was used for the input.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void fillDefaultData() {
        // The launching intent must carry a ReimburseFilterBean under this key. Its values become
        // the starting contents of all four fields.
        mIntentBean = (ReimburseFilterBean) getIntent().getSerializableExtra("reimburse_bean");
        mTvStartTime.setText(mIntentBean.getStartTime());
        mTvEndTime.setText(mIntentBean.getEndTime());
        mEtBackMoneyLow.setText(mIntentBean.getBackMoneyLowStr());
        mEtBackMoneyHigh.setText(mIntentBean.getBackMoneyHighStr());
    }

    public void selectStartTime() {
        // The picked date arrives as yyyy/MM/dd text. If an end date is already set, both dates
        // are converted to timestamps. A start later than the end clears the start field instead
        // of setting it. Equal timestamps pass, since only start > end is rejected.
        DateUtils.selectDate(this, true, "yyyy/MM/dd", result -> {
            String endText = mTvEndTime.getText().toString();
            if (!TextUtils.isEmpty(endText)) {
                long end = DateUtils.time2Stamp(endText, "yyyy/MM/dd");
                long start = DateUtils.time2Stamp(result, "yyyy/MM/dd");
                if (start > end) {
                    ToastUtils.show("开始时间要小于结束时间");
                    mTvStartTime.setText("");
                    return;
                }
            }
            mTvStartTime.setText(result);

        });
    }

    public void selectEndTime() {
        // Mirror of selectStartTime: a pick earlier than the set start clears the end field, and
        // the same day is accepted.
        DateUtils.selectDate(this, true, "yyyy/MM/dd", result -> {

            String startText = mTvStartTime.getText().toString();

            if (!TextUtils.isEmpty(startText)) {
                long start = DateUtils.time2Stamp(startText, "yyyy/MM/dd");
                long end = DateUtils.time2Stamp(result, "yyyy/MM/dd");
                if (start > end) {
                    ToastUtils.show("结束时间要大于开始时间");
                    mTvEndTime.setText("");
                    return;
                }
            }
            mTvEndTime.setText(result);
        });
    }


    @Override
    protected String setTopBarTitle() {
        return "";
    }
}

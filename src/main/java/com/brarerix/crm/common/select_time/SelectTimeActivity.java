/*
 * Lets the user pick a start date and an end date through date pickers and returns them to the
 * calling screen. Each picked date is stored only as the text of its TextView, and
 * getStartTime/getEndTime read it back. Each picker therefore validates against whatever the other
 * view currently shows. Confirm requires a start date, accepts an empty end date, and hands both
 * strings back through setResult under start_time and end_time.
 */
package com.brarerix.crm.common.select_time;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.crm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class SelectTimeActivity extends BaseMVPActivity<SelectTimeContract.View, SelectTimePresenter> implements SelectTimeContract.View, View.OnClickListener {

    private TextView cancel;
    private TextView confirm;
    private TextView startTime;
    private TextView endTime;
    private RelativeLayout startLayout;
    private RelativeLayout endLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.crm_activity_select_time;
    }

    @Override
    protected void initView() {
        // The top bar is hidden and setTopBarTitle returns null, so the layout's own cancel and
        // confirm views act as the screen's controls.
        getTopbarView().hideTopBar();

        cancel = findViewById(R.id.common_activity_select_time_cancel);
        confirm = findViewById(R.id.common_activity_select_time_confirm);
        startTime = findViewById(R.id.common_activity_select_time_startTime);
        startLayout = findViewById(R.id.common_activity_select_time_startLayout);
        endTime = findViewById(R.id.common_activity_select_time_endTime);
        endLayout = findViewById(R.id.common_activity_select_time_endLayout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views, and it picks the branch by comparing view ids.
        if (v.getId() == cancel.getId()) {
            finish();
        } else if (v.getId() == startLayout.getId()) {
            DateSelectUtils.selectDate(getContext(), true, "yyyy-MM-dd", date -> {
                // Checked only when an end date is already shown; a positive getHours(end, picked)
                // result rejects the pick and keeps the previous start text.
                if (!TextUtils.isEmpty(getEndTime())) {
                    double result = DateSelectUtils.getHours(getEndTime(), date, "yyyy-MM-dd");
                    if (result > 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                }
                startTime.setText(date);
            });
        } else if (v.getId() == endLayout.getId()) {
            DateSelectUtils.selectDate(getContext(), true, "yyyy-MM-dd", date -> {
                // Mirror of the start check: with a start date shown, a negative getHours(start,
                // picked) result rejects the pick; with none shown, any end date is accepted.
                if (!TextUtils.isEmpty(getStartTime())) {
                    double result = DateSelectUtils.getHours(getStartTime(), date, "yyyy-MM-dd");
                    if (result < 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }
                }
                endTime.setText(date);
            });
        } else if (v.getId() == confirm.getId()) {
            if (TextUtils.isEmpty(getStartTime())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("start_time", getStartTime());
            intent.putExtra("end_time", getEndTime());
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * The TextView is the only store of the picked value, so this returns the displayed text, or
     * an empty string before any pick.
     */
    public String getStartTime() {
        return startTime.getText().toString();
    }

    public String getEndTime() {
        return endTime.getText().toString();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}

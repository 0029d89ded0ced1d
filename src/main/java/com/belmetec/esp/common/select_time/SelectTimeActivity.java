/*
 * Screen where the user picks a start date and an end date, both as yyyy-MM-dd text, and returns
 * them to the calling activity. Tapping either field opens a date picker. Each pick is checked
 * against the other field's current text so that the start never falls after the end. A pick in
 * the wrong order clears that field and shows a toast. The top-bar confirm action needs both
 * fields filled, then returns them as the "start_time" and "end_time" extras with RESULT_OK.
 */
package com.belmetec.esp.common.select_time;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class SelectTimeActivity extends BaseMVPActivity implements View.OnClickListener {
    private TextView mTvStartTime;
    private TextView mTvEndTime;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_time;
    }

    @Override
    protected void initView() {
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        // Each failed check returns before any result is set, so the screen stays open until both
        // dates are chosen.
        getTopbarView().rightText("确定", v -> {
            if (TextUtils.isEmpty(mTvStartTime.getText())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(mTvEndTime.getText())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("start_time", mTvStartTime.getText().toString());
            intent.putExtra("end_time", mTvEndTime.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "自定义时间";
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The click is matched against the ids of the two fields registered in initListener; a
        // click from any other view does nothing.
        if (viewId == mTvStartTime.getId()) {
            //开始时间
            selectStartTime();
        } else if (viewId == mTvEndTime.getId()) {
            //结束时间
            selectEndTime();
        }
    }


    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", time -> {
            String oldEnd = mTvEndTime.getText().toString();
            //如果结束时间为空直接设置
            if (TextUtils.isEmpty(oldEnd)) {
                mTvStartTime.setText(time);
                return;
            }
            //如果结束时间不为空比较，开始时间要小于结束时间
            long startCurTime = DateSelectUtils.timeToStamp(time, "yyyy-MM-dd");
            long endOldTime = DateSelectUtils.timeToStamp(oldEnd, "yyyy-MM-dd");
            // The test is strictly greater, so a start on the same day as the end passes and a
            // one-day range is allowed.
            if (startCurTime > endOldTime) {
                // An invalid pick clears the start field instead of keeping the previous start, so
                // the user has to choose again.
                mTvStartTime.setText("");
                ToastUtils.show("开始时间不能大于结束时间");
            } else {
                mTvStartTime.setText(time);
            }
        });
    }


    /**
     * 选择结束时间
     */
    private void selectEndTime() {
        DateSelectUtils.selectDate(this, false, "yyyy-MM-dd", time -> {

            //设置结束时间时比较和开始时间比较，结束时间要大于开始时间
            String oldStart = mTvStartTime.getText().toString();
            if (TextUtils.isEmpty(oldStart)) {
                mTvEndTime.setText(time);
                return;
            }
            long startOldTime = DateSelectUtils.timeToStamp(oldStart, "yyyy-MM-dd");
            long endCurTime = DateSelectUtils.timeToStamp(time, "yyyy-MM-dd");

            // This is the same rule checked from the end side. Only an end strictly earlier than
            // the start is rejected, so both dates may fall on the same day.
            if (endCurTime < startOldTime) {
                mTvEndTime.setText("");
                ToastUtils.show("结束时间要大于开始时间");
            } else {
                mTvEndTime.setText(time);
            }
        });

    }
}

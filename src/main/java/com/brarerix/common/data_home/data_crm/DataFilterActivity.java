/*
 * Filter screen that lets the user pick a period and hands it back to the caller as an activity
 * result. initData reads the incoming time and source code, and the picker writes its choice into
 * the time text view. Completing reads that view back into a result Intent under the same "time"
 * key. Closing with the delete icon finishes without setting a result, so the caller sees a
 * cancelled result.
 */
package com.brarerix.common.data_home.data_crm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

public class DataFilterActivity extends BaseMVPActivity implements View.OnClickListener {

    private ImageView mImgDelete;

    private TextView mTvSelectTime;

    private NoDoubleClickTextView mTvReset;

    private NoDoubleClickTextView mTvComplete;

    private int mSourceCode;

    private String mTime;

    @Override
    protected int getLayoutId() {
        return R.layout.common_data_activity_filter;
    }

    @Override
    protected void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvSelectTime = findViewById(R.id.tv_select_time);
        mTvReset = findViewById(R.id.tv_reset);
        mTvComplete = findViewById(R.id.tv_complete);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();

        // Defaults to 1 when absent, which selects the month picker; only 2 switches to the year
        // format.
        mSourceCode = getIntent().getIntExtra("source_code", 1);

        mTime = getIntent().getStringExtra("time");
        mTvSelectTime.setText(mTime);
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvSelectTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == mImgDelete.getId()) {// 返回上一页

            finish();

        } else if (id == mTvSelectTime.getId()) {// 时间选择

            selectTime();

        } else if (id == mTvReset.getId()) {// 重置

            // Only the displayed text is cleared. mTime keeps the incoming value but is never read
            // again, so a later complete returns no time.
            mTvSelectTime.setText("");

        } else if (id == mTvComplete.getId()) {// 完成

            String searchTime = mTvSelectTime.getText().toString();

            Intent resultIntent = new Intent();
            // An empty selection still returns RESULT_OK, just without the "time" extra, so the
            // caller can tell a cleared filter by the missing extra.
            if (!TextUtils.isEmpty(searchTime)) {
                resultIntent.putExtra("time", mTvSelectTime.getText().toString());
            }
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    private void selectTime() {
        // 来源为 2 时按年选择，否则按月选择
        String format = mSourceCode == 2 ? "yyyy" : "yyyy/MM";
        // The picked date is written only to the text view, which is what the complete branch
        // reads back.
        DateSelectUtils.selectDate(this, false, format, date -> mTvSelectTime.setText(date));
    }
}

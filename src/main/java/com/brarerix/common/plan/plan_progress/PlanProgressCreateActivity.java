/*
 * Screen for recording a new progress value on a plan. It reads the plan id and the current
 * progress from the intent and lets the seek bar move only at or above that value. It requires a
 * remark and hands both to the presenter. On success it returns the chosen progress under "num"
 * with RESULT_OK. Both the back key and the top-bar back icon ask for confirmation before leaving.
 */
package com.brarerix.common.plan.plan_progress;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.ProgressAddRequest;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class PlanProgressCreateActivity extends BaseMVPActivity<PlanProgressCreateContract.View,
        PlanProgressCreatePresenter> implements PlanProgressCreateContract.View {
    private TextView mTvProgress;
    /**
     * Starting progress from the intent; it also serves as the lower bound the seek bar listener
     * enforces.
     */
    private int mProgress;
    private SeekBar mSeekBar;
    private LinearLayout mLlCompleteProgress;
    private EditText mEtRemark;
    private NoDoubleClickButton mBtnNext;
    /**
     * Plan id taken from the "plan_id" extra and copied unchanged into the request.
     */
    private String planId;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_plan_progress;
    }

    @Override
    protected String setTopBarTitle() {
        return "计划进度";
    }

    @Override
    protected void initView() {
        mTvProgress = findViewById(R.id.tv_progress);
        mSeekBar = findViewById(R.id.seek_bar);
        mLlCompleteProgress = findViewById(R.id.ll_complete_progress);
        mEtRemark = findViewById(R.id.et_remark);
        mBtnNext = findViewById(R.id.btn_next);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
    }

    @Override
    protected void initData() {
        planId = getIntent().getStringExtra("plan_id");
        // A missing extra defaults to 0, which leaves the whole seek bar range open.
        mProgress = getIntent().getIntExtra("plan_progress", 0);
        mSeekBar.setProgress(mProgress);
        mTvProgress.setText(mProgress + "%");

    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the remark is checked, so submitting the unchanged starting progress is
                // allowed.
                String remark = mEtRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.show("请输入备注信息");
                } else {
                    commit();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // the progress may not go below the already reached value
                if (i < mProgress) {
                    // Calling setProgress fires this listener again with i equal to mProgress.
                    // That call takes the else branch, so the snap-back does not loop.
                    mSeekBar.setProgress(mProgress);
                    mTvProgress.setText(mProgress + "%");
                } else {
                    mTvProgress.setText(i + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void commit() {
        ProgressAddRequest request = new ProgressAddRequest();
        // Read straight from the seek bar, so the value sent is never below mProgress.
        request.setCompleteSchedule(mSeekBar.getProgress());
        request.setScheduleContent(mEtRemark.getText().toString().trim());
        request.setPlanId(planId);
        mPresenter.addProgress(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen closes only through the dialog's confirm button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel only dismisses the dialog; confirm finishes the activity without sending anything.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?",
                "取消", () -> {
                }, "确定", (WarnDialog.OnSureClickListener) this::finish);
    }

    @Override
    public void addSuccess() {
        ToastNewUtils.show("提交成功");
        Intent intent = new Intent();
        // The caller reads the submitted progress back from this "num" extra.
        intent.putExtra("num", mSeekBar.getProgress());
        setResult(RESULT_OK, intent);
        finish();
    }
}

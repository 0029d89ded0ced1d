/*
 * Collects a free-text reason or log entry for a campaign and submits it through the presenter.
 * The intent's "source_code" extra picks the mode: 1 (also the default) sets up the terminate
 * screen and 2 the write-log screen, and the same value picks the hold type sent with the request.
 * Submitting checks the trimmed text, builds the request DTO from the stored company and
 * department ids, and then waits for the presenter to call terminateSuccess. That callback returns
 * RESULT_OK with the same source_code and finishes. The top-bar back icon and the hardware back
 * key both ask for confirmation before leaving.
 */
package com.brarerix.crm.campaigns.terminate_campaigns;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.TerminateCampaignsRequestDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 终止 / 写新日志 界面
 */
public class TerminateCampaignsActivity extends BaseMVPActivity<TerminateCampaignsContract.View, TerminateCampaignsPresenter>
        implements TerminateCampaignsContract.View, View.OnClickListener {

    /**
     * Mode for this screen, read once in initData; 1 means terminate and 2 means write a log. It
     * decides the texts, the validation message and the hold type.
     */
    private int sourceCode;
    private TextView mTvTitle;
    private EditText mEtReason;
    private NoDoubleClickButton mBtnNext;
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_terminate;
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mEtReason = findViewById(R.id.et_reason);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // Falls back to 1 when the extra is missing, so a plain launch acts as terminate. Any
        // value other than 1 or 2 keeps the layout's own title, label and hint.
        sourceCode = getIntent().getIntExtra("source_code", 1);
        activityId = getIntent().getStringExtra("activity_id");
        CRMUtils.fixEditTextScrollBug(mEtReason);
        if (sourceCode == 1) {
            getTopbarView().title("终止活动");
            mTvTitle.setText("终止原因");
            mEtReason.setHint("请输入终止原因");
        } else if (sourceCode == 2){
            getTopbarView().title("写新日志");
            mTvTitle.setText("日志");
            mEtReason.setHint("请输入日志内容");
        }
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        /**
         * 头部左侧返回按钮的监听
         */
        getTopbarView().leftIcon(v -> {
            showWarningDialog();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnNext.getId()) {
            // Both branches run the same check and differ only in the toast. Any sourceCode other
            // than 2, unknown values included, gets the terminate message. Trimming means input
            // that is only whitespace is rejected.
            if (sourceCode == 2) {
                if (!TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    terminate();
                } else {
                    ToastUtils.show("请输入日志内容");
                }
            } else {
                if (!TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
                    terminate();
                } else {
                    ToastUtils.show("请输入终止原因");
                }
            }
        }
    }

    private void terminate() {
        TerminateCampaignsRequestDTO dto = new TerminateCampaignsRequestDTO();
        // The ids are stored as strings, and an empty one leaves its DTO field unset.
        // Long.parseLong needs a non-empty id to be a numeric string.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        dto.setActivityId(activityId);
        // Only mode 1 sends 10001; mode 2 and any other value send 10000.
        if (sourceCode == 1) {
            dto.setHoldType(10001);
        } else {
            dto.setHoldType(10000);
        }
        // Sends the same trimmed text that passed the empty check in onClick.
        dto.setActivityLogCommont(mEtReason.getText().toString().trim());
        mPresenter.terminateActivity(dto);
    }

    /**
     * Called by the presenter once the request succeeds. It echoes sourceCode back so the caller
     * can tell which of the two actions finished.
     */
    @Override
    public void terminateSuccess() {
        ToastNewUtils.show("提交成功");
        Intent intent = new Intent();
        intent.putExtra("source_code", sourceCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // confirm button. All other keys get default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // 返回键
                showWarningDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel has an empty callback, so it only closes the dialog. Confirm finishes the screen
     * without submitting or saving the text.
     */
    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {
                },
                "确定",
                (WarnDialog.OnSureClickListener) () -> finish());
    }

    /**
     * Empty because initData sets the title for each mode through getTopbarView.
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }
}

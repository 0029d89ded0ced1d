/*
 * Screen that confirms a change of a team's master admin by SMS. On start, and on each tap of the
 * countdown, it shows SafeAuthDialog and then asks the presenter to send a code for the team. A
 * successful send starts a 60-second countdown. When VerifyCodeView reports a complete code, the
 * presenter checks it, and on success this screen opens SelectNewManagerActivity and finishes.
 * Image-captcha failures open ImageAuthCodeDialog, whose result triggers another send that
 * includes the picture code.
 */
package com.brarerix.common.login.input_verify_code2;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.CountDownUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.selectnewmanager.SelectNewManagerActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.widget.VerifyCodeView;
import com.brarerix.mvp.BaseMVPActivity;

public class InputVerifyActivity2 extends BaseMVPActivity<InputVerifyContract2.View, InputVerifyPresenter2>
        implements InputVerifyContract2.View, View.OnClickListener, VerifyCodeView.OnInputListener, ImageAuthCodeDialog.OnVerifyImageCodeSuccessListener {


    private VerifyCodeView mVerification;
    private TextView mTvError;
    private NoDoubleClickTextView mTvCountDown;
    private TextView mTvContent;

    private String prefix;
    private String phoneNo;
    private CountDownUtils countDownUtils;
    private int type;
    private String companyId;
    private SafeAuthSuccessBean safeAuthBean;


    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_input_verify_code;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.input_verify_code);
    }

    @Override
    protected void initView() {
        // The team id comes from the "teamId" extra and falls back to the stored company id when
        // that extra is missing or empty.
        companyId = getIntent().getStringExtra("teamId");
        if(TextUtils.isEmpty(companyId)){
            companyId = SharedUtils.getCompanyId();
        }
        mTvContent = findViewById(R.id.tv_content);
        mVerification = findViewById(R.id.verification);
        mTvError = findViewById(R.id.tv_error);
        mTvCountDown = findViewById(R.id.tv_count_down);

        mVerification.requestFocusText();
    }

    @Override
    protected void initData() {

        // On API 26 and above, autofill is turned off for the window and the code view, so the
        // system offers no suggestions into the code boxes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            mVerification.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }

        prefix = getIntent().getStringExtra("prefix");
        phoneNo = getIntent().getStringExtra("phone_num");
        // The type defaults to 0 and is passed through unchanged to the check call.
        type = getIntent().getIntExtra("type", 0);
        mTvContent.setText(BaseUtils.appendString(R.string.discount_time, phoneNo));

        if (countDownUtils == null) {
            // The countdown runs 60000 ms in 1000 ms ticks on mTvCountDown. It is created only
            // once and started only from sendSMSCodeSuccess.
            countDownUtils = new CountDownUtils(60000L, 1000L, mTvCountDown);
        }
        showSafeAuthDialog();

    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> finish());
        mTvCountDown.setOnClickListener(this);
        mVerification.setOnInputListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_top_left) {
            finish();
        } else if (view.getId() == mTvCountDown.getId()) {
            // A resend repeats the safe-auth step and clears the typed code.
            showSafeAuthDialog();
            mVerification.clearCode();
        }
    }

    private void showSafeAuthDialog() {
        // The callback always sends. If the result is empty, safeAuthBean keeps its earlier value,
        // which is null on first use, and the picture code is sent empty.
        new SafeAuthDialog(this, result -> {

            if(!TextUtils.isEmpty(result)){
                safeAuthBean = GsonUtils.toBean(result, SafeAuthSuccessBean.class);
            }

            mPresenter.replaceMasterAdminSendSMSCode(prefix, phoneNo, "",companyId,safeAuthBean);
        }).show();
    }

    @Override
    public void sendSMSCodeSuccess() {
        countDownUtils.start();
    }

    @Override
    public void onSuccess(String code) {
        // The code to check is read from mVerification.getPhoneCode() rather than from the
        // callback argument.
        mPresenter.replaceMasterAdminCheckoutSMSCode(companyId, prefix, phoneNo,  mVerification.getPhoneCode(), type);
    }

    @Override
    public void onInput() {
        if (!TextUtils.isEmpty(mVerification.getPhoneCode())) {
            if (mVerification.getPhoneCode().length() > 0) {
                mTvError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearInputContent() {
        mVerification.clearCode();
        // After clearing, the keyboard is reopened on the code view so the user can retype
        // straight away.
        AppUtils.showKeyBoard(mVerification);
    }

    @Override
    public void showImageCodeDialog(boolean isShowWarn) {
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, prefix, phoneNo, this);
        dialog.setWarnTextShow(isShowWarn);
        dialog.show();
    }

    @Override
    public void replaceMasterAdmin(String content) {
        // The new-manager screen receives the team id and the string returned by the check, and
        // finish() removes this screen from the stack.
        Intent intent = new Intent(this, SelectNewManagerActivity.class);
        intent.putExtra("teamId",companyId);
        intent.putExtra("content",content);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it stops updating mTvCountDown once the activity is gone.
        if (countDownUtils != null) {
            countDownUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onVerifyImageCodeSuccess(String verifyCode) {
        // The resend carries the captcha text and the last safe-auth bean, and the old SMS code is
        // cleared.
        mPresenter.replaceMasterAdminSendSMSCode(prefix, phoneNo, verifyCode,companyId,safeAuthBean);
        mVerification.clearCode();
    }
}

/*
 * Screen where the user types the SMS code sent to a phone number. initData reads prefix,
 * phone_num, is_register and type from the intent and starts a countdown. When the code view
 * reports complete input, onSuccess sends it to the presenter: type 2 uses the change-phone check
 * and other types use the general check. Tapping the countdown clears the input, shows the
 * safe-auth dialog and then asks for a new SMS. If the server then wants a picture code,
 * showImageCodeDialog collects one and resends. In the registration flow, both the top-bar back
 * icon and the hardware back key ask for confirmation before leaving.
 */
package com.brarerix.common.login.input_verify_code;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.CountDownUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.changephonenew.ChangePhoneNewActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.widget.VerifyCodeView;
import com.brarerix.mvp.BaseMVPActivity;

public class InputVerifyActivity
        extends BaseMVPActivity<InputVerifyContract.View, InputVerifyPresenter>
        implements InputVerifyContract.View, View.OnClickListener,
        VerifyCodeView.OnInputListener {

    private NoDoubleClickTextView mTvCountDown;
    private TextView mTvContent, mTvError;
    private VerifyCodeView mVerification;
    /**
     * Created at most once in initData and cancelled in onDestroy; sendSMSCodeSuccess restarts the
     * same instance.
     */
    private CountDownUtils countDownUtils;
    private int type;
    private String phoneNo, prefix;

    /**
     * Set only from the "is_register" extra; it decides whether leaving the screen needs
     * confirmation.
     */
    private boolean isRegister = false;
    /**
     * Kept across resends, so a later picture-code resend reuses the last safe-auth result. It
     * stays null until a nonempty result is parsed.
     */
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
        mTvContent = findViewById(R.id.tv_content);
        mVerification = findViewById(R.id.verification);
        mTvError = findViewById(R.id.tv_error);
        mTvCountDown = findViewById(R.id.tv_count_down);
        mVerification.requestFocusText();
    }

    @Override
    protected void initData() {
        // The autofill flags exist only from API 26; they exclude the window's views and the code
        // view from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            mVerification.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        prefix = getIntent().getStringExtra("prefix");
        phoneNo = getIntent().getStringExtra("phone_num");
        isRegister = getIntent().getBooleanExtra("is_register", false);
        // A missing extra gives 0; the forget-password screen passes 3, and 2 selects the
        // change-phone verification in onSuccess.
        type = getIntent().getIntExtra("type", 0);
        mTvContent.setText(BaseUtils.appendString(R.string.discount_time, phoneNo));
        if (countDownUtils == null) {
            // A total of 60000 ms with 1000 ms ticks, that is 60 one-second steps driving
            // mTvCountDown.
            countDownUtils = new CountDownUtils(60000L, 1000L, mTvCountDown);
        }
        countDownUtils.start();
    }

    @Override
    protected void initListener() {
        // The top-bar back icon follows the same rule as the hardware back key in onKeyDown.
        getTopbarView().leftIcon(view -> {
            if (isRegister) {
                showWarningDialog();
            } else {
                finish();
            }
        });
        mTvCountDown.setOnClickListener(this);
        mVerification.setOnInputListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_top_left) {
            if (isRegister) {
                showWarningDialog();
            } else {
                finish();
            }
        } else if (v.getId() == mTvCountDown.getId()) {
            // The old code is cleared before resending, so stale digits are not verified against
            // the new SMS.
            mVerification.clearCode();
            showSafeAuthDialog();
        }
    }

    private void showSafeAuthDialog() {
        new SafeAuthDialog(this, result -> {
            // An empty result leaves the previous safeAuthBean unchanged, and the resend still
            // goes out with it and an empty picture code.
            if (!TextUtils.isEmpty(result)) {
                safeAuthBean = GsonUtils.toBean(result, SafeAuthSuccessBean.class);
            }
            mPresenter.requestSMSCode(prefix, phoneNo, "", type, safeAuthBean);
            // The keyboard is reopened on the code view after the resend request is sent.
            AppUtils.showKeyBoard(mVerification);
        }).show();
    }

    @Override
    public void sendSMSCodeSuccess() {
        // Each successful resend restarts the countdown from the full 60 seconds.
        countDownUtils.start();
    }

    @Override
    public void onSuccess(String code) {
        // type 2: changing the bound phone number
        if (type == 2) {
            // The code is read back from the view with getPhoneCode; the onSuccess argument is not
            // used.
            mPresenter.changePhoneVerifySMSCode(prefix, phoneNo, mVerification.getPhoneCode());
        } else {
            mPresenter.verifySMSCode(prefix, phoneNo, mVerification.getPhoneCode(), type);
        }
    }

    @Override
    public void onInput() {
        if (!TextUtils.isEmpty(mVerification.getPhoneCode()) && mVerification.getPhoneCode().length() > 0) {
            mTvError.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearInputContent() {
        mVerification.clearCode();
        AppUtils.showKeyBoard(mVerification);
    }

    @Override
    public void showImageCodeDialog(boolean isShow) {
        // The resend keeps the same type and safe-auth bean and adds the typed picture code; the
        // code input is then cleared for the new SMS.
        ImageAuthCodeDialog imageAuthCodeDialog = new ImageAuthCodeDialog(this, prefix, phoneNo, imageCode -> {
            mPresenter.requestSMSCode(prefix, phoneNo, imageCode, type, safeAuthBean);
            mVerification.clearCode();
        });
        imageAuthCodeDialog.setWarnTextShow(isShow);
        imageAuthCodeDialog.show();
    }

    @Override
    public void changePhoneVerifySMSCodeSuccess(String content) {
        Intent intent = new Intent(this, ChangePhoneNewActivity.class);
        // Passes on the old number and the server's content from the change-phone check to the
        // next screen.
        intent.putExtra("phone_num", phoneNo);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only during registration, where the dialog decides; otherwise
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (countDownUtils != null) {
            // Stops the countdown so it stops updating its view after the screen is destroyed.
            countDownUtils.cancel();
        }
        super.onDestroy();
    }

    private void showWarningDialog() {
        // "Leave" finishes the screen; "continue" runs an empty action, so the user stays on this
        // screen.
        DialogUtils.showWarningDialog(this, "马上注册完成了,确认要返回么?",
                "确定离开", this::finish, "继续注册",
                (WarnDialog.OnSureClickListener) () -> {
                });
    }
}

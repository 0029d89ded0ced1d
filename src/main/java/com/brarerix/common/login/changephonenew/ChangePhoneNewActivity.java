/*
 * Second step of changing the account phone: the user enters a new number and country prefix,
 * requests an SMS code, then submits that code to bind the new number. Requesting a code first
 * shows a SafeAuthDialog. Its result is cached in safeAuthBean and reused if the presenter later
 * asks for an image code. A successful send starts a 60-second countdown on the resend label. The
 * string read from the launching intent's "content" extra travels with the final submission. On
 * success the saved UserInfo is updated and the user returns to AccountSecurityActivity, closing
 * the earlier change-phone screens. The top-bar back, hardware back and success paths share that
 * same return-and-close sequence.
 */
package com.brarerix.common.login.changephonenew;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.CountDownUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.accountsecurity.AccountSecurityActivity;
import com.brarerix.common.login.changephoneold.ChangePhoneOldActivity;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.ReplaceNewPhoneBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 输入新手机号
 */
public class ChangePhoneNewActivity extends BaseMVPActivity<ChangePhoneNewContract.View, ChangePhoneNewPresenter>
    implements ChangePhoneNewContract.View, View.OnClickListener, ImageAuthCodeDialog.OnVerifyImageCodeSuccessListener {

    /**
     * Read once in initData and forwarded unchanged in the ReplaceNewPhoneBean; it is null if the
     * extra is absent.
     */
    private String mVerifyStr;
    private NoDoubleClickTextView mTvCountDown;
    /**
     * Created lazily on the first successful send and reused for resends; onDestroy cancels and
     * clears it.
     */
    private CountDownUtils countDownUtils;
    private NoDoubleClickTextView mTvCountryCode;
    private ClearEditText mEtNewPhone;
    private ClearEditText mEtVerification;
    private TextView mTvError;
    private NoDoubleClickButton mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_change_phone_new;
    }

    @Override
    protected void initView() {
        // Back does not simply finish this screen: it opens AccountSecurityActivity and also
        // closes the old-phone and verify screens, so no intermediate step is left on the stack.
        // Exceptions are only logged.
        getTopbarView().leftIcon(v -> {
            // 跳回安全管理
            try {
                startActivity(AccountSecurityActivity.class);
                ActivityUtils.finishActivity(ChangePhoneOldActivity.class);
                ActivityUtils.finishActivity(InputVerifyActivity.class);
                ActivityUtils.finishActivity(this);
            }catch (Exception e){
                e.printStackTrace();
            }

        });
        mEtNewPhone = findViewById(R.id.et_new_phone);
        mEtVerification = findViewById(R.id.et_verification);
        mTvCountDown = findViewById(R.id.tv_count_down);
        mTvError = findViewById(R.id.tv_error);
        mBtnNext = findViewById(R.id.btn_next);
        mTvCountryCode = findViewById(R.id.tv_countrycode);
    }

    @Override
    protected void initData() {
        mVerifyStr = getIntent().getStringExtra("content");
    }

    @Override
    protected void initListener() {
        mBtnNext.setOnClickListener(this);
        mTvCountDown.setOnClickListener(this);
        mTvCountryCode.setOnClickListener(this);
        // Next is enabled as soon as the code field holds any character; phone and prefix are
        // checked only when Next is clicked.
        mEtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_count_down) {
            // 获取验证码
            getSmsCode();
        } else if (id == R.id.btn_next) {
            // The checks run in the order phone, prefix, code; the first empty one shows a toast
            // and stops the submission.
            if (TextUtils.isEmpty(getNewPhone())) {
                ToastUtils.show("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(getCountryCode())) {
                ToastUtils.show("请选择国家代码");
                return;
            }
            String smsCode = mEtVerification.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            ReplaceNewPhoneBean replaceNewPhoneBean = new ReplaceNewPhoneBean();
            replaceNewPhoneBean.setUserPhone(getNewPhone());
            replaceNewPhoneBean.setPhonePrefix(getCountryCode());
            replaceNewPhoneBean.setSmsCode(smsCode);
            replaceNewPhoneBean.setVerifyStr(mVerifyStr);
            // Only the presenter's success callback continues the flow, through
            // checkNewPhoneSuccess.
            mPresenter.checkNewPhone(replaceNewPhoneBean);
        } else if (id == R.id.tv_countrycode) {
            // 跳转到区号选择页面
            startActivityForResult(CountryCodeActivity.class, 1);
        }
    }

    /**
     * Nothing is sent while phone or prefix is blank; both are trimmed, so whitespace-only input
     * counts as blank.
     */
    private void getSmsCode() {
        if (TextUtils.isEmpty(getNewPhone())) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(getCountryCode())) {
            ToastUtils.show("请选择国家代码");
            return;
        }
        showSafeAuthDialog();
    }
    /**
     * Holds the last safe-auth result. An empty JSON result leaves the previous value, or null, in
     * place, and the image-code retry in onVerifyImageCodeSuccess reuses whatever is stored here.
     */
    private SafeAuthSuccessBean safeAuthBean;
    private void showSafeAuthDialog() {
        new SafeAuthDialog(this,json->{
            if(!TextUtils.isEmpty(json)){
                safeAuthBean = GsonUtils.toBean(json,SafeAuthSuccessBean.class);
            }
            // The first request carries an empty image code; the presenter opens the image-code
            // dialog if the server demands one. Clearing the code field also disables Next through
            // the TextWatcher.
            mPresenter.requestSMSCode(getCountryCode(), getNewPhone(), "",safeAuthBean);
            mEtVerification.setText("");
        }).show();
    }

    /*
    *  处理手机物理按键：返回按键
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed by returning true, which stops the default
        // back handling from merely finishing this screen; every other key goes to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // 跳回安全管理
            try {
                startActivity(AccountSecurityActivity.class);
                ActivityUtils.finishActivity(ChangePhoneOldActivity.class);
                ActivityUtils.finishActivity(InputVerifyActivity.class);
                ActivityUtils.finishActivity(this);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the country picker launch in onClick. The returned "prefix"
        // replaces the label text, and because getCountryCode reads this label, later requests
        // send the picked prefix.
        if (requestCode == 1 && data != null) {
            try {
                String prefix = data.getStringExtra("prefix");
                if (prefix != null) {
                    mTvCountryCode.setText(prefix);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendSMSCodeSuccess() {
        if (countDownUtils == null) {
            // 60 * 1000 ms total with 1000 ms ticks gives 60 updates on mTvCountDown.
            countDownUtils = new CountDownUtils(60 * 1000L, 1000L, mTvCountDown);
        }
        countDownUtils.start();
    }

    @Override
    public void showImageCodeDialog(boolean isWarnTextShow) {
        // The dialog receives the current prefix and phone, and on success calls back into
        // onVerifyImageCodeSuccess on this activity.
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, getCountryCode(), getNewPhone(), this);
        dialog.setWarnTextShow(isWarnTextShow);
        dialog.show();
    }

    @Override
    public void onVerifyImageCodeSuccess(String pictureCode) {
        // This is the retry path: it sends the picture code together with the cached safe-auth
        // result.
        mPresenter.requestSMSCode(getCountryCode(), getNewPhone(), pictureCode,safeAuthBean);
        mEtVerification.setText("");
    }

    @Override
    protected String setTopBarTitle() {
        return "更换手机号";
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from writing to the destroyed label.
        if (countDownUtils != null) {
            countDownUtils.cancel();
            countDownUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public void checkNewPhoneSuccess() {
        // 保存新手机号
        UserInfo userInfo = SharedUtils.getUserInfo();
        // The number and prefix are read again from the fields and saved. ChangePhoneOldActivity
        // later compares its input against this saved number.
        userInfo.setPhoneNum(getNewPhone());
        userInfo.setPhonePrefix(getCountryCode());
        SharedUtils.saveUserInfo(userInfo);
        try {
            // 跳回安全管理
            startActivity(AccountSecurityActivity.class);
            ActivityUtils.finishActivity(ChangePhoneOldActivity.class);
            ActivityUtils.finishActivity(InputVerifyActivity.class);
            ActivityUtils.finishActivity(ChangePhoneNewActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The value is trimmed, so the emptiness checks ignore surrounding spaces.
     */
    private String getNewPhone() {
        return mEtNewPhone.getText().toString().trim();
    }
    private String getCountryCode() {
        return mTvCountryCode.getText().toString().trim();
    }
}

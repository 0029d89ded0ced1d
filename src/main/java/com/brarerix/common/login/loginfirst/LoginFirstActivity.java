/*
 * Collects a country prefix and phone number and starts an SMS login code request. A valid number
 * enables the next button. Tapping it opens a slide-check dialog, whose result is parsed into
 * safeAuthBean and passed to the presenter with the prefix and number. The presenter either
 * reports success through setData, which opens the code entry screen with the same prefix and
 * number, or asks for a picture code through setAuthCode, whose dialog resends the request. The
 * prefix and number can be pre-filled from launch extras, a new intent or an activity result.
 */
package com.brarerix.common.login.loginfirst;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.register.RegisterActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BaseMVPActivity;

public class LoginFirstActivity extends BaseMVPActivity<LoginFirstContract.View, LoginFirstPresenter>
        implements LoginFirstContract.View, View.OnClickListener, TextWatcher {
    private NoDoubleClickTextView areaCode;
    private NoDoubleClickTextView passWordLogin;
    private NoDoubleClickButton next;
    private EditText phoneNum;
    /**
     * Launch intent kept from getBundle; its phone_num and prefix extras seed the two string
     * fields below.
     */
    private Intent intent;

    private String strPhoneNum;
    private String strPrefix;

    /**
     * Last parsed slide-check result, kept between requests so the picture-code dialog in
     * setAuthCode can resend the same bean.
     */
    private SafeAuthSuccessBean safeAuthBean;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_login_first;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        // When the extras are absent the fields stay null, and initData then leaves both inputs
        // untouched.
        if (intent != null) {
            strPhoneNum = intent.getStringExtra("phone_num");
            strPrefix = intent.getStringExtra("prefix");
        }
    }

    @Override
    protected void initView() {
        // The back arrow only finishes this screen, while the right-hand text opens registration
        // on top of it.
        getTopbarView()
                .leftIcon(view -> goLoginAndRegister())
                .rightText(BaseUtils.getResString(R.string.common_new_user_register), view -> startActivity(new Intent(this, RegisterActivity.class)));

        areaCode = (NoDoubleClickTextView) findViewById(R.id.common_activity_login_first_area_code);
        passWordLogin = (NoDoubleClickTextView) findViewById(R.id.common_activity_login_first_passWord_login);
        next = (NoDoubleClickButton) findViewById(R.id.common_activity_login_first_next);
        phoneNum = (EditText) findViewById(R.id.common_activity_login_first_input_phoneNum);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(strPhoneNum)) {
            phoneNum.setText(strPhoneNum);
            phoneNum.setSelection(strPhoneNum.length());
            // A pre-filled number does not pass through the text watcher here, so the button is
            // enabled directly when the number passes the phone check.
            if (BaseUtils.verifyPhoneNum(strPhoneNum)) {
                next.setEnabled(true);
            }
        }
        if (!TextUtils.isEmpty(strPrefix)) {
            areaCode.setText(strPrefix);
        }
    }

    @Override
    protected void initListener() {
        phoneNum.addTextChangedListener(this);
        areaCode.setOnClickListener(this);
        next.setOnClickListener(this);
        passWordLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == areaCode.getId()) {
            // Country picking goes through the presenter, which launches the list with request
            // code 2; the chosen prefix comes back in onActivityResult.
            mPresenter.clickArea();
        } else if (id == next.getId()) {
            showSafeAuthDialog();
        } else if (id == passWordLogin.getId()) {
            // Returns to the screen underneath by finishing this one.
            finish();
        }
    }

    private void showSafeAuthDialog() {
        // The dialog callback receives a JSON string. An empty string leaves the previous
        // safeAuthBean as it was, and the request is sent in either case.
        SafeAuthDialog dialog = new SafeAuthDialog(this, (str) -> {
            if (!TextUtils.isEmpty(str)) {
                safeAuthBean = GsonUtils.toBean(str, SafeAuthSuccessBean.class);
            }
            // Sends the raw field text, whereas the picture-code path in setAuthCode uses the
            // trimmed getters.
            mPresenter.clickNext(areaCode.getText().toString(), phoneNum.getText().toString(), null, safeAuthBean);
        });
        dialog.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rechecked on every edit, so the button follows the current text: deleting a digit so
        // that the number fails verifyPhoneNum disables it again.
        if (BaseUtils.verifyPhoneNum(s.toString())) {
            next.setEnabled(true);
        } else {
            next.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void setData(int smsCode, String prefix, String phoneNum) {
        // Opens code entry with the prefix and number the presenter passed back, under the same
        // extra keys this screen reads.
        Intent intent = new Intent(getContext(), InputVerifyActivity.class);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("prefix", prefix);
        startActivity(intent);
    }

    @Override
    public void setAuthCode(boolean isShow) {
        // Each solved picture code resends the SMS request with the trimmed inputs and the stored
        // slide-check bean.
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, getAreaCode(), getPhoneNum(), p -> mPresenter.clickNext(getAreaCode(), getPhoneNum(), p, safeAuthBean));
        // isShow is true only when the server rejected a previously entered picture code, so the
        // first demand shows no warning.
        dialog.setWarnTextShow(isShow);
        dialog.show();
    }

    /**
     * 获取区域码
     */
    public String getAreaCode() {
        return areaCode.getText().toString().trim();
    }

    /**
     * 获取输入的手机号
     */
    public String getPhoneNum() {
        return phoneNum.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and null data, leave the inputs as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 may carry both a number and a prefix. Each is applied only when
                // non-empty, and the cursor moves to the end of the number.
                case 1:

                    if (data != null) {
                        String phoneNum = data.getStringExtra("phone_num");
                        if (!TextUtils.isEmpty(phoneNum)) {
                            this.phoneNum.setText(phoneNum);
                            this.phoneNum.setSelection(phoneNum.length());
                        }
                        String prefix = data.getStringExtra("prefix");
                        if (!TextUtils.isEmpty(prefix)) {
                            areaCode.setText(prefix);
                        }
                    }
                    break;
                // Code 2 matches the country list launched by clickArea and carries only the
                // prefix.
                case 2:
                    if (data != null) {
                        String prefix = data.getStringExtra("prefix");
                        if (!TextUtils.isEmpty(prefix)) {
                            areaCode.setText(prefix);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the getBundle and initData steps for an intent delivered to a running instance,
        // applying each value only when it is non-empty.
        if (intent != null) {
            strPhoneNum = intent.getStringExtra("phone_num");
            strPrefix = intent.getStringExtra("prefix");
            if (!TextUtils.isEmpty(strPhoneNum)) {
                phoneNum.setText(strPhoneNum);
                phoneNum.setSelection(strPhoneNum.length());
                if (BaseUtils.verifyPhoneNum(strPhoneNum)) {
                    next.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(strPrefix)) {
                areaCode.setText(strPrefix);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled the same way as the top-bar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goLoginAndRegister();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back arrow and the back key.
     */
    public void goLoginAndRegister() {
        finish();
    }
}

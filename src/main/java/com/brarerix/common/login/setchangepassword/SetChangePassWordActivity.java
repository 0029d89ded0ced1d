/*
 * Collects a new password and submits it, with the submit button enabled only while the text is
 * non-empty and passes BaseUtils.verifyPassWord. On submit, the plaintext password and a timestamp
 * are serialized to JSON and RSA-encrypted with the public key handed over in the Intent, then
 * sent with its key id through the presenter. The presenter answers through setPasswordSuccess or
 * setPasswordFailure. Success restarts the task at PassWordLoginFirstActivity, while failure, the
 * top-bar back icon and the hardware back key all return to ForgetPassWordActivity.
 */
package com.brarerix.common.login.setchangepassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.forgetpassword.ForgetPassWordActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.common.model.request.SetPassWordBean;
import com.brarerix.mvp.BaseMVPActivity;

/*
 * 设置或则修改密码
 * */
public class SetChangePassWordActivity extends BaseMVPActivity<SetChangePassWordContract.View, SetChangePassWordPresenter> implements SetChangePassWordContract.View, View.OnClickListener, TextWatcher {
    private String phoneNo;
    private String phonePrefix;
    private EditText password;
    private ImageView status;
    private boolean isShowPsw = false;
    private ImageView delete;
    private NoDoubleClickButton next;
    /**
     * Key id and public key come from the previous screen and must match, because the key id tells
     * the server which key encrypted the payload.
     */
    private String mKeyId;
    private String mPublicKey;

    @Override
    public void getBundle() {
        // getStringExtra yields null for any absent extra, and that null is passed on unchanged
        // into the request.
        phoneNo = getIntent().getStringExtra("phone_num");
        phonePrefix = getIntent().getStringExtra("prefix");
        /*
         * 上一个页面传递过来的关键参数
         * */
        mKeyId = getIntent().getStringExtra("key_id");

        mPublicKey = getIntent().getStringExtra("public_key");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_set_change_password;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_set_login_password);
    }

    @Override
    protected void initView() {
        getTopbarView().leftIcon(view -> back());
        password = (EditText) findViewById(R.id.common_activity_set_change_password_password);
        status = (ImageView) findViewById(R.id.common_activity_set_change_password_status);
        delete = (ImageView) findViewById(R.id.common_activity_set_change_password_delete);
        next = (NoDoubleClickButton) findViewById(R.id.common_activity_set_change_password_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        password.addTextChangedListener(this);
        status.setOnClickListener(this);
        delete.setOnClickListener(this);
        next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The payload is JSON of SetPassWordBean, encrypted as one string, and only the key id
        // travels beside it unencrypted.
        if (v.getId() == next.getId()) {
            SetPassWordBean bean = new SetPassWordBean();
            bean.setPlainPassword(password.getText().toString());
            // The timestamp is formatted as "yyyy-MM-dd HH:mm:ss" and sits inside the encrypted
            // JSON with the password.
            bean.setTimestamp(DateSelectUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
            PassWordLoginDTO dto = new PassWordLoginDTO();
            dto.setData(CommonUtils.rsaEncode(mPublicKey, GsonUtils.toString(bean)));
            dto.setKeyId(mKeyId);
            mPresenter.next(dto);
        } else if (v.getId() == status.getId()) {
            // Utils.setPassWordVisible returns the new visibility state, so storing it keeps the
            // flag in step with the eye icon on every toggle.
            isShowPsw = Utils.setPassWordVisible(isShowPsw, status, password);
        } else if (v.getId() == delete.getId()) {
            password.getText().clear();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field hides the clear icon and disables submit, so next can only fire with
        // non-empty text.
        if (TextUtils.isEmpty(editable)) {
            delete.setVisibility(View.GONE);
            next.setEnabled(false);
        } else {
            // The visibility check avoids calling setVisibility on every keystroke once the icon
            // is already shown.
            if (delete.getVisibility() != View.VISIBLE) {
                delete.setVisibility(View.VISIBLE);
            }
            // Submit follows the validity of the whole current text, so typing a character that
            // breaks the rule disables it again.
            if (BaseUtils.verifyPassWord(editable.toString())) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(), so this screen never falls back to
        // the previous activity on the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPasswordSuccess() {
        Intent intent = new Intent();
        // CLEAR_TASK together with NEW_TASK empties the back stack, making the login screen the
        // only activity left.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent, PassWordLoginFirstActivity.class);
    }

    @Override
    public void setPasswordFailure() {
        back();
    }

    /**
     * Starts the forgot-password screen and finishes this one.
     */
    private void back() {
        Intent intent = new Intent(getContext(), ForgetPassWordActivity.class);
        startActivity(intent);
        finish();

    }
}

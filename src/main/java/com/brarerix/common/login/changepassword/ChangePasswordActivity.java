/*
 * Lets a signed-in user change their password. The screen collects the old password and the new
 * one twice, checks them locally, RSA-encrypts them with a key fetched through Utils.getPublicKey
 * and submits them through ChangePasswordPresenter. The next button is enabled only while all
 * three fields hold at least six characters, and each eye icon toggles masking on its field. On
 * success it logs out of the Rong IM client and restarts at the password login screen. Back
 * navigation depends on the "source_code" extra read in initData.
 */
package com.brarerix.common.login.changepassword;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.model.request.ChangePassWordBean;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.RongIMClient;

public class ChangePasswordActivity extends BaseMVPActivity<ChangePasswordContract.View, ChangePasswordPresenter>
        implements ChangePasswordContract.View, View.OnClickListener {

    private ClearEditText mEtOldpassword;
    private ImageView mSdvOldeye;
    private ClearEditText mEtPassword;
    private ImageView mSdvDelete;
    private ImageView mSdvEye;
    private ClearEditText mEtPasswordAgain;
    private ImageView mSdvDeleteAgain;
    private ImageView mSdvEyeAgain;
    private NoDoubleClickButton mBtnNext;
    /**
     * Eye flags: 0 means the field is masked and shows the closed icon, 1 means plain text with
     * the open icon; each click flips one flag.
     */
    private int eyeState = 0;
    private int eyeStateAgain = 0;
    private int eyeOld = 0;
    /**
     * Set from the "source_code" extra, which defaults to 0; only the value 1 changes what back()
     * does.
     */
    private int mSourceCode;
    private String mAccountName;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_change_password;
    }

    @Override
    protected void initView() {
        mEtOldpassword = (ClearEditText) findViewById(R.id.et_oldpassword);
        mSdvOldeye = findViewById(R.id.sdv_oldeye);
        mEtPassword = (ClearEditText) findViewById(R.id.et_password);
        mSdvDelete = findViewById(R.id.sdv_delete);
        mSdvEye = findViewById(R.id.sdv_eye);
        mEtPasswordAgain = (ClearEditText) findViewById(R.id.et_password_again);
        mSdvDeleteAgain = findViewById(R.id.sdv_delete_again);
        mSdvEyeAgain = findViewById(R.id.sdv_eye_again);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
        // Starts disabled; the text watchers in initListener enable it once all three fields are
        // long enough.
        mBtnNext.setEnabled(false);//设置不可点击
        // LengthFilter caps each field at 18 characters, which matches the upper bound named in
        // the format error toast.
        mEtPassword.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(18)});//禁止输入空格
        mEtPasswordAgain.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(18)});//禁止输入空格
        mEtOldpassword.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(18)});//禁止输入空格

    }


    /**
     * 禁止输入空格
     */
    private class SpaceFilter implements InputFilter {
        /**
         * Returning "" drops the inserted text and returning null keeps it. Only an insertion that
         * is exactly one space is dropped: typing " " is refused, but pasting "a b" is three
         * characters, not equal to " ", so the space gets in.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (TextUtils.equals(" ", source.subSequence(start, end))) return "";
            return null;
        }
    }

    @Override
    protected void initData() {
        // A missing extra leaves mSourceCode at 0, so back() simply finishes.
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        mAccountName = getIntent().getStringExtra("name");
    }

    @Override
    public void onClick(View v) {
        final int resId = v.getId();
        if (resId == R.id.sdv_eye) {//密码
            // HideReturnsTransformationMethod shows the text plainly; PasswordTransformationMethod
            // masks it again.
            if (eyeState == 0) {
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeState = 1;
                mSdvEye.setImageResource(R.drawable.ic_open_pass_word);
            } else {

                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeState = 0;
                mSdvEye.setImageResource(R.drawable.ic_close_pass_word);
            }
        } else if (resId == R.id.sdv_eye_again) {//再次输入密码
            if (eyeStateAgain == 0) {
                mEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeStateAgain = 1;
                mSdvEyeAgain.setImageResource(R.drawable.ic_open_pass_word);
            } else {

                mEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeStateAgain = 0;
                mSdvEyeAgain.setImageResource(R.drawable.ic_close_pass_word);
            }
        } else if (resId == R.id.sdv_oldeye) {//原密码
            if (eyeOld == 0) {
                mEtOldpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeOld = 1;
                mSdvOldeye.setImageResource(R.drawable.ic_open_pass_word);
            } else {

                mEtOldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeOld = 0;
                mSdvOldeye.setImageResource(R.drawable.ic_close_pass_word);
            }
        } else if (resId == R.id.btn_next) {//下一步
            //关闭软键盘
            closeKeyboard();

            // Checks run in this order and stop at the first failure: empty old password, empty
            // new password, mismatched new entries (shown as a dialog, not a toast), new equal to
            // old, then BaseUtils.checkPassWord on the new one. Every value is trimmed first, so
            // "abc123 " and "abc123" compare as equal.
            String oldPass = mEtOldpassword.getText().toString().trim();
            if (TextUtils.isEmpty(oldPass)) {
                ToastUtils.show("请填写原密码");
                return;
            }
            String pass = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show("请填写密码");
                return;
            }
            String passAgain = mEtPasswordAgain.getText().toString().trim();
            // An empty repeat entry fails here too, because pass is already known to be non-empty.
            if (!pass.equals(passAgain)) {
                DialogUtils.showWarningDialog(this, "密码不一致", "知道了");
                return;
            }
            if (pass.equals(mEtOldpassword.getText().toString().trim())) {
                ToastUtils.show("原密码与新密码不能相同");
                return;
            }
            boolean verify = BaseUtils.checkPassWord(pass);
            if (verify) {
                // The rest runs in the callback given to Utils.getPublicKey. If the callback gets
                // a null bean, the change is dropped with no message.
                Utils.getPublicKey(this, getNetTag(), bean -> {
                    if (bean == null) {
                        return;
                    }
                    //加密密码组装体
                    ChangePassWordBean passwordBean = new ChangePassWordBean();
                    //密码
                    passwordBean.setOriginalPassword(mEtOldpassword.getText().toString().trim());
                    // The old password is read from its field again inside the callback, while the
                    // new one is pass as captured when the button was clicked.
                    passwordBean.setPlainPassword(pass);
                    //时间戳
                    passwordBean.setTimestamp(DateSelectUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
                    //组装请求体
                    PassWordLoginDTO dto = new PassWordLoginDTO();
                    // The bean holds both passwords and a timestamp in "yyyy-MM-dd HH:mm:ss" form.
                    // It is serialized to JSON by GsonUtils and encrypted with the fetched public
                    // key, and the request pairs that ciphertext with the key's id.
                    dto.setKeyId(bean.getKeyId());
                    dto.setData(CommonUtils.rsaEncode(bean.getPublicKey(), GsonUtils.toString(passwordBean)));
                    //调用修改密码接口
                    mPresenter.requestChangePassword(dto);
                });
            } else {
                ToastUtils.show("请填写6-18位包含数字、字母密码");
            }
        }
    }

    @Override
    protected void initListener() {
        // The top bar back icon and the hardware back key both go through back().
        getTopbarView().leftIcon(v -> back());
        //给原密码输入设置监听，让按钮可点击
        mEtOldpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own text plus the other two fields, so the button is
                // enabled only while all three hold at least six characters; "12345" in any field
                // keeps it off. onClick still repeats the emptiness and format checks.
                mBtnNext.setEnabled(s.length() > 5
                        && mEtPasswordAgain.getText().length() > 5
                        && mEtPassword.getText().length() > 5);
            }
        });
        //设置输入密码监听，让按钮可点击
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(s.length() > 5
                        && mEtPasswordAgain.getText().length() > 5
                        && mEtOldpassword.getText().length() > 5);
            }
        });
        //设置再次输入密码监听，让按钮可点击
        mEtPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(s.length() > 5
                        && mEtPassword.getText().length() > 5
                        && mEtOldpassword.getText().length() > 5);
            }
        });
        mSdvDelete.setOnClickListener(this);
        mSdvEyeAgain.setOnClickListener(this);
        mSdvDeleteAgain.setOnClickListener(this);
        mSdvEye.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mSdvOldeye.setOnClickListener(this);
    }

    @Override
    public void updateNewPassword(Object response) {
        ToastUtils.show("密码修改成功");
        // Ends the Rong IM session before returning to login.
        RongIMClient.getInstance().logout();
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from the
        // login screen cannot return here. The new password and the stored user's phone number go
        // along as extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("password", mEtPassword.getText().toString().trim());
        intent.putExtra("phone_num", SharedUtils.getUserInfo().getPhoneNum());
        startActivity(intent, PassWordLoginFirstActivity.class);
    }

    @Override
    protected String setTopBarTitle() {
        return "修改密码";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the default handling does not run; other
            // keys go to the superclass.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // A source code of 1 clears the task and opens the home activity chosen by ModuleSelect;
        // any other value, including the default 0, just finishes. If the lookup or the start
        // throws, the stack trace is printed and the screen stays open.
        if (mSourceCode == 1) {
            try {
                Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }
}

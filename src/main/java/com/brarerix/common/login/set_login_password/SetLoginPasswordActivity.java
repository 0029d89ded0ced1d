/*
 * Lets the user enter a new login password twice, checks it, encrypts it with a server-provided
 * RSA public key and asks the presenter to save it. Intent extras fix the entry route: type 2
 * means the screen was opened from the personal center, and any other value means it came from
 * login. After the presenter reports success, or when the user leaves through the warning dialog,
 * that route decides whether the screen just finishes or the app moves on to the team-record check
 * or the home screen. One text watcher keeps the clear icons and the next button in step with both
 * fields.
 */
package com.brarerix.common.login.set_login_password;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.common.model.request.SetPassWordBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class SetLoginPasswordActivity extends BaseMVPActivity<SetLoginPasswordContract.View, SetLoginPasswordPresenter> implements SetLoginPasswordContract.View, TextWatcher, View.OnClickListener {

    private EditText mEtPassword;
    private ImageView mImgCheckPassWordStatus;
    private ImageView mImgDeleteInput;
    private EditText mEtPasswordAgain;
    private ImageView mImgCheckPassWordStatus2;
    private ImageView mImgDeleteInput2;
    private NoDoubleClickButton mBtnNext;
    private boolean isShowPsw = false;//默认不显示密码
    private boolean isShowPswAgain = false;

    /**
     * Defaults to 0 when the extra is missing, which takes the login-page branch everywhere type
     * is tested.
     */
    private int type;//区分来源登录页面还是自己选项过来
    private String phoneNo;
    private String phonePrefix;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_set_login_password;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.common_set_login_password);
    }

    @Override
    protected void initView() {
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mImgCheckPassWordStatus = (ImageView) findViewById(R.id.img_check_pass_word_status);
        mImgDeleteInput = (ImageView) findViewById(R.id.img_delete_input);
        mEtPasswordAgain = (EditText) findViewById(R.id.et_password_again);
        mImgCheckPassWordStatus2 = (ImageView) findViewById(R.id.img_check_pass_word_status2);
        mImgDeleteInput2 = (ImageView) findViewById(R.id.img_delete_input2);
        mBtnNext = (NoDoubleClickButton) findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        phoneNo = getIntent().getStringExtra("phone_num");
        phonePrefix = getIntent().getStringExtra("prefix");
    }

    @Override
    protected void initListener() {
        // The top bar's left icon shares this click handler, where it is matched by the
        // img_top_left id.
        getTopbarView().leftIcon(this);
        mImgCheckPassWordStatus.setOnClickListener(this);
        mImgCheckPassWordStatus2.setOnClickListener(this);
        mImgDeleteInput.setOnClickListener(this);
        mImgDeleteInput2.setOnClickListener(this);
        mEtPassword.addTextChangedListener(this);
        mEtPasswordAgain.addTextChangedListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mEtPassword.length() > 0) {
            mImgDeleteInput.setVisibility(View.VISIBLE);
        } else {
            mImgDeleteInput.setVisibility(View.GONE);
        }
        if (mEtPasswordAgain.length() > 0) {
            mImgDeleteInput2.setVisibility(View.VISIBLE);
        } else {
            mImgDeleteInput2.setVisibility(View.GONE);
        }
        // The next button needs at least 6 characters in each field; for example, lengths 6 and 5
        // leave it disabled, and only the check on click judges the content.
        if (mEtPassword.length() >= 6 && mEtPasswordAgain.length() >= 6) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_top_left) {
            showWarningDialog();
        } else if (v.getId() == mImgDeleteInput.getId()) {
            mEtPassword.getText().clear();
            mEtPassword.requestFocus();
        } else if (v.getId() == mImgDeleteInput2.getId()) {
            mEtPasswordAgain.setText("");
            mEtPasswordAgain.requestFocus();
        } else if (v.getId() == mImgCheckPassWordStatus.getId()) {
            isShowPsw = Utils.setPassWordVisible(isShowPsw, mImgCheckPassWordStatus, mEtPassword);
        } else if (v.getId() == mImgCheckPassWordStatus2.getId()) {
            isShowPswAgain = Utils.setPassWordVisible(isShowPswAgain, mImgCheckPassWordStatus2, mEtPasswordAgain);
        } else if (v.getId() == mBtnNext.getId()) {
            // The match check runs before the format check, so a mismatch is reported even when
            // both entries would also fail the format rule.
            if (!TextUtils.equals(mEtPassword.getText(), mEtPasswordAgain.getText())) {
                ToastUtils.show("两次输入密码不一致");
                return;
            }
            if (BaseUtils.verifyPassWord(mEtPassword.getText().toString())) {
                // The key is fetched on each submit; a null result ends the flow silently and
                // leaves the screen as it is.
                Utils.getPublicKey(this, getNetTag(), datas -> {
                    if (datas == null) {
                        return;
                    }
                    SetPassWordBean setPassWordBean = new SetPassWordBean();
                    // The password is read again inside the callback, so it is whatever the field
                    // holds when the key arrives.
                    setPassWordBean.setPlainPassword(mEtPassword.getText().toString());
                    setPassWordBean.setTimestamp(DateSelectUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
                    PassWordLoginDTO passWordLoginDTO = new PassWordLoginDTO();
                    // The JSON of the password and timestamp is encrypted with the fetched public
                    // key, and keyId is sent alongside so the request names which key was used.
                    passWordLoginDTO.setData(CommonUtils.rsaEncode(datas.getPublicKey(),
                            GsonUtils.toString(setPassWordBean)));
                    passWordLoginDTO.setKeyId(datas.getKeyId());
                    mPresenter.requestSetPassword(passWordLoginDTO);
                });
            } else {
                ToastUtils.show("请填写6-18位包含数字、字母密码");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so default handling does not close the activity
        // and only the dialog's confirm can leave it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        DialogUtils.showWarningDialog(this, "您确定要结束设置吗?", "确定离开", () -> {
            if (type == 2) {//来源于个人中心
                finish();
            } else {//来源于登录页面
                // From login, leaving skips setting the password and opens the home activity after
                // checkUserInfo completes; the flags clear the existing task so back cannot return
                // here.
                Utils.checkUserInfo(getNetTag(), () -> {
                    try {
                        Intent intent = new Intent(SetLoginPasswordActivity.this,
                                ModuleSelect.selectHomeActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }, "继续设置", (WarnDialog.OnSureClickListener) () -> {
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void requestSetPasswordSuccess() {//密码设置成功
        ToastUtils.show("密码设置成功");
        if (type == 2) {//来源于个人中心
            // RESULT_OK tells the caller from the personal center that the password was saved.
            setResult(Activity.RESULT_OK);
            finish();
        } else {//来源于登录页面
            // From login, the next screen depends on the team-join records for the phone number,
            // which the presenter looks up and acts on.
            mPresenter.checkTeamJoinRecord(phoneNo);
        }
    }

}

/*
 * Signs in with a phone number shown read-only and a typed password. When the launch type is
 * non-zero, the number, prefix and avatar come from a UserInfo bean. Otherwise they come from the
 * phone_num and prefix extras, and the avatar URL is looked up in local storage. Typing drives the
 * delete icon, the error hint and the next button. Next sends the prefix, number, password and any
 * picture code to the presenter, which answers through onSucceed, setAuthCodeGraph or
 * passWordError.
 */
package com.brarerix.common.login.passwordlogin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.loginfirst.LoginFirstActivity;
import com.brarerix.common.login.register.RegisterActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用密码 登陆
 */
public class PassWordLoginActivity extends BaseMVPActivity<PassWordLoginContract.View, PassWordLoginPresenter> implements PassWordLoginContract.View
        , TextWatcher, View.OnClickListener {
    private SimpleDraweeView userLogo;
    private TextView phoneNum;
    private NoDoubleClickTextView forgetPassWord;
    private NoDoubleClickButton next;
    private NoDoubleClickTextView changeAccount;
    private NoDoubleClickTextView authCodeLogin;
    private TextView passWordErrorHint;
    private ImageView del;

    /**
     * Launch intent kept from getBundle for reading the type and its matching extras.
     */
    private Intent intent;

    //密码图标
    private ImageView checkPassWord;
    /**
     * Password input, cleared by the delete icon and masked or shown through checkPassWord.
     */
    private EditText passWord;

    // 是否显示密码
    private boolean isShowPsw = false;

    //密码登陆 流程进入
    private int type = 0;

    //account bean
    private UserInfo userInfo;

    //头像
    private String strUserLogo;
    //手机号
    private String strUserPhone;
    //开头的区域号码
    private String strPhonePrefix;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pass_word_login;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // Type 0 means the phone and prefix arrive as plain extras; any other value means a
            // serialized UserInfo under the bean extra.
            type = intent.getIntExtra("type", 0);
            if (type != 0) {
                userInfo = (UserInfo) intent.getSerializableExtra("bean");
            } else {
                strUserPhone = intent.getStringExtra("phone_num");
                strPhonePrefix = intent.getStringExtra("prefix");
            }
        }
    }

    @Override
    protected void initView() {
        // Both the back arrow and the back key go through the presenter to the login-and-register
        // screen instead of simply finishing.
        getTopbarView()
                .leftIcon(view -> mPresenter.goLoginAndRegister())
                .rightText(BaseUtils.getResString(R.string.common_new_user_register), view -> startActivity(new Intent(this, RegisterActivity.class)));

        userLogo = (SimpleDraweeView) findViewById(R.id.common_activity_pass_word_login_userLogo);
        phoneNum = (TextView) findViewById(R.id.common_activity_pass_word_login_phoneNum);
        forgetPassWord = (NoDoubleClickTextView) findViewById(R.id.common_activity_pass_word_login_forget_passWord);

        // 是否 显示密码的按钮
        checkPassWord = (ImageView) findViewById(R.id.common_activity_pass_word_login_check_pass_word);
        passWord = (EditText) findViewById(R.id.common_activity_pass_word_login_input_passWord);
        passWordErrorHint = (TextView) findViewById(R.id.common_activity_pass_word_login_passWord_error_hint);

        next = (NoDoubleClickButton) findViewById(R.id.common_activity_pass_word_login_next);
        changeAccount = (NoDoubleClickTextView) findViewById(R.id.common_activity_pass_word_login_change_account);
        authCodeLogin = (NoDoubleClickTextView) findViewById(R.id.common_activity_pass_word_login_authCode_login);
        del = (ImageView) findViewById(R.id.common_activity_pass_word_login_delete);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        // With a bean, the avatar and number are shown only when non-empty, and the prefix is
        // taken even when the number is missing.
        if (type != 0) {
            if (userInfo != null) {
                strUserLogo = userInfo.getUserLogo();
                if (!TextUtils.isEmpty(strUserLogo)) {
                    FrescoUtil.loadImage(userLogo, strUserLogo);
                }
                strUserPhone = userInfo.getPhoneNum();
                if (!TextUtils.isEmpty(strUserPhone)) {
                    phoneNum.setText(strUserPhone);
                }
                strPhonePrefix = userInfo.getPhonePrefix();
            }
        } else {
            // Without a bean, nothing is shown unless both the number and the prefix are present,
            // because the stored avatar URL is looked up by that pair.
            if (!TextUtils.isEmpty(strUserPhone) && !TextUtils.isEmpty(strPhonePrefix)) {
                phoneNum.setText(strUserPhone);
                strUserLogo = SharedUtils.getUserHeadUrl(strPhonePrefix, strUserPhone);
                FrescoUtil.loadImage(userLogo, strUserLogo);
            }
        }
    }

    @Override
    protected void initListener() {
        passWord.addTextChangedListener(this);
        next.setOnClickListener(this);
        checkPassWord.setOnClickListener(this);
        authCodeLogin.setOnClickListener(this);
        forgetPassWord.setOnClickListener(this);
        changeAccount.setOnClickListener(this);
        del.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty password hides the delete icon and disables next without any further checks.
        if (TextUtils.isEmpty(s)) {
            if (del.getVisibility() == View.VISIBLE) {
                del.setVisibility(View.GONE);
            }
            next.setEnabled(false);
        } else {
            if (del.getVisibility() != View.VISIBLE) {
                del.setVisibility(View.VISIBLE);
            }
            // The hint left by a rejected password is hidden as soon as the user types again.
            if (passWordErrorHint.getVisibility() == View.VISIBLE) {
                if (passWord.length() > 0) {
                    passWordErrorHint.setVisibility(View.GONE);
                }
            }
            // Both checks must pass, and the number is read from the displayed TextView. For
            // example, a valid number with a password that fails verifyPassWord keeps next
            // disabled.
            if (BaseUtils.verifyPhoneNum(phoneNum.getText().toString()) && BaseUtils.verifyPassWord(passWord.getText().toString())) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == next.getId()) {
            // graphAuthCode stays null until a picture-code dialog succeeds, and the presenter
            // adds it to the request only when it is non-empty.
            mPresenter.next(strPhonePrefix, phoneNum.getText().toString(), passWord.getText().toString(), graphAuthCode);
        } else if (id == authCodeLogin.getId()) {
            Intent intent = new Intent(getContext(), LoginFirstActivity.class);
            intent.putExtra("phone_num", phoneNum.getText().toString());
            intent.putExtra("prefix", strPhonePrefix);
            // NEW_TASK together with CLEAR_TASK clears the current task, so the code-login screen
            // starts alone and back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == checkPassWord.getId()) {
            // The helper returns the new visibility flag, which must be stored so the next tap
            // toggles the other way.
            isShowPsw = Utils.setPassWordVisible(isShowPsw, checkPassWord, passWord);
        } else if (id == forgetPassWord.getId()) {
            mPresenter.forgetPassWord();
        } else if (id == changeAccount.getId()) {
            // Hands the current prefix and number to the account-switch screen.
            mPresenter.changeAccountLogin(strPhonePrefix, phoneNum.getText().toString());
        } else if (id == del.getId()) {
            // Clearing the text triggers afterTextChanged, which hides this icon and disables
            // next.
            passWord.getText().clear();
        }
    }

    /**
     * Picture code from the last solved dialog; passWordError resets it so a rejected attempt does
     * not resend it.
     */
    private String graphAuthCode;

    @Override
    public void onSucceed() {
        try {
            // The home activity class is chosen by ModuleSelect, and the task is cleared so back
            // cannot return to the login screens.
            Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAuthCodeGraph(String url) {
        // The dialog only stores the solved code, so the user must tap next again to send it.
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(getContext(), strPhonePrefix, phoneNum.getText().toString(), new ImageAuthCodeDialog.OnVerifyImageCodeSuccessListener() {
            @Override
            public void onVerifyImageCodeSuccess(String verifyCode) {
                graphAuthCode = verifyCode;
            }
        });
        dialog.show();
    }

    @Override
    public void passWordError() {
        if (passWordErrorHint.getVisibility() != View.VISIBLE) {
            passWordErrorHint.setVisibility(View.VISIBLE);
        }
        // Next stays disabled until the password text changes and passes the checks again.
        graphAuthCode = null;
        next.setEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes the number and avatar for an intent delivered to a running instance. The type
        // and bean are not read again, and the display changes only when both extras are present.
        if (intent != null) {
            strUserPhone = intent.getStringExtra("phone_num");
            strPhonePrefix = intent.getStringExtra("prefix");
            if (!TextUtils.isEmpty(strUserPhone) && !TextUtils.isEmpty(strPhonePrefix)) {
                phoneNum.setText(strUserPhone);
                strUserLogo = SharedUtils.getUserHeadUrl(strPhonePrefix, strUserPhone);
                FrescoUtil.loadImage(userLogo, strUserLogo);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through the presenter, like the top-bar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.goLoginAndRegister();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

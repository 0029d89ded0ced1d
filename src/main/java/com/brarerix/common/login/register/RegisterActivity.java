/*
 * Phone registration screen: the user enters a number, must tick the agreement checkbox, then
 * passes a safe-auth dialog before the presenter requests an SMS code. Next stays enabled only
 * while the entered text passes BaseUtils.verifyPhoneNum. The parsed safe-auth result is kept in
 * safeAuthBean, so a later retry through the image-code dialog sends the same bean with the
 * picture code. The service and policy links open AgreementNewActivity with a type extra.
 */
package com.brarerix.common.login.register;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 功能描述
 * 注册
 */
public class RegisterActivity extends BaseMVPActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View, View.OnClickListener {

    /**
     * @Descreption 手机号区号前缀文本
     */
    private TextView tvPhonePrefix;

    /**
     * @Descreption 手机号区号选择文本
     */
    private NoDoubleClickTextView tvPhoneFromSelect;

    /**
     * @Descreption 手机号
     */
    private EditText etPhone;

    /**
     * @Descreption 下一步
     */
    private NoDoubleClickButton btnNext;

    /**
     * Links to the service agreement and the privacy policy.
     */
    private NoDoubleClickTextView mTvService, mTvPolicy;

    private CheckBox mCheckBox;

    /**
     * Parsed from the safe-auth token and kept between requests; null until a non-empty token
     * arrives.
     */
    private SafeAuthSuccessBean safeAuthBean;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_register;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_phone_register);
    }

    @Override
    protected void initView() {
        tvPhoneFromSelect = findViewById(R.id.tv_phone_select);
        tvPhonePrefix = findViewById(R.id.tv_phone_prefix);
        etPhone = findViewById(R.id.et_phone);
        btnNext = findViewById(R.id.btn_next);
        mTvService = findViewById(R.id.tv_service);
        mTvPolicy = findViewById(R.id.tv_policy);
        mCheckBox = findViewById(R.id.check_box_agree);
        // Starts disabled; only the text watcher turns it on, once the number is valid.
        btnNext.setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvPhonePrefix.setOnClickListener(this);
        tvPhoneFromSelect.setOnClickListener(this);
        mTvService.setOnClickListener(this);
        mTvPolicy.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button tracks the current text, e.g. deleting one
                // digit from a valid number disables it again.
                if (BaseUtils.verifyPhoneNum(s.toString())) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        if (view.getId() == tvPhonePrefix.getId() || view.getId() == R.id.tv_phone_select) {

        } else if (view.getId() == R.id.btn_next) {
            // Ticking the checkbox is required; otherwise a toast asks the user to accept the
            // license agreement and privacy policy.
            if (mCheckBox.isChecked()) {
                showSafeAuthDialog();
            } else {
                ToastUtils.show("请勾选软件许可服务协议及隐私政策");
            }
        } else if (view.getId() == mTvService.getId()) {
            // type 1 selects the service agreement and type 2 the privacy policy for the same
            // screen.
            intent.putExtra("type", 1);
            startActivity(intent, AgreementNewActivity.class);
        } else if (view.getId() == mTvPolicy.getId()) {
            intent.putExtra("type", 2);
            startActivity(intent, AgreementNewActivity.class);
        }
    }

    private void showSafeAuthDialog() {
        // An empty token leaves safeAuthBean unchanged, and the SMS request is sent either way
        // with an empty picture code.
        SafeAuthDialog safeAuthDialog = new SafeAuthDialog(this, token -> {
            if (!TextUtils.isEmpty(token)) {
                safeAuthBean = GsonUtils.toBean(token, SafeAuthSuccessBean.class);
            }
            mPresenter.requestAuthCode(getPhonePrefix(), getPhoneNo(), "", safeAuthBean);
        });
        safeAuthDialog.show();
    }

    /**
     * @Descreption 展示图片验证码弹窗
     */
    public void showImageCodeDialog(boolean warnShow) {
        // Called by the presenter on an image-code failure; the entered picture code is resent
        // with the same prefix, number and saved safeAuthBean. warnShow sets whether the dialog's
        // warning text is visible.
        ImageAuthCodeDialog imageCodeDialog = new ImageAuthCodeDialog(this, getPhonePrefix(), getPhoneNo(), pictureCode -> {
            mPresenter.requestAuthCode(getPhonePrefix(), getPhoneNo(), pictureCode, safeAuthBean);
        });
        imageCodeDialog.setWarnTextShow(warnShow);
        imageCodeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理选择国家区号界面返回数据
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            tvPhoneFromSelect.setText(data.getStringExtra("title"));
            tvPhonePrefix.setText(data.getStringExtra("prefix"));
        }
    }

    /**
     * @Descreption 获取手机号区号
     */
    private String getPhonePrefix() {
        // Reads whatever text the prefix view holds, either the layout's initial text or the last
        // value set in onActivityResult.
        return tvPhonePrefix.getText().toString();
    }

    /**
     * @Descreption 获取手机号
     */
    private String getPhoneNo() {
        return etPhone.getText().toString();
    }


    @Override
    public void showAgreementText(SpannableString spannableString) {

    }
}

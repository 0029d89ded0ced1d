/*
 * First step of changing the phone: it confirms the current number, requests an SMS code and hands
 * off to InputVerifyActivity. initData pre-fills and locks the field from the saved UserInfo. Next
 * compares the field with the saved number before calling the presenter. If the server demands an
 * image code, setAuthCode shows the dialog and onVerifyImageCodeSuccess repeats the request with
 * the picture code. setData then opens InputVerifyActivity with the phone, prefix and type extras.
 */
package com.brarerix.common.login.changephoneold;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

/**
 * 输入原手机号
 */
public class ChangePhoneOldActivity extends BaseMVPActivity<ChangePhoneOldContract.View, ChangePhoneOldPresenter>
        implements ChangePhoneOldContract.View, View.OnClickListener, ImageAuthCodeDialog.OnVerifyImageCodeSuccessListener {


    private NoDoubleClickTextView mTvCountrycode;
    private ClearEditText mEtPhone;
    // 下一步按钮
    private NoDoubleClickButton mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_change_phone_old;
    }

    @Override
    protected void initView() {
        mTvCountrycode = findViewById(R.id.tv_countrycode);
        mEtPhone = findViewById(R.id.et_phone);
        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        // 如果用户信息中有手机号,设置手机号并且不可编辑
        UserInfo userInfo = SharedUtils.getUserInfo();
        String phoneNum = userInfo.getPhoneNum();
        // With a saved number the field is locked and Next is enabled at once. Otherwise the user
        // types the number and the TextWatcher controls Next.
        if (!TextUtils.isEmpty(phoneNum)) {
            mEtPhone.setText(phoneNum);
            mEtPhone.setEnabled(false);
            mBtnNext.setEnabled(true);
        } else {
            mEtPhone.setEnabled(true);
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        mTvCountrycode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only at exactly 11 characters; for example, both 10 and 12
                // characters disable it.
                mBtnNext.setEnabled(s.length() == 11);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_countrycode) {
            // 进入到国家区号代码选择页面
            startActivityForResult(CountryCodeActivity.class, 1);
        } else if (id == R.id.btn_next) {
            // 判断输入的手机号是否跟原手机号一样
            if (!TextUtils.equals(mEtPhone.getText(), SharedUtils.getUserInfo().getPhoneNum())) {
                ToastUtils.show("请输入原手机号");
                return;
            }

            // The first request carries no picture code; the presenter routes an image-code demand
            // back through setAuthCode.
            RequestSMSCodeModel model = new RequestSMSCodeModel();
            model.setPhonePrefix(getAreaCode());
            model.setUserPhone(getPhoneNum());
            model.setSmsType("CHANGE_MOBILE");
            mPresenter.querySmsCode(model);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "更换手机号";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            try {
                String prefix = data.getStringExtra("prefix");
                if (prefix != null) {
                    mTvCountrycode.setText(prefix);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setData(int smsCodeNum, String phonePrefix, String userPhone) {
        // The prefix and phone come from the posted request model, so the next screen receives
        // exactly what was sent.
        Intent intent = new Intent(getContext(), InputVerifyActivity.class);
        intent.putExtra("phone_num", userPhone);
        intent.putExtra("prefix", phonePrefix);
        intent.putExtra("is_register", false);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public String getAreaCode() {
        return mTvCountrycode.getText().toString().trim();
    }

    public String getPhoneNum() {
        return mEtPhone.getText().toString().trim();
    }

    /**
     * 显示图形验证码dialog
     *
     * @param showErrTips 是否显示错误提示
     */
    @Override
    public void setAuthCode(boolean showErrTips) {
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, getAreaCode(), getPhoneNum(), this);
        dialog.setWarnTextShow(showErrTips);
        dialog.show();
    }

    @Override
    public void onVerifyImageCodeSuccess(String imgCode) {
        // This builds the same model as onClick plus the picture code; the original-number check
        // in onClick is not repeated here.
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(getAreaCode());
        model.setUserPhone(getPhoneNum());
        model.setSmsType("CHANGE_MOBILE");
        model.setPictureCode(imgCode);
        mPresenter.querySmsCode(model);
    }
}

/*
 * Collects an area code and phone number for password recovery and asks the presenter to send an
 * SMS code for them. getBundle stores optional "phone_num" and "prefix" extras, which initView
 * uses to prefill the form. The next button is enabled only while the area code is nonempty and
 * BaseUtils.verifyPhoneNum accepts the number. On success the presenter calls setData, which opens
 * the code-entry screen. If the server wants a picture code, setAuthCode shows the picture dialog,
 * and submitting it calls clickNext again with the typed code.
 */
package com.brarerix.common.login.forgetpassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.mvp.BaseMVPActivity;

public class ForgetPassWordActivity
        extends BaseMVPActivity<ForgetPassWordContract.View, ForgetPassWordPresenter>
        implements ForgetPassWordContract.View, View.OnClickListener, TextWatcher {

    /**
     * areaCode's text is the only place the chosen prefix is kept; getAreaCode reads it back for
     * every request and enable check.
     */
    private NoDoubleClickTextView areaCode, next;
    private EditText inputPhoneNum;
    private Intent intent;
    private String strPhoneNum;
    private String prefix;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_forget_password;
    }

    @Override
    protected String setTopBarTitle() {
        return BaseUtils.getResString(R.string.common_forget_passWord);
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // Either extra may be missing, leaving the field null; initView then skips that
            // prefill because TextUtils.isEmpty treats null as empty.
            strPhoneNum = intent.getStringExtra("phone_num");
            prefix = intent.getStringExtra("prefix");
        }
    }

    @Override
    protected void initView() {
        areaCode = findViewById(R.id.common_activity_forget_password_area_code);
        inputPhoneNum = findViewById(R.id.common_activity_forget_password_input_phoneNum);
        next = findViewById(R.id.common_activity_forget_password_next);
        if (!TextUtils.isEmpty(strPhoneNum)) {
            inputPhoneNum.setText(strPhoneNum);
            // Puts the cursor after the prefilled number, so an 11-digit number leaves the cursor
            // at index 11, ready for editing.
            inputPhoneNum.setSelection(strPhoneNum.length());
        }
        if (!TextUtils.isEmpty(prefix)) {
            areaCode.setText(prefix);
        }
        // Applies the same rule as afterTextChanged to a prefilled form, but it can only enable
        // the button, never disable it.
        if (!TextUtils.isEmpty(getAreaCode()) && BaseUtils.verifyPhoneNum(getInputPhoneNum())) {
            next.setEnabled(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        areaCode.setOnClickListener(this);
        next.setOnClickListener(this);
        inputPhoneNum.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == areaCode.getId()) {
            Intent intentCountry = new Intent(getContext(), CountryCodeActivity.class);
            // Request code 2 is the one onActivityResult matches to accept the picked prefix.
            startActivityForResult(intentCountry, 2);
        } else if (v.getId() == next.getId()) {
            // The first attempt passes a null picture code, and the presenter then sends none; a
            // picture code is only supplied from the dialog in setAuthCode.
            mPresenter.clickNext(getAreaCode(), getInputPhoneNum(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and missing data are ignored, and a blank returned
        // prefix keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            String returnedData = data.getStringExtra("prefix");
            if (!TextUtils.isEmpty(returnedData)) {
                areaCode.setText(returnedData);
                // areaCode is not the watched EditText, so a new prefix would not update the
                // button on its own; the Editable passed here is just the current phone text.
                afterTextChanged(inputPhoneNum.getText());
            }
        }
    }

    public String getAreaCode() {
        return areaCode.getText().toString();
    }

    public String getInputPhoneNum() {
        return inputPhoneNum.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on phone-number edits, and onActivityResult also calls it after a new area
        // code is picked to re-evaluate the button.
        if (!TextUtils.isEmpty(getAreaCode()) && BaseUtils.verifyPhoneNum(getInputPhoneNum())) {
            next.setEnabled(true);
        } else {
            next.setEnabled(false);
        }
    }

    @Override
    public void setData(String prefix, String phoneNum) {
        // The extra keys match the ones InputVerifyActivity reads from its intent; the values are
        // the same prefix and number that were sent to the server.
        Intent intent = new Intent(getContext(), InputVerifyActivity.class);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("prefix", prefix);
        // verification type for the forget-password flow
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    public void setAuthCode(boolean isShow) {
        // The dialog's callback runs clickNext again with the current prefix, number and typed
        // code, so every further rejection opens a new dialog through this method.
        ImageAuthCodeDialog imageAuthCodeDialog = new ImageAuthCodeDialog(this, getAreaCode(),
                inputPhoneNum.getText().toString(),
                imageCode -> mPresenter.clickNext(getAreaCode(), inputPhoneNum.getText().toString(), imageCode));

        // isShow is true when the last picture code was wrong; the warning text is then visible,
        // otherwise it is removed from the layout.
        imageAuthCodeDialog.setWarnTextShow(isShow);
        imageAuthCodeDialog.show();
    }
}

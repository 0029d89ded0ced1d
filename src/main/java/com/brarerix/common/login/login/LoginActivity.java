/*
 * Runs the SMS-code login screen. It fills the phone number, prefix and avatar from the stored
 * user and lets the user pick a prefix on a country-code screen. It also offers a list of past
 * accounts that is inflated the first time it is opened. The next button shows a safe-auth dialog
 * first, then passes the prefix, the number and the parsed auth result to the presenter. The
 * presenter calls back setData to open the verify-code screen, or setAuthCode to show an
 * image-code dialog that sends the request again. The userInfo, strUserLogo, strPhonePrefix and
 * safeAuthBean fields are shared by these handlers and change as the user edits or picks a record.
 */
package com.brarerix.common.login.login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.register.RegisterActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LoginActivity extends BaseMVPActivity<LoginContract.View, LoginPresenter> implements
        LoginContract.View, View.OnClickListener, TextWatcher {

    private SimpleDraweeView userLogo;
    private RecyclerView userRecordRecyclerView;

    private EditText phoneNum;
    private NoDoubleClickTextView areaCode;
    private NoDoubleClickTextView next;
    private NoDoubleClickTextView passWordLogin;
    private ImageView pullIcon;
    /**
     * True while the account list is hidden, so the next tap on the pull icon opens it; false
     * while it is shown.
     */
    private boolean isOpenUserRecord = true;
    private ViewStub viewStub;

    private UserInfo userInfo;
    private UserRecordAdapter userRecordAdapter;
    /**
     * Stays null until the first open, because the ViewStub is inflated only once; later taps only
     * switch this view's visibility.
     */
    private View userRecordView;

    /**
     * Avatar URL, set by initData, by picking a record and by afterTextChanged, and passed on to
     * password login.
     */
    private String strUserLogo;
    private String strUserPhone;
    private String strPhonePrefix;
    /**
     * Only replaced when the safe-auth dialog returns a non-empty result, so an empty result and
     * the image-code retry both reuse the last parsed bean.
     */
    private SafeAuthSuccessBean safeAuthBean;

    @Override
    public void getBundle() {
        // When there is no intent, userInfo stays null and initData returns without filling
        // anything.
        if (getIntent() != null) userInfo = SharedUtils.getUserInfo();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_login;
    }

    @Override
    protected void initView() {
        getTopbarView().rightText(BaseUtils.getResString(R.string.common_new_user_register), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                startActivity(intent);
            }
        });
        areaCode = findViewById(R.id.common_activity_login_area_code);
        passWordLogin = findViewById(R.id.common_activity_login_passWord_login);
        next = findViewById(R.id.common_activity_login_next);
        userLogo = findViewById(R.id.common_activity_login_userLogo);
        pullIcon = findViewById(R.id.common_activity_login_pull_icon);
        phoneNum = findViewById(R.id.common_activity_login_input_phoneNum);
        viewStub = findViewById(R.id.common_activity_login_viewStub);
    }

    @Override
    protected void initData() {
        if (null == userInfo) return;
        // The assignment inside the condition stores the value in the field even when it is empty.
        if (!TextUtils.isEmpty(strUserLogo = userInfo.getUserLogo())) {
            FrescoUtil.loadImage(userLogo, strUserLogo);
        }
        if (!TextUtils.isEmpty(strUserPhone = userInfo.getPhoneNum())) {
            phoneNum.setText(strUserPhone);
            phoneNum.setSelection(strUserPhone.length());
            // A stored number enables next directly, without checking it against verifyPhoneNum.
            next.setEnabled(true);
        }
        // A prefix is shown only when it starts with "+": "+86" is shown, while "86" leaves the
        // area code view unchanged.
        if (!TextUtils.isEmpty(strPhonePrefix = userInfo.getPhonePrefix()) &&
                strPhonePrefix.startsWith("+")) {
            areaCode.setText(strPhonePrefix);
        }
    }

    @Override
    protected void initListener() {
        phoneNum.addTextChangedListener(this);
        areaCode.setOnClickListener(this);
        next.setOnClickListener(this);
        passWordLogin.setOnClickListener(this);
        pullIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, but each one compares a different view id,
        // so only the tapped view's branch runs.
        if (v.getId() == areaCode.getId()) {
            // Request code 2 is the value that onActivityResult checks for.
            startActivityForResult(new Intent(getContext(), CountryCodeActivity.class), 2);
        }
        if (v.getId() == next.getId()) {
            showSafeAuthDialog();
        }
        if (v.getId() == pullIcon.getId()) {
            if (isOpenUserRecord) {
                isOpenUserRecord = false;
                pullIcon.setRotation(180);
                // With a null stub, the flag and the icon rotation still change but no list
                // appears.
                if (null != viewStub) {
                    if (null == userRecordView) {
                        userRecordView = viewStub.inflate();
                        userRecordRecyclerView = userRecordView.findViewById(R.id.common_view_stub_recycler_view);
                        BaseUtils.initRecyclerView(getContext(), userRecordRecyclerView);
                        // Past accounts are read from shared storage under the key
                        // "user_info_list".
                        List<UserInfo> userInfoList = SharedUtils.getListData("user_info_list", UserInfo.class);
                        userRecordAdapter = new UserRecordAdapter(R.layout.common_item_user_record, userInfoList);
                        userRecordRecyclerView.setAdapter(userRecordAdapter);

                        userRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // setText below runs afterTextChanged, which may change
                                // strUserLogo. The record's own logo assigned further down then
                                // overrides it.
                                userInfo = userRecordAdapter.getData().get(position);
                                strUserPhone = userInfo.getPhoneNum();
                                phoneNum.setText(strUserPhone);
                                phoneNum.setSelection(strUserPhone.length());

                                // An empty prefix on the record keeps the area code that is
                                // currently shown.
                                if (!TextUtils.isEmpty(userInfo.getPhonePrefix())) {
                                    strPhonePrefix = userInfo.getPhonePrefix();
                                    areaCode.setText(strPhonePrefix);
                                }

                                strUserLogo = userInfo.getUserLogo();
                                FrescoUtil.loadImage(userLogo, strUserLogo);

                                // Picking a record closes the list the same way the pull-icon
                                // close branch does.
                                isOpenUserRecord = true;
                                pullIcon.setRotation(0);
                                userRecordView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        userRecordView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Closes the list and resets the flag and the icon so that the next tap opens it
                // again.
                isOpenUserRecord = true;
                pullIcon.setRotation(0);
                userRecordView.setVisibility(View.GONE);
            }
        }
        if (v.getId() == passWordLogin.getId()) {
            // Passes the current avatar URL along with the trimmed prefix and number.
            mPresenter.passWordLogin(getAreaCode(), getPhoneNum(), strUserLogo);
        }
    }

    // 显示安全验证弹框
    private void showSafeAuthDialog() {
        // The callback calls clickNext whatever the result is. A null authCode marks this as the
        // first attempt, without a picture code.
        new SafeAuthDialog(this, result -> {
            if (!TextUtils.isEmpty(result)) {
                // The result string is parsed with Gson into the bean that the request body sends.
                safeAuthBean = GsonUtils.toBean(result, SafeAuthSuccessBean.class);
            }
            mPresenter.clickNext(getAreaCode(), getPhoneNum(), null, safeAuthBean);
        }).show();
    }

    @Override
    public void setData(int smsCodeNum, String areaCode, String phoneNum) {
        Intent intent = new Intent(getContext(), InputVerifyActivity.class);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("prefix", areaCode);
        startActivity(intent);
    }

    @Override
    public void setAuthCode() {
        // The code entered in the dialog is sent again through clickNext, with the same prefix,
        // number and saved safe-auth bean.
        new ImageAuthCodeDialog(this, getAreaCode(), getPhoneNum(), s
                -> mPresenter.clickNext(getAreaCode(), getPhoneNum(), s, safeAuthBean)).show();
    }

    /**
     * Trimmed text of the prefix view; for example, " +86 " becomes "+86".
     */
    public String getAreaCode() {
        return areaCode.getText().toString().trim();
    }

    public String getPhoneNum() {
        return phoneNum.getText().toString().trim();
    }

    /*------------------------------监听EditText---------------------------------------*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For a valid number, the avatar is looked up by prefix and number, but only when a prefix
        // is shown; otherwise the previous URL stays.
        if (BaseUtils.verifyPhoneNum(s.toString())) {
            if (!TextUtils.isEmpty(getAreaCode())) {
                strUserLogo = SharedUtils.getUserHeadUrl(getAreaCode(), s.toString());
            }
            next.setEnabled(true);
        } else {
            // An invalid number disables next and clears the avatar URL.
            next.setEnabled(false);
            strUserLogo = null;
        }
        // Reloads the avatar with whatever strUserLogo now holds, including null.
        FrescoUtil.loadImage(userLogo, strUserLogo);
    }
    /*------------------------------监听EditText---------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only a successful result for request code 2 that carries data; an empty prefix
        // leaves the area code as it was.
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            String prefix = data.getStringExtra("prefix");
            if (!TextUtils.isEmpty(prefix)) {
                areaCode.setText(prefix);
            }
        }
    }
}

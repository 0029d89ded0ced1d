/*
 * Password login screen: the user enters a phone number and password. The password is
 * RSA-encrypted with a freshly fetched public key and posted by the presenter, and a successful
 * login replaces the task with the home screen. The presenter calls back into this view when the
 * server asks for a picture code or a safe-auth check. The picture code is kept in a field and
 * sent with the next login attempt, while the safe-auth result drives an SMS-code request that
 * leads to the verify screen. A drop-down of stored accounts can fill the phone and area code, and
 * text watchers keep the delete icon and next button in step with the input.
 */
package com.brarerix.common.login.passwordloginfirst;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.input_verify_code.ImageAuthCodeDialog;
import com.brarerix.common.login.input_verify_code.InputVerifyActivity;
import com.brarerix.common.login.login.UserRecordAdapter;
import com.brarerix.common.login.loginfirst.LoginFirstActivity;
import com.brarerix.common.login.register.RegisterActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthDialog;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.PassWordLoginBean;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

public class PassWordLoginFirstActivity extends BaseMVPActivity<PassWordLoginFirstContract.View, PassWordLoginFirstPresenter> implements PassWordLoginFirstContract.View, View.OnClickListener, TextWatcher {

    private NoDoubleClickTextView areaCode;
    private EditText phoneNum;
    private ImageView pullIcon, checkPassWord, del;
    private EditText passWord;
    private NoDoubleClickButton next;
    private TextView passWordErrorHint;
    private NoDoubleClickTextView authCodeLogin;
    private NoDoubleClickTextView forgetPassWord;
    /**
     * Whether the password is shown in plain text; toggled through Utils.setPassWordVisible, which
     * returns the new state.
     */
    private boolean isShowPsw = false;
    private Intent intent;
    private String strPhoneNum;
    private String changePassword;
    private String prefix;
    /**
     * Picture code from the image dialog opened after a login failure; null until that dialog
     * returns, and sent with every later login attempt once set.
     */
    private String graphAuthCode;
    /**
     * Parsed safe-auth result, reused by later SMS-code requests from the picture-code dialog;
     * stays null until the safe-auth dialog returns a non-empty result.
     */
    private SafeAuthSuccessBean safeAuthBean;
    /**
     * True while the account list is closed, so the next tap on the pull icon opens it.
     */
    private boolean isOpenUserRecord = true;
    private RecyclerView userRecordRecyclerView;
    private View userRecordView;
    private List<UserInfo> userInfoList;
    private UserRecordAdapter userRecordAdapter;
    /**
     * Holds the account list layout, inflated only on the first opening; after that the inflated
     * view is just shown or hidden.
     */
    private ViewStub viewStub;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pass_word_login_first;
    }

    @Override
    public void getBundle() {
        // Reads the phone_num, prefix and password extras; initView puts the non-empty ones into
        // the fields.
        intent = getIntent();
        if (intent != null) {
            strPhoneNum = intent.getStringExtra("phone_num");
            prefix = intent.getStringExtra("prefix");
            changePassword = intent.getStringExtra("password");
        }
    }

    /**
     * Runs when the activity is brought back with a new intent; only the password extra is taken,
     * and an empty one leaves the field unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            changePassword = intent.getStringExtra("password");
            if (!TextUtils.isEmpty(changePassword)) {
                passWord.setText(changePassword);
            }
        }
    }

    @Override
    protected void initView() {
        // The top bar's right text opens registration.
        getTopbarView().rightText(BaseUtils.getResString(R.string.common_new_user_register), view -> startActivity(new Intent(this, RegisterActivity.class)));

        areaCode = findViewById(R.id.common_activity_pass_word_login_first_area_code);
        phoneNum = findViewById(R.id.common_activity_pass_word_login_first_input_phoneNum);
        pullIcon = findViewById(R.id.common_activity_pass_word_login_first_pull_icon);
        forgetPassWord = findViewById(R.id.common_activity_pass_word_login_first_forget_passWord);
        checkPassWord = findViewById(R.id.common_activity_pass_word_login_first_check_pass_word);
        passWord = findViewById(R.id.common_activity_pass_word_login_first_input_passWord);
        passWordErrorHint = findViewById(R.id.common_activity_pass_word_login_first_passWord_error_hint);
        next = findViewById(R.id.common_activity_pass_word_login_first_next);
        authCodeLogin = findViewById(R.id.common_activity_pass_word_login_first_authCode_login);
        del = findViewById(R.id.common_activity_pass_word_login_first_delete);
        viewStub = findViewById(R.id.common_activity_pass_word_login_first_viewStub);

        if (!TextUtils.isEmpty(strPhoneNum)) {
            phoneNum.setText(strPhoneNum);
            phoneNum.setSelection(strPhoneNum.length());
        }
        if (!TextUtils.isEmpty(prefix)) {
            areaCode.setText(prefix);
        }
        if (!TextUtils.isEmpty(changePassword)) {
            passWord.setText(changePassword);
        }
        // Stored accounts; with none saved the pull icon is hidden, so the list cannot be opened
        // empty.
        userInfoList = SharedUtils.getListData("user_info_list", UserInfo.class);
        if (userInfoList == null || userInfoList.size() == 0) {
            pullIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Both fields share one watcher, so editing either one rechecks the next button.
        phoneNum.addTextChangedListener(this);
        passWord.addTextChangedListener(this);
    }

    @Override
    protected void initListener() {
        next.setOnClickListener(this);
        areaCode.setOnClickListener(this);
        checkPassWord.setOnClickListener(this);
        authCodeLogin.setOnClickListener(this);
        forgetPassWord.setOnClickListener(this);
        pullIcon.setOnClickListener(this);
        del.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == areaCode.getId()) {
            // Request code 2 is matched in onActivityResult to read the chosen prefix.
            startActivityForResult(new Intent(getContext(), CountryCodeActivity.class), 2);
        } else if (id == next.getId()) {
            // Each press fetches a public key first; if none comes back, nothing is sent.
            Utils.getPublicKey(this, getNetTag(), publicKeyBean ->  {
                if (publicKeyBean == null) return;

                PassWordLoginBean bean = new PassWordLoginBean();
                bean.setUserPhoneOrAccount(getPhoneNum());
                bean.setPlainPassword(getPassWord());
                // The current time in this pattern travels inside the encrypted payload.
                bean.setTimestamp(DateSelectUtils.getCurrDateTimestamp("yyyy-MM-dd HH:mm:ss"));
                bean.setPictureCode(graphAuthCode);

                PassWordLoginDTO passWordLoginDTO = new PassWordLoginDTO();
                // The whole login bean is serialized to JSON and RSA-encrypted, and the key id
                // from the same response is sent alongside it unencrypted.
                passWordLoginDTO.setData(CommonUtils.rsaEncode(publicKeyBean.getPublicKey(), GsonUtils.toString(bean)));
                passWordLoginDTO.setKeyId(publicKeyBean.getKeyId());

                mPresenter.requestPasswordLogin(passWordLoginDTO, getPhoneNum());
            });
        } else if (id == authCodeLogin.getId()) {
            // Switches to code login, passing on the current area code.
            Intent intent = new Intent();
            intent.putExtra("prefix", getAreaCode());
            intent.setClass(getContext(), LoginFirstActivity.class);
            startActivity(intent);
        } else if (id == checkPassWord.getId()) {
            isShowPsw = Utils.setPassWordVisible(isShowPsw, checkPassWord, passWord);
        } else if (id == forgetPassWord.getId()) {
            mPresenter.forgetPassWord();
        } else if (id == del.getId()) {
            passWord.getText().clear();
        } else if (id == pullIcon.getId()) {
            if (isOpenUserRecord) {
                isOpenUserRecord = false;
                // A 180-degree rotation marks the list as open; it is reset to 0 whenever the list
                // closes.
                pullIcon.setRotation(180);

                if (viewStub != null) {
                    if (userRecordView == null) {
                        userRecordView = viewStub.inflate();
                        userRecordRecyclerView = userRecordView.findViewById(R.id.common_view_stub_recycler_view);
                        BaseUtils.initRecyclerView(getContext(), userRecordRecyclerView);
                        userRecordAdapter = new UserRecordAdapter(R.layout.common_item_user_record, userInfoList);
                        userRecordRecyclerView.setAdapter(userRecordAdapter);
                        userRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Picking an account fills the phone number with the cursor at its end
                            // and, when one is stored, the area code, then closes the list the
                            // same way a second tap on the icon does.
                            UserInfo userInfo = userRecordAdapter.getData().get(position);

                            String phoneNum = userInfo.getPhoneNum();
                            this.phoneNum.setText(phoneNum);
                            this.phoneNum.setSelection(phoneNum.length());

                            if (!TextUtils.isEmpty(userInfo.getPhonePrefix())) {
                                String areaCode = userInfo.getPhonePrefix();
                                this.areaCode.setText(areaCode);
                            }

                            isOpenUserRecord = true;
                            pullIcon.setRotation(0);
                            userRecordView.setVisibility(View.GONE);
                        });
                    } else {
                        userRecordView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                isOpenUserRecord = true;
                pullIcon.setRotation(0);
                userRecordView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSucceed() {
        try {
            Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
            // Starting home in a new, cleared task removes the login screens from the back stack;
            // any exception from choosing or starting the home activity is only printed, and this
            // screen stays.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when login asks for a picture code; the entered code is only stored, so the user must
     * press next again to send it. isWarn shows the dialog's warning text, which the presenter
     * sets for a wrong code.
     */
    @Override
    public void setAuthCodeGraph(boolean isWarn) {
        ImageAuthCodeDialog imageAuthCodeDialog = new ImageAuthCodeDialog(getContext(), getAreaCode(), getPhoneNum(), picCode -> {
            graphAuthCode = picCode;
        });
        imageAuthCodeDialog.setWarnTextShow(isWarn);
        imageAuthCodeDialog.show();
    }

    /**
     * A non-empty dialog result replaces the stored safe-auth bean; an SMS login code is then
     * requested with no picture code, using the area code and phone number as typed, without
     * trimming.
     */
    @Override
    public void showSafeAuthDialog() {
        new SafeAuthDialog(this, authResult -> {
            if (!TextUtils.isEmpty(authResult)) {
                safeAuthBean = GsonUtils.toBean(authResult, SafeAuthSuccessBean.class);
            }
            mPresenter.clickNext(areaCode.getText().toString(), phoneNum.getText().toString(), null, safeAuthBean);
        }).show();
    }

    /**
     * Called when the SMS-code request asks for a picture code; unlike setAuthCodeGraph, the
     * entered code immediately triggers a new request together with the stored safe-auth bean.
     */
    @Override
    public void setAuthCode(boolean isWarn) {
        ImageAuthCodeDialog imageAuthCodeDialog = new ImageAuthCodeDialog(this, getAreaCode(), getPhoneNum(), picCode -> mPresenter.clickNext(getAreaCode(), getPhoneNum(), picCode, safeAuthBean));
        imageAuthCodeDialog.setWarnTextShow(isWarn);
        imageAuthCodeDialog.show();
    }

    /**
     * Opens code entry for the given phone and prefix; smsCodeNum is not passed on.
     */
    @Override
    public void setData(int smsCodeNum, String prefix, String phoneNumStr) {
        Intent intent = new Intent(getContext(), InputVerifyActivity.class);
        intent.putExtra("phone_num", phoneNumStr);
        intent.putExtra("prefix", prefix);
        startActivity(intent);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Next is enabled only when the password is non-empty, the trimmed phone is non-empty and
     * BaseUtils.verifyPassWord accepts the password; for example, an accepted password with an
     * empty phone field leaves it disabled. The delete icon follows whether the password is empty,
     * and a visible password error hint is hidden once text is typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(getPassWord())) {
            del.setVisibility(View.GONE);
            next.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(getPassWord()) && del.getVisibility() != View.VISIBLE) {
                del.setVisibility(View.VISIBLE);
            }

            if (passWordErrorHint.getVisibility() == View.VISIBLE && passWord.length() > 0) {
                passWordErrorHint.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(getPhoneNum()) && BaseUtils.verifyPassWord(getPassWord())) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        }
    }

    public String getAreaCode() {
        return areaCode.getText().toString();
    }

    /**
     * Trimmed, so leading or trailing spaces in the field never reach the requests.
     */
    public String getPhoneNum() {
        return phoneNum.getText().toString().trim();
    }

    public String getPassWord() {
        return passWord.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 puts the title extra into the password field.
                case 1:
                    String result = data.getStringExtra("title");
                    passWord.setText(result);
                    break;
                // Country code result: an empty or missing prefix keeps the current area code.
                case 2:
                    if (data != null) {
                        String str = data.getStringExtra("prefix");
                        if (!TextUtils.isEmpty(str)) {
                            areaCode.setText(str);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

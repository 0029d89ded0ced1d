/*
 * Collects an email address, password, authorization code and mailbox type, and checks them. It
 * then hands a BindEmailParams to the presenter, which posts it to the first-bind or
 * change-binding endpoint depending on the "flag" extra. The type picker shows the enum's value
 * fields, and the picked row's position indexes a parallel list of codes, so strMailBoxType always
 * holds a code. On success the address is saved under "mailbox" in shared storage and the home
 * activity is brought forward.
 */
package com.evlelor.activity.mailbox_login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.EnumUtil;

import com.evlelor.MailBoxType;
import com.evlelor.R;
import com.evlelor.model.Request.BindEmailParams;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MailboxLoginActivity extends BaseMVPActivity<MailboxLoginContract.View, MailboxLoginPresenter> implements MailboxLoginContract.View, View.OnClickListener{

    private EditText account;                           //请输入邮箱账号
    private EditText passWord;                             //请输入密码
    private TextView mailboxType;                           //请输入邮箱类型
    private EditText authorizationCode;                         //请输入邮箱授权码

    private NoDoubleClickButton login;              //登录

    /**
     * Sent unchanged if the user never opens the type picker.
     */
    private Integer strMailBoxType = MailBoxType.NETEASE_163.getCode();        //邮箱类型

    /**
     * Display names from each enum constant's "value" field; codeList below holds the matching
     * "code" values in the same order, so one picker position maps across both lists.
     */
    private List<String> adapterList = new ArrayList<>();
    private List<Object> codeList = new ArrayList<>();

    private boolean isChangeMailbox;                            //是否更改邮箱

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent =getIntent();

        if (intent != null) {
            // A true "flag" makes the presenter call the change-binding request; if the extra is
            // absent it stays false, which means a first bind.
            isChangeMailbox = intent.getBooleanExtra("flag", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_login;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.mailbox);
    }

    @Override
    protected void initView() {
        account = (EditText) findViewById(R.id.activity_mailbox_login_accountContent);
        passWord = (EditText) findViewById(R.id.activity_mailbox_login_passWordContent);
        login = (NoDoubleClickButton) findViewById(R.id.activity_mailbox_login);
        mailboxType = (TextView) findViewById(R.id.activity_mailbox_login_mailboxTypeContent);
        authorizationCode = (EditText) findViewById(R.id.activity_mailbox_login_authorizationCodeContent);
    }

    @Override
    protected void initData() {
        //获取邮箱类型
        List<Object> mailBoxList = EnumUtil.getFieldValues(MailBoxType.class, "value");

        if (CollectionUtil.isNotEmpty(mailBoxList)) {
            // String.valueOf turns each value into picker text; a null value becomes "null" rather
            // than failing.
            mailBoxList.forEach(item -> adapterList.add(String.valueOf(item)));
        }

        // Read in the same constant order as the names, which the position lookup in onClick
        // relies on.
        codeList = EnumUtil.getFieldValues(MailBoxType.class, "code");
    }

    @Override
    protected void initListener() {
        login.setOnClickListener(this);
        mailboxType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mailboxType.getId() == id) {
            // Each click builds a new popup over the full name list.
            new FollowIosPopupWindow(getContext(), account)
                    .setData(adapterList)
                    .setOnItemClickListener((adapterName, position) -> {
                        mailboxType.setText(adapterName);
                        // The cast holds only while the enum's code field is an Integer; the
                        // position picks the code that sits beside the displayed name.
                        strMailBoxType = (Integer) codeList.get(position);
                    })
                    .hideBottom();
        } else if (login.getId() == id) {
            login();
        }
    }

    private void login() {
        // The checks run in order and stop at the first failure, so only one toast shows; for
        // example, a valid address with an empty password shows only the password prompt.
        if (!BaseUtils.isEmail(getAccount())) {
            ToastUtils.show(getString(R.string.please_input_mailbox));
            return;
        }

        if (TextUtils.isEmpty(getPassWord())) {
            ToastUtils.show(getString(R.string.input_pass_word));
            return;
        }

        if (TextUtils.isEmpty(getAuthorizationCode())) {
            ToastUtils.show(getString(R.string.input_authorization_code));
            return;
        }

        // Only trimmed values reach the request; the flag decides which endpoint the presenter
        // uses.
        mPresenter.bindEmail(initRequestParams(), isChangeMailbox);
    }

    private BindEmailParams initRequestParams() {
        BindEmailParams bindEmailParams = new BindEmailParams();

        bindEmailParams.setEmailAddress(getAccount());
        bindEmailParams.setEmailPassword(getPassWord());
        bindEmailParams.setEmailAuthCode(getAuthorizationCode());
        bindEmailParams.setEmailType(strMailBoxType);

        return bindEmailParams;
    }

    /**
     * Each getter trims its text, so a field holding only spaces counts as empty in the checks
     * above.
     */
    public String getAccount() {
        return account.getText().toString().trim();
    }

    public String getPassWord() {
        return passWord.getText().toString().trim();
    }

    public String getAuthorizationCode() {
        return authorizationCode.getText().toString().trim();
    }

    @Override
    public void success() {
        try {
            // The address is read from the field again at success time, not taken from the params
            // that were sent.
            SharedUtils.putData("mailbox", getAccount());

            ToastUtils.show("邮箱数据正在同步中，请稍后进入邮箱");

            // Uses the same flags as the back navigation: reuse the home instance and clear what
            // sits above it; exceptions are only logged.
            Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the account-and-security page with the stored phone number and whether a login password
 * exists, plus rows that open the phone-change flow or a password screen. initData asks the
 * presenter for the password state, and the answer comes back through queryHavePassword. That
 * answer sets hasPassword, which decides on each tap whether the password row opens the change
 * screen or the set-password screen. A successful return from either screen under request code 0
 * marks the password as set without asking the server again.
 */
package com.brarerix.common.accountsecurity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.changepassword.ChangePasswordActivity;
import com.brarerix.common.login.changephoneold.ChangePhoneOldActivity;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户与安全页
 */
public class AccountSecurityActivity extends BaseMVPActivity<AccountSecurityContract.View, AccountSecurityPresenter>
        implements View.OnClickListener, AccountSecurityContract.View {
    private LinearLayout layoutPhone;
    private LinearLayout layoutPassword;
    private TextView tvPhone;
    private TextView tvPassword;

    /**
     * Starts false, so a tap before the server answers opens the set-password screen.
     */
    private boolean hasPassword = false;  //是否已经设置了密码

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_account_security;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        layoutPhone = findViewById(R.id.layout_phone);
        layoutPassword = findViewById(R.id.layout_password);
        tvPhone = findViewById(R.id.tv_phone);
        tvPassword = findViewById(R.id.tv_password);
    }

    @Override
    protected void initData() {
        //查询是否已经设置了密码
        mPresenter.queryHavePassword();

    }

    @Override
    protected void initListener() {
        layoutPhone.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_phone) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            startActivity(intent, ChangePhoneOldActivity.class);
        } else if (id == R.id.layout_password) {
            Intent intent2 = new Intent();
            intent2.putExtra("type", 2);

            //已设置密码则修改密码，否则去设置密码
            startActivityForResult(intent2,
                    hasPassword ? ChangePasswordActivity.class : SetLoginPasswordActivity.class, 0);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "账户与安全";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in initView, so the number shown follows the
        // stored user info each time the page comes back into view.
        tvPhone.setText(SharedUtils.getUserInfo().getPhoneNum());
    }

    @Override
    public void queryHavePassword(boolean isBlankPwd) {
        // The argument says the password is blank, so it is inverted: true from the server gives
        // hasPassword false and the text 未设置.
        hasPassword = isBlankPwd ? false : true;
        tvPassword.setText(hasPassword ? "已设置" : "未设置");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen leaves the flag and the text as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both the change screen and the set screen are started with request code 0, so a
        // successful return from either lands in case 0.
        switch (requestCode) {
            case 0:
                //设置密码完成
                hasPassword = true;
                tvPassword.setText("已设置");
                break;
        }
    }
}

/*
 * Shows the bound mailbox account name passed in the "name" extra and offers two actions.
 * Unbinding shows a bottom confirmation dialog, then sends the presenter's request. Changing
 * mailbox opens the login screen with a "flag" extra set to true. When the presenter calls
 * success(), the mailbox bind screen is started.
 */
package com.evlelor.activity.relieve_bind;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlelor.R;
import com.evlelor.activity.mailbox_bind.MailboxBindActivity;
import com.evlelor.activity.mailbox_login.MailboxLoginActivity;
import com.brarerix.base.utils.SettingBottomDialog;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;

public class RelieveBindActivity extends BaseMVPActivity<RelieveBindContract.View, RelieveBindPresenter>
        implements RelieveBindContract.View, View.OnClickListener {
    /**
     * Null when the intent is missing or carries no "name" extra; the account text view then shows
     * empty text.
     */
    private String mailboxName;
    private TextView accountContent;
    private NoDoubleClickTextView relieveBind, changeMailbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relieve_bind;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        if (intent != null) {
            mailboxName = intent.getStringExtra("name");
        }

    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.mailbox);
    }

    @Override
    protected void initView() {
        // initData and initListener use the views looked up here, so they depend on this having
        // run first.
        accountContent = findViewById(R.id.activity_relieve_bind_accountContent);
        relieveBind = findViewById(R.id.activity_relieve_bind);
        changeMailbox = findViewById(R.id.activity_relieve_bind_changeMailbox);
    }

    @Override
    protected void initData() {
        accountContent.setText(mailboxName);

    }

    @Override
    protected void initListener() {
        relieveBind.setOnClickListener(this);
        changeMailbox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view is matched by id against the two buttons, so they need distinct ids in
        // the layout.
        if (relieveBind.getId() == id) {
            relieveBindDialog();
        } else if (changeMailbox.getId() == id) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            startActivity(intent,MailboxLoginActivity.class);
        }
    }

    /**
     * 解绑提醒弹窗
     */
    public void relieveBindDialog() {
        SettingBottomDialog settingBottomDialog = new SettingBottomDialog(this);
        // Only the confirm button triggers the request; cancel just dismisses the dialog. The
        // message warns that unbinding clears the mailbox account data cached on the phone.
        settingBottomDialog.setData(1,
                "解绑后，将会清除手机中缓存的邮箱账户数据",
                "确认解绑",
                "取消",
                new SettingBottomDialog.OnDialogSelect() {
                    @Override
                    public void onSure() {
                        // The activity moves on only when the presenter calls success() back after
                        // the request completes.
                        mPresenter.relieveBind();

                    }

                    @Override
                    public void onCancel() {
                        settingBottomDialog.dismiss();
                    }
                });
        settingBottomDialog.show();
    }

    @Override
    public void success() {
        // Opens the bind screen once unbinding succeeds; this activity is not finished here.
        startActivity(MailboxBindActivity.class);
    }
}

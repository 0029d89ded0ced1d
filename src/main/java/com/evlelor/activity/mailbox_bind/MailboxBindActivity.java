/*
 * Shows the screen a user sees before any mailbox is bound. The title is filled with the stored
 * company name, and the bind button opens the login screen. The top-bar back icon and the hardware
 * back key both go to the home activity rather than simply finishing.
 */
package com.evlelor.activity.mailbox_bind;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evlelor.R;
import com.evlelor.activity.mailbox_login.MailboxLoginActivity;
import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;

public class MailboxBindActivity extends BaseMVPActivity<MailboxBindContract.View, MailboxBindPresenter> implements MailboxBindContract.View, View.OnClickListener{

    private TextView showTitle;           //标题内容
    private NoDoubleClickButton mailboxBind;        //绑定按钮

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox_bind;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.mailbox);
    }

    @Override
    protected void initView() {
        // The left icon calls back(), so it behaves the same as the back key below.
        getTopbarView().leftIcon(v -> back());

        showTitle = (TextView) findViewById(R.id.activity_mailbox_bind_titleContent);
        // The string resource takes the company name as its format argument.
        showTitle.setText(getString(R.string.mailbox_bind_title_hint, SharedUtils.getCompanyName()));

        mailboxBind = (NoDoubleClickButton) findViewById(R.id.activity_mailbox_bind);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mailboxBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The bind button is the only view given this listener, so this is the only branch.
        if (mailboxBind.getId() == id) {
            startActivity(MailboxLoginActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and the user
        // lands on home.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        try {
            // REORDER_TO_FRONT with CLEAR_TOP brings an existing home instance forward and drops
            // activities above it; a failure to resolve or start it is only logged.
            Intent intent = new Intent(getContext(), ModuleSelect.selectHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

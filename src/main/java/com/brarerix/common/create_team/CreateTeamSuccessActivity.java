/*
 * Confirmation page with a single return button. Leaving by that button, the top-left back icon or
 * the back key always goes through back(). When the page was launched with is_register set,
 * leaving also opens AddressBookActivity with the same flag before finishing. Otherwise it only
 * sets RESULT_OK and finishes.
 */
package com.brarerix.common.create_team;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.address.address_book_new.AddressBookActivity;
import com.brarerix.common.login.OnCheckUserInfoListener;
import com.brarerix.mvp.BaseMVPActivity;

public class CreateTeamSuccessActivity extends BaseMVPActivity implements View.OnClickListener, OnCheckUserInfoListener {

    private NoDoubleClickTextView mTvReturn;
    /**
     * Read once in initView from the is_register extra, defaulting to false.
     */
    private boolean isRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_create_team_success_activity;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_create_team);
    }

    @Override
    protected void initView() {
        isRegister = getIntent().getBooleanExtra("is_register", false);
        mTvReturn = (NoDoubleClickTextView) findViewById(R.id.tv_return);
    }

    @Override
    protected void initData() {
        getTopbarView().leftIcon(this);
    }

    @Override
    protected void initListener() {
        mTvReturn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_return) {
            back();
        } else if (view.getId() == R.id.img_left_back) {
            back();
        }
    }

    private void back() {
        if (isRegister) {
            Intent intent = new Intent();
            intent.putExtra("is_register", isRegister);
            startActivity(intent, AddressBookActivity.class);
            // The result is still set, so the launching screen sees RESULT_OK even though the
            // address book is opened as well.
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed so the default back handling does not run and the page
        // closes only through back().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess() {

    }
}

/*
 * Starts the change of the primary administrator. It shows the signed-in user's name and phone
 * number from the stored user info. On submit it opens InputVerifyActivity2 with the phone prefix,
 * the displayed number, "is_register" set to false, "type" set to 1, and the team id. The team id
 * comes from the "teamId" extra, or from the stored company id when that extra is empty.
 */
package com.brarerix.common.address.changemanger;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.login.input_verify_code2.InputVerifyActivity2;
import com.brarerix.mvp.BaseMVPActivity;

public class ChangeManagerActivity extends BaseMVPActivity<ChangeManagerContract.View, ChangeManagerPresenter> implements ChangeManagerContract.View, View.OnClickListener {

    private TextView mTvName;
    private TextView mTvPhone;
    private Button mBtSubmit;

    private String companyId;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_address_replace_the_primary_administrator);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_change_manager;
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mBtSubmit = findViewById(R.id.bt_submit);
        // A missing or empty "teamId" falls back to the company id kept in SharedUtils.
        companyId=getIntent().getStringExtra("teamId");
        if(TextUtils.isEmpty(companyId)){
            companyId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected void initData() {
        UserInfo userInfo = SharedUtils.getUserInfo();
        mTvName.setText(userInfo.getUserName());
        mTvPhone.setText(userInfo.getPhoneNum());
    }

    @Override
    protected void initListener() {
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            Intent intent = new Intent();
            intent.putExtra("prefix",SharedUtils.getUserInfo().getPhonePrefix());
            // The number is read back from the TextView, which initData filled from the stored
            // user info.
            intent.putExtra("phone_num",mTvPhone.getText().toString());
            intent.putExtra("is_register",false);
            // These flag values are passed as they stand. What they select is decided by
            // InputVerifyActivity2.
            intent.putExtra("type",1);
            intent.putExtra("teamId",companyId);
            startActivity(intent,InputVerifyActivity2.class);
        }
    }
}

/*
 * Entry screen for administrator settings that routes either to the sub-manager setup or to the
 * change-manager screen. The team id comes from the "teamId" extra, falling back to the stored
 * company id when that extra is missing or empty. It is forwarded, together with the
 * "highestRealCode" extra, to whichever screen is opened.
 */
package com.brarerix.common.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.changemanger.ChangeManagerActivity;
import com.brarerix.common.address.settingsubmanager.SettingSubManagerActivity;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 管理员设置
 */
public class ManagerSettingActivity extends BaseMVPActivity implements View.OnClickListener {

    private TextView mTvSetSun;
    private TextView mTvChangeMain;
    /**
     * Read from the intent with a default of 0; this screen only passes it on to the next one.
     */
    private int highestRealCode;
    private String companyId;

    @Override
    protected String setTopBarTitle() {
        return "管理员设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_manager_setting;
    }

    @Override
    protected void initView() {
        mTvSetSun = findViewById(R.id.tv_set_sun);
        mTvChangeMain = findViewById(R.id.tv_change_main);
        companyId = getIntent().getStringExtra("teamId");
        // An empty string is treated the same as a missing extra, so the stored company id is
        // used.
        if(TextUtils.isEmpty(companyId)){
            companyId = SharedUtils.getCompanyId();
        }
    }

    @Override
    protected void initData() {
        highestRealCode = getIntent().getIntExtra("highestRealCode", 0);
    }

    @Override
    protected void initListener() {
        mTvSetSun.setOnClickListener(this);
        mTvChangeMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both branches put the same two extras and differ only in the screen they start.
        if (view.getId() == R.id.tv_set_sun) {
            Intent intent = new Intent();
            intent.putExtra("highestRealCode", highestRealCode);
            intent.putExtra("teamId", companyId);
            startActivity(intent,SettingSubManagerActivity.class);
        } else if (view.getId() == R.id.tv_change_main) {
            Intent intent = new Intent();
            intent.putExtra("highestRealCode", highestRealCode);
            intent.putExtra("teamId", companyId);
            startActivity(intent,ChangeManagerActivity.class);
        }
    }
}

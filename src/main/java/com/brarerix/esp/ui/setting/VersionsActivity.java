/*
 * Shows the installed app version and opens the agreement screen from either of two rows. The
 * fields bound in initView are read by initData and initListener, so both of those depend on
 * initView running first. Each row click starts AgreementNewActivity with an int extra "type" that
 * tells it which document to show.
 */
package com.brarerix.esp.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.AppUtils;
import com.brarerix.common.login.agreement_new.AgreementNewActivity;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class VersionsActivity extends BaseMVPActivity implements View.OnClickListener {

    private TextView mTvVerson;
    private RelativeLayout mRlServiceAgreement;
    private RelativeLayout mRlPrivacyPolicy;
    
    @Override
    protected String setTopBarTitle() {
        return "软件版本";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_versions;
    }

    @Override
    protected void initView() {
        mTvVerson = findViewById(R.id.tv_verson);
        mRlServiceAgreement = findViewById(R.id.rl_1);
        mRlPrivacyPolicy = findViewById(R.id.rl_2);
    }

    @Override
    protected void initData() {
        // The version name from AppUtils gets a prefix, so a version name of "1.2.0" is shown as
        // 版本V1.2.0.
        mTvVerson.setText("版本V"+AppUtils.getAppVersionName());
    }
    
    @Override
    protected void initListener() {
        mRlServiceAgreement.setOnClickListener(this);
        mRlPrivacyPolicy.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        int i = view.getId();
        Intent intent = new Intent();
        // Row rl_1 sends type 1 and row rl_2 sends type 2. Any other id starts nothing, and the
        // new Intent is dropped.
        if (i == R.id.rl_1) {
            intent.putExtra("type",1);
            startActivity(intent, AgreementNewActivity.class);
        } else if (i == R.id.rl_2) {
            intent.putExtra("type",2);
            startActivity(intent, AgreementNewActivity.class);
        }
    }
}

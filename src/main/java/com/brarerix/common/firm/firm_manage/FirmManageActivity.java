/*
 * Screen with two entries, one for editing the firm's information and one for managing its news.
 * Both pass on the firm id from the intent that launched this screen, and the news entry also
 * passes on its url. initView must run before initListener, because the listeners are attached to
 * the layouts that initView looks up. Clicks are told apart by comparing view ids.
 */
package com.brarerix.common.firm.firm_manage;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brarerix.common.R;
import com.brarerix.common.firm.firm_add.AddFirmActivity;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsManageActivity;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 管理公司界面
 *
 */
public class FirmManageActivity extends BaseMVPActivity<FirmManageConstract.View, FirmManagePresenter> implements FirmManageConstract.View, View.OnClickListener {

    /**
     * 信息管理布局
     */
    private LinearLayout mInfoManageLayout;

    /**
     * 资讯管理布局
     */
    private LinearLayout mNewsManageLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_manage;
    }

    @Override
    protected void initView() {
        mInfoManageLayout = findViewById(R.id.ll_info_manage);
        mNewsManageLayout = findViewById(R.id.ll_news_manage);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mInfoManageLayout.setOnClickListener(this);
        mNewsManageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Opens the add-firm screen in the mode flagged by 1, for the existing firm named by
        // firm_id. Null is forwarded if the launching intent had no firm_id.
        if (v.getId() == mInfoManageLayout.getId()) {
            Intent intent = new Intent(this, AddFirmActivity.class);
            intent.putExtra("intent_flag", 1);
            intent.putExtra("firm_id", getIntent().getStringExtra("firm_id"));
            startActivity(intent);
        } else if (v.getId() == mNewsManageLayout.getId()) {
            // The url extra is handed on unchanged. It is null when this screen was started
            // without one.
            Intent intent = new Intent(this, FirmNewsManageActivity.class);
            intent.putExtra("url", getIntent().getStringExtra("url"));
            intent.putExtra("firm_id", getIntent().getStringExtra("firm_id"));
            startActivity(intent);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "管理公司";
    }
}

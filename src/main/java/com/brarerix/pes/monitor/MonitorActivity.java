/*
 * Shows a monitoring screen with its own header instead of the stock top bar. The title comes from
 * an optional "title" extra, the company line is filled by BaseUtils, and the back image closes
 * the activity.
 */
package com.brarerix.pes.monitor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;

public class MonitorActivity extends BaseMVPActivity<MonitorContract.View, MonitorPresenter> implements MonitorContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvTitleTop, mTvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_monitor;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        // A missing or empty "title" extra falls back to the fixed default title on the next line.
        String top = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(top))
            top = "实时监控";
        mTvTitleTop.setText(top);

        BaseUtils.setCompanyNameAndState(mTvCompanyName);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared rather than view references; finish() returns to the caller without
        // setting a result.
        if (v.getId() == mImgBack.getId()) {
            finish();
        }
    }

    /**
     * Empty because the stock top bar is hidden in initData and the layout's own title view shows
     * the title.
     */
    @Override
    protected String setTopBarTitle() {
        return "";
    }

}

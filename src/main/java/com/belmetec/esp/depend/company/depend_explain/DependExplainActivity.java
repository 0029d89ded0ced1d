/*
 * Shows a static explanation page from a layout resource, with a top-bar title the launching
 * Intent may override; the view, data and listener hooks are empty because nothing on the page is
 * loaded or clicked.
 */
package com.belmetec.esp.depend.company.depend_explain;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 依存说明（企业端）：说明包联服务是什么、企业能做什么。标题取调用方给的 "title"，没有时用“依存说明”。
 */
public class DependExplainActivity extends BaseMVPActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_explain;
    }

    @Override
    protected String setTopBarTitle() {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string, so
        // either one falls back to the default title.
        return TextUtils.isEmpty(title) ? "依存说明" : title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}

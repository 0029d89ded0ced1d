/*
 * Web screen for a single agreement: the top-bar title comes from the intent's "title" extra, and
 * the base web activity is pointed at the webView id in this layout. RegisterPresenter starts it
 * with that agreement's name as the title.
 */
package com.brarerix.common.login.register;

import com.brarerix.base.base.BaseWebActivity;
import com.brarerix.common.R;

public class AgreementActivity extends BaseWebActivity {

    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_agreement;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            getTopbarView().title(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }
}

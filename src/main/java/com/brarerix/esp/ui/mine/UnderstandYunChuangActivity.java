/*
 * Shows a static information screen from a fixed layout and title. Only the top bar and status bar
 * styling is set up, and no data is loaded and no listeners are registered.
 */
package com.brarerix.esp.ui.mine;

import android.support.v4.content.ContextCompat;

import com.brarerix.base.utils.StatusUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class UnderstandYunChuangActivity extends BaseMVPActivity {
    @Override
    protected void initView() {
        // The top bar and status bar get the same background color so they read as one band, with
        // a white back icon and white title on it.
        getTopbarView()
                .leftIcon(R.drawable.ic_white_back)
                .titleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarViewBgColor(ContextCompat.getColor(this, R.color.color0369F8))
                .changeStatusBarBgColor(ContextCompat.getColor(this, R.color.color0369F8));
        StatusUtils.changeStatusTextColor(this,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_understand_yun_chang;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        // The base activity uses this string as the top bar title.
        return "快速了解星桥";
    }
}

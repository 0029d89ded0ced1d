/*
 * Shows a fixed layout under a top bar with a constant title, and in initData restyles that bar
 * with a dark background, a white back icon that finishes the activity and a white title, after
 * passing false to StatusUtils.changeStatusTextColor; initView and initListener do nothing.
 */
package com.brarerix.esp.ui.mine.advertisement_detail;

import android.graphics.Color;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class AdvertisementDetailActivity extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_advertisement_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务企业发展智慧管理平台";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        StatusUtils.changeStatusTextColor(this, false);
        getTopbarView().setBackgroundColor(BaseUtils.getColor(this, R.color.color1636A5));
        // The two leftIcon calls are overloads: the first sets the drawable, the second the click
        // handler that closes this screen.
        getTopbarView()
                .leftIcon(R.drawable.ic_white_back)
                .leftIcon(v -> finish())
                .titleColor(Color.WHITE);
    }

    @Override
    protected void initListener() {

    }
}

/*
 * Shows a fixed layout under a fixed title. The view, data and listener hooks are empty, so
 * everything displayed comes from the layout file.
 */
package com.brarerix.esp.ui.mine;

import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * “我的”页轮播图第一张的详情：企业还没有认证时打开，展示这张图的完整内容。
 */
public class MineDetailActivity extends BaseMVPActivity {
    @Override
    protected int getLayoutId() {
        // All the content shown lives in this layout.
        return R.layout.app_activity_mine_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "详情";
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

/*
 * Single-screen host that adds the approval creation fragment to its content frame and does no
 * data or listener work of its own.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;

/**
 * 创建审批：单独打开“创建”页签的内容（ApprovalCreateFragment）。
 */
public class ApprovalCreateActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_create;
    }

    @Override
    protected String setTopBarTitle() {
        return "创建审批";
    }

    @Override
    protected void initView() {
        // After the activity is recreated, the fragment manager restores the fragment, so adding
        // again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new ApprovalCreateFragment())
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}

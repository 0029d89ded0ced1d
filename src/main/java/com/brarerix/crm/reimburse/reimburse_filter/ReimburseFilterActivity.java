/*
 * Filter screen that plugs into the MVP base with the filter contract and declares view-click and
 * list-item-click handling. Every lifecycle hook and handler here has an empty body. It returns 0
 * as its layout id and null as its top-bar title.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.mvp.BaseMVPActivity;

public class ReimburseFilterActivity extends BaseMVPActivity<ReimburseFilterContract.View, ReimburseFilterPresenter>
        implements ReimburseFilterContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @Override
    protected int getLayoutId() {
        return 0;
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}

/*
 * Serves as the View side of FinanceDataContract and is paired with FinanceDataPresenter through
 * BaseMVPFragment's type parameters. It also registers as its own click listener and list-item
 * click listener. The base class drives the getLayoutId, initView, initData and initListener
 * hooks, and the presenter delivers its team list and performance data back to this fragment
 * through querySuccess and requestProfitAndCashDataSuccess.
 */
package com.brarerix.common.data_home.data_finance;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.List;

public class FinanceDataFragment extends BaseMVPFragment<FinanceDataContract.View, FinanceDataPresenter> implements FinanceDataContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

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
    public void querySuccess(List<String> list) {
    }

    @Override
    public void requestProfitAndCashDataSuccess(StatisticsPerformanceDataVO data) {
    }
}

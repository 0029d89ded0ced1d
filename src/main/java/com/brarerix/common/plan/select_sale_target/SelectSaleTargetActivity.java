/*
 * Lets the user pick one sales target, or the leading not-linked entry, and returns its plan id
 * and name. The period type comes from the intent and filters the server's groups.
 * querySaleTargetSuccess rebuilds mList on the first load and on every pull to refresh. Row taps
 * and checkbox taps both go through select, which keeps at most one row checked, and save returns
 * the first checked row.
 */
package com.brarerix.common.plan.select_sale_target;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.common.plan.model.result.SalesTargetSearchMenuListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectSaleTargetActivity extends BaseMVPActivity<SelectSaleTargetContract.View, SelectSaleTargetPresenter> implements SelectSaleTargetContract.View {

    private List<SalesTargetSearchMenuListBean> mList = new ArrayList<>();
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private SelectSaleTargetAdapter mAdapter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sale_target;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The default 3 applies when the caller passes no type. The value is matched against each
        // group's targetPeriodType.
        type = getIntent().getIntExtra("type", 3);

        mAdapter = new SelectSaleTargetAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        requestSaleTarget();
    }

    @Override
    protected void initListener() {
        getTopbarView().rightText("保存", view -> save());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            select(position);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            select(position);
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestSaleTarget();
        });
    }

    /**
     * Single choice: tapping the checked item unchecks it, otherwise only the tapped item stays checked.
     */
    private void select(int position) {
        SalesTargetSearchMenuListBean salesTargetSearchMenuListBean = mAdapter.getData().get(position);
        // getChecked may return null, which is treated as unchecked.
        if (null != salesTargetSearchMenuListBean.getChecked() && salesTargetSearchMenuListBean.getChecked()) {
            salesTargetSearchMenuListBean.setChecked(false);
            mAdapter.notifyItemChanged(position);
        } else {
            // Every row is cleared before the tapped row is checked, so only one row is ever left
            // checked.
            for (SalesTargetSearchMenuListBean s : mList) {
                s.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void requestSaleTarget() {
        mPresenter.querySaleTarget();
    }

    @Override
    public void querySaleTargetSuccess(List<SaleTargetBean> data) {
        // The list is rebuilt from scratch on each call, so the blank not-linked bean is always at
        // position 0, where the adapter expects it.
        mList.clear();
        // First entry stands for "not linked"
        mList.add(new SalesTargetSearchMenuListBean());
        if (CollectionUtils.isNotEmpty(data)) {
            for (SaleTargetBean s : data) {
                // Groups of any other period type are skipped. For example, with type 3 only
                // groups whose targetPeriodType is 3 are read.
                if (s.getTargetPeriodType() != type) {
                    continue;
                }
                List<SalesTargetSearchMenuListBean> salesTargetSearchMenuListBeans = s.getSalesTargetSearchMenuList();
                if (CollectionUtils.isNotEmpty(salesTargetSearchMenuListBeans)) {
                    mList.addAll(salesTargetSearchMenuListBeans);
                    // Only the first matching group with a non-empty menu list is used. If none
                    // matches, only the not-linked entry remains.
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Sends the first checked row's planId and planName under the keys id and name. The not-linked
     * entry can be chosen and saved the same way as any other row.
     */
    private void save() {
        SalesTargetSearchMenuListBean salesTargetSearchMenuListBean = null;
        for (SalesTargetSearchMenuListBean s : mList) {
            if (null != s.getChecked() && s.getChecked()) {
                salesTargetSearchMenuListBean = s;
                break;
            }
        }
        if (null == salesTargetSearchMenuListBean) {
            ToastUtils.show("请选择后保存");
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", salesTargetSearchMenuListBean.getPlanId());
            intent.putExtra("name", salesTargetSearchMenuListBean.getPlanName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "选择销售目标";
    }
}

/*
 * Shows a list of payment records and opens a record's detail screen when it is tapped. The host
 * passes records through setData, which must run after initView because it sets up the
 * RecyclerView found there. Each setData call builds a new adapter over the given list. Taps look
 * up the record in mList, the same list the adapter shows, so a row's position matches its record.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_record_list_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PlanRecordVO;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PaymentReturnListFragment extends BaseMVPFragment<PaymentReturnListConstract.View, PaymentReturnLIstPresenter> implements PaymentReturnListConstract.View, BaseQuickAdapter.OnItemClickListener {
    public boolean isHaveFocus;
    private RecyclerView mRecyclerView;
    private List<PlanRecordVO> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_plan_fragment_detail_new;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
    }

    @Override
    protected void initListener() {
    }

    public void setData(List<PlanRecordVO> list) {
        // The given list is stored by reference, so onItemClick indexes the exact list shown; a
        // null list would make onItemClick throw.
        this.mList = list;
        PaymentListAdapter adapter = new PaymentListAdapter(mList);

        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        // When the list is empty the adapter shows a placeholder reading "no data" instead of
        // rows.
        adapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Only the tapped record's id is passed on, under the key payment_manage_id.
        intent.putExtra("payment_manage_id", mList.get(position).getBackPayRecordId());
        startActivity(intent, PaymentManageDetailActivity.class);
    }
}

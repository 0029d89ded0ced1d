/*
 * Shows per-member sales figures for one organization from data in the launching Intent, with no
 * network request. initData reads the period and turnover list that SellProgressFragment put under
 * plan_period and plan_member_turn_list. It shows the period in the header, then hands the list to
 * PerformanceTargetAdapter. Each row shows a member's avatar, name, actual order total and
 * performance target.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress.member_sell_progress;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanSellTurnBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberSellProgressActivity extends BaseMVPActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvPeriod;
    private TextView mTvType;
    private String period;
    private PerformanceTargetAdapter targetAdapter;
    private List<PlanSellTurnBean> turnoverList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.plan_activity_member_progress;
    }

    @Override
    protected void initView() {
        mTvPeriod = findViewById(R.id.tv_period);
        mTvType = findViewById(R.id.tv_type);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {
        period = getIntent().getStringExtra("plan_period");
        // Unchecked cast: the extra must be a List of PlanSellTurnBean, as the fragment sends it.
        // This assignment replaces the empty list the field started with.
        turnoverList = (List<PlanSellTurnBean>) getIntent().getSerializableExtra("plan_member_turn_list");
        mTvPeriod.setText(period);

        initRecyclerView();
    }

    private void initRecyclerView() {
        targetAdapter = new PerformanceTargetAdapter();
        // Shown in place of rows when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        targetAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(targetAdapter);
        // The adapter takes turnoverList as its data; nothing on this screen changes the list
        // afterwards.
        targetAdapter.setNewData(turnoverList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        // Top bar title for this screen.
        return "业绩目标";
    }

    /**
     * Row adapter for member figures, kept as a private inner class because only this screen uses
     * it.
     */
    private class PerformanceTargetAdapter extends BaseQuickAdapter<PlanSellTurnBean, BaseViewHolder> {

        public PerformanceTargetAdapter() {
            super(R.layout.plan_item_member_progress);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanSellTurnBean item) {
            SimpleDraweeView imgHead = helper.getView(R.id.img_head);
            // The avatar loads through FrescoUtil from getUserHeadUrl. Both amounts are formatted
            // by CommonUtils.setNumberText, and the name is set through CommonUtils.setText.
            FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
            TextView tvPer = helper.getView(R.id.tv_actual_performance);
            TextView tvTar = helper.getView(R.id.tv_target_performance);
            TextView tv_name = helper.getView(R.id.tv_name);
            CommonUtils.setNumberText(tvPer, item.getOrderTotalPrice());
            CommonUtils.setNumberText(tvTar, item.getEmployeePerformanceTarget());
            CommonUtils.setText(tv_name, item.getUserName());
        }
    }

}

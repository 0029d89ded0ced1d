/*
 * Lets the user pick one repayment period of a payment plan and hand it back to the calling
 * screen. initData reads the plan id from the launching intent and asks the presenter for the plan
 * detail. The presenter's callback, requestDetailSuccess, refills the shared list with the periods
 * from the current one onward and refreshes the adapter. Only the row matching the current period
 * can be tapped; it is returned through setResult with RESULT_OK, and then the screen closes.
 */
package com.brarerix.crm.payment_manage.select_payment_plan_one;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.mvp.BaseMVPActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择回款批次
 */
public class SelectPaymentPlanOneActivity extends BaseMVPActivity<SelectPaymentPlanOneContract.View, SelectPaymentPlanOnePresenter> implements SelectPaymentPlanOneContract.View {
    private RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter once in initData; it is cleared and refilled in place so
     * the adapter keeps pointing at the same list.
     */
    private List<PaymentPlanDetailVO.SetBackPayPlanBean> mList = new ArrayList<>();
    private PlanNumAdapter mAdapter;
    /**
     * Last detail whose period list was non-empty; it is null until such a response arrives, and
     * it drives both the click rule and the row colours.
     */
    private PaymentPlanDetailVO mResultBean;
    private String mPlanId;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_manage_activity_select_orders_payment_plan_num;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mPlanId = getIntent().getStringExtra("payment_plan_id");
        mAdapter = new PlanNumAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mPresenter.requestDetail(mPlanId);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the current period can be chosen: with current period 2 and rows 2 and 3,
            // tapping row 3 does nothing. The result carries the current period number and the
            // chosen period bean, which is cast to Serializable for the intent extra.
            if (mResultBean.getCurrentPeriods() == mAdapter.getData().get(position).getPeriodsNum()) {
                Intent intent = new Intent();
                intent.putExtra("payment_manage_position", mResultBean.getCurrentPeriods());
                intent.putExtra("payment_manage_bean", (Serializable) mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void requestDetailSuccess(PaymentPlanDetailVO resultBean) {
        // Clearing first means a null or empty response leaves an empty list, so the adapter shows
        // its empty view.
        mList.clear();
        if (resultBean != null && CollectionUtils.isNotEmpty(resultBean.getSetBackPayPlan())) {
            mResultBean = resultBean;
            int size = resultBean.getSetBackPayPlan().size();
            for (int i = 0; i < size; i++) {
                // Keeps the periods at or after the current one; for example, current period 2
                // with periods 1, 2 and 3 gives rows 2 and 3.
                if (resultBean.getSetBackPayPlan().get(i).getPeriodsNum() >= resultBean.getCurrentPeriods()) {
                    mList.add(resultBean.getSetBackPayPlan().get(i));
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String setTopBarTitle() {
        return "回款期次";
    }

    private class PlanNumAdapter extends BaseQuickAdapter<PaymentPlanDetailVO.SetBackPayPlanBean, BaseViewHolder> {

        public PlanNumAdapter() {
            super(R.layout.crm_public_item_select_industry_single);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaymentPlanDetailVO.SetBackPayPlanBean item) {
            TextView tv = helper.getView(R.id.tv_title);
            CRMUtils.setText(tv, "第" + item.getPeriodsNum() + "期");

            // Until a detail is stored, rows keep the layout's text colour; after that the current
            // period is drawn in the darker colour and later periods in grey.
            if (mResultBean != null) {
                if (item.getPeriodsNum() == mResultBean.getCurrentPeriods()) {
                    tv.setTextColor(getResources().getColor(R.color.color303133));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color909399));
                }
            }
        }
    }
}

/*
 * Shows one payment plan's details and lets the user open the linked order or customer by tapping
 * their names. The host must call setData after initView has bound the text views, because setData
 * writes into those views. setData also stores the detail object that onClick reads later, so taps
 * before setData do nothing. The unpaid amount is not supplied; it is worked out as order total
 * minus paid amount using BigDecimal. The paired presenter adds no behaviour of its own.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_plan_detail_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.math.BigDecimal;

import org.apache.commons.collections.CollectionUtils;

public class PaymentReturnDetailFragment extends BaseMVPFragment<PaymentReturnDetailConstract.View, PaymentReturnDetailPresenter> implements PaymentReturnDetailConstract.View, View.OnClickListener {
    private PaymentPlanDetailVO detailVO;
    private TextView mTvPlanPaymentDate, mTvPaymentNum, mTvPlanPaymentMoney,
            mTvHavePaymentMoney, mTvUnPaymentMoney, mTvConnectOrder,
            mTvConnectConsumer, mTvRemark, mTvCreateTime, mTvUpdateTime, mTvPaymentState, mTvDelayDays;
    /**
     * Public flag that initData sets to true; no method in this class reads it.
     */
    public boolean isHaveFocus;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_plan_fragment_detail_data_detail_new;
    }

    @Override
    protected void initView(View view) {
        mTvPlanPaymentDate = view.findViewById(R.id.tv_plan_payment_date);
        mTvPaymentNum = view.findViewById(R.id.tv_payment_num);
        mTvPlanPaymentMoney = view.findViewById(R.id.tv_plan_payment_money);
        mTvHavePaymentMoney = view.findViewById(R.id.tv_have_payment_money);
        mTvUnPaymentMoney = view.findViewById(R.id.tv_unPayment_money);
        mTvConnectOrder = view.findViewById(R.id.tv_connect_order);
        mTvConnectConsumer = view.findViewById(R.id.tv_connect_consumer);
        mTvRemark = view.findViewById(R.id.tv_remark);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);
        mTvUpdateTime = view.findViewById(R.id.tv_update_time);
        mTvPaymentState = view.findViewById(R.id.tv_payment_state);
        mTvDelayDays = view.findViewById(R.id.tv_delay_days);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
    }

    @Override
    public void onClick(View v) {
        // The same empty intent serves both branches; each branch adds only the extras its target
        // screen reads.
        Intent intent = new Intent();
        if (v.getId() == mTvConnectOrder.getId()) {
            if (detailVO == null) {
                return;
            }
            // The null check comes first because comparing a null Integer with == 1 would unbox it
            // and throw. A status of 1 shows a toast saying the order was deleted, and the screen
            // does not change.
            if (detailVO.getOrderStatus() != null && detailVO.getOrderStatus() == 1) {
                ToastUtils.show("该订单已被删除");
                return;
            }
            if (TextUtils.isEmpty(detailVO.getOrderId())) {
                return;
            } else {
                intent.putExtra("order_id", detailVO.getOrderId());
                // The request codes 35001 here and 35002 for the customer screen keep the results
                // of the two screens apart.
                startActivityForResult(intent, OrderDetailActivity.class, 35001);
            }
        } else if (v.getId() == mTvConnectConsumer.getId()) {
            if (detailVO != null && !TextUtils.isEmpty(detailVO.getCustomerId())) {
                // A source_code of 2 goes to the customer screen together with the customer id,
                // and is set only when that id is non-empty.
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", detailVO.getCustomerId());
                startActivityForResult(intent, ConsumerDetailActivity.class, 35002);
            } else {
                return;
            }
        }
    }

    @Override
    protected void initListener() {
        mTvConnectOrder.setOnClickListener(this);
        mTvConnectConsumer.setOnClickListener(this);
    }

    /**
     * The argument must be non-null, since getters are called on it from the first setText onward.
     * If any view is still null, the KLog line above shows it.
     */
    public void setData(PaymentPlanDetailVO detailVO) {
        this.detailVO = detailVO;
        KLog.d(mTvPlanPaymentDate == null ? "mTvPlanPaymentDate = null" : "mTvPlanPaymentDate != null");
        CRMUtils.setText(mTvPlanPaymentDate, this.detailVO.getPlanBackPayTime());
        CRMUtils.setText(mTvPaymentNum, this.detailVO.getViewBackPayPeriods());

        CRMUtils.setText(mTvConnectOrder, this.detailVO.getOrderName());
        CRMUtils.setText(mTvConnectConsumer, this.detailVO.getCustomerName());
        CRMUtils.setText(mTvPaymentState, this.detailVO.getViewBackPayStatus());
        CRMUtils.setText(mTvDelayDays, this.detailVO.getOverdueMin());

        // The remark comes from the plan entry whose period number equals the current period. If
        // several entries match, the last one wins. If none match, the remark view keeps its
        // previous text.
        if(this.detailVO != null && CollectionUtils.isNotEmpty(this.detailVO.getSetBackPayPlan())) {
            for (PaymentPlanDetailVO.SetBackPayPlanBean bean : this.detailVO.getSetBackPayPlan()) {
                if(this.detailVO.getCurrentPeriods() == bean.getPeriodsNum()) {
                    CRMUtils.setText(mTvRemark, bean.getRemark());
                }
            }
        }
        CRMUtils.setText(mTvCreateTime, this.detailVO.getCreateTime());
        CRMUtils.setText(mTvUpdateTime, this.detailVO.getUpdateTime());

        // new BigDecimal throws on a null or non-numeric string. Parsing happens before all three
        // setMoneyText calls, so on failure none of the money views change and only a log line is
        // written. Example: total "1000.50" and paid "300" give an unpaid amount of "700.50",
        // because the result keeps the larger scale of 2.
        try {
            String orderTotalPrice = this.detailVO.getOrderTotalPrice();
            String backPayMoney = this.detailVO.getBackPayMoney();

            BigDecimal orderMoney = new BigDecimal(orderTotalPrice);
            BigDecimal havepayMoney = new BigDecimal(backPayMoney);

            CRMUtils.setMoneyText(mTvPlanPaymentMoney, true, orderTotalPrice);
            CRMUtils.setMoneyText(mTvHavePaymentMoney, true, backPayMoney);
            CRMUtils.setMoneyText(mTvUnPaymentMoney, true, orderMoney.subtract(havepayMoney).toString());
        } catch (Exception e) {
            Log.e("TAG", "requestDetailSuccess: 金额空指针异常");
        }
    }
}

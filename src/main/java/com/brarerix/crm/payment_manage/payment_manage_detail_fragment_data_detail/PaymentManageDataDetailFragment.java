/*
 * Shows the details of one payment-collection record and lets the user open the customer, order or
 * payment plan linked to it. Outside code hands the record to fillData, which writes each value
 * into its TextView and keeps the record in mResult. onClick later reads the linked ids from
 * mResult to decide which detail screen to start, if any. fillData and initListener both use the
 * views that initView looks up, so initView must have run before either of them is called.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail_fragment_data_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.payment_manage.PaymentManageDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;

public class PaymentManageDataDetailFragment extends BaseMVPFragment<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener {
    /**
     * Set to true in initData. Nothing in this class reads it.
     */
    public boolean isHaveFocus;
    private TextView mTvPaymentDate;//回款日期
    private TextView mTvPaymentMoney;//回款金额
    private TextView mTvConnectConsumer;//关联客户
    private TextView mTvConnectOrder;//关联订单
    private TextView mTvPaymentNum;//回款期数
    private TextView mTvPaymentPlan;
    private TextView mTvPayStyle;
    private TextView mTvRemark;
    private TextView mTvSystemNo;
    private TextView mTvCreatePersonName;
    private TextView mTvBelongDepartment;
    private TextView mTvCreateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_manage_fragment_detail_data_detail;
    }

    /**
     * Starts as an empty object instead of null. Each fillData call replaces it, and onClick reads
     * the customer, order and plan ids from it.
     */
    private PaymentManageDetailVO mResult = new PaymentManageDetailVO();

    @Override
    protected void initView(View view) {
        mTvPaymentDate = view.findViewById(R.id.tv_payment_date);
        mTvPaymentMoney = view.findViewById(R.id.tv_payment_money);
        mTvConnectConsumer = view.findViewById(R.id.tv_connect_consumer);
        mTvConnectOrder = view.findViewById(R.id.tv_connect_order);
        mTvPaymentNum = view.findViewById(R.id.tv_payment_num);
        mTvPaymentPlan = view.findViewById(R.id.tv_payment_plan);
        mTvPayStyle = view.findViewById(R.id.tv_pay_style);
        mTvRemark = view.findViewById(R.id.tv_remark);
        mTvSystemNo = view.findViewById(R.id.tv_system_no);
        mTvCreatePersonName = view.findViewById(R.id.tv_create_person_name);
        mTvBelongDepartment = view.findViewById(R.id.tv_belong_department);
        mTvCreateTime = view.findViewById(R.id.tv_create_time);


    }

    @Override
    protected void initData(Bundle data) {
        isHaveFocus = true;
    }

    @Override
    protected void initListener() {
        mTvConnectConsumer.setOnClickListener(this);
        mTvConnectOrder.setOnClickListener(this);
        mTvPaymentPlan.setOnClickListener(this);
    }

    /**
     * Overwrites every displayed field on each call, so calling it again with another record
     * refreshes the whole view.
     */
    public void fillData(PaymentManageDetailVO result) {
        mResult = result;
        CRMUtils.setText(mTvPaymentDate, result.getBackPayTime());//回款日期
        CRMUtils.setMoneyText(mTvPaymentMoney, true, result.getBackPayMoney());//回款金额
        CRMUtils.setText(mTvConnectConsumer, result.getCustomerName());
        CRMUtils.setText(mTvConnectOrder, result.getOrderName());
        int backPayPeriods = result.getBackPayPeriods();
        // The period count is shown inside a fixed label, so a record with 3 periods shows "第3期".
        CRMUtils.setText(mTvPaymentNum, "第" + backPayPeriods + "期");
        // This field always shows a fixed link label and no plan data. The plan itself is opened
        // from onClick using the stored plan id.
        CRMUtils.setText(mTvPaymentPlan,"查看计划");
        CRMUtils.setText(mTvPayStyle, result.getViewPayType());
        CRMUtils.setText(mTvRemark, result.getRemark());
        CRMUtils.setText(mTvSystemNo, result.getBackPayRecordId());
        CRMUtils.setText(mTvCreatePersonName, result.getCreateByName());
        CRMUtils.setText(mTvBelongDepartment, result.getOrganizationName());
        CRMUtils.setText(mTvCreateTime, result.getCreateTime());
    }

    /**
     * Branches on the tapped view's id. A branch starts its detail screen only when mResult holds
     * a non-empty id, so a tap on a record with no linked order does nothing.
     */
    @Override
    public void onClick(View v) {
        // One Intent is built up front for whichever branch matches. The base class's
        // startActivityForResult takes the target class as a separate argument.
        Intent intent = new Intent();
        if (v.getId() == mTvConnectConsumer.getId()) {

            if (mResult != null && !TextUtils.isEmpty(mResult.getCustomerId())) {

                // Source code 2 is sent along with the customer id, and this branch uses request
                // code 36001.
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", mResult.getCustomerId());
                startActivityForResult(intent, ConsumerDetailActivity.class, 36001);
            }
        } else if (v.getId() == mTvConnectOrder.getId()) {
            if (mResult != null && !TextUtils.isEmpty(mResult.getOrderId())) {
                intent.putExtra("order_id", mResult.getOrderId());
                // The order detail uses request code 36002, different from the customer (36001)
                // and plan (36003) branches.
                startActivityForResult(intent, OrderDetailActivity.class, 36002);
            }
        }else if (v.getId() == mTvPaymentPlan.getId()) {
            if (mResult != null && !TextUtils.isEmpty(mResult.getPlanId())) {
                intent.putExtra("payment_plan_id", mResult.getPlanId());
                startActivityForResult(intent, PaymentPlanDetailActivity.class, 36003);
            }
        }
    }

}

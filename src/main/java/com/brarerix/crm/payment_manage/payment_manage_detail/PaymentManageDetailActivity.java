/*
 * Shows one payment record in detail and lets the user void it. Loading runs in a fixed chain:
 * initData asks the presenter whether the user is an admin, and requestIsMasterSuccess stores that
 * flag before it requests the record. requestDetailSuccess then uses both the flag and the record
 * to decide whether the top-bar menu stays. The loaded record is kept in mResultBean, which the
 * click handlers read to open the linked customer, order or payment plan. Voiding goes through a
 * bottom menu and a confirmation dialog before the presenter posts the delete, after which the
 * screen closes with RESULT_OK.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.dialog.BottomDialog;
import com.brarerix.crm.dialog.DialogItemBean;
import com.brarerix.crm.model.result.payment_manage.PaymentManageDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款详情
 */
public class PaymentManageDetailActivity extends BaseMVPActivity<PaymentManageDetailContract.View, PaymentManageDetailPresenter>
    implements PaymentManageDetailContract.View, View.OnClickListener {

    private TextView mTvPlanName, mTvOrderTitle, mTvOrderReturn, mTvReturnDate,
        mTvOrderBelong, mTvPaymentDate, mTvPaymentMoney, mTvConnectConsumer,
        mTvConnectOrder, mTvRefundPlan, mTvPayWay, mTvSystemNo, mTvCreateByDesc,
        mTvBelongToDept, mTvCreateTime, mPeriodTv;
    private SimpleDraweeView mIcon;

    /**
     * Record id read from the launching Intent's extra payment_manage_id in getBundle; it is sent
     * with both the detail request and the void request.
     */
    private String mRecordId;

    /**
     * Admin flag from the presenter; it is set before requestDetail is called, so it is ready when
     * the top-bar check in requestDetailSuccess runs.
     */
    private boolean isMaster;
    /**
     * Last loaded record; it stays null until a non-null detail arrives, and every click branch
     * checks for null before using it.
     */
    private PaymentManageDetailVO mResultBean;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_manage_activity_detail;
    }

    @Override
    public void getBundle() {
        mRecordId = getIntent().getStringExtra("payment_manage_id");
    }

    @Override
    protected void initView() {
        // The menu icon and its click handler are set up front; requestDetailSuccess may later
        // clear the icon for users who are neither admin nor creator.
        getTopbarView().rightIcon(R.drawable.ic_gengduo).rightIcon(view -> showDeleteRecordDialog());
        mTvPlanName = findViewById(R.id.tv_plan_name);
        mTvOrderTitle = findViewById(R.id.tv_order_title);
        mTvOrderReturn = findViewById(R.id.tv_order_return);
        mTvReturnDate = findViewById(R.id.tv_date_unreturn);
        mTvOrderBelong = findViewById(R.id.tv_order_belonger);
        mIcon = findViewById(R.id.sv_icon);
        mTvPaymentDate = findViewById(R.id.tv_plan_payment_date);
        mTvPaymentMoney = findViewById(R.id.tv_plan_payment_money);
        mTvConnectConsumer = findViewById(R.id.tv_connect_consumer);
        mTvConnectOrder = findViewById(R.id.tv_connect_order);
        mPeriodTv = findViewById(R.id.tv_refund_period);
        mTvRefundPlan = findViewById(R.id.tv_refund_plan);
        mTvPayWay = findViewById(R.id.tv_pay_way);
        mTvSystemNo = findViewById(R.id.tv_system_no);
        mTvCreateByDesc = findViewById(R.id.tv_create_by_desc);
        mTvBelongToDept = findViewById(R.id.tv_belong_to_dept);
        mTvCreateTime = findViewById(R.id.tv_create_time);
    }

    @Override
    protected void initData() {
        // Starts the chain with the admin check rather than the detail request, because the detail
        // callback needs isMaster.
        requestIsMaster();
    }

    @Override
    protected void initListener() {
        mTvConnectConsumer.setOnClickListener(this);
        mTvConnectOrder.setOnClickListener(this);
        mTvRefundPlan.setOnClickListener(this);
    }

    private void requestIsMaster() {
        mPresenter.requestIsMaster();
    }

    @Override
    public void requestIsMasterSuccess(boolean isMaster) {
        this.isMaster = isMaster;
        // Chaining here guarantees the detail request is sent only after isMaster holds the
        // server's answer.
        requestDetail();
    }

    private void requestDetail() {
        mPresenter.requestDetail(mRecordId);
    }

    @Override
    public void requestDetailSuccess(PaymentManageDetailVO bean) {
        // A null record leaves the views and mResultBean untouched, so whatever was shown before
        // stays.
        if (bean == null) return;
        this.mResultBean = bean;

        // 仅管理员或创建人显示作废入口
        if (!isMaster && !TextUtils.equals(SharedUtils.getUserId(), bean.getCreateBy())) {
            getTopbarView().rightIcon(0);
        } else {
            getTopbarView().rightIcon(R.drawable.ic_gengduo);
        }

        // Header fields and the detail rows below share sources: getBackPayTime fills both
        // mTvReturnDate and mTvPaymentDate, getBackPayMoney fills both money views, and
        // getOrderName fills both the title and the order link.
        CRMUtils.setText(mTvPlanName, mResultBean.getViewBackPayRecordName());
        CRMUtils.setText(mTvOrderTitle, mResultBean.getOrderName());
        CRMUtils.setMoneyText(mTvOrderReturn, true, mResultBean.getBackPayMoney());
        FrescoUtil.loadImage(mIcon, mResultBean.getCreateUserUrl());
        CRMUtils.setText(mTvReturnDate, mResultBean.getBackPayTime());
        CRMUtils.setText(mTvOrderBelong, mResultBean.getPayeeName());
        CRMUtils.setText(mTvPaymentDate, mResultBean.getBackPayTime());
        CRMUtils.setMoneyText(mTvPaymentMoney, true, mResultBean.getBackPayMoney());
        CRMUtils.setText(mTvConnectConsumer, mResultBean.getCustomerName());
        CRMUtils.setText(mTvConnectOrder, mResultBean.getOrderName());
        CRMUtils.setText(mPeriodTv, mResultBean.getViewBackPayPariods());
        // The plan link always shows the same label; whether tapping it does anything depends on
        // getPlanId in onClick.
        CRMUtils.setText(mTvRefundPlan, "查看计划");
        CRMUtils.setText(mTvPayWay, mResultBean.getViewPayType());
        CRMUtils.setText(mTvSystemNo, mResultBean.getBackPayRecordId());
        CRMUtils.setText(mTvCreateByDesc, mResultBean.getCreateByName());
        CRMUtils.setText(mTvBelongToDept, mResultBean.getOrganizationName());
        CRMUtils.setText(mTvCreateTime, mResultBean.getCreateTime());
    }

    @Override
    protected String setTopBarTitle() {
        return "回款详情";
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each branch matches the clicked view by id against the three link views registered in
        // initListener; any other view falls through with no action.
        if (v.getId() == mTvConnectConsumer.getId()) { // 客户
            if (mResultBean == null || TextUtils.isEmpty(mResultBean.getCustomerId()))
                return;
            // source_code 2 and consumer_id are the extras passed to the customer screen; 36001,
            // 36002 and 36003 give each target screen its own request code.
            intent.putExtra("source_code", 2);
            intent.putExtra("consumer_id", mResultBean.getCustomerId());
            startActivityForResult(intent, ConsumerDetailActivity.class, 36001);
        } else if (v.getId() == mTvConnectOrder.getId()) { // 订单
            if (mResultBean == null) return;
            Integer orderStatus = mResultBean.getOrderStatus();
            String orderId = mResultBean.getOrderId();
            // An order status of 1 stops navigation with a toast before the order id is even
            // checked; a null status is treated as not deleted.
            if (orderStatus != null && orderStatus == 1) {
                ToastUtils.show("该订单已被删除");
                return;
            }
            if (TextUtils.isEmpty(orderId))
                return;
            intent.putExtra("order_id", orderId);
            startActivityForResult(intent, OrderDetailActivity.class, 36002);
        } else if (v.getId() == mTvRefundPlan.getId()) { // 回款计划
            if (mResultBean == null || TextUtils.isEmpty(mResultBean.getPlanId()))
                return;
            intent.putExtra("payment_plan_id", mResultBean.getPlanId());
            startActivityForResult(intent, PaymentPlanDetailActivity.class, 36003);
        }
    }

    /**
     * The bottom sheet has a single item, so the callback ignores the position and any tap leads
     * to the confirmation dialog.
     */
    private void showDeleteRecordDialog() {
        List<DialogItemBean> list = new ArrayList<>();
        list.add(new DialogItemBean("作废", BaseUtils.getColor(this, R.color.colorFF3B30)));
        BottomDialog dialog = new BottomDialog(this, list, position -> showDeleteDialog());
        dialog.show();
    }

    private void showDeleteDialog() {
        // The delete request is sent only from the confirm button's callback, and it uses
        // mRecordId from the Intent rather than the loaded record's id.
        DialogUtils.showWarningDialog(
            PaymentManageDetailActivity.this,
            "确定要作废该回款记录吗?",
            "确定",
            "取消",
            () -> mPresenter.deleteRecord(mRecordId));
    }

    @Override
    public void deleteRecordSuccess() {
        ToastNewUtils.show("删除成功");
        // RESULT_OK before finish tells a caller that started this screen for a result that the
        // record was voided.
        setResult(RESULT_OK);
        finish();
    }
}

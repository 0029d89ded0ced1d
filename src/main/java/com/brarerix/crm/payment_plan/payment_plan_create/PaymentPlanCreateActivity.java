/*
 * Screen for creating a payment plan. The user picks a customer and one of that customer's orders,
 * unless the caller passes both in with source_code 1, then sets a first payment date, a period
 * count, an interval and its unit. The pickers answer through onActivityResult, which fills
 * mConsumerId, mOrderId and the price labels, and picking a new customer clears the order. The
 * next button runs validate, then commit builds a PaymentPlanCreateDTO for the presenter, whose
 * success opens the detail screen for the new plan id. Leaving by the back key or the top-bar icon
 * asks for confirmation first.
 */
package com.brarerix.crm.payment_plan.payment_plan_create;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanCreateDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.crm.payment_plan.payment_plan_detail.PaymentPlanDetailActivity;
import com.brarerix.crm.payment_plan.select_order_without_plan.SelectOrderWithoutPlanActivity;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.math.BigInteger;

public class PaymentPlanCreateActivity extends BaseMVPActivity<PaymentPlanCreateContract.View, PaymentPlanCreatePresenter> implements PaymentPlanCreateContract.View, View.OnClickListener {

    /**
     * Read once in initData. Any value but 1, including the default 0, leaves the customer and the
     * order to be picked on this screen.
     */
    private int mSourceCode;
    /**
     * Null or empty until chosen, and validate refuses to submit while either this id or mOrderId
     * is empty.
     */
    private String mConsumerId;
    private String mOrderId;

    private TextView mTvConsumerName;
    private TextView mTvOrderName;
    private TextView mTvOrderAllMoney;
    /**
     * Shows the order's sale price. commit sends this label's text as the order total, so it must
     * be filled whenever mOrderId is set.
     */
    private TextView mTvReportAllMoney;
    private TextView mTvPaymentDate;
    private EditText mEtPaymentNo;
    private EditText mEtPaymentIntervalTime;
    private RadioGroup mRg;
    private NoDoubleClickButton mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_plan_activity_create;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mTvConsumerName = findViewById(R.id.tv_consumer_name);
        mTvOrderName = findViewById(R.id.tv_order_name);
        mTvOrderAllMoney = findViewById(R.id.tv_order_all_money);
        mTvReportAllMoney = findViewById(R.id.tv_report_all_money);
        mTvPaymentDate = findViewById(R.id.tv_payment_date);
        mEtPaymentNo = findViewById(R.id.et_payment_no);
        mEtPaymentIntervalTime = findViewById(R.id.et_payment_interval_time);
        mRg = findViewById(R.id.rg);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mSourceCode = intent.getIntExtra("source_code", 0);
        if (mSourceCode == 1) {     //客户和订单已由调用方给出
            mConsumerId = intent.getStringExtra("consumer_id");
            mOrderId = intent.getStringExtra("order_id");
            String consumerName = intent.getStringExtra("consumer_name");
            String orderName = intent.getStringExtra("order_title");
            String orderStandardPrice = intent.getStringExtra("order_old_price");
            String orderTotalPrice = intent.getStringExtra("order_sale_price");

            mTvConsumerName.setText(consumerName);
            // A disabled view gets no clicks, so the caller's customer and order cannot be
            // replaced. Removing the drawables drops the picker look.
            mTvConsumerName.setEnabled(false);
            mTvConsumerName.setCompoundDrawables(null, null, null, null);
            mTvOrderName.setText(orderName);
            mTvOrderName.setEnabled(false);
            mTvOrderName.setCompoundDrawables(null, null, null, null);
            mTvOrderAllMoney.setText(orderStandardPrice);
            mTvReportAllMoney.setText(orderTotalPrice);
        }
    }

    @Override
    protected void initListener() {
        // The top-bar back icon asks the same confirmation as the hardware back key.
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        });
        mEtPaymentNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped because BigInteger cannot parse it. BigInteger is used
                // instead of int so a very long digit string still compares without overflow.
                // Example: typing 150 shows the toast and replaces the text with 100. setText runs
                // this watcher again with 100, which is not above 100, so it stops there.
                if(s.length() > 0){
                    if(new BigInteger(s.toString()).compareTo(BigInteger.valueOf(100))>0){
                        ToastUtils.show("总回款期数限制最大100");
                        mEtPaymentNo.setText("100");
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        mEtPaymentNo.setSelection(mEtPaymentNo.length());
                    }
                }
            }
        });
        mEtPaymentIntervalTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    // The test is >= 1000, so the cap is 999: typing 1000 becomes 999, and the
                    // rerun with 999 passes.
                    if(new BigInteger(s.toString()).compareTo(BigInteger.valueOf(1000))>=0){
                        ToastUtils.show("回款间隔时间要小于1000");
                        mEtPaymentIntervalTime.setText("999");
                        mEtPaymentIntervalTime.setSelection(mEtPaymentIntervalTime.length());
                    }
                }
            }
        });
        mTvConsumerName.setOnClickListener(this);
        mTvOrderName.setOnClickListener(this);
        mTvPaymentDate.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before any picker, date dialog or submit.
        closeKeyboard();
        int id = v.getId();
        Intent intent = new Intent();
        if (id == mTvConsumerName.getId()) {      //选择客户
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            // 35001 is matched in onActivityResult to read the chosen customer.
            startActivityForResult(intent, SelectConsumerActivity.class, 35001);
        } else if (id == mTvOrderName.getId()) {   //选择订单
            // Orders are listed for one customer, so a customer has to be chosen first.
            if (TextUtils.isEmpty(mConsumerId)) {
                ToastUtils.show("请选择客户");
                return;
            }
            intent.putExtra("source_code", 1);
            intent.putExtra("consumer_id", mConsumerId);
            startActivityForResult(intent, SelectOrderWithoutPlanActivity.class, 35002);
        } else if (id == mTvPaymentDate.getId()) {   //首次回款时间
            selectPaymentDate();
        } else if (id == mBtnNext.getId()) {   //下一步
            if(validate()){
                commit();
            }
        }
    }

    //首次回款日期
    private void selectPaymentDate() {
        // This pattern must match the one commit passes to time2Stamp, or the date cannot be
        // converted back.
        DateUtils.selectDate(this, false, "yyyy/MM/dd", date -> mTvPaymentDate.setText(date));
    }

    /**
     * Checks run in order and return at the first failure with its toast, so only one message
     * shows at a time. Both numbers are parsed as int only after their emptiness checks. The
     * watchers cap them at 100 and 999, so any digit string fits. Input such as 0 or 00 fails the
     * <= 0 checks.
     */
    private boolean validate(){
        if(TextUtils.isEmpty(mConsumerId)){
            ToastUtils.show("请选择客户");
            return false;
        }
        if(TextUtils.isEmpty(mOrderId)){
            ToastUtils.show("请选择订单");
            return false;
        }
        if(TextUtils.isEmpty(mTvPaymentDate.getText())){
            ToastUtils.show("请选择首次回款日期");
            return false;
        }
        if(TextUtils.isEmpty(mEtPaymentNo.getText().toString().trim())){
            ToastUtils.show("请填写总回款期数");
            return false;
        }
        if(Integer.parseInt(mEtPaymentNo.getText().toString().trim()) <= 0){
            ToastUtils.show("总回款期数要大于0");
            return false;
        }
        if(TextUtils.isEmpty(mEtPaymentIntervalTime.getText().toString().trim())){
            ToastUtils.show("请填写回款间隔时间");
            return false;
        }
        if(Integer.parseInt(mEtPaymentIntervalTime.getText().toString().trim()) <= 0){
            ToastUtils.show("回款间隔时间要大于0");
            return false;
        }
        // With no button checked, getCheckedRadioButtonId returns -1, so a missing unit fails
        // here.
        if(mRg.getCheckedRadioButtonId() == R.id.rb_day || mRg.getCheckedRadioButtonId() == R.id.rb_month){
            return true;
        }else{
            ToastUtils.show("请选择间隔时间单位");
            return false;
        }
    }

    /**
     * Runs only after validate passes. The user, company and department ids come from SharedUtils
     * as strings and are parsed into longs.
     */
    private void commit() {
        PaymentPlanCreateDTO paymentPlanCreateDTO = new PaymentPlanCreateDTO();
        paymentPlanCreateDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        paymentPlanCreateDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        paymentPlanCreateDTO.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        paymentPlanCreateDTO.setCustomerId(mConsumerId);
        paymentPlanCreateDTO.setOrderId(mOrderId);
        paymentPlanCreateDTO.setOrderTotalPrice(mTvReportAllMoney.getText().toString());
        // Turns the shown yyyy/MM/dd date back into a timestamp with the same pattern
        // selectPaymentDate wrote it in.
        paymentPlanCreateDTO.setFirstBackPayTime(DateUtils.time2Stamp(mTvPaymentDate.getText().toString(), "yyyy/MM/dd"));
        paymentPlanCreateDTO.setBackPayPeriods(Integer.parseInt(mEtPaymentNo.getText().toString()));
        paymentPlanCreateDTO.setIntervalTimeNum(Integer.parseInt(mEtPaymentIntervalTime.getText().toString()));
        // Day maps to 1 and month to 0. validate already made sure that one of the two buttons is
        // checked.
        if(mRg.getCheckedRadioButtonId() == R.id.rb_day){
            paymentPlanCreateDTO.setIntervalTimeUnit(1);
        }else if(mRg.getCheckedRadioButtonId() == R.id.rb_month){
            paymentPlanCreateDTO.setIntervalTimeUnit(0);
        }
        mPresenter.commit(paymentPlanCreateDTO);

    }

    @Override
    public void commitSuccess(String paymentPlanId) {
        // The OK result is set before finish, so the caller sees it. finish only schedules the
        // close, so the detail screen for the new plan can still be started from here.
        setResult(RESULT_OK);

        finish();

        Intent intent = new Intent();
        intent.putExtra("payment_plan_id", paymentPlanId);
        startActivity(intent, PaymentPlanDetailActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice leaves the current customer and order unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 35001:     //选择客户
                ConsumerSelectVO.ListBean consumerSelectBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                if (consumerSelectBean != null) {
                    // The order and its prices are cleared whenever the customer changes, so an
                    // order from the previous customer cannot be submitted.
                    mOrderId = "";
                    mTvOrderName.setText("");
                    mTvOrderAllMoney.setText("");
                    mTvReportAllMoney.setText("");
                    mConsumerId = consumerSelectBean.getCustomerId();
                    mTvConsumerName.setText(consumerSelectBean.getCustomerName());
                }
                break;
            case 35002:     //选择订单
                OrderManageListVO.ListBean selectOrderBean = (OrderManageListVO.ListBean) data.getSerializableExtra("order_bean");
                if (selectOrderBean != null) {
                    // The order id is stored together with both prices, and the sale price label
                    // later becomes the submitted total.
                    mOrderId = selectOrderBean.getOrderId();
                    mTvOrderName.setText(selectOrderBean.getOrderName());
                    mTvOrderAllMoney.setText(selectOrderBean.getOrderStandardPrice());
                    mTvReportAllMoney.setText(selectOrderBean.getOrderTotalPrice());
                }
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen only closes through the dialog's
        // confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWarningDialog() {
        // The continue action is empty, so the user stays on the form. Confirming calls finish
        // without setResult, so the caller gets the default RESULT_CANCELED.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {

        }, "确认离开", (WarnDialog.OnSureClickListener) () -> finish());
    }

    @Override
    protected String setTopBarTitle() {
        return "创建回款计划";
    }


}

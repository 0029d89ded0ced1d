/*
 * Displays the descriptive fields of one order and turns taps on linked fields into navigation to
 * the chance detail, consumer detail, product record, sale plan or attachment screens. The order
 * arrives through the public fillData method, which caches it in result and writes each field to a
 * TextView bound in initView. onClick and jumpToSaleTarget then read that cached copy to build
 * their intents. The fragment must be hosted by OrderDetailActivity, and it issues no requests of
 * its own because its presenter is empty.
 */
package com.brarerix.crm.order.order_detail.detail_data_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.order.order_detail.OrderDetailActivity;
import com.brarerix.crm.order.product_record.ProductRecordActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;

import org.apache.commons.collections.CollectionUtils;

public class DataDetailFragment
        extends BaseMVPFragment<DataDetailContract.View, DataDetailPresenter>
        implements DataDetailContract.View,
        View.OnClickListener {
    /**
     * Host activity, kept with its concrete type so product records can be started through it and
     * attachments opened against it.
     */
    private OrderDetailActivity mActivity;

    /**
     * Public flag set to true in initData; no code in this class reads it.
     */
    public boolean isHaveFocus;

    //    订单标题
    private TextView mTvOrderTitle;
    //    联系商机
    private TextView mTvConnectChance;
    //    商机阶段
    private TextView mTvChanceLevel;
    //    联系客户
    private TextView mTvConnectConsumer;
    //    产品记录
    private TextView mTvProductRecord;
    //    订单总金额
    private TextView mTvOrderAllMoney;
    //    签订日期
    private TextView mTvSignDate;
    //    联系销售目标(月度)
    private TextView mTvConnectMonthSaleTarget;
    //    联系销售目标(季度)
    private TextView mTvConnectQuarterSaleTarget;
    //    联系销售目标(年度)
    private TextView mTvConnectYearSaleTarget;
    //    实施起始日期
    private TextView mTvCarryStartDate;
    //    实施截至日期
    private TextView mTvCarryEndDate;
    //    客户签单人
    private TextView mTvConsumerSignPerson;
    //    我方签单人
    private TextView mTvMySignPerson;
    //    支付方式
    private TextView mTvPayStyle;
    //    加入人
    private TextView mTvBelongPerson;
    //    备注信息
    private TextView mTvRemarkInfo;
    //    查看附件
    private TextView mTvAttachment;
    //    系统编号
    private TextView mTvSystemNo;
    //    创建人
    private TextView mTvCreatePerson;
    //    所属部门
    private TextView mTvBelongDepartment;
    //    创建时间
    private TextView mTvCreateTime;
    //    更新时间
    private TextView mTvUpdateTime;
    //    上次跟进时间
    private TextView mTvLastFollow;
    //    下次跟进时间
    private TextView mTvNextFollow;

    /**
     * Starts as an empty OrderDetailVO rather than null, so a tap before fillData reads empty
     * fields instead of dereferencing null.
     */
    private OrderDetailVO result = new OrderDetailVO();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // only OrderDetailActivity can host it.
        mActivity = (OrderDetailActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_fragment_data_detail;
    }

    @Override
    protected void initView(View rootView) {
        mTvOrderTitle = rootView.findViewById(R.id.tv_order_title);
        mTvConnectChance = rootView.findViewById(R.id.tv_connect_chance);
        mTvChanceLevel = rootView.findViewById(R.id.tv_chance_level);
        mTvConnectConsumer = rootView.findViewById(R.id.tv_connect_consumer);
        mTvProductRecord = rootView.findViewById(R.id.tv_product_record);
        mTvOrderAllMoney = rootView.findViewById(R.id.tv_order_all_money);
        mTvSignDate = rootView.findViewById(R.id.tv_sign_date);
        mTvConnectMonthSaleTarget = rootView.findViewById(R.id.tv_connect_month_sale_target);
        mTvConnectQuarterSaleTarget = rootView.findViewById(R.id.tv_connect_quarter_sale_target);
        mTvConnectYearSaleTarget = rootView.findViewById(R.id.tv_connect_year_sale_target);
        mTvCarryStartDate = rootView.findViewById(R.id.tv_carry_start_date);
        mTvCarryEndDate = rootView.findViewById(R.id.tv_carry_end_date);
        mTvConsumerSignPerson = rootView.findViewById(R.id.tv_consumer_sign_person);
        mTvMySignPerson = rootView.findViewById(R.id.tv_my_sign_person);
        mTvPayStyle = rootView.findViewById(R.id.tv_pay_style);
        mTvBelongPerson = rootView.findViewById(R.id.tv_belong_person);
        mTvRemarkInfo = rootView.findViewById(R.id.tv_remark_info);
        mTvAttachment = rootView.findViewById(R.id.tv_attachment);
        mTvSystemNo = rootView.findViewById(R.id.tv_system_no);
        mTvCreatePerson = rootView.findViewById(R.id.tv_create_person);
        mTvBelongDepartment = rootView.findViewById(R.id.tv_belong_department);
        mTvCreateTime = rootView.findViewById(R.id.tv_create_time);
        mTvUpdateTime = rootView.findViewById(R.id.tv_update_time);
        mTvLastFollow = rootView.findViewById(R.id.tv_last_follow);
        mTvNextFollow = rootView.findViewById(R.id.tv_next_follow);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isHaveFocus = true;
    }

    @Override
    protected void initListener() {
        // Only these fields are clickable; dates, people and totals stay display-only, and each
        // registered tap lands in onClick.
        mTvConnectChance.setOnClickListener(this);
        mTvChanceLevel.setOnClickListener(this);
        mTvConnectConsumer.setOnClickListener(this);
        mTvProductRecord.setOnClickListener(this);
        mTvConnectMonthSaleTarget.setOnClickListener(this);
        mTvConnectQuarterSaleTarget.setOnClickListener(this);
        mTvConnectYearSaleTarget.setOnClickListener(this);
        mTvAttachment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches compare the tapped view's id with each field's id; the shared Intent only
        // carries extras, and the target class is passed to the startActivity helper.
        int id = v.getId();
        Intent intent = new Intent();
        if (id == mTvConnectChance.getId()) {
            // No chance is linked when its id is empty, so the tap does nothing.
            if (TextUtils.isEmpty(result.getChanceId()))
                return;
            intent.putExtra("source_code", 2);
            intent.putExtra("chance_id", result.getChanceId());
            intent.putExtra("consumer_id", result.getCustomerId());
            startActivity(intent, ChanceDetailActivity.class);
        } else if (id == mTvConnectConsumer.getId()) {
            intent.putExtra("source_code", 3);
            intent.putExtra("consumer_id", result.getCustomerId());
            startActivity(intent, ConsumerDetailActivity.class);
        } else if (id == mTvProductRecord.getId()) {
            intent.putExtra("source_code", 2);
            intent.putExtra("order_id", result.getOrderId());
            // Started through the host activity with request code 31005 rather than from the
            // fragment itself.
            mActivity.startActivityForResult(intent, ProductRecordActivity.class, 31005);
        } else if (id == mTvConnectMonthSaleTarget.getId()) {
            // The three target fields map to the codes jumpToSaleTarget expects: month 3, quarter
            // 2, year 1.
            jumpToSaleTarget(3);
        } else if (id == mTvConnectQuarterSaleTarget.getId()) {
            jumpToSaleTarget(2);
        } else if (id == mTvConnectYearSaleTarget.getId()) {
            jumpToSaleTarget(1);
        } else if (id == mTvAttachment.getId()) {
            // With no attachments the label is blank (see fillData) and the tap is ignored;
            // otherwise the file list is serialised to JSON with GsonUtils and handed to the
            // attachment viewer.
            if (CollectionUtils.isEmpty(result.getFileInfos()))
                return;
            BaseUtils.jumpToLookAttachmentActivity(mActivity, GsonUtils.toString(result
                    .getFileInfos()));
        }
    }

    /**
     * 跳转至销售目标
     *
     * @param type 1-年度，2-季度，3-月度
     */
    private void jumpToSaleTarget(int type) {
        // The defaults leave planId empty for any type other than 1, 2 or 3, so such calls fall
        // through to the empty check and return.
        String planId = "";
        boolean isDeleted = false;
        switch (type) {
            case 1:
                planId = result.getYearPlanId();
                // Deletion is flagged by the string "1"; any other value, including null, counts
                // as not deleted, since TextUtils.equals accepts null.
                isDeleted = TextUtils.equals("1", result.getYearPlanIsDeleted());
                break;
            case 2:
                planId = result.getQuarterPlanId();
                isDeleted = TextUtils.equals("1", result.getQuarterPlanIsDeleted());
                break;
            case 3:
                planId = result.getMonthPlanId();
                isDeleted = TextUtils.equals("1", result.getMonthPlanIsDeleted());
                break;
        }
        // Nothing happens when the order has no plan linked at that level, even if that level's
        // deleted flag is set.
        if (TextUtils.isEmpty(planId))
            return;
        // Example: type 2 with quarter plan id "q7" and quarter deleted flag "1" shows the deleted
        // toast and does not navigate; with flag "0" it opens the sale plan screen with plan_id
        // "q7".
        if (isDeleted) {
            ToastUtils.show("该销售目标已被删除");
        } else {
            // Resolving the sale plan activity through ModuleSelect and starting it are wrapped
            // together, so any exception is only logged and the tap does nothing.
            try {
                Intent intent = new Intent();
                intent.putExtra("plan_id", planId);
                startActivity(intent, ModuleSelect.toSalePlanActivity());
            } catch (Exception e) {
                LogUtils.i("res", "CRM-销售目标路径发生变化");
            }

        }

    }

    /**
     * Replaces the cached order used by onClick and rewrites every field label from it, relying on
     * the TextViews already bound by initView.
     */
    public void fillData(OrderDetailVO result) {
        // A null order is ignored, leaving the previous order and labels in place.
        if (result == null)
            return;
        // The cache is updated before the labels are written, so later taps act on the same order
        // the fields show.
        this.result = result;
//        订单标题
        CRMUtils.setText(mTvOrderTitle, result.getOrderName());
//    联系商机
        CRMUtils.setText(mTvConnectChance, result.getChanceName());
//    商机阶段
        CRMUtils.setText(mTvChanceLevel, result.getSalesStageName());
//    联系客户
        CRMUtils.setText(mTvConnectConsumer, result.getCustomerName());
//    产品记录
        if (CollectionUtils.isEmpty(result.getQueryOrderQuoteVOList())) {
            // A null or empty quote list shows "0条"; otherwise its size is shown, so three quotes
            // give "3条".
            CRMUtils.setText(mTvProductRecord, "0条");
        } else {
            CRMUtils.setText(mTvProductRecord, result.getQueryOrderQuoteVOList().size() + "条");
        }
//    订单总金额
        CRMUtils.setMoneyText(mTvOrderAllMoney, true, result.getOrderTotalPrice());
//    签订日期
        CRMUtils.setTimeText(mTvSignDate, result.getSignBillTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
//    联系销售目标(年度)
        CRMUtils.setText(mTvConnectYearSaleTarget, result.getYearPlanName());
//    联系销售目标(季度)
        CRMUtils.setText(mTvConnectQuarterSaleTarget, result.getQuarterPlanName());
//    联系销售目标(月度)
        CRMUtils.setText(mTvConnectMonthSaleTarget, result.getMonthPlanName());
//    实施起始日期
        CRMUtils.setText(mTvCarryStartDate, result.getCarryOutStartTime());
//    实施截至日期
        CRMUtils.setText(mTvCarryEndDate, result.getCarryOutEndTime());
//    客户签单人
        CRMUtils.setText(mTvConsumerSignPerson, result.getCustomerSignName());
//    我方签单人
        CRMUtils.setText(mTvMySignPerson, result.getOurSignName());
//    支付方式
        CRMUtils.setText(mTvPayStyle, result.getOrderPaymentName());
//    加入人
        CRMUtils.setText(mTvBelongPerson, result.getJoinUserName());
//    备注信息
        CRMUtils.setText(mTvRemarkInfo, result.getOrderCommont());
//    查看附件
        if (CollectionUtils.isEmpty(result.getFileInfos())) {
            // The attachment label is blanked when there are no files, matching the guard in
            // onClick that ignores taps on it.
            CRMUtils.setText(mTvAttachment, "");
        } else {
            CRMUtils.setText(mTvAttachment, "查看附件");
        }
//    系统编号
        CRMUtils.setText(mTvSystemNo, result.getOrderId());
//    创建人
        CRMUtils.setText(mTvCreatePerson, result.getCreateByName());
//    所属部门
        CRMUtils.setText(mTvBelongDepartment, result.getOrganizationName());
//    创建时间
        CRMUtils.setText(mTvCreateTime, result.getCreateTime());
//    更新时间
        CRMUtils.setText(mTvUpdateTime, result.getUpdateTime());
//    上次跟进时间
        CRMUtils.setText(mTvLastFollow, result.getLastFollowTime());
//    下次跟进时间
        CRMUtils.setText(mTvNextFollow, result.getNextFollowTime());
    }
}

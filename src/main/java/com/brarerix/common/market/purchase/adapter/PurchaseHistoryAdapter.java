/*
 * Binds one purchase history row per order record. The order type picks which user count lines
 * appear. The residue code picks the remaining-time label and whether the action buttons show, and
 * the invoice state picks the invoice label, color and clickability. Child click ids are
 * registered on the holder, so taps on the buttons and on the invoice label reach the click
 * listener set on this adapter rather than being handled here. Color lookups go through resources
 * cached at construction.
 */
package com.brarerix.common.market.purchase.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ResponseOrderDataVO;

import java.util.ArrayList;

/**
 * 购买历史适配器
 */

public class PurchaseHistoryAdapter extends BaseQuickAdapter<ResponseOrderDataVO, BaseViewHolder> {

    private final Resources resources;

    public PurchaseHistoryAdapter(Context context) {
        super(R.layout.common_item_purchase_history, new ArrayList<>());
        // mContext is the base adapter's field, set here from the constructor's context.
        this.mContext = context;
        resources = context.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseOrderDataVO item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getBuyForm()) ? "" : item.getBuyForm());
        Integer buyType = item.getBuyType();
        // A null order type skips this whole block, leaving the count, date, amount and remaining
        // views and the button registrations untouched for that row.
        if (buyType != null) {
            TextView tvAddUserCount = helper.getView(R.id.tv_add_user_count);
            // Types 1 to 3 show the same single count and hide the added count; type 4 shows how
            // many users were added and the new upper limit. Other values touch neither view.
            if (buyType == 1) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
                tvAddUserCount.setVisibility(View.GONE);
            } else if (buyType == 2) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
                tvAddUserCount.setVisibility(View.GONE);
            } else if (buyType == 3) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
                tvAddUserCount.setVisibility(View.GONE);
            } else if (buyType == 4) {
                tvAddUserCount.setVisibility(View.VISIBLE);
                tvAddUserCount.setText("增加人数：" + item.getOrderConfig());
                helper.setText(R.id.tv_user_count, "增加后的人数上限：" + item.getBuyPeopleUpperLimit());
            }

            helper.setText(R.id.tv_period_of_use, "使用期限：" + item.getUseTime());
            helper.setText(R.id.tv_purchase_date, "购买日期：" + item.getPayTime());
            helper.setText(R.id.tv_amount_actually_paid, "实付：" + item.getPayAmount());
            String residue = item.getResidue();

            //剩余时间
            TextView tvRemaining = helper.getView(R.id.tv_remaining);
            //操作框
            LinearLayout llBt = helper.getView(R.id.ll_bt);

            // Registering these ids lets the adapter's child click listener receive taps on the
            // four action buttons.
            helper.addOnClickListener(R.id.tv_configuration_parameter_model);
            helper.addOnClickListener(R.id.tv_increase_user_limit);
            helper.addOnClickListener(R.id.tv_upgrade_to_svip);
            helper.addOnClickListener(R.id.tv_renew);

            // Residue codes: 0 is a renewal not yet started, 1 is upgraded and 2 is expired, and
            // each of these hides the buttons and shows a status label. Code 3 is active and shows
            // the buttons. Any other non-empty code hides only the buttons and leaves the label as
            // it was. Null or empty hides both.
            if (!TextUtils.isEmpty(residue)) {
                if (TextUtils.equals(residue, "0")) {
                    llBt.setVisibility(View.GONE);
                    tvRemaining.setVisibility(View.VISIBLE);
                    tvRemaining.setTextColor(resources.getColor(R.color.color19C2BA));
                    tvRemaining.setText("续费-还未启用");

                } else if (TextUtils.equals(residue, "1")) {
                    llBt.setVisibility(View.GONE);
                    tvRemaining.setVisibility(View.VISIBLE);
                    tvRemaining.setTextColor(resources.getColor(R.color.color19C2BA));
                    tvRemaining.setText("已升级");

                } else if (TextUtils.equals(residue, "2")) {
                    //已到期
                    llBt.setVisibility(View.GONE);
                    tvRemaining.setVisibility(View.VISIBLE);
                    tvRemaining.setTextColor(resources.getColor(R.color.colorFCC100));
                    tvRemaining.setText("已到期");
                } else if (TextUtils.equals(residue, "3")) {
                    //显示剩余天数
                    llBt.setVisibility(View.VISIBLE);
                    tvRemaining.setVisibility(View.VISIBLE);
                    Integer sortTime = item.getSortTime();
                    String sTime = "";
                    if (sortTime != null) {
                        // Days above 90 leave the label empty; 30 days reads 剩余：30天, while 120
                        // shows nothing.
                        if (sortTime <= 90) {
                            sTime = "剩余：" + sortTime + "天";
                        }
                    }
                    tvRemaining.setText(sTime);
                } else {
                    llBt.setVisibility(View.GONE);
                }

            } else {
                llBt.setVisibility(View.GONE);
                tvRemaining.setVisibility(View.GONE);
            }

        }


        LinearLayout llInvoice = helper.getView(R.id.ll_invoice);
        Integer isInvoice = item.getIsInvoice();
        // A null invoice state hides the whole invoice area; states 0 to 3 set its label and
        // color.
        if (isInvoice != null) {
            llInvoice.setVisibility(View.VISIBLE);
            //提交发票信息
            TextView tvInvoice = helper.getView(R.id.tv_invoice);
            // State 0 is the only one that shows a validity line, and only when an expiration time
            // is present; a time T reads T前有效.
            if (isInvoice == 0) {
                tvInvoice.setTextColor(resources.getColor(R.color.color303133));
                tvInvoice.setText("提交发票信息");
                helper.addOnClickListener(R.id.tv_invoice);

                // Exceptions while filling the validity line are caught and printed, so binding
                // carries on.
                try {
                    String invoiceExpirationTime = item.getInvoiceExpirationTime();
                    TextView tvInvoiceValidTime = helper.getView(R.id.tv_invoice_valid_time);
                    if (TextUtils.isEmpty(invoiceExpirationTime)) {
                        tvInvoiceValidTime.setVisibility(View.GONE);
                    } else {
                        tvInvoiceValidTime.setVisibility(View.VISIBLE);
                        tvInvoiceValidTime.setText(invoiceExpirationTime + "前有效");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (isInvoice == 1) {
                tvInvoice.setTextColor(resources.getColor(R.color.colorAccent));
                tvInvoice.setText("正在开发票");
                // State 1 stays clickable like state 0 but hides the validity line.
                helper.addOnClickListener(R.id.tv_invoice);

                TextView tvInvoiceValidTime = helper.getView(R.id.tv_invoice_valid_time);
                tvInvoiceValidTime.setVisibility(View.GONE);

            } else if (isInvoice == 2) {
                tvInvoice.setTextColor(resources.getColor(R.color.color909399));
                tvInvoice.setText("已开发票");
                // States 2 and 3 grey the label and clear the view's click listener.
                tvInvoice.setOnClickListener(null);
                helper.getView(R.id.tv_invoice_valid_time).setVisibility(View.GONE);
            } else if (isInvoice == 3) {
                tvInvoice.setTextColor(resources.getColor(R.color.color909399));
                tvInvoice.setText("开发票时间已过");
                tvInvoice.setOnClickListener(null);
                helper.getView(R.id.tv_invoice_valid_time).setVisibility(View.GONE);
            }

        } else {
            llInvoice.setVisibility(View.GONE);
        }

    }
}

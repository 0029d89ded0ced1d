/*
 * Binds one purchase order per row: a title, user-count line, usage period, purchase date, amount
 * paid, a status area driven by the residue code, and an invoice area driven by the invoice code.
 * Row buttons are registered as child clicks, so the hosting activity's OnItemChildClickListener
 * receives them along with the row position. The adapter starts with an empty list, and the
 * activity fills it later.
 */
package com.brarerix.common.marketnew.purchaserecords;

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

public class PurchaseRecordAdapter extends BaseQuickAdapter<ResponseOrderDataVO, BaseViewHolder> {

    /**
     * Cached from the context passed in, so colors can be looked up while rows are bound.
     */
    private final Resources resources;

    public PurchaseRecordAdapter(Context mContext) {
        super(R.layout.common_item_purchase_record, new ArrayList<>());
        this.mContext = mContext;
        resources = mContext.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseOrderDataVO item) {
        // A null or empty buy form shows an empty title rather than the text "null".
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getBuyForm()) ? "" : item.getBuyForm());
        // When the buy type is null, this whole block is skipped, so the user-count, period, date,
        // amount and status views are not set for this row.
        if (item.getBuyType() != null) {
            // Types 1 to 3 show the order config as the user count, and type 4 shows the raised
            // user limit instead. Any other type leaves the count text untouched.
            if (item.getBuyType() == 1) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
            } else if (item.getBuyType() == 2) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
            } else if (item.getBuyType() == 3) {
                helper.setText(R.id.tv_user_count, "使用人数：" + item.getOrderConfig());
            } else if (item.getBuyType() == 4) { // 增加后的人数上限
                helper.setText(R.id.tv_user_count, "增加后的人数上限：" +  item.getBuyPeopleUpperLimit());
            }
            helper.setText(R.id.tv_period_of_use,  "使用期限："+  item.getUseTime());
            helper.setText(R.id.tv_purchase_date, "购买日期：" + item.getPayTime());
            helper.setText(R.id.tv_amount_actually_paid, "实付："+item.getPayAmount()); // 支付金额

            // 剩余时间
            String remaining = item.getResidue();
            TextView tv_remaining = helper.getView(R.id.tv_remaining);
            LinearLayout ll_bt = helper.getView(R.id.ll_bt);
            // Registered for every row that has a buy type, so taps on these buttons reach the
            // activity's onItemChildClick.
            helper.addOnClickListener(R.id.tv_configuration_parameter_model);
            helper.addOnClickListener(R.id.tv_increase_user_limit);
            helper.addOnClickListener(R.id.tv_renew);
            // The residue code picks the status. "0", "1" and "2" hide the button bar and show a
            // colored status text. "3" shows the buttons and the days left. Any other non-empty
            // value hides only the buttons, and null or empty hides both.
            if (!TextUtils.isEmpty(remaining)) {
                if (TextUtils.equals(remaining, "0")) {
                    ll_bt.setVisibility(View.GONE);
                    tv_remaining.setVisibility(View.VISIBLE);
                    tv_remaining.setTextColor(resources.getColor(R.color.color19C2BA));
                    tv_remaining.setText("续费-还未启用");
                } else if (TextUtils.equals(remaining, "1")) {
                    ll_bt.setVisibility(View.GONE);
                    tv_remaining.setVisibility(View.VISIBLE);
                    tv_remaining.setTextColor(resources.getColor(R.color.color19C2BA));
                    tv_remaining.setText("已升级");
                } else if (TextUtils.equals(remaining, "2")) {
                    ll_bt.setVisibility(View.GONE);
                    tv_remaining.setVisibility(View.VISIBLE);
                    tv_remaining.setTextColor(resources.getColor(R.color.colorFCC100));
                    tv_remaining.setText("已到期");
                } else if (TextUtils.equals(remaining, "3")) {
                    ll_bt.setVisibility(View.VISIBLE);
                    Integer sortTime = item.getSortTime();
                    // Example: sortTime 30 shows the remaining text with 30 days, while 120 or
                    // null gives an empty string, so days appear only at 90 or fewer.
                    tv_remaining.setText((sortTime != null && sortTime <= 90) ? ("剩余：" + sortTime + "天") : "");
                    // setGone with true makes the upgrade button visible, so it shows only for buy
                    // type 1 and is GONE for the other types.
                    helper.setGone(R.id.tv_upgrade_to_svip, item.getBuyType() == 1);
                } else {
                    ll_bt.setVisibility(View.GONE);
                }
            } else {
                ll_bt.setVisibility(View.GONE);
                tv_remaining.setVisibility(View.GONE);
            }
        }
        // 发票
        LinearLayout ll_invoice = helper.getView(R.id.ll_invoice);
        // A null invoice code hides the whole invoice area; codes 0 to 3 show it with a text and
        // color for each state.
        Integer isInvoice = item.getIsInvoice();
        if (isInvoice != null) {
            ll_invoice.setVisibility(View.VISIBLE);
            TextView tvInvoice = helper.getView(R.id.tv_invoice);
            // State 0 means invoice info can still be submitted, so the text is clickable and the
            // validity deadline appears when one is present.
            if (isInvoice == 0) {
                tvInvoice.setTextColor(resources.getColor(R.color.color303133));
                tvInvoice.setText("提交发票信息");
                helper.addOnClickListener(R.id.tv_invoice);
                // Any exception while filling the deadline is printed and swallowed, so the rest
                // of the row is still bound.
                try {
                    String invoiceExpirationTime = item.getInvoiceExpirationTime();
                    TextView tv_invoice_valid_time = helper.getView(R.id.tv_invoice_valid_time);
                    if (TextUtils.isEmpty(invoiceExpirationTime)) {
                        tv_invoice_valid_time.setVisibility(View.GONE);
                    } else {
                        tv_invoice_valid_time.setVisibility(View.VISIBLE);
                        tv_invoice_valid_time.setText(invoiceExpirationTime + "前有效");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isInvoice == 1) {
                tvInvoice.setTextColor(resources.getColor(R.color.colorAccent));
                tvInvoice.setText("正在开发票");
                helper.addOnClickListener(R.id.tv_invoice);
                TextView tv_invoice_valid_time = helper.getView(R.id.tv_invoice_valid_time);
                tv_invoice_valid_time.setVisibility(View.GONE);
            } else if (isInvoice == 2) {
                tvInvoice.setTextColor(resources.getColor(R.color.color909399));
                tvInvoice.setText("已开发票");
            } else if (isInvoice == 3) {
                tvInvoice.setTextColor(resources.getColor(R.color.color909399));
                tvInvoice.setText("开发票时间已过");
            }
        } else {
            ll_invoice.setVisibility(View.GONE);
        }
    }
}

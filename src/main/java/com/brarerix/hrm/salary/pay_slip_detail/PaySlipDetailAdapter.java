/*
 * Binds one pay slip item per row, showing its name and value. A warning icon appears when the
 * item has a description, and tapping the name area opens that description in a dialog.
 */
package com.brarerix.hrm.salary.pay_slip_detail;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.PaySlipDetailBean;

public class PaySlipDetailAdapter extends BaseQuickAdapter<PaySlipDetailBean, BaseViewHolder> {

    public PaySlipDetailAdapter() {
        super(R.layout.item_pay_slip_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaySlipDetailBean item) {
        // An empty name shows blank, while an empty value shows "--" so the value column is never
        // bare.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getItemName()) ?
                "" : item.getItemName());
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getItemValue()) ?
                "--" : item.getItemValue());
        // The icon hides whenever the description is empty, so recycled rows do not keep an icon
        // from an earlier item.
        if (TextUtils.isEmpty(item.getItemDesc())) {
            helper.setVisible(R.id.iv_warn, false);
        } else {
            helper.setVisible(R.id.iv_warn, true);
        }
        // 点击警告提示
        ConstraintLayout layoutName = helper.getView(R.id.layout_name);
        // The listener is set on every bind and captures this item. The empty check keeps rows
        // without a description from opening an empty dialog.
        layoutName.setOnClickListener(view -> {
            if (TextUtils.isEmpty(item.getItemDesc())) {
                return;
            }
            DialogUtils.showWarningDialog(mContext, item.getItemDesc(), "我知道了");
        });
    }
}

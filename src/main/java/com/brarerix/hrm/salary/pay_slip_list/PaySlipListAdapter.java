/*
 * Binds one pay slip summary per row: its name, pay cycle, and the sent, total, viewed and
 * confirmed head counts.
 */
package com.brarerix.hrm.salary.pay_slip_list;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.result.PaySlipListVO;

public class PaySlipListAdapter extends BaseQuickAdapter<PaySlipListVO.ListBean, BaseViewHolder> {

    public PaySlipListAdapter() {
        super(R.layout.item_pay_slip_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaySlipListVO.ListBean item) {
        // 工资单名称
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getSalaryName())?
                "" : item.getSalaryName());
        // 计薪周期
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getCalSalaryCycle())?
                "" : item.getCalSalaryCycle());
        // 发送人数
        helper.setText(R.id.tv_send_number, "" + item.getSendNum());
        // 全部人数
        helper.setText(R.id.tv_total_number, "/" + item.getCalNum());
        // 查看人数
        helper.setText(R.id.tv_look_number, "" + item.getViewNum());
        // 确认人数
        helper.setText(R.id.tv_sure_number, "" + item.getConfirmNum());
    }

}

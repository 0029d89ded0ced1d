/*
 * Binds one warning report row: the date, title and focus text. It then shows either a status
 * label or an action row depending on the report's status, and forwards clicks on three child
 * views to the list's item-child click listener.
 */
package com.brarerix.common.warn_report_new.list;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.WarnReportBean;

public class WarnReportNewAdapter extends BaseQuickAdapter<WarnReportBean, BaseViewHolder> {

    public WarnReportNewAdapter() {
        super(R.layout.common_item_warn_report_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarnReportBean item) {
        helper.setText(R.id.tv_date, item.getSendTime());
        helper.setText(R.id.tv_warn_title, item.getTitle());
        helper.setText(R.id.tv_warn_content, item.getReportFocus());

        // Status 2 shows the processor with cancelled text in grey, and status 3 shows it with
        // handled text in green. Other statuses keep the label's old text, but the label is hidden
        // below.
        if (item.getStatus() == 2) {
            helper.setText(R.id.tv_state, item.getProcessor() + "已取消");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.colorB5B9C6));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_f4f5f6_3);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_state, item.getProcessor() + "已处理");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color01BD8F));
            helper.setBackgroundRes(R.id.tv_state, R.drawable.shape_ecfff8_3);
        }

        // setGone shows a view when its condition is true. The label appears only for statuses 2
        // and 3, and the button row only for status 1.
        helper.setGone(R.id.tv_state, item.getStatus() == 2 || item.getStatus() == 3);
        helper.setGone(R.id.layout_button, item.getStatus() == 1);

        helper.addOnClickListener(R.id.layout_content)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_handle);
    }
}

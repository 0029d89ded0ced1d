/*
 * Renders report detail entries in three layouts chosen by each item's view type: 0 for appended
 * text, 1 for a plan entry with its completeness, and 2 for content. tv_name is looked up before
 * the switch, so each of these layouts is expected to contain it. Numbered entries get a bold "n."
 * prefix from the spannable helper.
 */
package com.brarerix.oa.report.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;

import java.util.ArrayList;

public class ReadReportDetailContentAdapter extends BaseMultiItemQuickAdapter<ReadReportDetailResultBean.FinishWorkListBean, BaseViewHolder> {


    public ReadReportDetailContentAdapter() {
        super(new ArrayList<>());
        // 追加显示
        addItemType(0, R.layout.oa_item_read_report_datail4);
        // 计划
        addItemType(1, R.layout.oa_item_read_report_datail2);
        // 内容
        addItemType(2, R.layout.oa_item_read_report_datail3);

    }


    @Override
    protected void convert(BaseViewHolder helper, ReadReportDetailResultBean.FinishWorkListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        switch (helper.getItemViewType()) {
            case 0:
                // 追加显示
                tv_name.setText(item.getContent());
                break;
            case 1:
                // Completeness is shown with a label and a percent sign, so a value of 80 becomes
                // "完成度:80%".
                helper.setText(R.id.tv_wanchengdu, "完成度:" + item.getCompleteness() + "%");
                tv_name.setText(SpannableStringUtils.getTextHeadBlackBold(item.getSerialNumber() + "." + item.getContent()));
                break;
            case 2:
                // A serial number of 0 means the entry is unnumbered, so the raw content is shown.
                // Serial 3 with content "x" becomes "3.x", with the head styled bold.
                CharSequence serialNumber = item.getSerialNumber() == 0 ? item.getContent() : SpannableStringUtils.getTextHeadBlackBold(item.getSerialNumber() + "." + item.getContent());
                tv_name.setText(serialNumber);
                break;
        }
    }

}

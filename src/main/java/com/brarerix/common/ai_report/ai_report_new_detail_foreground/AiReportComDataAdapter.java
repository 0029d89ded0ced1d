/*
 * Binds each AiReportComData item into one row inflated from common_item_ai_report_com_data,
 * showing its description with a trend icon drawn to the right of the text.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_foreground;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;

public class AiReportComDataAdapter extends BaseQuickAdapter<AiReportComData, BaseViewHolder> {

    public AiReportComDataAdapter() {
        super(R.layout.common_item_ai_report_com_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportComData item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDesc());
        // Caps the text width at 115 dp, converted to pixels for the current screen density.
        tvContent.setMaxWidth(DensityUtils.dpToPx(mContext, 115));
        // Trend 2 picks the down icon and 0 the normal icon; any other value, such as 1 or -1,
        // falls through to the up icon.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, item.getTrend() == 2 ?
                ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_down) : item.getTrend() == 0 ?
                ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_normal) :
                ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_up), null);
        tvContent.setCompoundDrawablePadding(2);
    }
}

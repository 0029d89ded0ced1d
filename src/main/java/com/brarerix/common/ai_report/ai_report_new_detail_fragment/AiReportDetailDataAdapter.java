/*
 * Binds each AiReportComChildData.ItemList entry into a detail row, filling name, data and rate
 * texts. It then marks the rate with a trend icon and a text colour chosen from the item's trend
 * code. Because rows are recycled, every branch sets both the icon and the colour, so no value is
 * left over from a previous item.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportComChildData;

public class AiReportDetailDataAdapter extends BaseQuickAdapter<AiReportComChildData.ItemList, BaseViewHolder> {

    public AiReportDetailDataAdapter() {
        super(R.layout.common_item_ai_report_detail_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportComChildData.ItemList item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_data, item.getData());
        helper.setText(R.id.tv_rate, item.getRate());
        Drawable drawableStatus;
        TextView tvRate = helper.getView(R.id.tv_rate);
        // Trend 2 gives the down icon and 0 the normal icon, both in color01BD8F; any other code,
        // for example 1, gives the up icon in colorFF4F4F.
        if (item.getTrend() == 2){
            drawableStatus = ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_down);
            tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.color01BD8F));
        } else if (item.getTrend() == 0){
            drawableStatus = ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_normal);
            tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.color01BD8F));
        } else {
            drawableStatus = ContextCompat.getDrawable(mContext, R.drawable.ic_ai_report_data_up);
            tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF4F4F));
        }
        tvRate.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStatus, null);
        // The padding is passed in raw pixels, not dp.
        tvRate.setCompoundDrawablePadding(2);
    }
}

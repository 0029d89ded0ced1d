/*
 * Binds each string to a keynote row, rendering it as HTML in tv_content so that markup in the
 * text appears as styling.
 */
package com.brarerix.common.ai_report.ai_report_detail;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class AiReportKeynoteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AiReportKeynoteAdapter() {
        super(R.layout.common_ai_item_report_keynote);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTvContent = helper.getView(R.id.tv_content);
        mTvContent.setText(Html.fromHtml(item));
    }
}

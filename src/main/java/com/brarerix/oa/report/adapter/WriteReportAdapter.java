/*
 * Shows the entry list of report types to write, one icon and title per WriteReportMainModel. It
 * starts with an empty list, and getIcon must return a drawable resource id.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.WriteReportMainModel;

import java.util.ArrayList;

public class WriteReportAdapter extends BaseQuickAdapter<WriteReportMainModel, BaseViewHolder>{

    public WriteReportAdapter() {
        super(R.layout.oa_item_write_report_main, new ArrayList<WriteReportMainModel>());
    }
    @Override
    protected void convert(BaseViewHolder helper, WriteReportMainModel item) {
        helper.setImageDrawable(R.id.iv_write_report_icon, mContext.getResources().getDrawable(item.getIcon()))
                .setText(R.id.tv_write_report_title, item.getTitle());
    }
}

package com.brarerix.oa.report.read.detail_new;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ReportData;

/**
 * @Desc:  获取统计数据的第一级适配器
 */

public class ReportDataAdapter extends BaseQuickAdapter<ReportData, BaseViewHolder> {

    public ReportDataAdapter() {
        super(R.layout.oa_item_report_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportData item) {
        helper.setText(R.id.tv_name, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ReportDataChildAdapter reportDataChildAdapter = new ReportDataChildAdapter();
        recyclerView.setAdapter(reportDataChildAdapter);
        reportDataChildAdapter.setNewData(item.getItems());

    }
}

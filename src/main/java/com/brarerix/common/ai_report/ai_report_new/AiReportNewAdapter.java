/*
 * Renders each report group: its title, a date label suffixed according to timeType, and a nested
 * list of its rows. Taps inside the nested list go out through the listener as a group and row
 * index. The tv_more view is registered for the activity's child-click handler.
 */
package com.brarerix.common.ai_report.ai_report_new;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;

public class AiReportNewAdapter extends BaseQuickAdapter<AiReportNewAdapterData, BaseViewHolder> {

    private AiReportDetailListener listener;

    AiReportNewAdapter(AiReportDetailListener listener) {
        super(R.layout.common_item_ai_report_new);

        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportNewAdapterData item) {

        helper.addOnClickListener(R.id.tv_more);

        helper.setText(R.id.tv_title, item.getTitle());

        // Weekly and monthly groups append different fixed suffixes after a non-empty date; an
        // empty date or any other timeType shows nothing.
        if (item.getTimeType() == 2) {

            helper.setText(R.id.tv_date, !TextUtils.isEmpty(item.getDate()) ? item.getDate() + "（上周）" : "");

        } else if (item.getTimeType() == 3) {

            helper.setText(R.id.tv_date, !TextUtils.isEmpty(item.getDate()) ? item.getDate() + "月（上月）" : "");

        } else {

            helper.setText(R.id.tv_date, "");
        }

        RecyclerView mRvData = helper.getView(R.id.recycler_view_child);
        BaseUtils.initRecyclerView(mContext, mRvData);
        // A new child adapter is created on every bind, so the nested list always reflects the
        // item's current rows.
        AiReportNewChildAdapter aiReportNewChildAdapter = new AiReportNewChildAdapter();
        aiReportNewChildAdapter.setOnItemClickListener((adapter, view, position) -> {

            // getAdapterPosition is read at tap time, not bind time, so the index follows the
            // group's current place.
            listener.onItemClickListener(helper.getAdapterPosition(), position);
        });
        mRvData.setAdapter(aiReportNewChildAdapter);

        aiReportNewChildAdapter.setNewData(item.getListItem());
    }
}

/*
 * Binds each group row: its time-scope label and a nested list of its reports. A suffix is
 * appended to the label when the group's start date matches the date computed for the latest week
 * or month. Taps in the nested list go to the listener as the group's current adapter position and
 * the tapped child's index.
 */
package com.brarerix.common.ai_report.ai_report_more;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.ai_report.ai_report_new.AiReportDetailListener;
import com.brarerix.common.model.result.ai_report.AiReportMoreBean;

public class AiReportMoreAdapter extends BaseQuickAdapter<AiReportMoreBean, BaseViewHolder> {

    private AiReportDetailListener listener;
    private int dateType;

    AiReportMoreAdapter(int dateType, AiReportDetailListener listener) {
        super(R.layout.common_item_ai_report_more);

        this.dateType = dateType;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportMoreBean item) {

        // The plain label is set first, so a row with missing or unmatched dates shows only the
        // time scope, and a recycled row loses any suffix from its previous binding.
        helper.setText(R.id.tv_date, item.getTimeScope());

        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            if (dateType == 2) {
                // 最新周报告日期判断
                String lastWeekOfFirst = DateSelectUtils.getFirstDayOfLastWeek(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd");
                if (TextUtils.equals(item.getStartDate(), lastWeekOfFirst)) {
                    helper.setText(R.id.tv_date, item.getTimeScope() + "（上周）");
                }
            } else if (dateType == 3) {
                // 最新月报告日期判断
                String lastOfLastMonth = DateSelectUtils.getLastDayOfLastMonth(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd", 1);
                if (TextUtils.equals(item.getStartDate(), lastOfLastMonth)) {
                    helper.setText(R.id.tv_date, item.getTimeScope() + "（上月）");
                }
            }
        }

        RecyclerView rvData = helper.getView(R.id.recycler_view_child);
        BaseUtils.initRecyclerView(mContext, rvData);
        // A new child adapter is built on every bind. helper.getAdapterPosition() is read when the
        // click happens, so it gives the row's position at that moment.
        AiReportMoreChildAdapter adapter = new AiReportMoreChildAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) ->
                listener.onItemClickListener(helper.getAdapterPosition(), position));
        rvData.setAdapter(adapter);
        adapter.setNewData(item.getReportList());
    }

}

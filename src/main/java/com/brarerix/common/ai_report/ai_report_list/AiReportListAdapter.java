package com.brarerix.common.ai_report.ai_report_list;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportListVO;

/**
 * Builds one row per report: a date label, a background chosen from the title, an HTML summary and
 * an unread dot.
 */
public class AiReportListAdapter extends BaseQuickAdapter<AiReportListVO.ListBean, BaseViewHolder> {

    public AiReportListAdapter() {
        super(R.layout.ai_report_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportListVO.ListBean item) {
        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            // Both dates are recomputed from today for each row and compared with the start date
            // as yyyy-MM-dd strings.
            String lastMonthTime = DateSelectUtils.getLastDayOfLastMonth(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd", 1);
            String lastWeekTime = DateSelectUtils.getFirstDayOfLastWeek(DateSelectUtils.getCurrDate("yyyy-MM-dd"), "yyyy-MM-dd", "yyyy-MM-dd");
            // The last-month label wins if the start date matches both values.
            if (TextUtils.equals(item.getStartDate(), lastMonthTime)) {
                helper.setText(R.id.tv_query_date, item.getDateScope() + " (上月)");
            } else if (TextUtils.equals(item.getStartDate(), lastWeekTime)) {
                helper.setText(R.id.tv_query_date, item.getDateScope() + " (上周)");
            } else {
                helper.setText(R.id.tv_query_date, item.getDateScope());
            }
        } else {
            helper.setText(R.id.tv_query_date, item.getDateScope());
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The warning check comes first, so a warning title that also contains "综合" or "工作" still
        // gets the warning background.
        if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("预警")) {
            helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_bg_ai_report_list_waring);
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("综合")) {
            // "团队" in the title picks the team image; otherwise the personal image is used.
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_com_team);
            } else {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_com_personal);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("工作")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_work_team);
            } else {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_work_personal);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("销售")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_sale_team);
            } else {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_sale_personal);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("人事")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_hrm_team);
            } else {
                helper.setBackgroundRes(R.id.ll_bg_report, R.drawable.ic_ai_report_hrm_personal);
            }
        }
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tv = helper.getView(R.id.tv_desc);
        // Cleared explicitly so a reused row does not keep the previous report's text.
        if (TextUtils.isEmpty(item.getContent())) {
            tv.setText("");
        } else {
            tv.setText(Html.fromHtml(item.getContent()));
        }
        // The dot shows only while the report is unread.
        helper.setGone(R.id.view_dot, !item.isRead());
        // Taps on layout_content arrive through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.layout_content);
    }
}

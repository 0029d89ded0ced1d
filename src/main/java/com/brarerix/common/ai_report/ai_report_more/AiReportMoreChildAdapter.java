/*
 * Binds one report row inside a group: a divider, an unread dot, the title, the content converted
 * from HTML, and a logo chosen by keywords in the title.
 */
package com.brarerix.common.ai_report.ai_report_more;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportBean;

public class AiReportMoreChildAdapter extends BaseQuickAdapter<AiReportBean, BaseViewHolder> {

    AiReportMoreChildAdapter() {
        super(R.layout.common_item_ai_report_more_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportBean item) {

        // setGone shows the view when its flag is true. The divider therefore shows on every row
        // but the last (with 3 reports, on rows 0 and 1), and the dot shows only on unread
        // reports.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
        helper.setGone(R.id.view_dot, !item.isRead());

        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, "");
        } else {
            // Html.fromHtml parses the markup, and concatenating with "" turns the result into a
            // plain String, so only the text is kept and styling is dropped.
            helper.setText(R.id.tv_content, "" + Html.fromHtml(item.getContent()));
        }

        // The checks run in order and the first keyword found wins, so a title containing both
        // "综合" and "销售" gets the 综合 logo. Within each category, "团队" picks the team image and its
        // absence picks the personal one. A title matching no keyword keeps whatever background
        // the view already has.
        if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("暂无")) {
            helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_no_data);
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("综合")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_com_team_logo);
            } else {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_com_personal_logo);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("工作")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_work_team_logo);
            } else {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_work_personal_logo);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("销售")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_sale_team_logo);
            } else {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_sale_personal_logo);
            }
        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("人事")) {
            if (item.getTitle().contains("团队")) {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_hrm_team_logo);
            } else {
                helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_hrm_personal_logo);
            }
        }
    }

}

/*
 * Binds one report row. Rows flagged empty show only a greyed title; other rows show content, an
 * arrow and, while unread, a dot. The logo is chosen from keywords in the title, checked in a
 * fixed order so the first match wins. Team variants are picked when the title also contains the
 * team keyword.
 */
package com.brarerix.common.ai_report.ai_report_new;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportBean;

public class AiReportNewChildAdapter extends BaseQuickAdapter<AiReportBean, BaseViewHolder> {


    AiReportNewChildAdapter() {
        super(R.layout.common_item_ai_report_new_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportBean item) {

        // In this adapter library setGone's boolean means visible, so these views show only for
        // non-empty rows.
        helper.setGone(R.id.tv_content, !item.isEmpty());

        helper.setGone(R.id.iv_right, !item.isEmpty());

        // The dot shows only for real rows not yet read; the activity sets read after a detail
        // screen returns OK.
        helper.setGone(R.id.view_dot, !item.isEmpty() && !item.isRead());

        helper.setText(R.id.tv_title, item.getTitle());

        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.isEmpty() ? R.color.color909399 : R.color.color303133));

        if (TextUtils.isEmpty(item.getContent())) {

            helper.setText(R.id.tv_content, "");

        } else {

            // Content is parsed as HTML and turned into plain text by string concatenation, so
            // only its text reaches the view.
            helper.setText(R.id.tv_content, "" + Html.fromHtml(item.getContent()));
        }

        // The placeholder keyword is checked first, so a placeholder row gets the no-data logo
        // whatever else its title contains.
        if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("暂无")) {

            helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_no_data);

        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("自定义")) {

            helper.setBackgroundRes(R.id.iv_logo, R.drawable.ic_ai_report_custom_logo);

        } else if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("综合")) {

            // Within each category the team keyword picks the team logo, and any other title gets
            // the personal one.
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

/*
 * Binds each custom report to a list row. It splits the title into the report name and the
 * bracketed scope label, and picks the icon from that label. It shows the date range, then uses
 * the status and read flags to choose between a generating label and an unread dot.
 */
package com.brarerix.common.ai_report.ai_report_custom.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;

public class AiReportCustomListAdapter extends BaseQuickAdapter<AiReportCustomDataVO.AiReportCustomBean, BaseViewHolder> {

    public AiReportCustomListAdapter() {
        super(R.layout.common_item_ai_report_custom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportCustomDataVO.AiReportCustomBean item) {
        // Title format: "<report title>(<scope type>)"
        String title = item.getTitle();
        // For example, "Sales(多人)" gives reportTitle "Sales" and scopeTypeData "多人)", and the next
        // lines drop the trailing bracket.
        String reportTitle = title.split("\\(")[0];
        String scopeTypeData = title.split("\\(")[1];
        String scopeType = scopeTypeData.substring(0,scopeTypeData.length()-1);
        helper.<TextView>getView(R.id.tv_content).setText(scopeType);
        helper.<TextView>getView(R.id.tv_title).setText(reportTitle);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        if(TextUtils.equals(scopeType,"多人")){
            ivLogo.setImageResource(R.drawable.ic_ai_personals);
        }else {
            ivLogo.setImageResource(R.drawable.ic_ai_departments);
        }
        helper.<TextView>getView(R.id.tv_date).setText(item.getDateScope());
        View viewDot = helper.getView(R.id.view_dot);
        TextView tvIng =  helper.getView(R.id.tv_ing);
        // Status "1" means the report is still generating, so the label shows and the dot hides.
        // Otherwise the dot marks a report that has not been read yet.
        if (item.getStatus().equals("1")) {
            tvIng.setVisibility(View.VISIBLE);
            viewDot.setVisibility(View.GONE);
        }else {
            tvIng.setVisibility(View.GONE);
            if (item.isRead()){
                viewDot.setVisibility(View.GONE);
            } else {
                viewDot.setVisibility(View.VISIBLE);
            }
        }

    }
}

/*
 * Binds one detail card: the AI description, parsed as HTML, goes into tv_content, and an icon is
 * chosen from the item's module type by comparing it against AiWarnModuleTypeEnum codes.
 */
package com.brarerix.common.ai_report.ai_report_detail;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportDetailChildBean;
import com.brarerix.common.model.result.ai_report.AiWarnModuleTypeEnum;

public class AiReportDetailAdapter extends BaseQuickAdapter<AiReportDetailChildBean, BaseViewHolder> {

    public AiReportDetailAdapter() {
        super(R.layout.common_ai_item_report_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportDetailChildBean item) {
        ImageView mImgTopType = helper.getView(R.id.img_top_type);
        TextView mTvContent = helper.getView(R.id.tv_content);
        // Markup in the description is shown as styled text, not as literal tags.
        mTvContent.setText(Html.fromHtml(item.getAiDesc()));
        // This default is kept when moduleType matches none of the listed codes. It is the same
        // drawable as the ATTENDANCE case, so an unknown type gets the attendance icon.
        int resId = R.drawable.ic_common_ai_top_warn_kaoqin;
        // The branches are checked in order and the first match wins, so if two constants shared a
        // code, the earlier branch would decide. Example: a type equal to TASK.getCode() skips
        // ATTENDANCE and RECRUITMENT and gets the renwu icon.
        int moduleType = item.getModuleType();
        if (moduleType == AiWarnModuleTypeEnum.ATTENDANCE.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_kaoqin;
        } else if (moduleType == AiWarnModuleTypeEnum.RECRUITMENT.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_huibao;
        } else if (moduleType == AiWarnModuleTypeEnum.TASK.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_renwu;
        } else if (moduleType == AiWarnModuleTypeEnum.MEETING.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_huiyi;
        } else if (moduleType == AiWarnModuleTypeEnum.APPROVE.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_shenpi;
        } else if (moduleType == AiWarnModuleTypeEnum.COST.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_feiyong;
        } else if (moduleType == AiWarnModuleTypeEnum.RETURNED_MONEY.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_huikuan;
        } else if (moduleType == AiWarnModuleTypeEnum.PLAN.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_jihua;
        } else if (moduleType == AiWarnModuleTypeEnum.CUSTOMER.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_kehu;
        } else if (moduleType == AiWarnModuleTypeEnum.CHANCE.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_shangji;
        } else if (moduleType == AiWarnModuleTypeEnum.TEAM_MEMBER.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_tuanduichengyuan;
        } else if (moduleType == AiWarnModuleTypeEnum.CONTRACT.getCode()) {
            resId = R.drawable.ic_common_ai_top_warn_xinchou;
        }
        // Set on every bind, so a recycled row never keeps the icon from a previous item.
        mImgTopType.setImageResource(resId);
    }
}

/*
 * Binds one team member per row: avatar, name, department and a report count, with the avatar
 * registered as a clickable child.
 */
package com.brarerix.common.data_home.report.team.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamReportAdapter extends BaseQuickAdapter<TeamReportDataVO.UserReport, BaseViewHolder> {
    /**
     * 0 when the fragment shows a single day, otherwise 1; this is fixed when the adapter is
     * built.
     */
    private int dateType;

    public TeamReportAdapter(int dateType) {
        super(R.layout.common_item_report_detail_team);
       this.dateType = dateType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamReportDataVO.UserReport item) {
        // Hides the divider on the last row only.
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_department, item.getDeptName());

        // The count is hidden for a single day and shown for a range.
        if (dateType == 0) {
            helper.setGone(R.id.tv_number, false);
        } else {
            helper.setGone(R.id.tv_number, true);
        }
        // Joins value and unit, so value 3 and unit 次 give "3次". It reads getReportNum directly
        // and relies on the fragment's setData having filled it for every row.
        helper.setText(R.id.tv_number, item.getReportNum().getValue()+item.getReportNum().getUnit());

        helper.addOnClickListener(R.id.iv_user_header);
    }
}

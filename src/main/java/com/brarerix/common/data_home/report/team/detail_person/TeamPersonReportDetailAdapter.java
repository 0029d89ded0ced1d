/*
 * Binds one report entry per row, showing the avatar, name, department and date copied onto the
 * entry. It registers the avatar as a clickable child so the activity's child-click listener can
 * react to it.
 */
package com.brarerix.common.data_home.report.team.detail_person;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamPersonReportDetailAdapter extends BaseQuickAdapter<TeamReportDataVO.UserReport.Item, BaseViewHolder> {


    public TeamPersonReportDetailAdapter() {
        super(R.layout.common_item_report_detail_team_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamReportDataVO.UserReport.Item item) {
        // setGone with false hides the divider, so only the last row (position + 1 equals the list
        // size) is drawn without one.
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        // Missing values are written as an empty string. Every field is set on each bind, so
        // recycled rows show no leftover text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDeptName()) ? "" : item.getDeptName());
        helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getDate()) ? "" : item.getDate());
        helper.addOnClickListener(R.id.iv_user_header);
    }
}

/*
 * Binds one person's row: the avatar loads through Fresco, name and department fall back to an
 * empty string, and the count is shown as value followed by unit. The divider is hidden on the
 * last row. The avatar is registered as a child click target, so the activity's child-click
 * listener receives its taps.
 */
package com.brarerix.common.data_home.meeting.team;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Desc 组织下会议明细页面Adapter
 */

public class TeamMeetingDataAdapter extends BaseQuickAdapter<DataMeetingListVO, BaseViewHolder> {

    public TeamMeetingDataAdapter() {
        super(R.layout.common_item_data_meeting_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMeetingListVO item) {
        int position = helper.getAdapterPosition();
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_department, !TextUtils.isEmpty(item.getDeptName()) ? item.getDeptName() : "");
        // Relies on requestDataSuccess having set a non-null num with both value and unit on every
        // item.
        String amountValue = item.getNum().getValue();
        String amountUnit = item.getNum().getUnit();
        helper.setText(R.id.tv_number, amountValue + amountUnit);

        // With 3 rows, position 2 gives 2 + 1 == 3, so only that row's divider is hidden.
        if ((position + 1) == mData.size()) helper.setGone(R.id.view_line, false);
        else helper.setGone(R.id.view_line, true);
        helper.addOnClickListener(R.id.iv_user_header);
    }

}

/*
 * Fills one row of a meeting's change history: who made the change, what the operation was, when,
 * and an optional detail text. Every view the row touches is either set or cleared in both
 * branches, so a recycled row never keeps the previous record's avatar, name or content.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议变更记录
 * </pre>
 */
public class MeetingChangeAdapter extends BaseQuickAdapter<MeetingDetails.RecordLog, BaseViewHolder> {

    public MeetingChangeAdapter(int layoutResId, @Nullable List<MeetingDetails.RecordLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetails.RecordLog item) {
        MeetingDetails.ConvenerPersonInfo convenerPersonInfo = item.getMeetingLogUserInfo();
        // Drops the first five characters of the operation time and shows the rest; the string
        // must be at least five characters long or substring throws.
        String operationTime = item.getMeetingLogOperationTime().substring(5);
        // The operator info can be null. In that case the avatar and name views are cleared.
        if (convenerPersonInfo != null) {
            SimpleDraweeView draweeView = helper.getView(R.id.oa_item_details_meeting_change_userLogo);
            FrescoUtil.loadImage(draweeView, convenerPersonInfo.getUserHeadUrl());
            helper.setText(R.id.oa_item_details_meeting_change_userName, convenerPersonInfo.getUserName());
        } else {
            SimpleDraweeView draweeView = helper.getView(R.id.oa_item_details_meeting_change_userLogo);
            draweeView.setImageURI((Uri) null);
            helper.setText(R.id.oa_item_details_meeting_change_userName, "");
        }
        // Registers the avatar as a child click target; the tap reaches whatever item-child
        // listener the screen sets on this adapter.
        helper.addOnClickListener(R.id.oa_item_details_meeting_change_userLogo)
                .setText(R.id.oa_item_details_meeting_change_status, item.getMeetingLogOperation())
                .setText(R.id.oa_item_details_meeting_change_time, operationTime);
        String content = item.getMeetingLogOperationContent();
        // Empty or null content hides the content view instead of leaving a blank line, and rows
        // that have text set it visible again, since the view may come from a hidden recycled row.
        if (TextUtils.isEmpty(content)) {
            helper.setGone(R.id.oa_item_details_meeting_change_content, false);
        } else {
            helper.setGone(R.id.oa_item_details_meeting_change_content, true);
            helper.setText(R.id.oa_item_details_meeting_change_content, content);
        }
    }

}

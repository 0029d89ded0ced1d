/*
 * Binds each attachment of a meeting summary to a row with its original name, formatted size and a
 * file icon chosen by suffix. MeetingSummaryAdapter creates one of these per summary card and
 * handles the row taps that open a preview.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

/**
 * <pre>
 *     desc   :会议纪要附件
 * </pre>
 */
public class MeetingSummaryAccessoryAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    public MeetingSummaryAccessoryAdapter(int layoutResId, @Nullable List<AttachmentFileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        helper
                .setText(R.id.oa_item_meeting_details_summary_accessory_name, item.getOriginalFileName())
                .setText(R.id.oa_item_meeting_details_summary_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        // The size goes through Long.valueOf before formatting, so it must hold a whole-number
        // value.
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(),(ImageView) helper.getView(R.id.oa_item_meeting_details_summary_accessory_logo));
    }

}

/*
 * Binds each file attachment of a meeting to a list row, showing its original name, a
 * human-readable size and an icon picked from the suffix of that name.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class MeetingAccessoryAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
    public MeetingAccessoryAdapter(int layoutResId, @Nullable List<FileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        helper
                .setText(R.id.oa_item_details_meeting_accessory_name, item.getOriginalFileName())
                .setText(R.id.oa_item_details_meeting_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        // The icon depends only on the suffix of the original file name, not on the file's
        // content.
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(),(ImageView) helper.getView(R.id.oa_item_details_meeting_accessory_logo));
    }
}

/*
 * Shows a meeting's images in a list, loading the absolute path of each FileModel into a Fresco
 * drawee view. The row has no other content, and this adapter registers no click handling.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议图片
 * </pre>
 */
public class MeetingImgAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
    public MeetingImgAdapter(int layoutResId, @Nullable List<FileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.oa_item_details_meeting_img_logo);
        FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
    }
}

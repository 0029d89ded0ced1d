/*
 * Shows a grid of meeting images in which the final cell can act as an add button. A last item
 * with an empty path gets the add icon and no delete button. Every other item shows its delete
 * button and loads its path through Fresco, either as a local file or as a remote one. Clicks on
 * the delete and image views are passed to the host as child clicks.
 */
package com.brarerix.oa.meeting.meetingCommonality;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 会议添加图片adapter
 */
public class MeetingImgAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {


    public MeetingImgAdapter(int layoutResId, List<ImageResultModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageResultModel item) {
        SimpleDraweeView logo = baseViewHolder.getView(R.id.oa_item_meeting_add_image_logo);
        baseViewHolder.addOnClickListener(R.id.oa_item_meeting_add_image_delete);
        baseViewHolder.addOnClickListener(R.id.oa_item_meeting_add_image_logo);
        // Both conditions must hold: with 3 items, only position 2 with an empty path shows the
        // add icon, while an empty path at position 0 falls to the load branch.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            baseViewHolder.setGone(R.id.oa_item_meeting_add_image_delete, false);
            logo.setImageResource(R.drawable.ic_approval_add_image);
        } else {
            baseViewHolder.setGone(R.id.oa_item_meeting_add_image_delete, true);
            // isLocal returns a Boolean that may be null, and null is treated as a remote image.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(logo, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(logo, item.getAbsolutePath());
            }
        }
    }
}

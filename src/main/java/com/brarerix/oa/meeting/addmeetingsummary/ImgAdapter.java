/*
 * Renders picked images in which a trailing item with no path acts as the add-image cell. Every
 * other item shows its picture and a delete button, and both views route clicks to the child-click
 * listener.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public ImgAdapter(final int layoutResId, final List<ImageResultModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageResultModel item) {
        final SimpleDraweeView imgIcon = helper.getView(R.id.item_add_meeting_summary_img_icon);
        helper.addOnClickListener(R.id.item_add_meeting_summary_img_del)
                .addOnClickListener(R.id.item_add_meeting_summary_img_icon);
        // For example, with three items whose last path is empty, positions 0 and 1 show pictures
        // and position 2 shows the add icon; a last item that has a path renders as a picture.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.item_add_meeting_summary_img_del, false);
            imgIcon.setImageResource(R.drawable.ic_approval_add_image);
        } else {
            helper.setGone(R.id.item_add_meeting_summary_img_del, true);
            // isLocal returns a Boolean, so null counts as remote and goes through loadImage.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(imgIcon, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(imgIcon, item.getAbsolutePath());
            }
        }
    }
}

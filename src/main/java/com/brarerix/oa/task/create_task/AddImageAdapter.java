/*
 * Binds the image grid, where the last item becomes an "add image" tile when it has no path. Every
 * other item shows a delete icon and loads its image through Fresco, from a local file or from a
 * remote address. Clicks on the image and on the delete icon go to the adapter's child-click
 * callback.
 */
package com.brarerix.oa.task.create_task;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    public AddImageAdapter() {
        super(R.layout.oa_approval_item_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);
        // Only the last position counts as the add tile. An item with an empty path anywhere else
        // is still bound as an image.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_approval_add_image);
        } else {
            helper.setGone(R.id.img_delete, true);
            // isLocal returns a Boolean, so null is checked first and treated as a remote image.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
            }
        }
    }
}

/*
 * Binds image thumbnails where the final row, if its path is empty, becomes the add-image button.
 * Every other row loads its image and shows a delete icon. Delete and image clicks are registered
 * on every row.
 */
package com.brarerix.oa.approval;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPictureAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public AddPictureAdapter() {
        super(R.layout.oa_approval_item_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        // Both conditions must hold; with four items, only position 3 with an empty path shows the
        // add icon.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            // setGone takes a visibility flag, so false hides the delete icon and true shows it.
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_approval_add_image);
        } else {
            helper.setGone(R.id.img_delete, true);
            // isLocal returns a Boolean that may be null; null is treated as remote and goes
            // through loadImage.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
            }
        }
    }
}

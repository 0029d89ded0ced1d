/*
 * Binds image-grid cells, each showing a local or remote image with a delete icon, except a
 * trailing empty entry that becomes the add button.
 */
package com.brarerix.common.task.task_create;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    public AddImageAdapter() {
        super(R.layout.common_item_add_image52);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImageResultModel item) {

        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);

        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        // The last empty entry acts as the "add image" button
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            // Both conditions must hold. For example, with 3 items only position 2 with an empty
            // path shows the add icon and hides delete; an empty path at any other position falls
            // to the image branch.
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_add_image);
        } else {
            helper.setGone(R.id.img_delete, true);
            // isLocal returns a Boolean, so null is checked first and then treated like a remote
            // path.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
            }
        }
    }
}

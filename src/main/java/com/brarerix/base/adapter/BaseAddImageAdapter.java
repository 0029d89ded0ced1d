/*
 * Binds the image grid used for adding files. An empty last item becomes the add tile with its own
 * logo, and every other item loads its path through Fresco with the delete button shown.
 */
package com.brarerix.base.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseAddImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public BaseAddImageAdapter() {
        super(R.layout.base_item_file_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image_view);

        // Only the last position with an empty path counts as the add tile; setGone with false
        // hides the delete button there.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete, false);
            simpleDraweeView.setImageResource(R.drawable.ic_base_file_add_image_logo);
        } else {
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadImage(simpleDraweeView, item.getAbsolutePath());
        }

        // Listeners are added after the branch on every row, so both the add tile and the images
        // report taps on image_view.
        helper.addOnClickListener(R.id.img_delete).addOnClickListener(R.id.image_view);
    }


}

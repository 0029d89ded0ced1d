/*
 * Binds a grid of picked images in which the last item, when it has no path, acts as the "add
 * image" tile. Every other item loads its path through Fresco and shows a delete button. Taps on
 * the image and on the delete button go to the adapter's child-click callback.
 */
package com.brarerix.base.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public AddImageAdapter() {
        super(R.layout.base_item_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView imageView = helper.getView(R.id.image_view);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.image_view);

        // Example with three items where the last has an empty path: positions 0 and 1 load their
        // images with delete shown, and position 2 shows the add icon with delete hidden. An
        // empty-path item that is not last still goes to loadImage.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete, false);
            imageView.setImageResource(R.drawable.ic_add_image);
        } else {
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadImage(imageView, item.getAbsolutePath());
        }
    }
}

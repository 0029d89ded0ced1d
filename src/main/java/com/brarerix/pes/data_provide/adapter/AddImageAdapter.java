/*
 * Binds a list of picked files as image cells, where a last entry with no path stands in as the
 * add button. Each cell registers taps on both its image and its delete icon, so the host can tell
 * an add tap from a view tap or a delete tap by the view id and the position.
 */
package com.brarerix.pes.data_provide.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public AddImageAdapter() {
        super(R.layout.common_item_add_image52);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.draweeView);
        // Registering these ids sends their taps to the adapter's child-click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        // Only the last position with an empty path becomes the add cell with no delete icon;
        // every other item, even one with an empty path, is loaded as an image with its delete
        // icon shown.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            // 显示添加按钮
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_add_image);
        } else {
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
        }
    }

}

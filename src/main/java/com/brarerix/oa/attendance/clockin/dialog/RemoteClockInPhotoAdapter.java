/*
 * Binds each ImageResultModel to a photo cell. A trailing item with no path acts as the add slot:
 * it shows a camera icon and no delete control. Every other cell shows the delete control and
 * loads its image.
 */
package com.brarerix.oa.attendance.clockin.dialog;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RemoteClockInPhotoAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {

    public RemoteClockInPhotoAdapter() {
        super(R.layout.oa_remote_clockin_photo_item_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        final SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        // Both views raise child clicks on the same adapter listener, which must tell them apart
        // by view id.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);
        // 最后一项且没有图片路径时显示为添加按钮
        if (helper.getAdapterPosition() == (getData().size() - 1) && TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_oa_camera);
        } else {
            helper.setGone(R.id.img_delete, true);
            // A null isLocal counts as remote, so only an explicit true uses the local loader.
            if (item.isLocal() != null && item.isLocal()) {
                FrescoUtil.loadLocalImage(draweeView, item.getAbsolutePath());
            } else {
                FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
            }
        }

    }
}

/*
 * Draws picked pictures in a grid. The last entry is the add button only while its absolute path
 * is empty; every other entry loads its local file and shows a delete icon. Unlike the recipient
 * list, a list of real pictures only has no add entry, so the same position can be either kind.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @Description: 外勤签到图片适配器
 */
public class AddPictureAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {
    public AddPictureAdapter() {
        super(R.layout.oa_approval_item_add_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView draweeView=helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);


        //最后一个无路径时是添加按钮
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getAbsolutePath())) {
            // Hiding the delete icon on the add entry keeps it from being removed.
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_approval_add_image);

        } else {
            // Real pictures are loaded from the local path, which is still a device file and not
            // yet uploaded.
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadLocalImage(draweeView,item.getAbsolutePath());
        }

    }
}

/*
 * Binds FileModel items to image-upload rows: an item with an empty absolute path becomes the add
 * tile with delete hidden, any other loads its image through FrescoUtil and shows delete.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageSelectAdapter extends BaseQuickAdapter<FileModel,BaseViewHolder> {

    public ImageSelectAdapter(){
        super(R.layout.consumer_item_custom_image_upload61);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        SimpleDraweeView imageView= (SimpleDraweeView) helper.getView(R.id.image);
        if(TextUtils.isEmpty(item.getAbsolutePath())){
            imageView.setImageResource(R.drawable.ic_add_image);
            helper.setGone(R.id.img_delete,false);
        }else{
            FrescoUtil.loadImage(imageView,item.getAbsolutePath());
            helper.setGone(R.id.img_delete,true);
        }
        // Both views report child clicks on every row, the add tile included, so a handler can
        // tell the tile apart only by its empty path.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.image);
    }
}

/*
 * Binds each ImageResultModel to one image cell by loading its absolute path into a
 * SimpleDraweeView through FrescoUtil. It keeps no state and has no click handling; the item
 * layout is fixed in the constructor.
 */
package com.brarerix.oa.approval;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailPictureAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {


    public DetailPictureAdapter() {
        super(R.layout.oa_approval_item_detail_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.draweeView);
        FrescoUtil.loadImage(draweeView, item.getAbsolutePath());
    }
}

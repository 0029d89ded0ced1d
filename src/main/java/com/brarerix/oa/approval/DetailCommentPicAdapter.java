/*
 * Binds each image model to a single drawee view by loading its absolute path through FrescoUtil.
 * It serves as the grid adapter inside comment blocks, and callers attach the tap handling.
 */
package com.brarerix.oa.approval;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailCommentPicAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public DetailCommentPicAdapter() {
        super(R.layout.oa_approval_item_detail_comment_image);

    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.draweeView), item.getAbsolutePath());
    }
}

/*
 * Loads each detail image into its row's Fresco drawee view from the model's absolute path; no
 * other field of the model is shown.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 外勤详情-图片适配器
 */
public class SignInFieldDetailImageAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {
    public SignInFieldDetailImageAdapter() {
        super(R.layout.oa_approval_item_detail_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView mImageView = helper.getView(R.id.draweeView);
        // The path is passed as is, with no empty check here.
        FrescoUtil.loadImage(mImageView, item.getAbsolutePath());
    }
}

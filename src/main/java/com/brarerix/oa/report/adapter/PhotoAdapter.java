/*
 * Shows report photos with one image view per item, loading each one from the model's absolute
 * path through the shared image loader; the backing list starts empty and is supplied later.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class PhotoAdapter extends BaseQuickAdapter<ImageResultModel, BaseViewHolder> {


    public PhotoAdapter() {
        super(R.layout.oa_item_read_report_detail_photo, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageResultModel item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_photo);
        FrescoUtil.loadImage(simpleDraweeView, item.getAbsolutePath());
    }
}

/*
 * Binds a list of images, each loaded from its absolute path through Fresco and given a bottom
 * margin of margin dp. Image taps go to the adapter's child-click callback.
 */
package com.brarerix.base.adapter;

import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseImageAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    /**
     * Bottom gap in dp, 20 unless another value is passed to the constructor.
     */
    private float margin = 20;

    public BaseImageAdapter() {
        super(R.layout.base_item_image);
    }

    public BaseImageAdapter(float margin) {
        super(R.layout.base_item_image);
        this.margin = margin;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel fileModel) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image_view);
        helper.addOnClickListener(R.id.image_view);
        FrescoUtil.loadImage(simpleDraweeView, fileModel.getAbsolutePath());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        // Every row gets the gap, the last row included. Setting the layout params again makes the
        // new margin apply.
        layoutParams.bottomMargin = DensityUtils.dpToPx(mContext, margin);
        simpleDraweeView.setLayoutParams(layoutParams);
    }

}

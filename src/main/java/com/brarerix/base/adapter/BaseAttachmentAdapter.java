/*
 * Binds read-only attachment cards showing the file name, the formatted size and a logo chosen
 * from the name's suffix. The card background can be changed with setCardBg. A dp gap is placed
 * between cards, but not after the last card.
 */
package com.brarerix.base.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.upLoadFile.SelectFile;

public class BaseAttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    /**
     * Default card background; each bind applies the current value, so rows bound after setCardBg
     * use the new one.
     */
    private int cardBg = R.drawable.base_shape_f2f8ff_3;
    /**
     * Gap in dp between cards, converted to pixels on each bind with DensityUtils.dpToPx.
     */
    private float margin = 15;

    public BaseAttachmentAdapter() {
        super(R.layout.base_item_file_detail_attachment);
    }

    public BaseAttachmentAdapter(float margin) {
        super(R.layout.base_item_file_detail_attachment);
        this.margin = margin;
    }

    /**
     * Rows already on screen keep their old background until they are bound again.
     */
    public void setCardBg(int cardBg) {
        this.cardBg = cardBg;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel fileBean) {
        if (fileBean == null) {
            fileBean = new FileModel();
        }
        ConstraintLayout clFile = helper.getView(R.id.cl_attachment);
        clFile.setBackgroundResource(cardBg);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clFile.getLayoutParams();
        // Example with three items and a margin of 15: rows 0 and 1 get a 15dp bottom margin and
        // row 2 gets 0, so no gap follows the last card.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(mContext, margin);
        }
        helper.setText(R.id.tv_name, fileBean.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(fileBean.getFileSize())));

        String fileName = fileBean.getOriginalFileName();
        ImageView imgLogo = helper.getView(R.id.img_logo);
        // An empty name gets the logo for other files, so a recycled row drops the last one.
        SelectFile.setFileLogoWithSuffixNameSingle(fileName, imgLogo);
    }

}

/*
 * Binds each FirmPersonBean into a cell with an avatar, a name, a delete icon and a count label. A
 * cell takes one of three forms: a "more" cell showing the total count, an empty cell with the
 * add-image icon, or a real person with avatar and delete icon.
 */
package com.brarerix.common.firm.firm_add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirmPersonAdapter extends BaseQuickAdapter<FirmPersonBean, BaseViewHolder> {

    public FirmPersonAdapter() {
        super(R.layout.common_firm_person_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmPersonBean item) {
        SimpleDraweeView ivIcon = helper.getView(R.id.img_head);
        ImageView ivClose = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMore = helper.getView(R.id.tv_more);

        tvName.setText(item.getUserName());
        // Visibility is reset first because a recycled cell keeps whatever the previous item set.
        ivClose.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        // Taps on the delete icon go to the adapter's child-click listener; the icon is visible
        // only in the person branch.
        helper.addOnClickListener(R.id.img_delete);

        if (item.isMore()) {
            tvMore.setVisibility(View.VISIBLE);
            // Clearing the image keeps a recycled cell from showing an earlier person's avatar.
            // For example, a size of 12 is shown as "12人".
            ivIcon.setImageURI((String) null);
            tvMore.setText(item.getSize()+"人");

            tvName.setText("更多");
        } else if (item.isEmpty()) {
            ivIcon.setImageResource(R.drawable.ic_add_image);
            tvName.setText("");
        } else {
            FrescoUtil.loadImage(ivIcon, item.getIconUrl());
            tvName.setText(item.getUserName());
            ivClose.setVisibility(View.VISIBLE);
        }
    }
}

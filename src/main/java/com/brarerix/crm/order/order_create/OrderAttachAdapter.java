/*
 * Binds attachment rows for an order: an item whose absolute path is empty shows only the add
 * icon, and any other shows a card with the file's name, formatted size and a logo picked from its
 * name.
 */
package com.brarerix.crm.order.order_create;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.crm.R;
import com.brarerix.upLoadFile.SelectFile;

/**
 * 功能描述：附件adapter
 */
public class OrderAttachAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {


    public OrderAttachAdapter() {
        super(R.layout.follow_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        if (item == null) {
            return;
        }
        // Both visibilities are set in each branch because row views are reused; setting only one
        // would leave a recycled row showing the wrong layout.
        final ConstraintLayout constraintLayout = helper.getView(R.id.cl_attachment);
        final ImageView imgLogo = helper.getView(R.id.img_logo);
        final ImageView imgAdd = helper.getView(R.id.img_add);
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
        }
        // Registered on every row before the early return, so clicks on img_add and img_delete
        // reach the adapter's child click listener whichever layout the row shows.
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);
        // A placeholder row stops here, leaving its name, size and logo unbound.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        String fileName = item.getOriginalFileName();
        // Without a file name the logo is the one for other files.
        SelectFile.setFileLogoWithSuffixNameSingle(fileName, imgLogo);
    }
}

/*
 * Binds a file attachment row. A row whose absolute path is empty is an "add" slot that shows only
 * the add image. A row with a path shows the attachment card with the file name, the formatted
 * size and a logo chosen by SelectFile.
 */
package com.brarerix.base.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.upLoadFile.SelectFile;

public class AddAttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public AddAttachmentAdapter() {
        super(R.layout.base_item_add_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        if (item == null) {
            return;
        }

        ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        ImageView imgAdd = helper.getView(R.id.img_add);
        // An empty path is what marks the add slot. Visibility is set in both branches because
        // rows are recycled and would otherwise keep the last row's state.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            clAttachment.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            clAttachment.setVisibility(View.VISIBLE);
        }

        // Both child clicks are registered on every row, so the adapter's child-click callback
        // receives add and delete taps whichever slot the row shows.
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);

        // The add slot stops here, so its hidden card keeps the text and logo that the recycled
        // view held before.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }

        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));

        String fileName = item.getOriginalFileName();
        // The logo is picked from the file name's suffix; without a name it is the one for other
        // files.
        SelectFile.setFileLogoWithSuffixNameSingle(fileName, imgLogo);
    }
}

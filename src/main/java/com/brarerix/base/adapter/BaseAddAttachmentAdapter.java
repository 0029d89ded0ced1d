/*
 * Binds an attachment row that is either an add slot (empty absolute path) or a card with the file
 * name, the formatted size and a suffix-based logo. Taps on add and delete reach the adapter's
 * child-click callback.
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

public class BaseAddAttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public BaseAddAttachmentAdapter() {
        super(R.layout.base_item_file_add_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel fileBean) {
        // A null item becomes an empty FileModel, so it binds as an add slot instead of failing on
        // the getters below.
        if (fileBean == null) {
            fileBean = new FileModel();
        }
        // Both clicks are registered on every row, whichever of the two views is visible.
        helper.addOnClickListener(R.id.img_add).addOnClickListener(R.id.img_delete);
        ConstraintLayout clFile = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        ImageView imgAdd = helper.getView(R.id.img_add);
        if (TextUtils.isEmpty(fileBean.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            clFile.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            clFile.setVisibility(View.VISIBLE);
        }
        // Name, size and logo are bound for add slots too, while the card stays hidden, so a
        // recycled card never keeps an older file's text.
        helper.setText(R.id.tv_name, fileBean.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(fileBean.getFileSize())));

        String fileName = fileBean.getOriginalFileName();
        SelectFile.setFileLogoWithSuffixNameSingle(fileName, imgLogo);
    }
}

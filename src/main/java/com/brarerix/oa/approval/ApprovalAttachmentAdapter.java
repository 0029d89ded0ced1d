/*
 * Binds attachment rows for approvals, where an entry with an empty absolute path renders only as
 * an add button. Entries with a path show the file name, a formatted size and a logo chosen from
 * the name's suffix. Add and delete clicks are registered on every row, and only the visible one
 * can be tapped.
 */
package com.brarerix.oa.approval;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.ArrayList;

public class ApprovalAttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    public ApprovalAttachmentAdapter() {
        // Starts with a fresh empty list, so getData is never null before the first data is set.
        super(R.layout.item_attachment, new ArrayList<AttachmentFileModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        if (item == null) {
            return;
        }

        ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        ImageView imgAdd = helper.getView(R.id.img_add);

        // Empty path means the add slot: only the add icon shows and the file block is hidden.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            clAttachment.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            clAttachment.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);

        // The add slot returns here, so its name, size and logo views are not filled.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        // The size is converted to a Long before SelectFile.formatFileSize turns it into display
        // text.
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        String originalFileName = item.getOriginalFileName();
        // Without a name the logo is the one for other files.
        SelectFile.setFileLogoWithSuffixNameSingle(originalFileName, imgLogo, R.drawable.level_file_logo_small);
    }
}

/*
 * Binds attachment rows in a list. An entry with no absolute path is drawn as an add button. Any
 * other entry is drawn as a file card with its name, its formatted size and a logo chosen from the
 * file name's suffix. Taps on the add and delete icons go to the adapter's child-click listener.
 */
package com.brarerix.common.task.task_create;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.common.R;
import com.brarerix.upLoadFile.SelectFile;

public class AddAttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public AddAttachmentAdapter() {
        super(R.layout.common_item_add_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        if (item == null) {
            return;
        }
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_attachment);
        ImageView logoIv = helper.getView(R.id.img_logo);
        ImageView addAttachment = helper.getView(R.id.img_add);

        // Only one of the add icon and the file card is visible in a row. Both are set on every
        // bind because recycled rows keep the previous item's visibility.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            addAttachment.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);
        } else {
            addAttachment.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);

        // Placeholder rows stop here, so their name, size and logo views are left as they were.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        String size = SelectFile.formatFileSize(Long.valueOf(item.getFileSize()));
        helper.setText(R.id.tv_size, size);
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), logoIv);
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), logoIv);
    }
}

/*
 * Binds attachment rows in which an item with no absolute path is the "add" placeholder. The
 * placeholder shows only the add icon. A real file shows its name, formatted size and a logo
 * chosen by file extension. Clicks on the add and delete icons are registered for every item, and
 * the hosting screen handles them through the adapter's child-click callback.
 */
package com.brarerix.oa.task.create_task;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

public class AddAttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public AddAttachmentAdapter() {
        super(R.layout.oa_sign_in_field_add_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        ConstraintLayout clAttachment = helper.getView(R.id.cl_attachment);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        ImageView imgAdd = helper.getView(R.id.img_add);
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            imgAdd.setVisibility(View.VISIBLE);
            clAttachment.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            clAttachment.setVisibility(View.VISIBLE);
        }
        // These listeners are registered before the placeholder return below so the placeholder's
        // add icon still reaches the child-click callback.
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);
        // The placeholder has no file name or size, so binding stops here.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgLogo);
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), imgLogo);
    }
}

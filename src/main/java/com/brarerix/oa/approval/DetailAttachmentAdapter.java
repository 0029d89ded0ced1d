/*
 * Binds one attachment row: the original file name as title, the size converted with Long.valueOf
 * and formatted by SelectFile, and an icon chosen from the file name's suffix.
 */
package com.brarerix.oa.approval;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

public class DetailAttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel,BaseViewHolder> {

    public DetailAttachmentAdapter() {
        super(R.layout.oa_approval_item_attachment);

    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        ImageView imgStatus=helper.getView(R.id.file_type);
        helper.setText(R.id.tv_title, item.getOriginalFileName());
        // The file size must be numeric, because Long.valueOf throws on anything else.
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(),imgStatus);
    }
}

/*
 * Binds one attachment row per AttachmentFileModel: the original file name, a readable size, and a
 * type icon picked from the file name's suffix. Null items are skipped. Items without an absolute
 * path get a blank row, so a recycled view shows nothing from its last item.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_detail;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

public class SignInFieldDetailAttachmentAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    public SignInFieldDetailAttachmentAdapter() {
        super(R.layout.oa_detail_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        if (item == null) {
            return;
        }

        // Looked up before the path check because both the blank branch and the filled branch
        // write to it.
        ImageView mImageView = helper.getView(R.id.img_type);
        // Rows are filled only when the file has an absolute path; otherwise the row is cleared.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setText(R.id.tv_attachment_name, "");
            helper.setText(R.id.tv_size, "");
            mImageView.setImageDrawable(null);
            return;
        }

        helper.setText(R.id.tv_attachment_name, item.getOriginalFileName());
        // The raw size goes through Long.valueOf before SelectFile.formatFileSize turns it into
        // display text.
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));

        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), mImageView);
    }
}

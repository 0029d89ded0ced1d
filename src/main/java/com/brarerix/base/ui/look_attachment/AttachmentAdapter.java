package com.brarerix.base.ui.look_attachment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.upLoadFile.SelectFile;

/**
 * <P>描述需求/功能/用法:附件列表适配器</P>
 */
public class AttachmentAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    /**
     * Each row inflates base_item_attachment, which must contain img_logo, tv_name and tv_size.
     */
    public AttachmentAdapter() {
        super(R.layout.base_item_attachment);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {

        if (item == null) return;

        ImageView imgLogo = helper.getView(R.id.img_logo);
        // A row with no absolute path shows no name and no size, and the icon for other files.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_size, "");
            SelectFile.setFileLogoWithSuffixNameSingle("", imgLogo);
            return;
        }

        helper.setText(R.id.tv_name, item.getOriginalFileName());
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));

        String originalFileName = item.getOriginalFileName();
        // The icon is chosen from the file name's suffix; an empty name gets the icon for other
        // files.
        SelectFile.setFileLogoWithSuffixNameSingle(originalFileName, imgLogo);
    }
}

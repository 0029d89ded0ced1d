/*
 * Binds attachment records to list rows that show the file name, a formatted size and an icon
 * chosen from the file path.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_attachment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.upLoadFile.SelectFile;

public class CampaignsAttachmentAdapter extends BaseQuickAdapter<AttachmentModel, BaseViewHolder> {


    public CampaignsAttachmentAdapter() {
        // Each row is inflated from the shared attachment detail item layout.
        super(R.layout.crm_common_item_attachment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentModel item) {
        if (item == null) return;
        ImageView imgLogo = helper.getView(R.id.img_logo);
        // Makes the delete icon report through the adapter's child-click listener, separately from
        // the row's own item click.
        helper.addOnClickListener(R.id.img_delete);
        // With no path, name, size and icon are cleared, so a reused holder shows nothing from
        // an earlier row.
        if (TextUtils.isEmpty(item.getAbsolutePath())) {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_size, "");
            imgLogo.setImageDrawable(null);
            return;
        }
        helper.setText(R.id.tv_name, item.getOriginalFileName());
        // The size arrives as a raw value and SelectFile turns it into readable text.
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(item.getFileSize()));
        //由文件路径获取文件logo资源图片
        SelectFile.setFileLogoWithSuffixNameSingle(item.getAbsolutePath(), imgLogo);
    }
}

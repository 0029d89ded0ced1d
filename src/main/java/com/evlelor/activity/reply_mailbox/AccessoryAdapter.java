/*
 * Binds each attachment model to a row showing its original file name, formatted size, a delete
 * button and a preview. Clicks on the delete button are reported through the adapter's child-click
 * listener. Image files get a loaded thumbnail, read from a local or a remote path depending on
 * the model's local flag. Other files get a type icon chosen from the file name. The two logo
 * views are toggled so only one shows per row, which matters because recycled rows keep the
 * previous item's visibility.
 */
package com.evlelor.activity.reply_mailbox;

import android.view.View;
import android.widget.ImageView;

import com.evlelor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AccessoryAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    public AccessoryAdapter(List<AttachmentFileModel> data) {
        super(R.layout.item_show_accessory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        String fileName = item.getOriginalFileName();
        helper.setText(R.id.item_show_accessory_name, fileName)
                .setText(R.id.item_show_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())))
                .addOnClickListener(R.id.item_show_accessory_del);
        ImageView logoFile = helper.getView(R.id.item_show_accessory_fileLogo);
        SimpleDraweeView logoImg = helper.getView(R.id.item_show_accessory_imgLogo);
        if (BaseUtils.isImg(fileName)) {
            logoImg.setVisibility(View.VISIBLE);
            logoFile.setVisibility(View.GONE);
            // A null local flag is treated the same as false, so the path is loaded as a remote
            // image.
            Boolean isLocalFile = item.isLocal();
            if (isLocalFile != null&&isLocalFile){//本地文件
                FrescoUtil.loadLocalImage(logoImg, item.getAbsolutePath());
            }else {
                FrescoUtil.loadImage(logoImg, item.getAbsolutePath());
            }
        } else {
            logoImg.setVisibility(View.GONE);
            logoFile.setVisibility(View.VISIBLE);
            //设置文件图标
            SelectFile.setFileLogoWithSuffixNameSingle(fileName, logoFile);
        }
    }

}

/*
 * Binds each attachment row: the original file name goes into the name field and the file-size
 * value, converted to a long, is formatted by SelectFile for the size field. The file name also
 * picks the row's logo image by its suffix.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class AccessoryAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    AccessoryAdapter(int layoutResId, @Nullable List<AttachmentFileModel> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        // The same name feeds both the label and the logo choice, so the icon always matches the
        // text shown.
        String fileName = item.getOriginalFileName();
        helper.setText(R.id.item_flow_log_accessory_name,fileName)
        .setText(R.id.item_flow_log_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        ImageView logo = helper.getView(R.id.item_flow_log_accessory_logo);
        SelectFile.setFileLogoWithSuffixNameSingle(fileName, logo);
    }
}

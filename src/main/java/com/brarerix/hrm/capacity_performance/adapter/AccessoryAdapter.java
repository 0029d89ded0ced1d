/*
 * Binds each attachment row to its file name, a formatted size and an icon chosen from the file
 * name's suffix, and wires the delete control to the adapter's item-child click callback.
 */
package com.brarerix.hrm.capacity_performance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class AccessoryAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public AccessoryAdapter(int layoutResId, List<AttachmentFileModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {

        // The size is converted to a long before formatting. addOnClickListener does not handle
        // delete taps here; it reports them to whatever item-child click listener the host sets.
        helper.setText(R.id.item_accessory_name, item.getOriginalFileName())
                .setText(R.id.item_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())))
                .addOnClickListener(R.id.item_accessory_del);

        ImageView item_accessory_logo = helper.getView(R.id.item_accessory_logo);
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), item_accessory_logo);
    }
}

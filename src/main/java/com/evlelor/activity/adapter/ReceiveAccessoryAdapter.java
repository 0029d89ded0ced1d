/*
 * Lists a received message's attachments in a single row layout that shows each file's name and
 * its size, formatted by SelectFile.formatFileSize.
 */
package com.evlelor.activity.adapter;

import com.evlelor.R;
import com.evlelor.model.Result.AccessoryResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class ReceiveAccessoryAdapter extends BaseQuickAdapter<AccessoryResult, BaseViewHolder> {

    public ReceiveAccessoryAdapter(List<AccessoryResult> data) {
        super(R.layout.item_receive_accessory, data);
    }

    /**
     * Each bind sets both text views, so a recycled row never keeps the previous attachment's
     * values.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccessoryResult item) {
        String attachmentName = item.getAttachmentName();
        helper.setText(R.id.item_receive_accessory_name, attachmentName)
                .setText(R.id.item_receive_accessory_size, SelectFile.formatFileSize(item.getAttachmentSize()));
    }
}

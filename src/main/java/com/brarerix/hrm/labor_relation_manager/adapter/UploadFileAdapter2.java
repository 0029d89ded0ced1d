/*
 * Variant of the file list adapter that starts with no data and has no delete listener. Each row
 * shows the name, the formatted size and a type icon, and its delete button drops that item from
 * the adapter's data.
 */
package com.brarerix.hrm.labor_relation_manager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.R;
import com.brarerix.oa.util.FileSizeUtil;

public class UploadFileAdapter2 extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {

    public UploadFileAdapter2() {
        super(R.layout.hrm_item_contract_file_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        helper.setText(R.id.tv_file_name, item.getOriginalFileName());
        helper.setText(R.id.tv_file_size, FileSizeUtil.FormetFileSize(item.getFileSize()));
        // Uses the same case-sensitive "jpg" substring test as UploadFileAdapter to choose the
        // icon.
        if (item.getOriginalFileName().contains("jpg")) {
            helper.setImageResource(R.id.sdv_file_pic, R.drawable.ic_defuault_file);
        } else {
            helper.setImageResource(R.id.sdv_file_pic, R.drawable.ic_word);
        }

        helper.getView(R.id.iv_file_delete).setOnClickListener(v -> {
            // Looks up the item's position at click time, so rows that shifted after earlier
            // removals still remove the right entry.
            remove(getData().indexOf(item));
        });
    }
}

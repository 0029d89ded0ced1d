/*
 * List adapter for attached files. Each row shows the name, the formatted size, a type icon and a
 * delete button. It can also notify a listener after each removal. convert binds one
 * AttachmentFileModel to a row and wires its delete button to remove that item from the adapter's
 * data.
 */
package com.brarerix.hrm.labor_relation_manager.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.hrm.R;
import com.brarerix.oa.util.FileSizeUtil;

import java.util.List;

public class UploadFileAdapter extends BaseQuickAdapter<AttachmentFileModel,BaseViewHolder>{

    /**
     * Stays null when the single-argument constructor is used; deletes then happen with no
     * notification.
     */
    private onFileDeleteListener onFileDeleteListener;

    public interface onFileDeleteListener{
        void deleteSuccess();
    }
    public UploadFileAdapter(List<AttachmentFileModel> data,UploadFileAdapter.onFileDeleteListener fileDeleteListener) {
        super(R.layout.hrm_item_contract_file_layout, data);
        this.onFileDeleteListener=fileDeleteListener;
    }
    public UploadFileAdapter(List<AttachmentFileModel> data) {
        super(R.layout.hrm_item_contract_file_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        helper.setVisible(R.id.iv_file_delete, true);
        helper.setText(R.id.tv_file_name, item.getOriginalFileName());
        helper.setText(R.id.tv_file_size, FileSizeUtil.FormetFileSize(item.getFileSize()));
        // The icon is chosen by a case-sensitive substring test on the name: "a.jpg" gets the
        // first icon, while "a.pdf" and "A.JPG" get the other.
        if(item.getOriginalFileName().contains("jpg")){
            helper.setImageResource(R.id.sdv_file_pic,R.drawable.ic_defuault_file);
        }else{
            helper.setImageResource(R.id.sdv_file_pic,R.drawable.ic_word);
        }
        helper.getView(R.id.iv_file_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item's current position at click time, because rows shift after
                // earlier removals. indexOf matches by equals, so with duplicates the first equal
                // entry is removed.
                remove(getData().indexOf(item));
                if(onFileDeleteListener!=null)
                onFileDeleteListener.deleteSuccess();
            }
        });
    }
}

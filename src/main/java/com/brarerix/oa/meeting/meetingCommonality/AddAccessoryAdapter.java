/*
 * Binds each attachment model to a list row, showing its original file name, its formatted size
 * and an icon chosen from the name's suffix. The delete button is registered as a child click, so
 * the hosting screen decides what removal does.
 */
package com.brarerix.oa.meeting.meetingCommonality;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class AddAccessoryAdapter extends BaseQuickAdapter<AttachmentFileModel, BaseViewHolder> {
    public AddAccessoryAdapter(int layoutResId, List<AttachmentFileModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttachmentFileModel item) {
        //文件名称
        helper.setText(R.id.item_add_accessory_name, item.getOriginalFileName())
                .setText(R.id.item_add_accessory_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())))
                .addOnClickListener(R.id.item_add_accessory_del);
        /*设置文件显示*/
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(), (ImageView) helper.getView(R.id.item_add_accessory_logo));

    }

}

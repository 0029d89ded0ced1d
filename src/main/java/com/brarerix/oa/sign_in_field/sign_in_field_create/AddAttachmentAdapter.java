/*
 * Binds file entries into attachment rows. An entry with an empty absolute path is drawn as the
 * add button, and any other entry is drawn as a file row with name, formatted size and a type icon
 * chosen from the file name suffix. Clicks on the add and delete views are registered on every row
 * and reported through the adapter's child-click listener, so the hosting screen decides what each
 * one does.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.FileModel;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

/**
 * @Description: 外勤签到附件适配器
 */
public class AddAttachmentAdapter extends BaseQuickAdapter<FileModel,BaseViewHolder> {

    public AddAttachmentAdapter(){
        super(R.layout.oa_sign_in_field_add_item_attachment);

    }

    @Override
    protected void convert(BaseViewHolder helper, FileModel item) {
        if(item==null){
            return;
        }
        ConstraintLayout layout=helper.getView(R.id.cl_attachment);
        ImageView img_logo=helper.getView(R.id.img_logo);
        ImageView img_add=helper.getView(R.id.img_add);


        // An empty path marks the placeholder entry: only the add icon shows and the file layout
        // is hidden; any real file shows the reverse.
        if(TextUtils.isEmpty(item.getAbsolutePath())){
            img_add.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else{
            img_add.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }


        // Both click views are registered even on rows where one of them is hidden.
        helper.addOnClickListener(R.id.img_add);
        helper.addOnClickListener(R.id.img_delete);

        // Placeholder rows stop here, so name, size and icon are never read from an empty model.
        if(TextUtils.isEmpty(item.getAbsolutePath())){
            return;
        }

        helper.setText(R.id.tv_name,item.getOriginalFileName());
        // The stored size goes through Long.valueOf before SelectFile turns it into readable text.
        helper.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
        SelectFile.setFileLogoWithSuffixNameSingle(item.getOriginalFileName(),img_logo);
    }
}

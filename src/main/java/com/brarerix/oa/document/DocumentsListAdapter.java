/*
 * Fills each document-list row from a catalog entry: the name, a summary line built from a string
 * resource with the formatted size, owner and creation time, an icon that depends on the entry
 * type, and a divider on every row except the last.
 */
package com.brarerix.oa.document;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.util.List;

public class DocumentsListAdapter extends BaseQuickAdapter<CatalogList, BaseViewHolder> {

    public DocumentsListAdapter(int layoutResId, List<CatalogList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatalogList item) {
        helper.setText(R.id.item_documents_name, item.getName())
                .setText(R.id.item_documents_introduce, mContext.getString(R.string.oa_documents_info,
                        SelectFile.formatFileSize(item.getFileSynopsis()), item.getUserName(),
                        item.getCreateTime()));
        ImageView logo = (ImageView) helper.getView(R.id.item_documents_logo);
        String name = item.getName();
        //0:文件夹  1:文件
        if (item.getType() == 0) {
            // Type 0 gets a fixed image level on the logo; any other type gets an icon picked from
            // the suffix of its name.
            logo.setImageLevel(8);
        }else {
            SelectFile.setFileLogoWithSuffixNameSingle(name, logo);
        }
        // Rows are recycled, so both branches set the divider: with 3 items only layout position 2
        // (2 + 1 == 3) hides it, and every other row makes it visible again.
        if (helper.getLayoutPosition() + 1 == getData().size()){
            helper.setGone(R.id.item_documents_line, false);
        }else {
            helper.setVisible(R.id.item_documents_line, true);
        }
    }
}

/*
 * Renders the breadcrumb of folders opened in the move screen. When there is more than one entry,
 * the last is drawn with image level 0 and a disabled title. Every other entry, including the
 * first, gets level 1 and stays enabled.
 */
package com.brarerix.oa.document.documentsmove;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;

import java.util.List;

public class CatalogueTitleAdapter extends BaseQuickAdapter<QueryRemovableCatalogResult, BaseViewHolder> {
    public CatalogueTitleAdapter(int layoutResId, List<QueryRemovableCatalogResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRemovableCatalogResult item) {
        TextView textView = helper.getView(R.id.item_catalogue_title);
        ImageView imageView = helper.getView(R.id.item_catalogue_icon);
        textView.setText(item.getName());
        // With three entries, positions 0 and 1 are enabled and 2 is not; with one entry, position
        // 0 stays enabled.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() != getItemCount() - 1) {
            imageView.setImageLevel(1);
            textView.setEnabled(true);
        } else {
            imageView.setImageLevel(0);
            textView.setEnabled(false);
        }
    }
}

/*
 * Binds the rows of candidate destination folders for a move. Each row shows its name, a selection
 * icon whose image level follows isChecked, and a subordinate button for opening the row's
 * children. The button is hidden for rows without children. For the folder being moved, whose id
 * is held in currentId, it is shown but disabled.
 */
package com.brarerix.oa.document.documentsmove;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.documents.QueryRemovableCatalogResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CatalogueContentAdapter extends BaseQuickAdapter<QueryRemovableCatalogResult, BaseViewHolder> {
    /**
     * Id of the item being moved; each row's id is compared with it to lock that row's button.
     */
    private String currentId;

    public CatalogueContentAdapter(int layoutResId, List<QueryRemovableCatalogResult> data, String catalogId) {
        super(layoutResId, data);
        currentId = catalogId;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRemovableCatalogResult item) {
        helper.setText(R.id.item_catalogue_content_name, item.getName())
                .addOnClickListener(R.id.item_catalogue_content_subordinate);
        ImageView selectStatus = helper.getView(R.id.item_catalogue_content_selectStatus);
        NoDoubleClickTextView dyna = helper.getView(R.id.item_catalogue_content_subordinate);
        if (item.isChecked()) {
            selectStatus.setImageLevel(1);
        } else {
            selectStatus.setImageLevel(0);
        }
        if (TextUtils.equals(currentId, item.getId())) {
            //当前正在移动的文件夹
            hideOrShow(true, dyna);
            //且不能点击
            dyna.setEnabled(false);
        } else {
            //没有子类目，不显示下级类目
            if (CollectionUtils.isEmpty(item.getChided())) {
                hideOrShow(false, dyna);
            } else {
                hideOrShow(true, dyna);
                dyna.setEnabled(true);
            }
        }
    }

    /**
     * Visibility is written only when it would change; hiding uses GONE, so the button takes up no
     * space.
     */
    private void hideOrShow(boolean show, NoDoubleClickTextView dyna) {
        if (show) {
            if (dyna.getVisibility() != View.VISIBLE) dyna.setVisibility(View.VISIBLE);
        } else {
            if (dyna.getVisibility() == View.VISIBLE) dyna.setVisibility(View.GONE);
        }
    }
}

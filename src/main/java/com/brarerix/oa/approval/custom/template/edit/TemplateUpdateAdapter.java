/*
 * Draggable list adapter that shows only each row's label. It is built on the list that the update
 * screen reorders and saves.
 */
package com.brarerix.oa.approval.custom.template.edit;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.custom.module.TemplateContentData;

import java.util.List;

public class TemplateUpdateAdapter extends BaseItemDraggableAdapter<TemplateContentData, BaseViewHolder> {
    public TemplateUpdateAdapter(List<TemplateContentData> list) {
        super(R.layout.oa_item_approval_custom_content_edit, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateContentData item) {
        helper.setText(R.id.tv_title, item.getLabel());
    }
}

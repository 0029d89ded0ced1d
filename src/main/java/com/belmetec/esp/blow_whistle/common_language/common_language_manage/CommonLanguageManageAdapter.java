/*
 * Draggable adapter for the phrase rows. Each row shows the phrase text and reports clicks on its
 * edit and delete icons to the activity's item-child listener, which tells them apart by view id.
 */
package com.belmetec.esp.blow_whistle.common_language.common_language_manage;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.CommonLanguageListBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonLanguageManageAdapter extends BaseItemDraggableAdapter<CommonLanguageListBean, BaseViewHolder> {
    public CommonLanguageManageAdapter(List<CommonLanguageListBean> data) {
        super(R.layout.esp_item_common_language_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonLanguageListBean item) {
        helper.setText(R.id.tv_content, item.getPhraseName());
        helper.addOnClickListener(R.id.img_edit);
        helper.addOnClickListener(R.id.img_delete);
    }
}

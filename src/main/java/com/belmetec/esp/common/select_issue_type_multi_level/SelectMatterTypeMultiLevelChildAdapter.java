/*
 * Draws one cell of the child grid, showing only the last dash-separated part of the item's name.
 */
package com.belmetec.esp.common.select_issue_type_multi_level;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

/**
 * 选择类型适配器（单层级）
 */
public class SelectMatterTypeMultiLevelChildAdapter extends BaseQuickAdapter<MatterTypeData, BaseViewHolder> {

    public SelectMatterTypeMultiLevelChildAdapter() {
        super(R.layout.esp_item_child_select_issue_type_multi_level);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatterTypeData item) {
        // Stays empty when the item is null or has no name.
        String text = "";
        if (null != item && !TextUtils.isEmpty(item.getProblemName())) {
            // For "A-B-C" this yields "C"; a name with no dash is shown as-is, and "A-" yields "A"
            // because split drops trailing empty strings.
            String[] splitTxt = item.getProblemName().split("-");
            text = splitTxt[splitTxt.length - 1];
        }
        holder.setText(R.id.tv_module_name, BaseUtils.getText(text));
    }
}

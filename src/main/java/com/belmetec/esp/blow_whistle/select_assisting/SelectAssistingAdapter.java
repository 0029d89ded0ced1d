/*
 * Binds each assisting department row to a name label and a checkbox image. The image comes from
 * the item's checked flag rather than from a real CheckBox, so the activity calls
 * notifyDataSetChanged after changing flags to refresh it.
 */
package com.belmetec.esp.blow_whistle.select_assisting;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.AssistingDeptBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class SelectAssistingAdapter extends BaseQuickAdapter<AssistingDeptBean, BaseViewHolder> {
    public SelectAssistingAdapter() {
        super(R.layout.esp_item_select_assisting);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssistingDeptBean item) {
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getOrgName()));

        // Both branches set the image, so a reused row never keeps the state of the item it showed
        // before.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_base_checkbox_check);
        } else {
            helper.setImageResource(R.id.iv_checkbox, R.drawable.ic_base_checkbox_uncheck);
        }
    }
}

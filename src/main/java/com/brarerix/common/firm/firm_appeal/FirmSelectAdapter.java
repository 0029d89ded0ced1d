/*
 * Lists FirmSelectModel options for the appeal choice dialog, showing each option's text and
 * giving checked options a darker colour.
 */
package com.brarerix.common.firm.firm_appeal;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

public class FirmSelectAdapter extends BaseQuickAdapter<FirmSelectModel, BaseViewHolder> {

    public FirmSelectAdapter(List<FirmSelectModel> list) {
        super(R.layout.layout_commom_firm_comment_appeal_rv_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmSelectModel item) {
        helper.setText(R.id.tv_title, item.getText());
        // The colour is set in both branches so a recycled row does not keep the previous item's
        // checked colour.
        if (item.isChecked()){
            helper.setTextColor(R.id.tv_title, Color.parseColor("#303133"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#606266"));
        }
    }
}

/*
 * Binds each indicator field row to its name and to an on/off switch reflecting isOpen.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_field_set;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.OpenType;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;

import java.util.List;

public class IndicatorFieldSetAdapter extends BaseQuickAdapter<IndicatorFieldResult, BaseViewHolder> {


    public IndicatorFieldSetAdapter(int layoutResId, List<IndicatorFieldResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorFieldResult item) {
        // The switch is registered as a child-click view so the activity's item-child listener
        // receives its taps.
        helper.setText(R.id.item_indicator_field_set_title, item.getQuantizationName()).addOnClickListener(R.id.item_indicator_field_set_switch);
        Switch switchButton = helper.getView(R.id.item_indicator_field_set_switch);
        // Both states are set explicitly because a recycled row keeps the previous item's checked
        // state; any value other than OPEN shows as off.
        if (item.getIsOpen() == OpenType.OPEN) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }
}

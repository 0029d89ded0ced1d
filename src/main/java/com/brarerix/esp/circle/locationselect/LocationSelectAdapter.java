/*
 * Binds each LocationSelectModel to a row showing its text and a checkbox whose look follows the
 * model's checked flag.
 */
package com.brarerix.esp.circle.locationselect;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

import java.util.List;

public class LocationSelectAdapter extends BaseQuickAdapter<LocationSelectModel, BaseViewHolder> {
    public LocationSelectAdapter(List<LocationSelectModel> data) {
        super(R.layout.layout_circle_location_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSelectModel item) {
        helper.setText(R.id.tv_location, item.getText());
        CheckBox cb = helper.getView(R.id.cb);
        // The checked state is shown only by swapping the CheckBox background drawable, so rows
        // rebound after notifyDataSetChanged pick up the new flag.
        if (item.isChecked()) {
            cb.setBackgroundResource(R.drawable.ic_checkbox_check);
        } else {
            cb.setBackgroundResource(R.drawable.ic_checkbox_uncheck);
        }
    }
}

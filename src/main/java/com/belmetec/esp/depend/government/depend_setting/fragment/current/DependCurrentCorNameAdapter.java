/*
 * Shows each string in a single text row. The text colour is one of two fixed colours, chosen once
 * by the constructor flag.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current;

import android.graphics.Color;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.NoDoubleClickTextView;

public class DependCurrentCorNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime: true selects the first colour below and false the second.
     */
    private boolean isBlue;

    public DependCurrentCorNameAdapter(boolean isBlue) {
        super(R.layout.esp_item_depend_current_child_firm);
        this.isBlue = isBlue;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        NoDoubleClickTextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setText(item);
        if (isBlue) {
            tvDate.setTextColor(Color.parseColor("#1E72FF"));
        } else {
            tvDate.setTextColor(Color.parseColor("#202224"));
        }
    }

}

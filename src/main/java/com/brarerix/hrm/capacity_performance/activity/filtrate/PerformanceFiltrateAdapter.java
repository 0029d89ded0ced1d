/*
 * Binds each filter option's name to its text view and shows whether it is selected through the
 * view's enabled state. The adapter only reads the select flags; the activity changes them and
 * asks for a refresh.
 */
package com.brarerix.hrm.capacity_performance.activity.filtrate;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceFiltrate;

import java.util.List;

public class PerformanceFiltrateAdapter extends BaseQuickAdapter<PerformanceFiltrate, BaseViewHolder> {

    public PerformanceFiltrateAdapter(int layoutResId, List<PerformanceFiltrate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceFiltrate item) {
        TextView content = helper.getView(R.id.item_performance_filtrate_content);
        content.setText(item.getName());

        // An enabled view marks the selected option, so the item layout can style selection
        // through the enabled state.
        if (item.isSelect()) {
            content.setEnabled(true);
        } else {
            content.setEnabled(false);
        }
    }
}

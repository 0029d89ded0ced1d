/*
 * Binds each QuantizationColl to one row of the nested list that ResultEnteringAdapter builds
 * inside a norm card. The name, followed by a full-width colon and two spaces, goes in the key
 * view, and the value goes in the value view.
 */
package com.brarerix.hrm.capacity_performance.activity.result_entering;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.util.List;

public class AdapterResultEntering extends BaseQuickAdapter<QuantizationColl, BaseViewHolder> {
    AdapterResultEntering(int layoutResId, List<QuantizationColl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuantizationColl item) {
        helper.setText(R.id.adapter_result_entering_key, item.getQuantizationName() + "：  ")
                .setText(R.id.adapter_result_entering_value, item.getQuantizationValue());
    }
}

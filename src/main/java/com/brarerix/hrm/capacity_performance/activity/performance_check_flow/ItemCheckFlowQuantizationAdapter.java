/*
 * Binds one "name: value" row per quantization entry. Its parent has already dropped entries with
 * empty values before passing the list.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.util.List;

public class ItemCheckFlowQuantizationAdapter extends BaseQuickAdapter<QuantizationColl, BaseViewHolder> {
    ItemCheckFlowQuantizationAdapter(int layoutResId, @Nullable List<QuantizationColl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuantizationColl item) {
        // String.valueOf turns a null name into the text "null", so the label reads "null:" rather
        // than failing.
        helper.setText(R.id.item_check_flow_quantization_key,String.valueOf(item.getQuantizationName())+":")
        .setText(R.id.item_check_flow_quantization_value,item.getQuantizationValue());
    }

}

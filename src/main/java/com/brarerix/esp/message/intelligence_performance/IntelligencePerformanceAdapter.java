/*
 * Binds each IntelligencePerformance item to a row of the given layout, filling in its time,
 * assessment name and message text. The list passed to the constructor becomes the adapter's data.
 */
package com.brarerix.esp.message.intelligence_performance;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.IntelligencePerformance;

import java.util.List;

public class IntelligencePerformanceAdapter extends BaseQuickAdapter<IntelligencePerformance, BaseViewHolder> {

    public IntelligencePerformanceAdapter(int layoutResId, List<IntelligencePerformance> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntelligencePerformance item) {
        // The setters chain on the holder, so all three text views are set on every bind.
        helper.setText(R.id.item_intelligence_performance_time, item.getCreateTime())
                .setText(R.id.item_intelligence_performance_name, item.getAssessName())
                .setText(R.id.item_intelligence_performance_content, item.getMsgContent());
    }
}

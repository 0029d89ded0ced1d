/*
 * Shows each analysis result as one row, with a key text and a value text. The value is turned
 * into text with String.valueOf before it is set.
 */
package com.brarerix.hrm.capacity_performance.fragment.statement;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.ResultAnalyze;

import java.util.List;

/**
 * @Dec 分析结果adapter
 */
public class ResultAnalyzeAdapter extends BaseQuickAdapter<ResultAnalyze, BaseViewHolder> {

    ResultAnalyzeAdapter(int layoutResId, List<ResultAnalyze> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultAnalyze item) {
        helper.setText(R.id.item_result_analyze_key, item.getKey())
                .setText(R.id.item_result_analyze_value, String.valueOf(item.getValue()));
    }
}

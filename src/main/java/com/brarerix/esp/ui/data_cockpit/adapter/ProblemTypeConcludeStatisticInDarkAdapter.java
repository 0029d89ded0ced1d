/*
 * Ranks problem types in a numbered list. Each row shows the type name, its total and completed
 * counts, and a progress bar and percentage label, both derived from the item's rate. The row
 * layout is shared with the service-unit undertake adapter.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

/**
 * 公共问题统计 Adapter
 */
public class ProblemTypeConcludeStatisticInDarkAdapter extends BaseQuickAdapter<ProblemTypeConcludeStatisticItemVO, BaseViewHolder> {
    public ProblemTypeConcludeStatisticInDarkAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar_in_dark);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemTypeConcludeStatisticItemVO item) {

        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvValue = helper.getView(R.id.tv_value);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        // The rank is the 1-based adapter position, so the row at position 0 reads "1.".
        tvIndex.setText(String.format("%d.", helper.getAdapterPosition() + 1));
        tvTitle.setText(BaseUtils.getText(item.getProblemTypeName()));
        // Shows the total count first, then the completed count, inside parentheses.
        tvNum.setText("(总计" + item.getItemNumber() + " 已处理" + item.getCompleteItemNumber() + ")");


        // The bar and the label use two different BaseUtils conversions of the same rate:
        // calculatePercentByRate feeds setProgress, and the NoSpilt variant, followed by "%",
        // feeds the text.
        progressBar.setProgress(BaseUtils.calculatePercentByRate(item.getRate()));
        tvValue.setText(BaseUtils.calculatePercentByRateNoSpilt(item.getRate()) + "%");

    }
}

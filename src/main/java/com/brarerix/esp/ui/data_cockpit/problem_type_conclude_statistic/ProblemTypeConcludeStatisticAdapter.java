/*
 * A RecyclerView adapter that renders each statistic item as a ranked row. Each row shows a
 * 1-based index, the problem type name, total and processed counts, and a progress bar with a
 * percentage derived from the item's rate.
 */
package com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

/**
 * 问题类型办结统计
 */
public class ProblemTypeConcludeStatisticAdapter extends BaseQuickAdapter<ProblemTypeConcludeStatisticItemVO, BaseViewHolder> {
    

    public ProblemTypeConcludeStatisticAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemTypeConcludeStatisticItemVO item) {
        TextView tvIndex = (TextView) helper.getView(R.id.tv_index);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        TextView tvValue = (TextView) helper.getView(R.id.tv_value);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progress_bar);

        // The number comes from the live adapter position, so row 0 shows "1." and the numbering
        // follows list order after each setNewData.
        tvIndex.setText(String.format("%d.", helper.getAdapterPosition() + 1));
        tvTitle.setText(BaseUtils.getText(item.getProblemTypeName()));
        tvNum.setText("(总计" + item.getItemNumber() + " 已处理" + item.getCompleteItemNumber() + ")");
        // The same rate feeds both the progress bar and the text, through two different BaseUtils
        // conversions, so the bar and the label can be formatted differently.
        progressBar.setProgress(BaseUtils.calculatePercentByRate(item.getRate()));
        tvValue.setText(BaseUtils.calculatePercentByRateNoSpilt(item.getRate()) + "%");
    }

}

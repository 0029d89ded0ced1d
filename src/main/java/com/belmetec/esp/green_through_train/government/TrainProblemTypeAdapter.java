/*
 * Binds a ranked problem-type row. It shows a 1-based rank, the problem name and its count in
 * parentheses. It also shows the count's share of the total as a whole percent, which also sets
 * the progress bar.
 */
package com.belmetec.esp.green_through_train.government;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.TrainProblemTypeVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.NumberFormat;

public class TrainProblemTypeAdapter extends BaseQuickAdapter<TrainProblemTypeVO, BaseViewHolder> {

    public TrainProblemTypeAdapter() {
        super(R.layout.esp_item_train_problem_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainProblemTypeVO item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_value = helper.getView(R.id.tv_value);
        ProgressBar progress_bar = helper.getView(R.id.progress_bar);

        // position + 1 is added as integers before "." is appended, so the third row shows "3.".
        helper.setText(R.id.tv_position, helper.getAdapterPosition() + 1 + ".");
        tv_title.setText(item.getProblem_name());
        tv_num.setText("(" + item.getCount() + ")");

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // Float division keeps the fraction, and a total of 0 gives 0 instead of dividing by zero.
        // The formatter drops the fraction using the default half-even rounding, so a count of 1
        // out of 8 gives 12.5, which becomes "12". A count of 3 out of 8 gives 37.5, which becomes
        // "38".
        String value = numberFormat.format(item.getTotal() == 0 ? 0 : (item.getCount() / ((float)item.getTotal())) * 100);
        tv_value.setText(value + "%");
        // The formatted percent is parsed back to an int so the bar and the label show the same
        // rounded number.
        progress_bar.setProgress(Integer.parseInt(value));
    }
}

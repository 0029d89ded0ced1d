/*
 * Binds each row of a ranked list with a 1-based position number, a title, a value and a progress
 * bar. Title, value "20" and progress 60 are the same for every row, whatever item is bound.
 */
package com.belmetec.esp.data_main.data_through_train;

import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankWithProgressBarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RankWithProgressBarAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ProgressBar mProgressBar = helper.getView(R.id.progress_bar);
        // Adapter position 0 is shown as "1", so the numbering starts at one, not zero.
        helper.setText(R.id.tv_index, String.format("%d", helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_title, "排名类型名称");
        helper.setText(R.id.tv_value, "20");
        mProgressBar.setProgress(60);
    }
}

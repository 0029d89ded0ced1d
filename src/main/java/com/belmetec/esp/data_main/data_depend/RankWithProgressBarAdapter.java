/*
 * Binds ranking rows that show a one-based index, a name, a value and a progress bar.
 */
package com.belmetec.esp.data_main.data_depend;

import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *  @description： 服务数据各区办筛选排名进度条排名
 */
public class RankWithProgressBarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RankWithProgressBarAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        int index = helper.getAdapterPosition();
        // The index is the adapter position plus one, so the first row reads 1. The name, the
        // value and the progress of 60 are fixed, and the item string is not read.
        helper.setText(R.id.tv_index, String.format("%d", index + 1));
        helper.setText(R.id.tv_title, "排名类型名称");
        helper.setText(R.id.tv_value, "20");
        progressBar.setProgress(60);
    }
}

/*
 * Binds each row of the level statistic card, taking the title, the count (shown as text) and the
 * progress bar value from a bean the fragment has already computed.
 */
package com.belmetec.esp.expert.home_gov_expert;

import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.belmetec.esp.expert.model.ExpertLevelStatisticAdapterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeGovExpertLevelAdapter extends BaseQuickAdapter<ExpertLevelStatisticAdapterBean, BaseViewHolder> {
    public HomeGovExpertLevelAdapter() {
        super(R.layout.esp_item_expert_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertLevelStatisticAdapterBean item) {
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_value, String.valueOf(item.getNum()));
        // The progress value is used as given; the fragment already returns 0 when the total is
        // zero.
        progressBar.setProgress(item.getProgress());
    }
}

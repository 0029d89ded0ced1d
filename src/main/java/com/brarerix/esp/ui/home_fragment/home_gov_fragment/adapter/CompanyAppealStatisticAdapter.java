/*
 * Binds each EnterpriseItemStaticVO to a row of the rank-with-progress-bar layout, showing a
 * one-based position number followed by a dot and the item's title.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.EnterpriseItemStaticVO;

/**
 * 企业诉求统计
 *
 */
public class CompanyAppealStatisticAdapter extends BaseQuickAdapter<EnterpriseItemStaticVO, BaseViewHolder> {
    public CompanyAppealStatisticAdapter() {
        // Uses the same row layout as ServiceSpecialMemberRankAdapter, so both adapters look up
        // the same view ids such as tv_index, tv_title and progress_bar.
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseItemStaticVO item) {
        TextView indexText = (TextView) helper.getView(R.id.tv_index);
        TextView titleText = (TextView) helper.getView(R.id.tv_title);
        TextView numText = helper.getView(R.id.tv_num);
        TextView valueText = helper.getView(R.id.tv_value);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // getAdapterPosition is zero-based, so adding one makes the first row read "1." and the
        // fifth row read "5.".
        indexText.setText(String.format("%d.", helper.getAdapterPosition() + 1));

        titleText.setText(BaseUtils.getText(item.getItemTitle()));
    }
}

/*
 * Fills the rank-with-progress-bar layout for service commissioners with a one-based position, the
 * organisation name, a score followed by the 分 suffix, and a progress bar driven by a rate string
 * scaled to a percentage.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;

import java.math.BigDecimal;

/**
 * 服务专员排名
 *
 */
public class ServiceSpecialMemberRankAdapter extends BaseQuickAdapter<ServiceCommissionerRankVO, BaseViewHolder> {
    public ServiceSpecialMemberRankAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCommissionerRankVO item) {
        TextView indexText = (TextView) helper.getView(R.id.tv_index);
        TextView titleText = (TextView) helper.getView(R.id.tv_title);
        TextView numText = (TextView) helper.getView(R.id.tv_num);
        TextView valueText = (TextView) helper.getView(R.id.tv_value);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The zero-based adapter position plus one gives "1." for the first row.
        indexText.setText(String.format("%d.", helper.getAdapterPosition() + 1));
        titleText.setText(BaseUtils.getText(item.getOrgName()));
        // The count column is cleared because this list shows only the score and the bar.
        numText.setText("");
        valueText.setText(item.getScore() + "分");

        // The rate is scaled by 100: a rate of "0.856" becomes 85.600, which is parsed as the
        // double 85.6.
        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(item.getRate());
        bigDecimal = bigDecimal.multiply(new BigDecimal("100"));
        double v = Double.parseDouble(bigDecimal.toPlainString());
        // The int cast truncates toward zero, so 85.6 sets the bar to 85, and ProgressBar clamps
        // any value outside its range.
        progressBar.setProgress((int) v);
    }
}

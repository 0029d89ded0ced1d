/*
 * Binds each statistic item to a ranked row with a progress bar. The row number comes from the
 * adapter position, the title from the organization name, and the bracketed text shows total and
 * processed counts. The bar and the percent label both come from the item's rate, converted by two
 * different BaseUtils helpers.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_undertake_problem_statistic;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

public class ServiceUnitUndertakeProblemStatisticAdapter extends BaseQuickAdapter<ServiceUnitUndertakeProblemStatisticItemVO, BaseViewHolder> {
    public ServiceUnitUndertakeProblemStatisticAdapter() {
        super(R.layout.esp_item_data_rank_with_progress_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceUnitUndertakeProblemStatisticItemVO item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvValue = helper.getView(R.id.tv_value);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Numbering starts at 1, so the first row reads "1.".
        tvIndex.setText(String.format("%d.", helper.getAdapterPosition() + 1));
        tvTitle.setText(BaseUtils.getText(item.getOrgName()));
        tvNum.setText("(总计" + item.getItemNumber() + " 已处理" + item.getCompleteItemNumber() + ")");
        progressBar.setProgress(BaseUtils.calculatePercentByRate(item.getRate()));
        tvValue.setText(BaseUtils.calculatePercentByRateNoSpilt(item.getRate()) + "%");
    }
}

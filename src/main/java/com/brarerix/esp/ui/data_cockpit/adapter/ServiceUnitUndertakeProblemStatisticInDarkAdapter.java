/*
 * Produces a numbered ranking of service units by undertaken problems. Each row has the unit name,
 * total and completed counts, and a rate shown as both a progress bar and a percentage. The
 * binding mirrors the problem-type ranking adapter and differs only in using the organization name
 * as the title.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;

/**
 * 服务单位承办问题统计 Adapter
 */
public class ServiceUnitUndertakeProblemStatisticInDarkAdapter extends BaseQuickAdapter<ServiceUnitUndertakeProblemStatisticItemVO, BaseViewHolder> {
    public ServiceUnitUndertakeProblemStatisticInDarkAdapter() {
        // Reuses the ranked progress-bar row layout of the problem-type statistic adapter.
        super(R.layout.esp_item_data_rank_with_progress_bar_in_dark);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceUnitUndertakeProblemStatisticItemVO item) {

        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvValue = helper.getView(R.id.tv_value);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        // Numbering starts at 1, so adapter position 2 displays "3.".
        tvIndex.setText(String.format("%d.", helper.getAdapterPosition() + 1));
        tvTitle.setText(BaseUtils.getText(item.getOrgName()));
        tvNum.setText("(总计" + item.getItemNumber() + " 已处理" + item.getCompleteItemNumber() + ")");


        // calculatePercentByRate sets the bar's progress, while the label shows the NoSpilt
        // conversion of the same rate with "%" appended.
        progressBar.setProgress(BaseUtils.calculatePercentByRate(item.getRate()));
        tvValue.setText(BaseUtils.calculatePercentByRateNoSpilt(item.getRate()) + "%");


    }
}

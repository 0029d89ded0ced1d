/*
 * Shows one AI report focus entry as its description text next to a trend arrow. The arrow is
 * picked from the entry's numeric trend code.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;
import com.brarerix.esp.R;

public class NumCenterAiReportAdapter extends BaseQuickAdapter<WorkLatestNumCenterDataCenterVO.AiReportFocusBean.ReportFocusListBean, BaseViewHolder> {

    public NumCenterAiReportAdapter() {
        super(R.layout.item_work_latest_num_center_ai_report_focus);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestNumCenterDataCenterVO.AiReportFocusBean.ReportFocusListBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView imgTrend = helper.getView(R.id.img_trend);
        tvContent.setText(item.getDesc());
        //0：不变；1：上升；2：下降
        if(item.getTrend() == 2){
            imgTrend.setImageResource(R.drawable.ic_ai_report_data_down);
        }else if (item.getTrend() == 0){
            imgTrend.setImageResource(R.drawable.ic_ai_report_data_normal);
        }else {
            imgTrend.setImageResource(R.drawable.ic_ai_report_data_up);
        }
    }
}

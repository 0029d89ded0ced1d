/*
 * Copies one brief-report item into three text views: the title, plus value and unit from the
 * first detail entry, falling back to 0 and an empty unit when that entry is missing.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.widget.TextView;

import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;

/**
 * 服务数据
 */
public class HomeGovDataUtil {

    public static void fillServiceData(DataBriefReportItemVO dataBriefReportItemVO, TextView tvTitle, TextView tvValue, TextView tvValueUnit) {
        // A null item leaves all three views unchanged.
        if (dataBriefReportItemVO != null) {
            tvTitle.setText(dataBriefReportItemVO.getItemTitle());
            try {
                DataBriefReportItemVO.ItemBean bean = dataBriefReportItemVO.getItemDetailList().get(0);
                tvValue.setText(bean.getItemValue());
                tvValueUnit.setText(bean.getItemUnit());
            } catch (Exception e) {
                tvValue.setText("0");
                tvValueUnit.setText("");
            }
        }
    }

}

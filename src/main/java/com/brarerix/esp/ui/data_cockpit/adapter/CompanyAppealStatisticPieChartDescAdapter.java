/*
 * Renders each appeal-statistic pie slice as a legend row with a color swatch, a title and the
 * slice's rate as a percentage.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.EnterpriseItemStaticVO;

/**
 * 企业诉求统计 饼图 描述 Adapter
 */
public class CompanyAppealStatisticPieChartDescAdapter extends BaseQuickAdapter<EnterpriseItemStaticVO.ItemBean, BaseViewHolder> {

    public CompanyAppealStatisticPieChartDescAdapter() {
        super(R.layout.esp_item_pie_chart_desc_company_appeal_statistic);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseItemStaticVO.ItemBean item) {
        View typeView = helper.getView(R.id.view_type);
        // An unparseable slice color falls back to the accent color.
        try {
            typeView.setBackgroundColor(Color.parseColor(item.getColor()));
        } catch (Exception e) {
            typeView.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorAccent));
        }
        helper.setText(R.id.tv_type_name, item.getItemTitle());
        // The value column shows the rate only after BaseUtils.calculatePercentByRateNoSpilt has
        // converted it, with a "%" appended. The raw rate is never displayed.
        helper.setText(R.id.tv_value, BaseUtils.calculatePercentByRateNoSpilt(item.getRate()) + "%");

    }
}

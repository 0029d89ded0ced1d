/*
 * Shows each brief-report item as a title plus one number with its unit, taken only from the first
 * entry of the item's detail list. The number is then given the numeric font.
 */
package com.brarerix.esp.ui.data_cockpit.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;

/**
 * 数字数据类型
 */
public class CityUnitCheckAdapter extends BaseQuickAdapter<DataBriefReportItemVO, BaseViewHolder> {
    public CityUnitCheckAdapter() {
        super(R.layout.base_item_child_data_align_left_in_dark);
    }


    @Override
    protected void convert(BaseViewHolder helper, DataBriefReportItemVO item) {

        TextView titleTextView = helper.getView(R.id.tv_title);
        TextView dataNoTextView = helper.getView(R.id.tv_data_no);
        TextView dataUnitTextView = helper.getView(R.id.tv_data_unit);

        // Clears any left, top, right or bottom drawable on the title, so only its text shows.
        titleTextView.setCompoundDrawables(null, null, null, null);
        titleTextView.setText(item.getItemTitle());
        // A null or empty detail list makes get(0) throw. The catch then shows "0" with an empty
        // unit instead of leaving the row blank or failing.
        try {
            DataBriefReportItemVO.ItemBean dataVO = item.getItemDetailList().get(0);
            dataNoTextView.setText(dataVO.getItemValue());
            dataUnitTextView.setText(dataVO.getItemUnit());
        } catch (Exception e) {

            dataNoTextView.setText("0");
            dataUnitTextView.setText("");
        }

        // Runs after both branches, so the fallback "0" gets the same number styling as a real
        // value.
        FontUtils.setNumText(mContext, dataNoTextView);
    }
}

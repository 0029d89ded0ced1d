/*
 * Binds each sales-performance entry to a card that shows its title, value and unit, coloring the
 * value and the unit by the entry's tendency flag.
 */
package com.brarerix.common.data_home.data_num_center.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_num_center.WorkLatestNumCenterDataCenterVO;

/**
 * 财务运营成果
 */
public class DataCenterFinancialResultAdapter extends BaseQuickAdapter<WorkLatestNumCenterDataCenterVO.SalePerformanceBean, BaseViewHolder> {

    /**
     * All rows share one card layout, so no view-type mapping is needed.
     */
    public DataCenterFinancialResultAdapter() {
        super(R.layout.app_work_latest_item_child_num_center_card);
    }
    @Override
    protected void convert(BaseViewHolder helper, WorkLatestNumCenterDataCenterVO.SalePerformanceBean item) {
        helper.setText(R.id.tv_title,item.getDataTitle());
        helper.setText(R.id.tv_data_unit, item.getDataUnit());
        // The value and unit views are fetched directly because their text color, not only their
        // text, changes from row to row.
        TextView tvNum = helper.getView(R.id.tv_data_no);
        TextView tvDataUnit = helper.getView(R.id.tv_data_unit);
        tvNum.setText(item.getDataValue());
        tvDataUnit.setText(item.getDataUnit());
        // Only a tendency equal to "1" switches both views to colorE02020. Null and every other
        // value set them to color303133, and that reset is needed because a recycled holder would
        // otherwise keep the previous row's color.
        if (item.getTendency() != null){
            if(TextUtils.equals("1",item.getTendency())){
                tvNum.setTextColor(BaseUtils.getColor(mContext,R.color.colorE02020));
                tvDataUnit.setTextColor(BaseUtils.getColor(mContext,R.color.colorE02020));
            }else{
                tvNum.setTextColor(BaseUtils.getColor(mContext,R.color.color303133));
                tvDataUnit.setTextColor(BaseUtils.getColor(mContext,R.color.color303133));
            }
        }else {
            tvNum.setTextColor(BaseUtils.getColor(mContext,R.color.color303133));
            tvDataUnit.setTextColor(BaseUtils.getColor(mContext,R.color.color303133));
        }
    }
}

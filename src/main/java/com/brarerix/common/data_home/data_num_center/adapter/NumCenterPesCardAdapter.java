/*
 * Binds each income-list entry to a data-center card. The title, value and unit go into the first
 * value row, and the second row and divider are cleared. The right arrow shows only for entries
 * whose getIsRunInHole is true, and only when the adapter was built for module 6 or 7.
 */
package com.brarerix.common.data_home.data_num_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.data_home.pes_data.FinanceDate;

/**
 * 工作指挥舱数据儿时卡片适配器
 */
public class NumCenterPesCardAdapter extends BaseQuickAdapter<FinanceDate.IncomeListBean, BaseViewHolder> {
    /**
     * Module id fixed at construction; convert reads it only to decide whether the right arrow may
     * show.
     */
    private int mModuleId;
    public NumCenterPesCardAdapter(int moduleId) {
        super(R.layout.app_work_latest_item_child_num_center_card);
        mModuleId = moduleId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceDate.IncomeListBean item) {
        TextView mTvTitle = helper.getView(R.id.tv_title);
        ImageView mImgRight = helper.getView(R.id.iv_right);
        TextView mTvDataNo = helper.getView(R.id.tv_data_no);
        TextView mTvDataUnit = helper.getView(R.id.tv_data_unit);
        TextView mTvDataNoDivider = helper.getView(R.id.tv_divider);
        TextView mTvDataNo2 = helper.getView(R.id.tv_data_no2);
        TextView mTvDataUnit2 = helper.getView(R.id.tv_data_unit2);

        // Every view is reset before binding because view holders are recycled; without this, a
        // previous row's second value, divider or arrow would stay on screen.
        mImgRight.setVisibility(View.GONE);
        mTvDataNo.setText("");
        mTvDataUnit.setText("");
        mTvDataNoDivider.setText("");
        mTvDataNo2.setText("");
        mTvDataUnit2.setText("");
        mTvTitle.setText(item.getDataTitle());
        mTvDataNo.setText(item.getDataValue());
        mTvDataUnit.setText(item.getDataUnit());

        // Both conditions must hold for the arrow: a flagged item in module 5 hides it, and so
        // does an unflagged item in module 6.
        if (item.getIsRunInHole()) {
            // 收入(6)和支出(7)模块显示右侧箭头
            if (mModuleId == 6 || mModuleId == 7) {
                mImgRight.setVisibility(View.VISIBLE);
            } else {
                mImgRight.setVisibility(View.GONE);
            }
        } else {
            mImgRight.setVisibility(View.GONE);
        }
    }
}

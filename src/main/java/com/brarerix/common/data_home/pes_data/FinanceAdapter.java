/*
 * Binds a finance data card from an IncomeListBean, showing its title, value and unit in a layout
 * chosen by the caller. Unlike IncomeAdapter, the right arrow is always hidden and no click is
 * wired. The value's text size depends on whether it is Chinese text.
 */
package com.brarerix.common.data_home.pes_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;

import java.util.List;

public class FinanceAdapter extends BaseQuickAdapter<FinanceDate.IncomeListBean, BaseViewHolder> {

    public FinanceAdapter(int layoutId, List<FinanceDate.IncomeListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceDate.IncomeListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView ivRight = helper.getView(R.id.iv_right);
        TextView tvData = helper.getView(R.id.tv_data_no);
        TextView tvUnit = helper.getView(R.id.tv_data_unit);
        //设置是否可点击
            ivRight.setVisibility(View.GONE);
        title.setText(item.getDataTitle());
        tvData.setText(item.getDataValue());
        tvUnit.setText(item.getDataUnit());
        // The check reads the text back from the TextView, so a null value has already become an
        // empty string. Text that StringUtils.isChinese accepts gets size 13; numbers and anything
        // else get 18.
        if (StringUtils.isChinese(tvData.getText().toString())){
            tvData.setTextSize(13);
        }else {
            tvData.setTextSize(18);
        }
    }

    public interface OnClickListener {
        void onClick(FinanceDate.IncomeListBean incomeListBean);
    }
}

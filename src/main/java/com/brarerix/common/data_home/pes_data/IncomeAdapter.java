/*
 * Binds a clickable data card from an IncomeListBean into a fixed layout. Title, value and unit
 * are shown as set. The right arrow is visible only when getIsRunInHole() is true, and the value's
 * size follows the same Chinese-text rule as FinanceAdapter. A tap anywhere on the card is
 * forwarded, with its item, to the listener given at construction.
 */
package com.brarerix.common.data_home.pes_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;

public class IncomeAdapter extends BaseQuickAdapter<FinanceDate.IncomeListBean, BaseViewHolder> {
    private OnClickListener listener;
    public IncomeAdapter(OnClickListener listener) {
        super(R.layout.app_work_latest_item_child_num_center_card);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceDate.IncomeListBean item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView ivRight = helper.getView(R.id.iv_right);
        TextView tvData = helper.getView(R.id.tv_data_no);
        TextView tvUnit = helper.getView(R.id.tv_data_unit);
        //设置是否可点击
        if (item.getIsRunInHole()){
            ivRight.setVisibility(View.VISIBLE);
        }else {
            ivRight.setVisibility(View.GONE);
        }
        title.setText(item.getDataTitle());
        tvData.setText(item.getDataValue());
        tvUnit.setText(item.getDataUnit());
        if (StringUtils.isChinese(tvData.getText().toString())){
            tvData.setTextSize(13);
        }else {
            tvData.setTextSize(18);
        }
        // Set again on each bind, replacing the listener left on a recycled view, so a tap reports
        // the item currently bound. A null listener makes taps do nothing.
        helper.getView(R.id.cl_layout).setOnClickListener(view -> {
            if (listener!=null){
                listener.onClick(item);
            }
        });
    }

    public interface OnClickListener{
        void onClick(FinanceDate.IncomeListBean incomeListBean);
    }
}

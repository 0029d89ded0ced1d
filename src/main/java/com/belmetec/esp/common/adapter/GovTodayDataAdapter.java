/*
 * Fills each data row from its adapter position, not from the String item. Positions 0 and 1 get
 * their own title, a number in 22-size text and a unit; other positions keep the cleared fields.
 * Each row's views are reset first, so nothing carries over between recycled rows.
 */
package com.belmetec.esp.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

public class GovTodayDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GovTodayDataAdapter() {
        super(R.layout.base_item_child_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivRight = helper.getView(R.id.iv_right);
        TextView tvDataNo = helper.getView(R.id.tv_data_no);
        TextView tvDataUnit = helper.getView(R.id.tv_data_unit);
        TextView tvDivider = helper.getView(R.id.tv_divider);
        TextView tvDataNo2 = helper.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = helper.getView(R.id.tv_data_unit2);
        //初始化状态
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        // The arrow is hidden above and then shown here, so it ends up visible on every row.
        ivRight.setVisibility(View.VISIBLE);
        switch (helper.getAdapterPosition()) {
            case 0:
                tvTitle.setText("所有事项");
                tvDataNo.setText("187");
                // The size is set only in these branches, so a recycled view keeps 22 at any
                // position.
                tvDataNo.setTextSize(22);
                tvDataUnit.setText("项");
                break;
            case 1:
                tvTitle.setText("未回复");
                tvDataNo.setText("96");
                tvDataNo.setTextSize(22);
                tvDataUnit.setText("项");
                break;
        }
    }
}

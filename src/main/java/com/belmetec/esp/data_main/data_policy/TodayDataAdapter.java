/*
 * Fills one cell of a shared data-item layout with a title, a figure and a unit, and picks all
 * three by the row's adapter position, not by the bound item. The cell is reset first, then a font
 * and size are chosen for both figures, and then the switch writes the final texts. Because the
 * switch runs last, its text size is the one the first figure keeps.
 */
package com.belmetec.esp.data_main.data_policy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;

public class TodayDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TodayDataAdapter() {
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

        // Every text is cleared first because row views are recycled, and a reused view would
        // otherwise still show the previous row's figures, divider and units.
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");
        ivRight.setVisibility(View.VISIBLE);

        String dataNo1 = tvDataNo.getText().toString();
        String dataNo2 = tvDataNo2.getText().toString();

        // The size chosen here for the first figure is replaced by the switch below, which sets 22
        // in every case. The number font applied by setNumText stays in place. The second figure
        // keeps both the size and the font picked in these branches.
        if (StringUtils.isChinese(dataNo1)) {
            tvDataNo.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tvDataNo);
            tvDataNo.setTextSize(22);
        }

        if (StringUtils.isChinese(dataNo2)) {
            tvDataNo2.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tvDataNo2);
            tvDataNo2.setTextSize(22);
        }

        ivRight.setVisibility(View.VISIBLE);
        // Positions 0 and 1 each get their own title, figure and unit. Every later position, from
        // 2 on, falls to the default case, so all of those rows show the same third set.
        switch (helper.getAdapterPosition()) {
            case 0:
                tvTitle.setText("服务专员");
                tvDataNo.setText("1300");
                tvDataNo.setTextSize(22);
                tvDataUnit.setText("人");
                break;

            case 1:
                tvTitle.setText("涉及部门");
                tvDataNo.setText("12");
                tvDataNo.setTextSize(22);
                tvDataUnit.setText("个");
                break;

            default:
                tvTitle.setText("人均巡访");
                tvDataNo.setText("1.1");
                tvDataNo.setTextSize(22);
                tvDataUnit.setText("次");
                break;
        }
    }
}

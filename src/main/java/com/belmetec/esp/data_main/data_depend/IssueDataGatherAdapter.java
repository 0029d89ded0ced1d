/*
 * Binds summary tiles, each with a title, a main number and unit, a second number and unit, and a
 * right-side icon. Each bind first clears every field. It then sizes the two number fields by
 * whether their current text is Chinese. Last, it fills the title, main number and unit by adapter
 * position. Positions 0 and 1 have their own values, and every later position shares the last
 * branch. The item string is not read.
 */
package com.belmetec.esp.data_main.data_depend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;

/**
 *  @description： 服务数据-问题数据汇总
 */
public class IssueDataGatherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public IssueDataGatherAdapter() {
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

        // Resets all fields before filling them, because a recycled row keeps the previous row's
        // text and icon visibility.
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        //数据展示
        ivRight.setVisibility(View.VISIBLE);
        // These reads run right after the clear above, so they see the texts as they stand at this
        // point, not the values set further down.
        String dataNoStr = tvDataNo.getText().toString();
        String dataNoStr2 = tvDataNo2.getText().toString();
        //根据字符串内容判定是否包含中文字符来实时更改相关数据的大小
        if (StringUtils.isChinese(dataNoStr)) {
            tvDataNo.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tvDataNo);
            tvDataNo.setTextSize(22);
        }
        if (StringUtils.isChinese(dataNoStr2)) {
            tvDataNo2.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tvDataNo2);
            tvDataNo2.setTextSize(22);
        }

        ivRight.setVisibility(View.VISIBLE);
        int index = helper.getAdapterPosition();

        // Chooses by zero-based position. Any position from 2 on takes the last branch, so a list
        // longer than three repeats that tile.
        if (index == 0) {
            tvTitle.setText("服务专员");
            tvDataNo.setText("1300");
            // Each branch sets size 22 again, which overrides whatever size the check above picked
            // for the main number.
            tvDataNo.setTextSize(22);
            tvDataUnit.setText("人");
        }else if (index == 1) {
            tvTitle.setText("涉及部门");
            tvDataNo.setText("12");
            tvDataNo.setTextSize(22);
            tvDataUnit.setText("个");
        }else {
            tvTitle.setText("人均巡访");
            tvDataNo.setText("1.1");
            tvDataNo.setTextSize(22);
            tvDataUnit.setText("次");
        }

    }

}

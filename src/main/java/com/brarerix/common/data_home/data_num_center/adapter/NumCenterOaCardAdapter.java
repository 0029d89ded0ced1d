/*
 * Binds one OA data cell: a title plus up to two value-and-unit pairs split by a slash, with each
 * value's text size set by whether it is Chinese. Each bind first clears every field and hides the
 * right icon, then fills them from the item's values list.
 */
package com.brarerix.common.data_home.data_num_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.WorkDataResult;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description : 数据中心-OA信息卡
 *
 */

public class NumCenterOaCardAdapter extends BaseQuickAdapter<WorkDataResult, BaseViewHolder> {

    public NumCenterOaCardAdapter() {
        super(R.layout.app_work_latest_item_child_num_center_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDataResult item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivRight = helper.getView(R.id.iv_right);
        TextView tvDataNo = helper.getView(R.id.tv_data_no);
        TextView tvDataUnit = helper.getView(R.id.tv_data_unit);
        TextView tvDivider = helper.getView(R.id.tv_divider);
        TextView tvDataNo2 = helper.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = helper.getView(R.id.tv_data_unit2);

        // The reset is needed because a recycled view may still hold a second value or a divider
        // from an earlier item.
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        tvTitle.setText(item.getKey());
        List<WorkDataResult.Values> values = item.getValues();
        // No values show "0", one value fills the first pair, and two or more fill both pairs;
        // values after the second are not shown.
        if(CollectionUtils.isEmpty(values)) {
            tvDataNo.setText("0");
        }else if (values.size() == 1) {
            WorkDataResult.Values value = values.get(0);
            tvDataNo.setText(value.getValue());
            tvDataUnit.setText(value.getUnit());
        } else {
            WorkDataResult.Values value1 = values.get(0);
            tvDataNo.setText(value1.getValue());
            tvDataUnit.setText(value1.getUnit());
            tvDivider.setText("/");
            WorkDataResult.Values value2 = values.get(1);
            tvDataNo2.setText(value2.getValue());
            tvDataUnit2.setText(value2.getUnit());
        }

        // 是否为中文
        String s1 = tvDataNo.getText().toString();
        String s2 = tvDataNo2.getText().toString();
        if(StringUtils.isChinese(s1)) {
            tvDataNo.setTextSize(13);
        }else{
            tvDataNo.setTextSize(18);
        }
        if(StringUtils.isChinese(s2)) {
            tvDataNo2.setTextSize(13);
        }else{
            tvDataNo2.setTextSize(18);
        }
    }
}

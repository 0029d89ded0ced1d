/*
 * Fills one card per WorkDataResult, with its key as the title and up to two value/unit pairs
 * shown as "value unit / value unit". Every field is cleared first, so a recycled card never shows
 * old numbers. The size of each number's text then depends on whether that text is Chinese.
 */
package com.brarerix.common.data_home.workdata;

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
 * title: 审批
 */
public class ApproveAdapter extends BaseQuickAdapter<WorkDataResult, BaseViewHolder> {


    public ApproveAdapter() {
        super(R.layout.app_work_latest_item_child_num_center_card);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkDataResult item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivRight = holder.getView(R.id.iv_right);
        TextView tvDataNo = holder.getView(R.id.tv_data_no);
        TextView tvDataUnit = holder.getView(R.id.tv_data_unit);
        TextView tvDivider = holder.getView(R.id.tv_divider);
        TextView tvDataNo2 = holder.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = holder.getView(R.id.tv_data_unit2);


        // Clear everything before binding, since views are reused across items.
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        tvTitle.setText(item.getKey());

        List<WorkDataResult.Values> values = item.getValues();
        // No values shows "0"; one value fills the first pair; two or more fill both pairs with a
        // slash between them, ignoring any values past the second.
        if (CollectionUtils.isEmpty(values)) {
            tvDataNo.setText("0");
        } else if (values.size() == 1) {
            tvDataNo.setText(values.get(0).getValue());
            tvDataUnit.setText(values.get(0).getUnit());
        } else {
            tvDataNo.setText(values.get(0).getValue());
            tvDataUnit.setText(values.get(0).getUnit());
            tvDivider.setText("/");
            tvDataNo2.setText(values.get(1).getValue());
            tvDataUnit2.setText(values.get(1).getUnit());
        }

        String tvDataNoStr = tvDataNo.getText().toString();
        String tvDataNo2Str = tvDataNo2.getText().toString();

        // Text that StringUtils.isChinese accepts gets size 13 and other text gets 18; the second
        // number follows the same rule, including when it was left empty.
        if (StringUtils.isChinese(tvDataNoStr)){
            tvDataNo.setTextSize(13);
        } else {
            tvDataNo.setTextSize(18);
        }

        if (StringUtils.isChinese(tvDataNo2Str)){
            tvDataNo2.setTextSize(13);
        } else {
            tvDataNo2.setTextSize(18);
        }
    }
}

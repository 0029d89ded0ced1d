/*
 * Renders each TypeModel option as a chip whose color and background reflect isChecked. The
 * adapter keeps no selection state of its own, so callers flip the flag and then notify it to
 * repaint.
 */
package com.brarerix.common.task.task_filter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.common.R;

public class TaskFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public TaskFilterAdapter() {
        super(R.layout.common_item_task_filter);
    }

    @Override protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getDictionaryName());
        // An item with an empty id and this exact name always gets the unchecked look, so it never
        // appears selected.
        if (TextUtils.isEmpty(item.getDictionaryId())
              && TextUtils.equals(item.getDictionaryName(), "更多")) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        } else {
            if (item.isChecked()) {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
                tvContent.setBackgroundResource(R.drawable.shape_f8_2);
            }
        }
    }
}

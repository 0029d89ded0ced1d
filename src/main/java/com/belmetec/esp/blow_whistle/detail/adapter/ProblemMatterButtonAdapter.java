/*
 * Draws the row of action buttons: the first is filled and every later one outlined, and long
 * labels shrink once there are three or more buttons. Label clicks are passed on as item child
 * clicks.
 */
package com.belmetec.esp.blow_whistle.detail.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.ProblemMatterButtonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProblemMatterButtonAdapter extends BaseQuickAdapter<ProblemMatterButtonBean, BaseViewHolder> {

    public ProblemMatterButtonAdapter() {
        super(R.layout.esp_item_problem_matter_button);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemMatterButtonBean item) {
        helper.addOnClickListener(R.id.tv_name);
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        if (helper.getAdapterPosition() == 0) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            textView.setBackgroundResource(R.drawable.base_shape_1e72ff_radius5);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            textView.setBackgroundResource(R.drawable.base_shape_stroke_1e72ff_radius5);
        }
        // Size 17 unless there are at least 3 buttons and the label is over 5 characters. Example:
        // 3 buttons with a 6-character name get 14, while 2 buttons keep 17 at any length.
        if (getData().size() < 3 || item.getName() == null || item.getName().length() <= 5) {
            textView.setTextSize(17);
        } else {
            textView.setTextSize(14);
        }
    }
}

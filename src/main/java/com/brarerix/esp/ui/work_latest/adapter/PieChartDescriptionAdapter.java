/*
 * Binds one pie chart legend row with the slice's title, its number as text, and a dot filled with
 * the slice's color. When no color string is given, the dot keeps the default blue drawable.
 * Otherwise a private copy of that drawable is filled with the parsed color.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkLatestChartListBean;

public class PieChartDescriptionAdapter extends BaseQuickAdapter<WorkLatestChartListBean.PieChartBean, BaseViewHolder> {
    public PieChartDescriptionAdapter() {
        super(R.layout.app_work_latest_item_pie_chart_description);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestChartListBean.PieChartBean item) {
        View viewCircle = helper.getView(R.id.view_desc_circle);
        helper.setText(R.id.tv_desc_text, item.getTitle());
        helper.setText(R.id.tv_num, String.valueOf(item.getNum()));


        // An empty or null color keeps the shared resource as it is. A non-empty one is parsed
        // with Color.parseColor, which throws on a string it cannot read.
        if (TextUtils.isEmpty(item.getPieColor())) {
            viewCircle.setBackgroundResource(R.drawable.shape_circle_blue);
        } else {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.shape_circle_blue);
            // mutate() detaches this drawable's state, so setColor changes only this row's dot and
            // not every view built from shape_circle_blue.
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
            drawable.setColor(Color.parseColor(item.getPieColor()));
            viewCircle.setBackground(drawable);
        }
    }
}

/*
 * Binds one legend row per chart line: the line's name goes into the text view, and a small circle
 * shows the line's color. With no color string, the circle keeps the default stroked drawable.
 * Otherwise a private copy of that drawable gets its stroke recolored, and the copy becomes the
 * circle's background.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkLatestChartListBean;

public class LineChartDescriptionAdapter extends BaseQuickAdapter<WorkLatestChartListBean.OrdinateListBean, BaseViewHolder> {
    public LineChartDescriptionAdapter() {
        super(R.layout.app_work_latest_item_line_chart_description);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestChartListBean.OrdinateListBean item) {
        View viewCircle = helper.getView(R.id.view_desc_circle);
        helper.setText(R.id.tv_desc_text, item.getLineName());

        if (TextUtils.isEmpty(item.getLineColor())) {
            viewCircle.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
        } else {
            // A throwaway View loads the drawable, and mutate() gives it its own state, so
            // changing the stroke does not recolor the shared drawable that other rows use.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
            drawable.setStroke(DensityUtils.dpToPx(mContext, 2), Color.parseColor(item.getLineColor()));
            viewCircle.setBackground(drawable);
        }
    }
}

/*
 * Binds each string row of a chart description list. It sets a fixed label text and gives the
 * row's circle marker a blue circle drawable, or else a yellow-filled copy of a stroked circle
 * drawable.
 */
package com.belmetec.esp.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LineChartDescriptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LineChartDescriptionAdapter() {
        super(R.layout.esp_item_line_chart_description);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View view_desc_circle = helper.getView(R.id.view_desc_circle);
        helper.setText(R.id.tv_desc_text,"描述");
        if (TextUtils.isEmpty("")) {
            view_desc_circle.setBackgroundResource(R.drawable.shape_circle_blue);
        } else {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
            // The cast requires the drawable resource to be a shape drawable. setColor then
            // replaces its fill while the stroke from the resource is kept.
            GradientDrawable background = (GradientDrawable) view.getBackground();
            background.setColor(Color.YELLOW);
            view_desc_circle.setBackground(background);
        }
    }
}

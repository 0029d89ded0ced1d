/*
 * Binds one legend row of the recent-trend chart: the line's name and a small circle. Without a
 * line color the circle uses a fixed blue shape. Otherwise a white circle drawable is loaded,
 * mutated and given a 2 dp stroke in the parsed color.
 */
package com.belmetec.esp.green_through_train.government;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.TrainRecentTrendVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;

public class LineChartDescriptionAdapter extends BaseQuickAdapter<TrainRecentTrendVO.DesListEntity, BaseViewHolder> {


    public LineChartDescriptionAdapter() {
        super(R.layout.esp_item_line_chart_description);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainRecentTrendVO.DesListEntity model) {
        View view_desc_circle = holder.getView(R.id.view_desc_circle);
        holder.setText(R.id.tv_desc_text, model.getLineName());
        if (TextUtils.isEmpty(model.getLineColor())) {
            view_desc_circle.setBackgroundResource(R.drawable.shape_circle_blue);
        } else {
            // The temporary View only turns the resource into a drawable, and the cast needs that
            // drawable to be a GradientDrawable. mutate gives this row its own drawable state, so
            // changing the stroke does not recolor other views using the same resource.
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
            GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
            background.setStroke(DensityUtils.dpToPx(mContext, 2.0F), Color.parseColor(model.getLineColor()));
            view_desc_circle.setBackground(background);
        }
    }
}

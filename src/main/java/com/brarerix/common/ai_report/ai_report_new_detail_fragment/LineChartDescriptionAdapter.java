/*
 * Binds each chart line's legend row: its name beside a small circle whose stroke takes the line's
 * colour. The default white circle with its default stroke is used when the line has no gradient
 * colours or the first one is empty. Otherwise a fresh copy of that circle is made and its stroke
 * is recoloured to the first gradient colour.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.ai_report.AiReportDetailLineChartBean;

import org.apache.commons.collections.CollectionUtils;

public class LineChartDescriptionAdapter  extends BaseQuickAdapter<AiReportDetailLineChartBean.LineBean, BaseViewHolder> {

    public LineChartDescriptionAdapter() {
        super(R.layout.common_ai_report_detail_item_line_chart_description);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiReportDetailLineChartBean.LineBean data) {

        View viewDescCircle = helper.getView(R.id.view_desc_circle);
        helper.setText(R.id.tv_desc_text, data.getLineName());

        // A null or empty colour list falls back to the default circle.
        if (CollectionUtils.isEmpty(data.getGradientColor())) {
            viewDescCircle.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
        } else {
            // Only the first gradient colour is used; any further entries are ignored.
            String gradientColor = data.getGradientColor().get(0);
            if (TextUtils.isEmpty(gradientColor)) {
                viewDescCircle.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
            } else {
                // Inflate the default circle on a throwaway view to get a fresh drawable, then recolor its stroke
                View tempView = new View(mContext);
                tempView.setBackgroundResource(R.drawable.shape_circle_solid_white_stroke_328cff_width2);
                // mutate() gives this drawable its own state, so changing the stroke does not
                // recolour other views that share the same resource; the cast needs the resource
                // to be a GradientDrawable.
                GradientDrawable backgroundDrawable = (GradientDrawable) tempView.getBackground().mutate();
                // Color.parseColor accepts forms such as "#FF0000" and throws
                // IllegalArgumentException on text it cannot parse. The stroke width is 2 dp
                // converted to pixels.
                backgroundDrawable.setStroke(DensityUtils.dpToPx(mContext, 2), Color.parseColor(gradientColor));
                viewDescCircle.setBackground(backgroundDrawable);
            }
        }
    }
}

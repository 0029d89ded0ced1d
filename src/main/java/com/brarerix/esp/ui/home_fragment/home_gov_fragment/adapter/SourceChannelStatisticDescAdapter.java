/*
 * Renders legend rows for a source-channel chart: each row gets a rounded swatch tinted with the
 * item's colour and a fixed label chosen by the item's type.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.HomeChartItemVO;

/**
 * 诉求来源渠道统计
 *
 */
public class SourceChannelStatisticDescAdapter extends BaseQuickAdapter<HomeChartItemVO, BaseViewHolder> {
    public SourceChannelStatisticDescAdapter() {
        super(R.layout.esp_item_line_chart_desc_in_dark);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChartItemVO item) {
        View view = helper.getView(R.id.view_desc);
        try {
            // A throwaway View is used only to obtain the rounded shape drawable, so it can be
            // recoloured before being set on the row's swatch.
            View view1 = new View(mContext);
            view1.setBackgroundResource(R.drawable.esp_shape_4287ff_radius1);
            // mutate gives this drawable its own state, so setColor does not tint the shape shared
            // by other rows; the cast requires the resource to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) view1.getBackground().mutate();
            drawable.setColor(Color.parseColor(item.getColor()));
            view.setBackground(drawable);
        } catch (Exception e) {
            // A null or malformed colour string, or a failed cast, falls back to the shape in its
            // default colour.
            view.setBackgroundResource(R.drawable.esp_shape_4287ff_radius1);
        }

        TextView tvText = helper.getView(R.id.tv_desc_text);
        // Types 2, 3 and 4 map to fixed labels. Any other type clears the text view.
        switch (item.getType()) {
            case 2: {
                tvText.setText("已办结");
            }
            break;
            case 3: {
                tvText.setText("流转中");
            }
            break;
            case 4: {
                tvText.setText("其他");
            }
            break;
            default: {
                tvText.setText("");
            }
            break;
        }
    }
}

package com.brarerix.base.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.R;
import com.brarerix.base.base.BasePopWindow;

/**
 * 折线图弹窗: the values of a tapped chart point, in a small box 182dp wide that callers centre
 * over the chart.
 */
public class LineChartTextPopWindow extends BasePopWindow {
    private final TextView tvContent;

    public LineChartTextPopWindow(Context context) {
        super(context, R.layout.base_pop_line_chart_text);
        tvContent = contentView.findViewById(R.id.base_pop_line_chart_text_content);
        // Height follows the text, and touching outside the window dismisses it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /**
     * Replaces only the text; showing the window is left to the caller.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }
}

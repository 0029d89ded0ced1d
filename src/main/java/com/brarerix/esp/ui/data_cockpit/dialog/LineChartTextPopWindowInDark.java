/*
 * A popup window for line chart text that inflates a fixed layout and exposes one text view whose
 * content callers replace through setContent.
 */
package com.brarerix.esp.ui.data_cockpit.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.esp.R;

/**
 * 折线图弹窗(深色)
 */
public class LineChartTextPopWindowInDark extends BasePopWindow {
    private final TextView tvContent;

    /**
     * The layout comes from the base class constructor, so tvContent can only be looked up after
     * super() has run; the height wraps the text and touches outside the popup are accepted.
     */
    public LineChartTextPopWindowInDark(Context context) {
        super(context, R.layout.app_pop_data_cockpit_line_chart);
        tvContent = contentView.findViewById(R.id.tvContent);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }


    /**
     * Replaces the whole text on each call, with no appending.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }
}

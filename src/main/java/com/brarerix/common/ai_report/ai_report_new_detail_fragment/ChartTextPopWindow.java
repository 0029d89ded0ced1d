/*
 * Popup window that shows a line of chart text in the common_ai_report_detail_pop_chart_markerview
 * layout, 140 dp wide and as tall as its content.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;

@SuppressWarnings("ALL")
public class ChartTextPopWindow extends BasePopWindow {


    private TextView tvContent;
    private String content;

    public ChartTextPopWindow(Context context) {
        super(context, R.layout.common_ai_report_detail_pop_chart_markerview);

        // contentView is the inherited layout view from BasePopWindow, so the text view can be
        // looked up right after the super call.
        tvContent = (TextView) contentView.findViewById(R.id.tvContent);

        setWidth(DensityUtils.dpToPx(context, 140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

    }

    /**
     * Keeps the text in the field and shows it at once in the popup's text view.
     */
    public void setContent(String content) {
        this.content = content;
        tvContent.setText(content);
    }
}

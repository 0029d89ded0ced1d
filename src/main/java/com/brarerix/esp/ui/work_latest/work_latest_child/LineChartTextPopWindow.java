/*
 * Popup that shows a single text for the line chart. It is 182dp wide, its height fits the text,
 * and touching outside the popup closes it.
 */
package com.brarerix.esp.ui.work_latest.work_latest_child;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.esp.R;

public class LineChartTextPopWindow extends BasePopWindow {

    private String content;
    private TextView tvContent;

    public LineChartTextPopWindow(Context context) {
        super(context, R.layout.app_work_latest_line_chart_markerview);
        tvContent = (TextView) contentView.findViewById(R.id.tvContent);
        // The width is converted from dp so it stays the same physical size on any screen density.
        this.setWidth(DensityUtils.dpToPx(context,182));
        this.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // 设置点击外边可以消失
        this.setOutsideTouchable(true);
    }

    /**
     * tvContent is looked up in the constructor, so this can be called at any time after
     * construction, even while the popup is showing.
     */
    public void setContent(String text) {
        this.content = text;
        tvContent.setText(content);
    }
}

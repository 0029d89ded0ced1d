/*
 * Popup that wraps its content and shows a type label and a data value set through setData. A tap
 * anywhere on the content dismisses it.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.common.R;

public class SaleFunnelWarnPopWindow extends BasePopWindow {

    private View mViewDot;
    private TextView mTvType, mTvData;

    public SaleFunnelWarnPopWindow(Context context) {
        super(context, R.layout.common_data_popwindow_sale_funnel_warn);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

        mViewDot = contentView.findViewById(R.id.view_dot);
        mTvType = contentView.findViewById(R.id.tv_type);
        mTvData = contentView.findViewById(R.id.tv_data);

        contentView.setOnClickListener(view -> dismiss());
    }


    /**
     * The two strings go straight into the text views; the popup keeps no copy of them.
     */
    public void setData(String type, String data) {
        mTvType.setText(type);
        mTvData.setText(data);
    }

}

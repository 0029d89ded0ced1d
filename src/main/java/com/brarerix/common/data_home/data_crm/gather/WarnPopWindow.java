/*
 * Popup that shows one label and four counts when a chart bar is tapped. It sizes to its content,
 * closes on outside touches, and closes when its own content is tapped.
 */
package com.brarerix.common.data_home.data_crm.gather;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.common.R;

/**Describe:柱状图点击时显示**/
public class WarnPopWindow extends BasePopWindow {

    private TextView mTvDate;
    private TextView mTvThreadNum;
    private TextView mTvChanceNum;
    private TextView mTvCustomerNum;
    private TextView mTvOrderNum;

    public WarnPopWindow(Context context) {
        super(context, R.layout.common_data_popwindow_gather_line_chart_toast);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvThreadNum = contentView.findViewById(R.id.tv_thread_num);
        mTvChanceNum = contentView.findViewById(R.id.tv_chance_num);
        mTvCustomerNum = contentView.findViewById(R.id.tv_customer_num);
        mTvOrderNum = contentView.findViewById(R.id.tv_order_num);
        contentView.setOnClickListener(view -> dismiss());
    }

    /**
     * The first argument is shown as given; the personal fragment passes a user name here. Counts
     * are written as plain decimal text, so 12 shows as "12".
     */
    public void setData(String year, int thread, int chance, int customer, int order) {
        mTvDate.setText(year);
        mTvThreadNum.setText(String.valueOf(thread));
        mTvChanceNum.setText(String.valueOf(chance));
        mTvCustomerNum.setText(String.valueOf(customer));
        mTvOrderNum.setText(String.valueOf(order));
    }

}

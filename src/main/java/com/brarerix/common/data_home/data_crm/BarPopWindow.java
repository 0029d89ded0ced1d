/*
 * A small pop-up showing a date, a target amount and a deal amount. The caller builds it once and
 * fills it through setData. It closes on a tap on its content or, being outside-touchable, on a
 * touch outside.
 */
package com.brarerix.common.data_home.data_crm;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.common.R;

public class BarPopWindow extends BasePopWindow {

    private TextView mTvDate;

    private TextView mTvDealMoney;

    private TextView mTvTargetMoney;

    public BarPopWindow(Context context) {
        super(context, R.layout.common_data_popwindow_performance_target_completeness_bar_chart_toast);

        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvDealMoney = contentView.findViewById(R.id.tv_deal_money);
        mTvTargetMoney = contentView.findViewById(R.id.tv_target_money);

        this.setOutsideTouchable(true);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        contentView.setOnClickListener(v -> this.dismiss());
    }

    /**
     * Arguments come in date, target, deal order, which differs from the field order, so the
     * target must be passed before the deal amount.
     */
    public void setData(String date, String targetMoney, String dealMoney) {
        mTvDate.setText(date);
        mTvTargetMoney.setText(targetMoney);
        mTvDealMoney.setText(dealMoney);
    }
}

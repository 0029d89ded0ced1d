/*
 * A wrap-content popup that shows a label and a deal amount for a tapped chart bar; touching
 * outside it or tapping its content closes it.
 */
package com.brarerix.common.data_home.data_crm.deal_rank;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.base.BasePopWindow;
import com.brarerix.common.R;

public class PersonalDealRankBarPopWindow extends BasePopWindow {

    private TextView mTvDate;

    private TextView mTvDealMoney;

    public PersonalDealRankBarPopWindow(Context context) {
        super(context, R.layout.common_data_popwindow_personal_deal_rank_bar_chart_toast);

        mTvDate = contentView.findViewById(R.id.tv_date);
        mTvDealMoney = contentView.findViewById(R.id.tv_deal_money);

        setOutsideTouchable(true);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Tapping the popup itself closes it as well, besides the activity's second-tap toggle.
        contentView.setOnClickListener(v -> dismiss());
    }

    /**
     * Called before each show, so the popup always reflects the bar tapped last.
     */
    public void setData(String date, String dealMoney) {
        mTvDate.setText(date);
        mTvDealMoney.setText(dealMoney);
    }
}

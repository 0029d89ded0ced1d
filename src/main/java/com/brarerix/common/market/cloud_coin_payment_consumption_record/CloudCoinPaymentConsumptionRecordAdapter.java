/*
 * Binds each coin record to a row: its amount text and time, plus a signed coin count whose color
 * and title depend on the record type. Because rows are recycled, convert clears the count and its
 * icon before it applies the type-specific values.
 */
package com.brarerix.common.market.cloud_coin_payment_consumption_record;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.YunCoinAssemblyListResult;

import java.util.ArrayList;

public class CloudCoinPaymentConsumptionRecordAdapter extends BaseQuickAdapter<YunCoinAssemblyListResult.YunCoinAssemblyBean.ListBean, BaseViewHolder> {
    CloudCoinPaymentConsumptionRecordAdapter(){
        super(R.layout.common_member_item_cloud_coin_payment_consumption_record,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, YunCoinAssemblyListResult.YunCoinAssemblyBean.ListBean item) {
        // The divider shows on every row except the last. With 3 records, positions 0 and 1 keep
        // it and position 2 hides it.
        helper.setGone(R.id.view, helper.getAdapterPosition() != mData.size() - 1)
                .setText(R.id.tv_title, TextUtils.isEmpty(item.getYunCoinAmountStr()) ? "" : item.getYunCoinAmountStr())
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());

        TextView tvCoinNumber = helper.getView(R.id.tv_coin_number);
        TextView tvTitle = helper.getView(R.id.tv_title);
        Integer yunCoinType = item.getYunCoinType();
        // A recycled row may still hold a previous record's count and arrow, so both are cleared
        // first. A record with no type then keeps this blank count and its amount text as the
        // title.
        tvCoinNumber.setText("");
        tvCoinNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        if (yunCoinType == null){
            return;
        }
        Resources resources = mContext.getResources();
        // 充值
        if (yunCoinType == 1){
            tvCoinNumber.setTextColor(resources.getColor(R.color.colorAccent));
            // Recharge rows show a plus sign, for example an amount of 50 becomes "+50". The title
            // is replaced with a fixed label.
            tvCoinNumber.setText("+"+item.getYunCoinAmount());
            tvCoinNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tvTitle.setText("充值");
        }else if (yunCoinType == 2){
            tvCoinNumber.setTextColor(resources.getColor(R.color.colorFF5E46));
            // Purchase rows show a minus sign, their own color and a right arrow, matching the
            // rows the activity opens on tap.
            tvCoinNumber.setText("-"+item.getYunCoinAmount());
            tvCoinNumber.setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.drawable.ic_approval_select_right),null);
            tvTitle.setText("购买消费");
        }
    }
}

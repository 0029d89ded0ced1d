/*
 * Shows cloud-coin purchase options as a grid, styling the selected option with a highlight colour
 * and background and reporting taps to a listener. The adapter never changes a select flag itself,
 * so the listener must update the flags and refresh the list for the highlight to move.
 */
package com.brarerix.common.market.add.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.BuyCoinEntity;

import java.text.MessageFormat;
import java.util.List;

/**
 * 角色：购买云币
 */
public class MemberBuyCloudCoinAdapter extends BaseQuickAdapter<BuyCoinEntity, BaseViewHolder> {

    private OnBuyCoinClickListenter onBuyCoinClickListenter;

    public MemberBuyCloudCoinAdapter(List<BuyCoinEntity> data) {
        super(R.layout.common_member_item_buy_cloud_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyCoinEntity item) {
        //购买的价格
        TextView tvPrice = helper.getView(R.id.tv_common_member_buy_coin_grid_item_price);
        // Both the price and the name read getYunCoin; MessageFormat applies locale number
        // formatting when that value is numeric, so 1000 shows as "1,000".
        tvPrice.setText(MessageFormat.format("￥{0}", item.getYunCoin()));
        //展示的多少云币
        TextView tvName = helper.getView(R.id.tv_common_member_buy_coin_grid_item_name);
        tvName.setText(MessageFormat.format("{0}云币", item.getYunCoin()));

        LinearLayout llItem = helper.getView(R.id.ll_common_member_buy_coin_item);
        // Colour and background are set in both branches because a recycled view keeps the styling
        // of the row it showed before.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorFF5E46));
            llItem.setBackgroundResource(R.drawable.shape_common_member_grid_item_select);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color909399));
            llItem.setBackgroundResource(R.drawable.shape_common_member_grid_item_normal);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap has no effect.
                if (onBuyCoinClickListenter != null) {
                    onBuyCoinClickListenter.onItemClick(item);
                }
            }
        });
    }

    public void setOnBuyCoinClickLisenter(OnBuyCoinClickListenter onBuyCoinClickLisenter) {
        this.onBuyCoinClickListenter = onBuyCoinClickLisenter;
    }

    public interface OnBuyCoinClickListenter {
        /**
         * item点击事件
         *
         * @param selectItem 当前选中那个Item
         */
        void onItemClick(BuyCoinEntity selectItem);
    }

}

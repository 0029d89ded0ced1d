/*
 * Shows a numbered list of VIP exclusive benefits. Each row's title is "专享" followed by its
 * one-based position, and its text is the item's description.
 */
package com.brarerix.common.market.config.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.VipExclusiveEntity;

import java.util.List;

public class MemberVipExclusiveAdapter extends BaseQuickAdapter<VipExclusiveEntity, BaseViewHolder> {

    private List<VipExclusiveEntity> mList;

    public MemberVipExclusiveAdapter(List<VipExclusiveEntity> data) {
        super(R.layout.common_item_vip_exclusive_layout, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipExclusiveEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_common_config_member_exclusive_title);
        TextView tvDesc = helper.getView(R.id.tv_common_config_member_exclusive_desc);
        // getAdapterPosition is zero-based, so the first row reads 专享1. The number comes from the
        // row's position, not from the item, so reordering the items renumbers them.
        int position = helper.getAdapterPosition();
        tvTitle.setText("专享" + (position+1));
        tvDesc.setText(item.getDesc());
    }
}

/*
 * Binds each opportunity row to the shared opportunity list-item layout. It hides the row's date
 * header, shows the top spacer only on the first row, fills in the name, stage, amount, signing
 * date, owner name and avatar, and picks a level icon from the numeric sales-stage code.
 */
package com.brarerix.crm.record.chance;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.result.add_record.ChanceAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 新增记录 - 相关商机
 */
public class ChanceRecordAdapter extends BaseQuickAdapter<ChanceAddRecordVO.ListEntity, BaseViewHolder> {

    public ChanceRecordAdapter() {
        super(R.layout.chance_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceAddRecordVO.ListEntity item) {
        // setGone hides the view when the flag is true, so the top spacer stays visible only at
        // adapter position 0.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        RelativeLayout rlDate = helper.getView(R.id.rl_date);
        rlDate.setVisibility(View.GONE);//去掉时间的头部
        TextView tvChanceName = helper.getView(R.id.chance_name);
        ImageView ivChanceLevel = helper.getView(R.id.img_chance_level);
        TextView tvSaleStage = helper.getView(R.id.saleStage);
        TextView tvSalesAmount = helper.getView(R.id.salesAmount);
        TextView tvSigningDate = helper.getView(R.id.signingDate);
        TextView tvName = helper.getView(R.id.name);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        CRMUtils.setText(tvChanceName, item.getChanceName());
        CRMUtils.setText(tvSaleStage, item.getSalesStageName());
        CRMUtils.setMoneyText(tvSalesAmount, true, item.getEstimatedSalesAmount());
        CRMUtils.setText(tvSigningDate, item.getExpectedSigningDate());
        CRMUtils.setText(tvName, item.getUserName());

        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());


        // A missing or empty stage counts as the first status; a non-empty stage must be a numeric
        // string for Integer.valueOf.
        Integer status = TypeCode.CHANCE_STATUS_FIRST;
        if (!TextUtils.isEmpty(item.getSalesStage())) {
            status = Integer.valueOf(item.getSalesStage());
        }
        // The five stage constants map to the 25, 50, 75, 100 and 0 level icons; a code matching
        // none of them leaves the ImageView's current image unchanged.
        if (status.equals(TypeCode.CHANCE_STATUS_FIRST)) {
            ivChanceLevel.setImageResource(R.drawable.ic_chance_level_25);
        } else if (status.equals(TypeCode.CHANCE_DEEP_COMMUNICATE)) {
            ivChanceLevel.setImageResource(R.drawable.ic_chance_level_50);
        } else if (status.equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {
            ivChanceLevel.setImageResource(R.drawable.ic_chance_level_75);
        } else if (status.equals(TypeCode.CHANCE_STATUS_TURNOVER)) {
            ivChanceLevel.setImageResource(R.drawable.ic_chance_level_100);
        } else if (status.equals(TypeCode.CHANCE_STATUS_WAST)) {
            ivChanceLevel.setImageResource(R.drawable.ic_chance_level_0);
        }
    }
}

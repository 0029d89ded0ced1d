/*
 * Binds one sales opportunity per row of a BaseQuickAdapter list, using the single row layout
 * passed to the super constructor. For each item, convert fills the name, stage text, amount,
 * signing date, owner name and owner avatar. It then picks a progress icon from the item's numeric
 * sales stage. The date header section of the shared layout is always hidden here.
 */
package com.brarerix.crm.common.mine_chance_fragment;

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
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商机ListAdapter
 */

public class MyChanceListAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {

    /**
     * Uses the default data list of BaseQuickAdapter; the fragment later replaces it with its own
     * list through setNewData.
     */
    public MyChanceListAdapter() {
        super(R.layout.chance_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean item) {
        ((RelativeLayout) helper.getView(R.id.rl_date)).setVisibility(View.GONE);
        TextView tvChanceName = ((TextView) helper.getView(R.id.chance_name));
        ImageView imgChanceLevel = ((ImageView) helper.getView(R.id.img_chance_level));
        TextView tvChanceStage = ((TextView) helper.getView(R.id.saleStage));
        TextView tvChanceMoney = ((TextView) helper.getView(R.id.salesAmount));
        TextView tvChanceDate = ((TextView) helper.getView(R.id.signingDate));
        TextView tvChanceHead = ((TextView) helper.getView(R.id.name));
        SimpleDraweeView imgHead = ((SimpleDraweeView) helper.getView(R.id.img_head));

        // CRMUtils handles the text binding, and the amount goes through the money formatter with
        // its flag set to true.
        CRMUtils.setText(tvChanceName, item.getChanceName());
        CRMUtils.setText(tvChanceStage, item.getSalesStageDesc());
        CRMUtils.setMoneyText(tvChanceMoney, true, item.getEstimatedSalesAmount());
        CRMUtils.setText(tvChanceDate, item.getExpectedSigningDate());
        CRMUtils.setText(tvChanceHead, item.getChanceBelongtoDesc());
        FrescoUtil.loadImage(imgHead, item.getChanceBelongtoHeadUrl());

        //商机等级
        Integer type = TypeCode.CHANCE_STATUS_FIRST;
        // The stage arrives as a string. When it is null or empty, type keeps the
        // CHANCE_STATUS_FIRST default. For example, an item with no stage shows the 25 icon.
        // Otherwise the string is parsed with Integer.parseInt.
        String couldType = item.getSalesStage();
        if (!TextUtils.isEmpty(couldType))
            type = Integer.parseInt(couldType);

        // The Integer values are compared with equals rather than ==, so boxed values outside the
        // small Integer cache still match. Each of the five known stage codes maps to one icon,
        // from 0 for the waste status to 100 for turnover.
        if (type.equals(TypeCode.CHANCE_STATUS_FIRST)) {
            imgChanceLevel.setImageResource(R.drawable.ic_chance_level_25);
        } else if (type.equals(TypeCode.CHANCE_DEEP_COMMUNICATE)) {
            imgChanceLevel.setImageResource(R.drawable.ic_chance_level_50);
        } else if (type.equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {
            imgChanceLevel.setImageResource(R.drawable.ic_chance_level_75);
        } else if (type.equals(TypeCode.CHANCE_STATUS_TURNOVER)) {
            imgChanceLevel.setImageResource(R.drawable.ic_chance_level_100);
        } else if (type.equals(TypeCode.CHANCE_STATUS_WAST)) {
            imgChanceLevel.setImageResource(R.drawable.ic_chance_level_0);
        }

    }
}

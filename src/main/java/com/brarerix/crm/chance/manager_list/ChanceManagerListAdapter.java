/*
 * Binds one sales-opportunity row: it fills the name, stage, amount, signing date and owner text
 * from a ChanceListBean, loads the owner's avatar, and picks a stage icon from the numeric stage
 * code. The date header band appears only when the bean's show-top-time flag is set. The fragment
 * computes that flag over the whole list before each redraw, so this adapter never compares
 * neighbouring rows itself.
 */
package com.brarerix.crm.chance.manager_list;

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

public class ChanceManagerListAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {

    public ChanceManagerListAdapter() {
        super(R.layout.chance_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean item) {

        // setGone hides the view when its flag is true, so the top spacer stays visible only on
        // the row at adapter position 0.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        RelativeLayout rl_date = helper.getView(R.id.rl_date);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_week = helper.getView(R.id.tv_week);
        //显示日期
        if (item.isShowTopTime()) {
            rl_date.setVisibility(View.VISIBLE);
            tv_date.setText(item.getExpectedSigningDate());
            tv_week.setText(item.getExpectedSigningDateWeekDesc());
        } else {
            rl_date.setVisibility(View.GONE);
        }


        //商机名
        TextView tvName = helper.getView(R.id.chance_name);
        ImageView imgLevel = helper.getView(R.id.img_chance_level);
        TextView tvStage = helper.getView(R.id.saleStage);
        TextView tvSalesAmount = helper.getView(R.id.salesAmount);
        TextView tvSigningDate = helper.getView(R.id.signingDate);
        TextView tvBelongToDesc = helper.getView(R.id.name);
        SimpleDraweeView ivHead = helper.getView(R.id.img_head);
        CRMUtils.setText(tvName, item.getChanceName());
        CRMUtils.setText(tvStage, item.getSalesStageDesc());
        CRMUtils.setMoneyText(tvSalesAmount, true, item.getEstimatedSalesAmount());
        CRMUtils.setText(tvSigningDate, item.getExpectedSigningDate());
        CRMUtils.setText(tvBelongToDesc, item.getChanceBelongtoDesc());
        FrescoUtil.loadImage(ivHead, item.getChanceBelongtoHeadUrl());

        // An empty stage string falls back to the first stage. A non-numeric one makes parseInt
        // throw NumberFormatException.
        Integer salesStage = TypeCode.CHANCE_STATUS_FIRST; //默认25%
        if (!TextUtils.isEmpty(item.getSalesStage())) {
            salesStage = Integer.parseInt(item.getSalesStage());
        }
        //大图标
        if (salesStage.equals(TypeCode.CHANCE_STATUS_FIRST)) {
            imgLevel.setImageResource(R.drawable.ic_chance_level_25);
        } else if (salesStage.equals(TypeCode.CHANCE_DEEP_COMMUNICATE)) {
            imgLevel.setImageResource(R.drawable.ic_chance_level_50);
        } else if (salesStage.equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {
            imgLevel.setImageResource(R.drawable.ic_chance_level_75);
        } else if (salesStage.equals(TypeCode.CHANCE_STATUS_TURNOVER)) {
            imgLevel.setImageResource(R.drawable.ic_chance_level_100);
        } else if (salesStage.equals(TypeCode.CHANCE_STATUS_WAST)) {
            imgLevel.setImageResource(R.drawable.ic_chance_level_0);
        }


    }

}

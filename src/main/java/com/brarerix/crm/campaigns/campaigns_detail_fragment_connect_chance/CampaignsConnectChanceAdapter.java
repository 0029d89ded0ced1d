/*
 * Binds one campaign-linked chance to each row of the chance_manager_list_item layout. convert
 * hides the date header, fills the name, stage name, money amount, expected signing date, owner
 * name and owner avatar from the bean, and picks a level icon from the numeric sales stage.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_chance;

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
import com.brarerix.crm.model.result.campaigns.CampaignsConnectChanceListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsConnectChanceAdapter extends BaseQuickAdapter<CampaignsConnectChanceListBean, BaseViewHolder> {

    /**
     * The layout id passed to the base adapter is inflated for every row, so each view id looked
     * up in convert must exist in chance_manager_list_item.
     */
    public CampaignsConnectChanceAdapter() {
        super(R.layout.chance_manager_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, CampaignsConnectChanceListBean item) {
        RelativeLayout rl_date = helper.getView(R.id.rl_date);
        // convert runs on every bind, so the date header is hidden again on recycled rows as well
        // as new ones.
        rl_date.setVisibility(View.GONE);

        TextView chance_name = helper.getView(R.id.chance_name);
        ImageView img_chance_level = helper.getView(R.id.img_chance_level);
        TextView SaleStage = helper.getView(R.id.saleStage);
        TextView salesAmount = helper.getView(R.id.salesAmount);
        TextView signingDate = helper.getView(R.id.signingDate);
        TextView name = helper.getView(R.id.name);
        SimpleDraweeView img_head = helper.getView(R.id.img_head);

        CRMUtils.setText(chance_name, item.getChanceName());
        CRMUtils.setText(SaleStage, item.getSalesStageName());
        CRMUtils.setMoneyText(salesAmount, true, item.getEstimatedSalesAmount());
        CRMUtils.setText(signingDate, item.getExpectedSigningDate());
        CRMUtils.setText(name, item.getChanceBelongtoName());
        FrescoUtil.loadImage(img_head, item.getChanceBelongtoHeadUrl());
        // A null or empty sales stage falls back to CHANCE_STATUS_FIRST and gets the 25 icon. Any
        // other value is parsed with Integer.parseInt and compared below.
        Integer statusCode = TypeCode.CHANCE_STATUS_FIRST;
        if (!TextUtils.isEmpty(item.getSalesStage())) {
            statusCode = Integer.parseInt(item.getSalesStage());
        }
        // Each of the five stage constants maps to one icon: first gives 25, deep communicate 50,
        // order price 75, turnover 100 and wast 0. A code that matches none of them sets no image
        // on this row.
        if (statusCode.equals(TypeCode.CHANCE_STATUS_FIRST)) {
            img_chance_level.setImageResource(R.drawable.ic_chance_level_25);
        } else if (statusCode.equals(TypeCode.CHANCE_DEEP_COMMUNICATE)) {
            img_chance_level.setImageResource(R.drawable.ic_chance_level_50);
        } else if (statusCode.equals(TypeCode.CHANCE_STATUS_ORDER_PRICE)) {
            img_chance_level.setImageResource(R.drawable.ic_chance_level_75);
        } else if (statusCode.equals(TypeCode.CHANCE_STATUS_TURNOVER)) {
            img_chance_level.setImageResource(R.drawable.ic_chance_level_100);
        } else if (statusCode.equals(TypeCode.CHANCE_STATUS_WAST)) {
            img_chance_level.setImageResource(R.drawable.ic_chance_level_0);
        }
    }
}

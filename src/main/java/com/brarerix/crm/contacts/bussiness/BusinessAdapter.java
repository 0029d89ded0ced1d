/*
 * Fills each row of a list of sales opportunities. For every ChanceListBean, the library calls
 * convert with a holder for one inflated row. The item's name, sales stage, estimated amount,
 * expected signing date and owner text go into five text views, and the owner's head image URL
 * goes to an image view.
 */
package com.brarerix.crm.contacts.bussiness;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusinessAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {

    public BusinessAdapter() {
        // The layout resource given to the base class is inflated for each row holder, so every id
        // looked up in convert must exist in it.
        super(R.layout.crm_business_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean item) {
        TextView tvChanceName = helper.getView(R.id.chance_name);
        TextView tvSaleStage = helper.getView(R.id.saleStage);
        TextView tvSalesAmount = helper.getView(R.id.salesAmount);
        TextView tvSigningDate = helper.getView(R.id.signingDate);
        TextView tvName = helper.getView(R.id.name);
        SimpleDraweeView img_head = helper.getView(R.id.img_head);

        CRMUtils.setText(tvChanceName, item.getChanceName());
        CRMUtils.setText(tvSaleStage, item.getSalesStageDesc());
        CRMUtils.setText(tvSalesAmount, item.getEstimatedSalesAmount());
        CRMUtils.setText(tvSigningDate, item.getExpectedSigningDate());
        CRMUtils.setText(tvName, item.getChanceBelongtoDesc());

        FrescoUtil.loadImage(img_head,item.getChanceBelongtoHeadUrl());

    }
}

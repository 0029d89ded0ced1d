/*
 * Binds each ChanceListBean to one chance_record_list_item row: five text fields through
 * CRMUtils.setText and the owner's avatar through FrescoUtil.
 */
package com.brarerix.crm.chance.chance_record;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChanceRecordAdapter extends BaseQuickAdapter<ChanceListBean,BaseViewHolder>{

    public ChanceRecordAdapter() {
        super(R.layout.chance_record_list_item);
    }

    /**
     * Fetches the six views from the holder on every bind and passes each field on as is, so any
     * null handling is left to CRMUtils and FrescoUtil.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean item) {
        TextView chanceName = helper.getView(R.id.chance_name);
        TextView saleStage = helper.getView(R.id.saleStage);
        TextView salesAmount = helper.getView(R.id.salesAmount);
        TextView signingDate = helper.getView(R.id.signingDate);
        TextView name = helper.getView(R.id.name);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        CRMUtils.setText(chanceName, item.getChanceName());
        CRMUtils.setText(saleStage, item.getSalesStageDesc());
        CRMUtils.setText(salesAmount, item.getEstimatedSalesAmount());
        CRMUtils.setText(signingDate, item.getExpectedSigningDate());
        CRMUtils.setText(name, item.getChanceBelongtoDesc());
        FrescoUtil.loadImage(imgHead, item.getChanceBelongtoHeadUrl());
    }
}

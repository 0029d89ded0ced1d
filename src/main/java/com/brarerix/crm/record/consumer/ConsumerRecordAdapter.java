/*
 * Binds one customer record per row: avatar, customer name, last follow time, owner name, a focus
 * tag and a deal-status label.
 */
package com.brarerix.crm.record.consumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConsumerRecordAdapter extends BaseQuickAdapter<ConsumerAddRecordVO.ListEntity, BaseViewHolder> {


    public ConsumerRecordAdapter() {
        super(R.layout.consumer_item_consumer_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerAddRecordVO.ListEntity item) {
        // setGone is passed true for every row except adapter position 0, so view_top is hidden
        // only on the first row.
        helper.setGone(R.id.view_top,helper.getAdapterPosition()!=0);
        TextView tvCompanyName=helper.getView(R.id.tv_company_name);
        TextView tvFocusOn=helper.getView(R.id.tv_focus_on);
        TextView tvStatus=helper.getView(R.id.tv_status);
        TextView tvLastFollowTime=helper.getView(R.id.tv_last_follow_time);
        TextView tvBelongToDesc=helper.getView(R.id.tv_belong_to_desc);
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getUserHeadUrl());
        // The focus tag shows only when the nature name is non-empty and differs from the
        // ordinary-customer value "普通客户".
        if (TextUtils.isEmpty(item.getCustomerNatureName())||TextUtils.equals(item.getCustomerNatureName(),"普通客户")) {
            tvFocusOn.setVisibility(View.GONE);
        } else {
            tvFocusOn.setVisibility(View.VISIBLE);
        }
        CRMUtils.setText(tvCompanyName,item.getCustomerName());
        CRMUtils.setText(tvLastFollowTime,item.getLastFollowTime());
        CRMUtils.setText(tvBelongToDesc,item.getUserName());
        // A null status is treated as "1"; values other than "1", "2" or "3" match no case and set
        // no text.
        String customerMarkStatus = item.getCustomerMarkStatus() == null ? "1" : item.getCustomerMarkStatus();
        switch (customerMarkStatus) {
            case "1":
                tvStatus.setText("已成交");
                break;
            case "2":
                tvStatus.setText("未成交");
                break;
            case "3":
                tvStatus.setText("多次成交");
                break;
        }

        // Registers the avatar as a child click target, reported through the adapter's child-click
        // listener rather than onItemClick.
        helper.addOnClickListener(R.id.img_head);
    }
}

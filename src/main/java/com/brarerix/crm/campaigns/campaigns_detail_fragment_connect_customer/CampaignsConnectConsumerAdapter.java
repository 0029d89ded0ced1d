/*
 * Binds one campaign-linked customer to each row: company name, last follow time, owner name,
 * owner avatar, a focus tag chosen by customer nature, and a status label from the mack status
 * code. It also makes the avatar a separate click target.
 */
package com.brarerix.crm.campaigns.campaigns_detail_fragment_connect_customer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.result.campaigns.CampaignsConnectCustomerListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class CampaignsConnectConsumerAdapter extends BaseQuickAdapter<CampaignsConnectCustomerListBean, BaseViewHolder> {

    public CampaignsConnectConsumerAdapter() {
        super(R.layout.consumer_item_consumer_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampaignsConnectCustomerListBean item) {

        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvFocusOn = helper.getView(R.id.tv_focus_on);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvLastFollowTime = helper.getView(R.id.tv_last_follow_time);
        TextView tvBelongToDesc = helper.getView(R.id.tv_belong_to_desc);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(imgHead, item.getCustomerBelongtoHeadUrl());
        // The nature is compared as a string against CONSUMER_TYPE_COMMON. An empty value or that
        // value hides the tag, and any other value shows it, which also resets the visibility on
        // recycled rows.
        if (TextUtils.isEmpty(item.getCustomerNature()) || TextUtils.equals(item.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {//未关注
            tvFocusOn.setVisibility(View.GONE);
        } else { //已关注
            tvFocusOn.setVisibility(View.VISIBLE);
        }
        CRMUtils.setText(tvCompanyName, item.getCustomerName());
        CRMUtils.setText(tvLastFollowTime, item.getLastFollowTime());
        CRMUtils.setText(tvBelongToDesc, item.getCustomerBelongtoName());
        // A null mack status becomes an empty string first, because switching on a null String
        // throws NullPointerException. It then falls to the default "-", like every code other
        // than "1", "2" or "3".
        switch (item.getMackStatus() == null ? "" : item.getMackStatus()) {
            case "1":
                tvStatus.setText("已成交");
                break;
            case "2":
                tvStatus.setText("未成交");
                break;
            case "3":
                tvStatus.setText("多次成交");
                break;
            default:
                tvStatus.setText("-");
                break;
        }
        // Clicks on img_head go to the adapter's item-child click listener, not to the row's item
        // click listener.
        helper.addOnClickListener(R.id.img_head);
    }

}

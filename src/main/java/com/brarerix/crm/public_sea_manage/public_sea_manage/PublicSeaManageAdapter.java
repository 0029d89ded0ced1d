/*
 * Binds each public-sea customer row into the shared customer-manage item layout, with the focus
 * badge hidden and the owner label marked as the former owner. Text fields go through
 * CRMUtils.setText, the owner's avatar loads through FrescoUtil, and the avatar is registered as a
 * child-click target so the hosting screen's child-click listener receives taps on it.
 */
package com.brarerix.crm.public_sea_manage.public_sea_manage;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.public_sea.PublicSeaConsumerListVO;

public class PublicSeaManageAdapter extends BaseQuickAdapter<PublicSeaConsumerListVO.ListBean, BaseViewHolder> {
    PublicSeaManageAdapter() {
        super(R.layout.consumer_item_consumer_manage);
    }
    @Override
    protected void convert(BaseViewHolder helper, PublicSeaConsumerListVO.ListBean item) {
        // The flag is the visible state, so view_top shows on every row except position 0 and
        // separates rows from the one above.
        helper.setGone(R.id.view_top,helper.getAdapterPosition() != 0);
        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvFocusOn = helper.getView(R.id.tv_focus_on);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvLastFollowTime = helper.getView(R.id.tv_last_follow_time);
        TextView tvBelongToDescPre = helper.getView(R.id.tv_belong_to_desc_pre);
        TextView tvBelongToDesc = helper.getView(R.id.tv_belong_to_desc);
        FrescoUtil.loadImage(helper.getView(R.id.img_head),item.getCustomerBelongtoHeadUrl());

        tvBelongToDescPre.setText("原归属人:");
        tvFocusOn.setVisibility(View.GONE);
        CRMUtils.setText(tvCompanyName,item.getCustomerName());
        CRMUtils.setText(tvLastFollowTime,item.getLastFollowTime());
        CRMUtils.setText(tvBelongToDesc,item.getCustomerBelongtoDesc());
        // A null status is read as "1". Any value other than "1", "2" or "3" leaves tvStatus text
        // unchanged.
        String mackStatus = item.getMackStatus() == null ? "1" : item.getMackStatus();
        switch (mackStatus) {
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
                break;
        }

        // Registers the avatar for the adapter's child-click callback rather than handling the tap
        // here.
        helper.addOnClickListener(R.id.img_head);
    }
}

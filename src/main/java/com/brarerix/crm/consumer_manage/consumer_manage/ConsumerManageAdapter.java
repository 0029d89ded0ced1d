/*
 * Binds each customer-list bean to one row: it loads the owner's avatar, shows the marker view
 * only for customers whose nature is set and differs from the common type, fills in the name, last
 * follow time and owner text, and maps the deal-status code to a label. Avatar taps are reported
 * as item-child clicks, so the hosting screen must register an OnItemChildClickListener to react
 * to them.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConsumerManageAdapter extends BaseQuickAdapter<ConsumerManageListBean, BaseViewHolder> {

    public ConsumerManageAdapter() {
        super(R.layout.consumer_item_consumer_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerManageListBean item) {

        // The top spacer is visible only on the row at adapter position 0, so the gap appears
        // once, above the first customer.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);

        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvFocusOn = helper.getView(R.id.tv_focus_on);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvLastFollowTime = helper.getView(R.id.tv_last_follow_time);
        TextView tv_belong_to_desc = helper.getView(R.id.tv_belong_to_desc);

        SimpleDraweeView mImgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(mImgHead, item.getCustomerBelongtoUrl());


        //不为空且不为非会员(非会员才目前才执行隐藏操作)
        if (!TextUtils.isEmpty(item.getCustomerNature()) && !TextUtils.equals(item.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
            //是会员，不隐藏
            tvFocusOn.setVisibility(View.VISIBLE);
        } else {
            tvFocusOn.setVisibility(View.GONE);
        }


        CRMUtils.setText(tvCompanyName, item.getCustomerName());
        CRMUtils.setText(tvLastFollowTime, item.getLastFollowTime());
        CRMUtils.setText(tv_belong_to_desc, item.getCustomerBelongtoDesc());


        // A null status is treated as "1", so it gets the first label rather than a blank. Any
        // other code outside 1, 2 and 3, including an empty string, clears the text. Example: null
        // becomes "1" and shows the first label, while "4" falls to default and shows nothing.
        String status = item.getMackStatus() == null ? "1" : item.getMackStatus();
        switch (status) {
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
                tvStatus.setText("");
                break;
        }

        // Registers the avatar so its taps go to the item-child click listener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.img_head);
    }
}

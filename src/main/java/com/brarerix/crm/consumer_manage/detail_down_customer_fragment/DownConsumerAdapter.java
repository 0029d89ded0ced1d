/*
 * Binds one customer entry to a row of the customer list layout: head image, company name, next
 * follow time, belong-to description, a key-focus badge and a deal-status label. The badge is
 * hidden when the nature field is empty or equals the common-customer type code, and shown for any
 * other value. Text fields go through CRMUtils.setText, and the head image is wired as a
 * child-click target separate from the row itself.
 */
package com.brarerix.crm.consumer_manage.detail_down_customer_fragment;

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

public class DownConsumerAdapter extends BaseQuickAdapter<ConsumerManageListBean, BaseViewHolder> {

    public DownConsumerAdapter() {
        super(R.layout.consumer_item_consumer_manage);

    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerManageListBean item) {

        TextView tvCompanyName = helper.getView(R.id.tv_company_name);
        TextView tvFocusOn = helper.getView(R.id.tv_focus_on);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvLastFollowTime = helper.getView(R.id.tv_last_follow_time);
        TextView tvBelongToDesc = helper.getView(R.id.tv_belong_to_desc);

        // 头像
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);

        // The head image is loaded from the item's belong-to URL field.
        FrescoUtil.loadImage(imgHead, item.getCustomerBelongtoUrl());

        // 是否重点关注
        if (TextUtils.isEmpty(item.getCustomerNature()) || TextUtils.equals(item.getCustomerNature(), String.valueOf(TypeCode.CONSUMER_TYPE_COMMON))) {
            // 否 隐藏重点关注标识
            tvFocusOn.setVisibility(View.GONE);
        } else {
            // 是 显示重点关注标识
            tvFocusOn.setVisibility(View.VISIBLE);
        }

        // 公司的名称
        CRMUtils.setText(tvCompanyName, item.getCustomerName());
        // 下次跟进时间
        CRMUtils.setText(tvLastFollowTime, item.getNextFollowTime());

        // 归属说明
        CRMUtils.setText(tvBelongToDesc, item.getCustomerBelongtoDesc());

        // A null status falls back to "1", so an item without one shows 已成交.
        String mackStatus = "1";
        if (item.getMackStatus() != null) {
            mackStatus = item.getMackStatus();
        }

        //1=已成交，2=未成交，3=多次成交
        switch (mackStatus) {
            // Any value other than "1", "2" or "3" reaches the default branch, which clears the
            // label so a recycled row does not keep the previous item's text.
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

        // Makes taps on the head image go to the adapter's child-click callback rather than the
        // row's item-click callback.
        helper.addOnClickListener(R.id.img_head);
    }

}

/*
 * Binds one contact row showing an avatar and a name. Call and chat buttons are registered as
 * child click targets so the fragment can tell them apart. The chat button and friends label are
 * shown only for contacts that have a user id.
 */
package com.brarerix.crm.common.mine_customer_contact_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的客户的联系人列表Adapter
 *
 */

public class MyCustomerContactListAdapter extends BaseQuickAdapter<MyCustomerContactListBean, BaseViewHolder> {

    public MyCustomerContactListAdapter() {
        super(R.layout.consumer_item_detail_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCustomerContactListBean item) {
        SimpleDraweeView imgHead = ((SimpleDraweeView) helper.getView(R.id.img_head));
        TextView tvName = ((TextView) helper.getView(R.id.tv_contact_name));
        TextView tvFriends = ((TextView) helper.getView(R.id.tv_chat_friends));
        ImageView imgSendMsg = ((ImageView) helper.getView(R.id.img_send_msg));

        // Child click registration is what routes taps on these two icons to the fragment's
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.img_call_phone);
        helper.addOnClickListener(R.id.img_send_msg);

        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
        CRMUtils.setText(tvName, item.getContactsName());

        //联系人有用户账号时显示聊天入口
        if (item.getUserId() != null) {
            imgSendMsg.setVisibility(View.VISIBLE);
            tvFriends.setVisibility(View.VISIBLE);
        } else {
            imgSendMsg.setVisibility(View.GONE);
            tvFriends.setVisibility(View.GONE);
        }
    }

}

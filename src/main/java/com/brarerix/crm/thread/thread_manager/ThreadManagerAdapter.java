/*
 * Binds each clue row of the list screen: it fills the name, status, contact, phone, owner and
 * last-follow texts and loads the owner's head image from one ClueListBean. BaseQuickAdapter calls
 * convert for each row.
 */
package com.brarerix.crm.thread.thread_manager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ThreadManagerAdapter extends BaseQuickAdapter<ClueListBean, BaseViewHolder> {

    public ThreadManagerAdapter() {
        super(R.layout.thread_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClueListBean model) {
        // In this library setGone shows the view when the flag is true and removes it otherwise.
        // view_top is therefore gone on the row at position 0 and visible on every later row.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        TextView clueName = (TextView) helper.getView(R.id.clue_name);
        TextView typeName = (TextView) helper.getView(R.id.type);
        TextView customerName = (TextView) helper.getView(R.id.contacts_name);

        TextView phoneNumber = (TextView) helper.getView(R.id.phone_number);
        TextView lastFollowTime = (TextView) helper.getView(R.id.tv_last_follow);
        TextView belongTo = (TextView) helper.getView(R.id.name);
        SimpleDraweeView headImage = (SimpleDraweeView) helper.getView(R.id.img_head);

        CRMUtils.setText(clueName, model.getClueName());
        // The type label shows the clue's status name.
        CRMUtils.setText(typeName,model.getClueStatusName());
        CRMUtils.setText(customerName, model.getContactsName());

        CRMUtils.setText(phoneNumber, model.getContactsPhone());
        CRMUtils.setText(belongTo, model.getJoinUserName());
        CRMUtils.setText(lastFollowTime, model.getLastFollowTime());
        FrescoUtil.loadImage(headImage, model.getJoinUserHeadUrl());
    }
}

/*
 * Binds each waiting member row to an avatar only: convert loads the member URL into the row's
 * drawee view through Fresco, and no names or call states are drawn. The activity builds it on its
 * shared userList.
 */
package com.brarerix.communicate.groupconnect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.communicate.GroupCallMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WaitCallMemberAdapter extends BaseQuickAdapter<GroupCallMember,BaseViewHolder> {

    public WaitCallMemberAdapter( int layoutResId, List<GroupCallMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCallMember item) {
        SimpleDraweeView userLogo = helper.getView(R.id.item_wait_call_member_userLogo);
        FrescoUtil.loadImage(userLogo,item.getMemberUrl());
    }
}

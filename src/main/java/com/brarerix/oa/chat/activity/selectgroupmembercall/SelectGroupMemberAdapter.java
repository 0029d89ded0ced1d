/*
 * Binds each chosen member of a group call to an avatar-only cell; the activity lays these cells
 * out in a horizontal list of current selections.
 */
package com.brarerix.oa.chat.activity.selectgroupmembercall;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.communicate.GroupMemberInfo;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 群成员列表
 */

public class SelectGroupMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public SelectGroupMemberAdapter(int layoutResId, @Nullable List<GroupMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        SimpleDraweeView users = helper.getView(R.id.oa_item_call_select_group_member_logo);
        // Only the avatar is bound here; the name is shown by the rows of the full member list.
        FrescoUtil.loadImage(users, item.getMemberUrl());
    }
}

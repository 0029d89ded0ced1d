/*
 * Binds each group member to a row in the call contact list, showing the name, the avatar and a
 * status icon whose drawable level follows the member's selection status.
 */
package com.brarerix.oa.chat.activity.selectgroupmembercall;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.communicate.GroupMemberInfo;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 群成员全部成员列表
 */

public class AllGroupMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public AllGroupMemberAdapter(int layoutResId, @Nullable List<GroupMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        int isSelect = item.getSelectStatus();
        ImageView imageView = helper.getView(R.id.oa_item_call_all_group_member_status);
        // Status 1 (picked) maps to level 1, status 2 (fixed, such as the current user or someone
        // already in the call) to level 2, and any other value to level 0.
        if (isSelect == 1) {
            imageView.setImageLevel(1);
        } else if (isSelect == 2) {
            imageView.setImageLevel(2);
        } else {
            imageView.setImageLevel(0);
        }
        helper.setText(R.id.oa_item_call_all_group_member_userName, item.getMemberName());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_call_all_group_member_logo), item.getMemberUrl());
    }
}

/*
 * Binds each group member to a row with an avatar, a nickname, an optional position and a delete
 * icon. Clicks on the icon go to the hosting screen's item-child click listener.
 */
package com.brarerix.oa.chat.activity.selectgroupmember;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 选择群成员列表
 */

public class SelectGroupMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public SelectGroupMemberAdapter(int layoutResId, @Nullable List<GroupMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        TextView userPost = helper.getView(R.id.oa_item_select_group_member_userPost);
        // Members without a position hide the field with GONE, so the row keeps no space for an
        // empty label.
        if (TextUtils.isEmpty(item.getMemberPosition())) {
            userPost.setVisibility(View.GONE);
        } else {
            userPost.setVisibility(View.VISIBLE);
            userPost.setText(item.getMemberPosition());
        }
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.oa_item_select_group_member_userLogo), item.getMemberUrl());
        // Registering the delete icon here is what makes the activity's item-child listener fire
        // for it.
        helper.setText(R.id.oa_item_select_group_member_userName, item.getMemberNickname())
                .addOnClickListener(R.id.oa_item_select_group_member_delIcon);
    }
}

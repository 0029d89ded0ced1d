/*
 * Binds each group member to a list row that shows either a name-and-position block or a single
 * text label, never both. A member with an empty id is the placeholder row: it gets the fixed add
 * icon and the add-manager label. A member with an id but no position shows only the nickname in
 * the label. With a position it shows the name and position in the block. Both member cases load
 * the avatar from the member's URL.
 */
package com.brarerix.oa.chat.activity.setgroupmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupManageAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public GroupManageAdapter(int layoutResId, List<GroupMemberInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        SimpleDraweeView logo = helper.getView(R.id.oa_item_group_manage_logo);
        LinearLayout msgLayout = helper.getView(R.id.oa_item_group_manage_msgLayout);
        TextView add = helper.getView(R.id.oa_item_group_manage_add);
        // An empty member id marks the placeholder row that the activity appends for adding
        // managers.
        if (TextUtils.isEmpty(item.getMemberId())) {
            showOrHideInfo(false, msgLayout, add);
            logo.setImageResource(R.drawable.ic_group_add_manage);
            add.setText(mContext.getString(R.string.oa_add_group_manage));
        } else {
            if (TextUtils.isEmpty(item.getMemberPosition())) {
                showOrHideInfo(false, msgLayout, add);
                add.setText(item.getMemberNickname());
            } else {
                showOrHideInfo(true, msgLayout, add);
                helper.setText(R.id.oa_item_group_manage_name, item.getMemberNickname());
                helper.setText(R.id.oa_item_group_manage_post, item.getMemberPosition());
            }
            FrescoUtil.loadImage(logo, item.getMemberUrl());
        }
    }

    /**
     * Rows are recycled, so both branches set both views to keep exactly one of the block and the
     * label visible.
     */
    private void showOrHideInfo(boolean show, LinearLayout msgLayout, TextView add) {
        if (show) {
            msgLayout.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
        } else {
            msgLayout.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        }
    }
}

package com.brarerix.communicate.groupcall;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarerix.base.R;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.communicate.GroupCallMember;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The tiles of a group call: a member who joined shows the avatar, one still being called the
 * avatar with a waiting hint, and one with the camera on the video view.
 */
public class GroupCallAdapter extends BaseMultiItemQuickAdapter<GroupCallMember, BaseViewHolder> {

    public GroupCallAdapter(List<GroupCallMember> data) {
        super(data);
        addItemType(GroupCallMember.TYPE_JOINED, R.layout.base_item_group_call_member);
        addItemType(GroupCallMember.TYPE_WAITING, R.layout.base_item_group_call_member);
        addItemType(GroupCallMember.TYPE_VIDEO, R.layout.base_item_group_call_member);
    }

    /**
     * Shows this member list, with each tile in the style of its member's item type.
     */
    public void changeStyle(List<GroupCallMember> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupCallMember item) {
        helper.setText(R.id.base_item_group_call_member_name, item.getMemberName());
        FrameLayout videoLayout = helper.getView(R.id.base_item_group_call_member_video);
        SimpleDraweeView userLogo = helper.getView(R.id.base_item_group_call_member_userLogo);
        videoLayout.removeAllViews();
        SurfaceView surfaceView = item.getSurfaceView();
        if (item.getItemType() == GroupCallMember.TYPE_VIDEO && surfaceView != null) {
            // A video view belongs to one tile at a time.
            if (surfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            videoLayout.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoLayout.setVisibility(View.VISIBLE);
            userLogo.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.GONE);
            userLogo.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(userLogo, item.getMemberUrl());
        }
        helper.setGone(R.id.base_item_group_call_member_wait, item.getItemType() == GroupCallMember.TYPE_WAITING);
    }
}

/*
 * Binds approver chips in a list, showing each one's name, avatar, a node arrow and a delete icon.
 * An entry whose user id is empty acts as an add slot instead of a person. When customApprove is
 * set, delete icons are hidden and no child click listeners are registered.
 */
package com.brarerix.oa.approval;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddApprovePersonAdapter extends BaseQuickAdapter<UserInfoVO, BaseViewHolder> {
    public AddApprovePersonAdapter() {
        super(R.layout.oa_approval_item_add_approve);
    }


    /**
     * Defaults to false, the editable mode where delete and avatar clicks are reported.
     */
    private boolean customApprove = false; // 是否定制审批流程界面

    public void setCustomApprove(boolean customApprove) {
        this.customApprove = customApprove;
        // Every row is rebound because the flag changes both click registration and delete
        // visibility in convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        // The arrow shows only when the item is marked as a node's last and is not the final row;
        // with three items, positions 0 and 1 can show it but position 2 never does.
        ImageView imgNodeLast = helper.getView(R.id.img_right);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        // In custom mode these clicks are never registered, so the item-child click callback gets
        // nothing from delete or avatar.
        if (!customApprove) {
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.draweeView);
        }
        //设置审批人员节点关系
        if (item.isNodeLast() && helper.getAdapterPosition() != getData().size() - 1) {
            imgNodeLast.setVisibility(View.VISIBLE);
        } else {
            imgNodeLast.setVisibility(View.INVISIBLE);
        }

        // A null or empty user id marks the add slot: it has no delete icon and shows the add
        // drawable only outside custom mode.
        if (TextUtils.isEmpty(item.getUserId())) {
            imgDelete.setVisibility(View.GONE);
            if (!customApprove) {
                draweeView.setImageResource(R.drawable.ic_approval_add_approval);
            }
        } else {
            FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
            imgDelete.setVisibility(customApprove ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isCustomApprove() {
        return customApprove;
    }
}

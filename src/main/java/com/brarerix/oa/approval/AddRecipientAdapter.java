/*
 * Binds recipient chips in a list whose final row is a trailing slot decided by position, not by
 * content. In editable mode that slot shows the add drawable without a delete icon. In custom mode
 * it shows the item's avatar, and no row shows delete or registers child clicks.
 */
package com.brarerix.oa.approval;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddRecipientAdapter extends BaseQuickAdapter<UserInfoVO, BaseViewHolder> {

    public AddRecipientAdapter() {
        super(R.layout.oa_approval_item_add_recipient);
    }

    private boolean customApprove = false; // 是否定制审批流程界面

    /**
     * Changing the mode rebinds all rows, since it decides delete visibility and click
     * registration.
     */
    public void setCustomApprove(boolean customApprove) {
        this.customApprove = customApprove;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        if (!customApprove) {
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.draweeView);
        }

        ImageView imgDelete = helper.getView(R.id.img_delete);
        // With three items, positions 0 and 1 show avatars (plus delete when editable) and
        // position 2 is the trailing slot.
        if (helper.getAdapterPosition() != getData().size() - 1) {
            imgDelete.setVisibility(customApprove ? View.GONE : View.VISIBLE);
            FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());

        } else {
            imgDelete.setVisibility(View.GONE);
            if (!customApprove) {
                draweeView.setImageResource(R.drawable.ic_approval_add_approval);
            } else {
                // In custom mode the last row loads the item's avatar like the other rows, but
                // still without a delete icon.
                FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
            }
        }
    }


    public boolean isCustomApprove() {
        return customApprove;
    }
}

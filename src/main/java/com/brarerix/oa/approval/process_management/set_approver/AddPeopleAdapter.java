/*
 * Shows a list of users as avatar cells whose final cell serves as an add button. Every earlier
 * cell shows the user's name, head image and a delete icon. Taps on the delete icon and the image
 * go to the adapter's child-click listener.
 */
package com.brarerix.oa.approval.process_management.set_approver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPeopleAdapter extends BaseQuickAdapter<UserInfoVO, BaseViewHolder> {

    public AddPeopleAdapter() {
        super(R.layout.oa_approval_item_set_appover_add_people);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        if (item==null){
            return;
        }
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView img_ = helper.getView(R.id.draweeView);

        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        // The last position is the add cell. With 3 items, positions 0 and 1 show users and delete
        // icons, and position 2 shows the add drawable. Its name text is still set from that item.
        if (helper.getAdapterPosition() != getData().size() - 1) {
            helper.setGone(R.id.img_delete, true);

            FrescoUtil.loadImage(img_, item.getUserHeadUrl());
        } else {
            helper.setGone(R.id.img_delete, false);
            img_.setImageResource(R.drawable.ic_approval_add_approval);
        }

    }
}

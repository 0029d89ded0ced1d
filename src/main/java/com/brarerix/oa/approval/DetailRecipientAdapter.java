/*
 * Shows each copied-to user as an avatar, loaded through FrescoUtil from the head URL, and the
 * user's name. A null item is skipped, which leaves the recycled view's earlier contents in place.
 */
package com.brarerix.oa.approval;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailRecipientAdapter extends BaseQuickAdapter<UserInfoVO, BaseViewHolder> {

    public DetailRecipientAdapter() {
        super(R.layout.oa_approval_item_detail_copy_to);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        if (item == null) {
            return;
        }
        SimpleDraweeView imgHead = (SimpleDraweeView) helper.getView(R.id.img_head);
        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
    }
}

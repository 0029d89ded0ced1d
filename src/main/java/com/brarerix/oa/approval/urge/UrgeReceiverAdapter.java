/*
 * Binds a list of users to rows that show a name and an avatar, and treats the final entry of the
 * data as an add entry instead of a person.
 */
package com.brarerix.oa.approval.urge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UrgeReceiverAdapter extends BaseQuickAdapter<UserInfoVO,BaseViewHolder>{
    public UrgeReceiverAdapter(List<UserInfoVO> userInfoVOList) {
        super(R.layout.oa_item_report_people,userInfoVOList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        // A null entry returns before any view is set, so a recycled row keeps the content it
        // showed before.
        if (null==item)
            return;
        helper.setText(R.id.tv_name,item.getUserName());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_item_image_head);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.img_item_image_head);
        // the last item is the "add" button
        if(helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.img_delete, false);
            simpleDraweeView.setImageResource(R.drawable.ic_approval_add_approval);
        }
        else{
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
        }
    }
}

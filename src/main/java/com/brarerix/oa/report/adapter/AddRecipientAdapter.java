/*
 * Binds a list of UserInfoVO recipients to cells and treats the last position as the add-recipient
 * cell rather than a real user. The mode given to the constructor decides whether that add cell
 * and the delete badges on the other cells are shown. Clicks on the avatar and on the delete view
 * are registered with the base adapter's child-click mechanism, so the hosting screen handles
 * them.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 添加接收人适配器
 */
public class AddRecipientAdapter extends BaseQuickAdapter<UserInfoVO, BaseViewHolder> {

    /**
     * Display mode. With 0 the add cell's avatar and the delete badges are visible. With any other
     * value the add cell's avatar and every delete badge are hidden.
     */
    private int mode;

    public AddRecipientAdapter(int mode) {
        super(R.layout.oa_approval_item_add_recipient);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVO item) {
        if(item == null){
            return;
        }
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        // The last data item is drawn as the add slot whatever its content. With a single entry,
        // position 0 is that slot.
        if (helper.getAdapterPosition() == getData().size() -1) {//添加接收人
            helper.setGone(R.id.img_delete,false);
            if(mode==0){
                helper.setGone(R.id.draweeView, true);
                simpleDraweeView.setImageResource(R.drawable.ic_approval_add_approval);
            }else{
                helper.setGone(R.id.draweeView, false);
            }
        } else {
            if(mode==0){
                helper.setGone(R.id.img_delete,true);
            }else{
                helper.setGone(R.id.img_delete,false);
            }

            // Real recipients always show their avatar, whatever the mode.
            FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
            helper.setGone(R.id.draweeView, true);
        }



    }

}

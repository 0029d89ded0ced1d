/*
 * Shows announcement receivers as a capped avatar strip. Positions 0 to 2 show a person, position
 * 3 becomes a "more" tile with the total receiver count, and later positions are hidden. Each
 * branch sets all three view visibilities, so a recycled holder never keeps an earlier state.
 */
package com.brarerix.oa.announcement.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 接收人头像adapter
 */
public class AnnounceMoreAdapter extends BaseQuickAdapter<ReceiverModelResult, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data, and its size is the number shown on the "more"
     * tile.
     */
    public AnnounceMoreAdapter(List<ReceiverModelResult> data) {
        super(R.layout.oa_announcement_receiver_more_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverModelResult item) {
        SimpleDraweeView draweeView = helper.getView(R.id.oa_announcement_receiver_item_head);
        // Positions 0 to 2 show an avatar, with the default logo when the icon is empty. The name
        // is cleared when it is empty.
        if(helper.getAdapterPosition() < 3){
            // Here setGone(id, true) makes the view visible and false removes it. The avatar and
            // name are shown, and the count label is hidden.
            helper.setGone(R.id.oa_announcement_receiver_item_head, true);
            helper.setGone(R.id.oa_announcement_receiver_item_more, false);
            helper.setGone(R.id.oa_announcement_receiver_item_name, true);
            if(TextUtils.isEmpty(item.getUserIcon())){
                draweeView.setImageResource(R.drawable.ic_default_user_logo);
            }else{
                FrescoUtil.loadImage(draweeView, item.getUserIcon());
            }
            if(!TextUtils.isEmpty(item.getUserName())){
                helper.setText(R.id.oa_announcement_receiver_item_name, item.getUserName());
            }else{
                helper.setText(R.id.oa_announcement_receiver_item_name, "");
            }
        }else if(helper.getAdapterPosition() == 3){
            draweeView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.oa_announcement_receiver_item_head, true);
            helper.setGone(R.id.oa_announcement_receiver_item_more, true);
            helper.setGone(R.id.oa_announcement_receiver_item_name, true);
            helper.setText(R.id.oa_announcement_receiver_item_more, getData().size() + "人");
            helper.setText(R.id.oa_announcement_receiver_item_name, "更多");
        } else{
            helper.setGone(R.id.oa_announcement_receiver_item_head, false);
            helper.setGone(R.id.oa_announcement_receiver_item_more, false);
            helper.setGone(R.id.oa_announcement_receiver_item_name, false);
        }
    }

}

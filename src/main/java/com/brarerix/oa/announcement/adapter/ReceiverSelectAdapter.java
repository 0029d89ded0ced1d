/*
 * Shows the selected receivers as an editable strip in which the last data item is an "add" slot.
 * Positions 0 to 4 show an avatar and a name, position 5 becomes a "more" tile, and later
 * positions are hidden. Tapping a delete icon removes that entry from the adapter's data and
 * redraws every item, because each tile's role depends on its position.
 */
package com.brarerix.oa.announcement.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReceiverSelectAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder>{

    public ReceiverSelectAdapter(List<QueryTeamOrgEmpTreeResult> data) {
        super(R.layout.oa_announce_item_add_receceiver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        SimpleDraweeView imageView = helper.getView(R.id.draweeView);
        ImageView img_delete = helper.getView(R.id.img_delete);
        // Each branch sets every view's visibility, because holders are recycled across positions.
        if(helper.getAdapterPosition() < 5){
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.draweeView, true);
            helper.setGone(R.id.tv_name, true);
            // The last element is the add slot. For example, 3 people plus the slot make a size of
            // 4, so index 3 shows the add image and has no delete icon.
            if(helper.getAdapterPosition() != getData().size() -1){
                helper.setGone(R.id.img_delete, true);
                FrescoUtil.loadImage(imageView, item.getUserHeadUrl());
            } else{
                helper.setGone(R.id.img_delete, false);
                imageView.setImageResource(R.drawable.ic_approval_add_approval);
            }
            helper.setText(R.id.tv_name, item.getUserName());
        } else if(helper.getAdapterPosition() == 5){
            helper.setGone(R.id.draweeView, true);
            imageView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.tv_more, true);
            // One is subtracted to leave out the add slot, so 8 items show "7人".
            helper.setText(R.id.tv_more, getData().size() - 1 + "人");
            helper.setText(R.id.tv_name, "更多");
            helper.setGone(R.id.img_delete, false);
        } else{
            helper.setGone(R.id.draweeView, false);
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.tv_name, false);
            helper.setGone(R.id.img_delete, false);
        }
        // The position is read at click time, not at bind time, because earlier deletions shift
        // positions. A negative value means the holder is no longer bound, so the click is
        // ignored.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                mData.remove(position);
                // The whole list is refreshed because removing an item changes which positions act
                // as the add slot, the "more" tile or a hidden item.
                notifyDataSetChanged();
            }
        });
    }
}

/*
 * Binds the row of chosen participants: positions 0 to 4 show an avatar and a name, position 5
 * becomes a "more" cell with a count, and later positions are hidden. The last item in the list is
 * treated as the add tile, so it shows an add icon and no delete button. Each delete button
 * removes its own row from the adapter's list.
 */
package com.brarerix.oa.meeting.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ParticipantsSelectAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

    private List<QueryTeamOrgEmpTreeResult> data;

    public ParticipantsSelectAdapter(List<QueryTeamOrgEmpTreeResult> data) {
        super(R.layout.oa_meeting_participants_layout_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        ImageView img_delete = helper.getView(R.id.img_delete);

        // BaseViewHolder.setGone(id, true) makes the view visible, and false makes it GONE. At
        // positions 0 to 4, only the last item swaps its head image for the add icon.
        if (helper.getAdapterPosition() < 5) {
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.draweeView, true);
            helper.setGone(R.id.tv_name, true);
            if (helper.getAdapterPosition() != getData().size() - 1) {
                helper.setGone(R.id.img_delete, true);
                FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
            } else {
                helper.setGone(R.id.img_delete, false);
                draweeView.setImageResource(R.drawable.ic_approval_add_approval);
            }
            helper.setText(R.id.tv_name, item.getUserName());
        } else if (helper.getAdapterPosition() == 5) {
            helper.setGone(R.id.draweeView, true);
            draweeView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.tv_more, true);
            helper.setGone(R.id.tv_name, true);
            // The trailing add tile is left out of the count. With 8 items, positions 0 to 4 show
            // people, position 5 reads 7人, and positions 6 and 7 stay hidden.
            helper.setText(R.id.tv_more, (getData().size() - 1) + "人");
            helper.setText(R.id.tv_name, "更多");
            helper.setGone(R.id.img_delete, false);
        } else {
            helper.setGone(R.id.draweeView, false);
            helper.setGone(R.id.tv_more, false);
            helper.setGone(R.id.tv_name, false);
            helper.setGone(R.id.img_delete, false);
        }

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row is bound, so a
                // recycled holder removes the row it shows now. A negative value means the holder
                // is no longer bound, so nothing is removed.
                int position = helper.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                mData.remove(position);
                notifyDataSetChanged();
            }
        });
    }
}

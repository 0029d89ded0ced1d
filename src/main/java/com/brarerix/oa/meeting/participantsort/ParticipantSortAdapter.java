/*
 * Binds one row of the ordering list: name, a position number starting at 1, avatar and speaker
 * icon, plus either the delete button or the compere label. Taps on the speaker icon, delete
 * button and avatar are registered as child clicks, which ParticipantSortActivity handles; drag
 * comes from the parent adapter class.
 */
package com.brarerix.oa.meeting.participantsort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.ParticipantResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ParticipantSortAdapter extends BaseItemDraggableAdapter<ParticipantResult, BaseViewHolder> {

    public ParticipantSortAdapter(int layoutResId, List<ParticipantResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParticipantResult item) {
        int position = helper.getAdapterPosition();
        ImageView del = helper.getView(R.id.item_participant_sort_del);
        TextView compere = helper.getView(R.id.item_participant_sort_compere);
        // The current user's row shows the compere label instead of delete, so that user cannot be
        // removed from the order.
        if(item.getUserId().equals(Long.parseLong(SharedUtils.getUserId()))) {
            del.setVisibility(View.GONE);
            compere.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.VISIBLE);
            compere.setVisibility(View.GONE);
        }

        ImageView speaker = helper.getView(R.id.item_participant_sort_speakerIcon);
        if (item.isSpeaker()) {
            speaker.setImageLevel(1);
        } else {
            speaker.setImageLevel(0);
        }
        // The number is the adapter position plus one, so position 0 shows "1."; this is why the
        // activity rebinds all rows after a drag.
        helper.setText(R.id.item_participant_sort_userName,item.getUserName())
                .setText(R.id.item_participant_sort_num, (position + 1) + ".")
                .addOnClickListener(R.id.item_participant_sort_speakerIcon)
                .addOnClickListener(R.id.item_participant_sort_del)
                .addOnClickListener(R.id.item_participant_sort_userLogo);
        SimpleDraweeView logo = helper.getView(R.id.item_participant_sort_userLogo);
        FrescoUtil.loadImage(logo, item.getUserHeadUrl());
    }
}

/*
 * Binds each participant to a row with its name, an avatar loaded through Fresco and a selection
 * icon. The avatar is registered as a clickable child so the activity's child-click listener
 * receives taps on it.
 */
package com.brarerix.oa.meeting.participantlist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.ParticipantResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ParticipantListAdapter extends BaseQuickAdapter<ParticipantResult, BaseViewHolder> {

    public ParticipantListAdapter(int layoutResId, List<ParticipantResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParticipantResult item) {
        helper.setText(R.id.item_participant_list_userName, item.getUserName());
        SimpleDraweeView userLogo = helper.getView(R.id.item_participant_list_userLogo);
        FrescoUtil.loadImage(userLogo, item.getUserHeadUrl());
        ImageView selectStatus = helper.getView(R.id.item_participant_list_selectStatus);
        // setImageLevel hands the select status to the drawable as its level, so a level-list icon
        // shows the image for level 0 or 1.
        selectStatus.setImageLevel(item.getSelectStatus());
        helper.addOnClickListener(R.id.item_participant_list_userLogo);
    }
}

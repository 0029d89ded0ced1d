/*
 * Binds each meeting member to a grid cell: avatar loaded through Fresco, name, a microphone icon
 * and a join marker. Cells draw only the member fields, so callers change a member and then notify
 * the item to redraw it.
 */
package com.brarerix.oa.meeting.voicemeeting;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.facebook.drawee.view.SimpleDraweeView;

public class VoicePersonAdapter extends BaseQuickAdapter<JoinMember, BaseViewHolder> {

    public VoicePersonAdapter() {
        super(R.layout.oa_meeting_item_voice_meeting);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinMember item) {
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(imgHead, item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        // The icon follows the member's microphone flag: open shows the voice icon, closed the
        // muted one.
        if (item.isMicrophone()) {
            //开启麦克风
            helper.setImageResource(R.id.img_microphone, R.drawable.ic_meeting_voice);
        } else {
            helper.setImageResource(R.id.img_microphone, R.drawable.ic_meeting_un_voice);
        }
        ImageView imgJoin = helper.getView(R.id.img_is_join_room);
        // The marker shows only for online status 53144 and stays hidden for null or any other
        // value.
        if (item.getOnlineStatus() != null && item.getOnlineStatus() == 53144) {
            imgJoin.setVisibility(View.VISIBLE);
        } else {
            imgJoin.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each ChatMode entry to a list row, setting its name as the title and its drawable ID as
 * the logo image.
 */
package com.brarerix.oa.meeting.initmeeting;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

public class InitMeetingAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {

    public InitMeetingAdapter(int layoutResId, @Nullable List<ChatMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMode item) {
        helper.setText(R.id.item_init_meeting_title, item.getImgName()).
                setImageResource(R.id.item_init_meeting_logo, item.getImgId());
    }
}

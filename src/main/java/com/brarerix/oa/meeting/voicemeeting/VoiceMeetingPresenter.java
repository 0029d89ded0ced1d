/*
 * Supplies the bottom button list for the voice meeting screen; the activity reads items by
 * position, so index 0 must stay mute, 1 speaker and 2 participants.
 */
package com.brarerix.oa.meeting.voicemeeting;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.ArrayList;
import java.util.List;

public class VoiceMeetingPresenter extends BasePresenterImpl<VoiceMeetingContract.View> implements VoiceMeetingContract.Presenter{


    public List<ChatMode> initBottomResource() {
        List<ChatMode> list = new ArrayList<>();
        // Mute and speaker use the three-argument constructor, while the participants button does
        // not.
        list.add(new ChatMode(R.drawable.ic_meeting_voice, "静音",true));
        list.add(new ChatMode(R.drawable.ic_meeting_voice_horn_closed,"扬声器",true));
        list.add(new ChatMode(R.drawable.ic_meeting_join_person,"参会人"));
        return list;
    }
}

/*
 * Builds the bottom-bar entries for the voice meeting screen.
 */
package com.brarerix.oa.meeting.voice_meeting_sort;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.ArrayList;
import java.util.List;

public class VoiceMeetingSortPresenter extends BasePresenterImpl<VoiceMeetingSortContract.View>
        implements VoiceMeetingSortContract.Presenter {

    /**
     * The order is fixed: the activity treats index 0 as mute, 1 as speaker and 2 as participants.
     * The first two entries use the three-argument ChatMode constructor.
     */
    public List<ChatMode> initBottomResource() {
        List<ChatMode> chatModes = new ArrayList<>();
        chatModes.add(new ChatMode(R.drawable.ic_meeting_voice, "静音", true));
        chatModes.add(new ChatMode(R.drawable.ic_meeting_voice_horn_closed, "扬声器", true));
        chatModes.add(new ChatMode(R.drawable.ic_meeting_join_person, "参会人"));
        return chatModes;
    }
}

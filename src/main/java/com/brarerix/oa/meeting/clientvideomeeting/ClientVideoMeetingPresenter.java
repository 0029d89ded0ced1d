/*
 * Supplies the bottom toolbar entries for the client video meeting screen; the presenter adds no
 * state of its own.
 */
package com.brarerix.oa.meeting.clientvideomeeting;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.ArrayList;
import java.util.List;

public class ClientVideoMeetingPresenter extends BasePresenterImpl<ClientVideoMeetingContract.View> implements ClientVideoMeetingContract.Presenter {


    /**
     * The activity depends on this order, and it reads index 0 and 1 when swapping microphone and
     * camera icons. Each call returns a new list of three entries.
     */
    public List<ChatMode> initBottomResource() {
        List<ChatMode> bottomResources = new ArrayList<>();
        bottomResources.add(new ChatMode(R.drawable.ic_meeting_voice, "静音", true));
        bottomResources.add(new ChatMode(R.drawable.ic_meeting_camera, "视频", true));
        bottomResources.add(new ChatMode(R.drawable.ic_meeting_join_person, "参会人"));
        return bottomResources;
    }

}

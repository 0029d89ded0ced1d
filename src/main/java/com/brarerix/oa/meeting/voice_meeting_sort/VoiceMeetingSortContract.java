/*
 * Declares empty view and presenter interfaces linking this activity and presenter through the MVP
 * base types.
 */
package com.brarerix.oa.meeting.voice_meeting_sort;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VoiceMeetingSortContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}

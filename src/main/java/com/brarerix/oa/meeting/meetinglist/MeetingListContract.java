/*
 * Declares the two interfaces that link the meeting list screen with its presenter. In the
 * presenter shown here, each request that succeeds ends in the matching View callback.
 */
package com.brarerix.oa.meeting.meetinglist;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingListContract {

    interface View extends BaseView{

        void getMeetingListSuccess(MeetingList meetingList);

        void delMeetingSuccess(int position);

        void queryMeetingRoomPermissionSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The call carries a refresh layout and a progress flag along with the filters, and the
         * presenter hands the layout to the HTTP post.
         */
        void getMeetingList(int page, String keyWords, Long startTime, Long endTime,
                            Integer meetingStatus, SmartRefreshLayout smartRefreshLayout,
                            boolean isShowProgress);

        void delMeeting(Long meetingId, int position);

        void queryMeetingRoomPermission();
    }
}

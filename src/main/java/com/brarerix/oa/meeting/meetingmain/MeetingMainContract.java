/*
 * Pairs the interfaces through which the meeting main screen and its presenter talk. The presenter
 * takes list queries and deletions, and the view receives their outcomes.
 */
package com.brarerix.oa.meeting.meetingmain;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 会议主页契约
 */
public class MeetingMainContract {

    public interface Presenter extends BasePresenter<View> {

        void getMeetingList(int page, String keyWords, Long startTime, Long endTime, Integer meetingStatus,
                            Integer meetingType, SmartRefreshLayout refreshLayout, boolean showProgress);

        void delMeeting(Long meetingId, String excuse, int position);
    }

    public interface View extends BaseView {

        /**
         * Also called with null when the list request fails, so implementations must handle a null
         * list.
         */
        void getMeetingListSuccess(MeetingList meetingList);

        void delMeetingSuccess(int position);
    }
}

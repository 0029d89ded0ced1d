/*
 * Links the booking screen and its presenter: the presenter loads a page from a request, and the
 * view receives each page with a flag saying whether it replaces the list.
 */
package com.brarerix.oa.meetingroom.booking;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;

import java.util.List;

public interface BookingMeetingRoomContract {
    interface View extends BaseView {
        void queryListSuccess(boolean isRefresh, List<MeetingRoomBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getMeetingRoomList(boolean isRefresh, MeetingRoomListReq req);
    }
}

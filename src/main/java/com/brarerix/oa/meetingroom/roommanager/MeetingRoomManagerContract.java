/*
 * Pairs the presenter calls the manager screen makes with the view callbacks the presenter answers
 * with: permission results, list pages, delete success and list failure.
 */
package com.brarerix.oa.meetingroom.roommanager;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;

import java.util.List;

public interface MeetingRoomManagerContract {
    interface Presenter extends BasePresenter<View> {
        void queryMeetingRoomPermission();

        void getMeetingRoomList(boolean isFresh, MeetingRoomListReq meetingRoomListReq);

        void deleteMeetingRoom(Long meetingRoomId);
    }

    interface View extends BaseView {
        void queryMeetingRoomPermissionSuccess(List<QueryAppModelCodeResult> data);

        /**
         * isFresh is passed back from the list request so the view knows whether to replace or
         * append.
         */
        void queryListSuccess(boolean isFresh, List<MeetingRoomBean> list);

        void deleteSuccess();

        void onListError();
    }
}

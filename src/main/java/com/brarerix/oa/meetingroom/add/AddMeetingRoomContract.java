/*
 * Pairs the meeting-room form screen with its presenter. Presenter declares five requests (load
 * one room, add, list devices, delete, update), and View declares the five callbacks those
 * requests answer on success.
 */
package com.brarerix.oa.meetingroom.add;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomReq;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomInfoBean;

import java.util.List;

public interface AddMeetingRoomContract {

    interface View extends BaseView {
        void addSuccess();

        void getDevicesSuccess(List<DeviceBean> deviceBeans);

        void deleteSuccess();

        void updateSuccess();

        void getMeetingRoomInfoSuccess(MeetingRoomInfoBean bean);
    }

    interface Presenter extends BasePresenter<AddMeetingRoomContract.View> {
        /**
         * Ids are boxed; the presenter returns without a request when given null.
         */
        void getMeetingRoomInfo(Long id);

        void addMeetingRoom(AddMeetingRoomReq req);

        void getDeviceList();

        void deleteMeetingRoom(Long id);

        void updateMeetingRoom(AddMeetingRoomReq req);
    }
}

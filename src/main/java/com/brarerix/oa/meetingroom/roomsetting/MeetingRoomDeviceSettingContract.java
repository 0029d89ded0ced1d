/*
 * Defines the two sides of the device screen. The presenter loads, adds and deletes devices. The
 * view receives the loaded list, or a bare signal that an add or a delete succeeded.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomDeviceReq;
import com.brarerix.oa.meetingroom.entity.MeetingRoomDeviceBean;

import java.util.List;

public interface MeetingRoomDeviceSettingContract {

    interface View extends BaseView {
        void getDevicesSuccess(List<MeetingRoomDeviceBean> list);

        void deleteSuccess();

        void addSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getDeviceList();

        void createMeetingRoomDevice(AddMeetingRoomDeviceReq req);

        void deleteMeetingRoomDevice(String id);
    }

}

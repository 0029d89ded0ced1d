/*
 * Pairs the settings screen with its presenter. The presenter runs the permission query and passes
 * the returned code list to the view's single callback.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public interface MeetingRoomSettingContract {
    interface View extends BaseView {
        void queryMeetingRoomPermissionSuccess(List<QueryAppModelCodeResult> result);
    }

    interface Presenter extends BasePresenter<View> {
        void queryMeetingRoomPermission();
    }
}

/*
 * Builds a permission query for one fixed code and passes the result list straight to the view's
 * callback. Any handling of an empty, null or failed reply happens in BaseUtils.queryAppModelCode
 * or in the view.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomSettingPresenter extends BasePresenterImpl<MeetingRoomSettingContract.View>
        implements MeetingRoomSettingContract.Presenter {

    @Override
    public void queryMeetingRoomPermission() {
        List<String> list = new ArrayList<>();
        list.add("MT-M5-P1");
        QueryAppModelCodeRequest queryAppModelCodeRequest = new QueryAppModelCodeRequest(list);
        BaseUtils.queryAppModelCode(mView.getNetTag(), queryAppModelCodeRequest,
                result -> mView.queryMeetingRoomPermissionSuccess(result));
    }
}

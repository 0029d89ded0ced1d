/*
 * Sets the contract between the meeting list screen and its presenter: requestList fetches a page,
 * and the presenter answers the View with onSuccess, passing the status, refresh and search flags
 * and the model, or with onFailure, passing the refresh flag.
 */
package com.brarerix.oa.meeting.meetingManager;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.request.MeetingListRequest;
import com.brarerix.oa.meeting.model.result.MeetingListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingManagerContract {

    interface View extends BaseView {
        void onSuccess(int requestStatus, boolean isRefresh, boolean isSearch, MeetingListModel meetingListModel);

        void onFailure(boolean isRefresh);
    }

    interface Presenter extends BasePresenter<View> {
        void newMeeting();

        void search();

        void submit();

        void requestList(SmartRefreshLayout mRefreshLayout, boolean isRefresh, boolean isSearch, MeetingListRequest meetingListRequest);
    }
}

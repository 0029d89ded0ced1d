package com.brarerix.esp.message.meeting_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.Result.MeetingListResult;
import com.brarerix.esp.model.message.JoinMeeting;
import com.brarerix.esp.model.message.MeetingRemindDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingContract {

    /**
     * Called by the presenter after a successful response. The position is the adapter index taken
     * when the row was clicked.
     */
    interface View extends BaseView {

        void requestListSuccess(PageVO<MeetingListResult> data);

        void receiptSuccess(int position,int receiptStatus);

        void startMeetingSuccess(JoinMeeting joinMeeting,int position);

        void joinMeetingSuccess(JoinSuccess joinSuccess, int meetingType, Long meetingId);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, MeetingRemindDTO remindDTO);
        /**
         * The boolean chooses agree (true) or refuse (false). The string is sent only with a
         * refusal.
         */
        void receiptOperation(int position,Long meetingId,boolean resultBean,String content);
        void startMediaMeeting(Long roomId, int position);

        void joinMediaMeeting(Long meetingId, int type);
    }
}

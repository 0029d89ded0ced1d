/*
 * Declares the meeting detail contract. The presenter loads details by meeting id and posts
 * receipts, and it reports back through getMeetingSummaryListSuccess and acceptMeeting.
 */
package com.brarerix.oa.meeting.meetingDetail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.request.AddReceiptMessageReq;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;

/**
 * 会议详情（会议管理）
 */
public class MeetingDetailContract {

    interface View extends BaseView {
        /**
         * 会议详情及会议纪要
         */
        void getMeetingSummaryListSuccess(MeetingDetailsBean data);

        /**
         * 回执已提交
         *
         * @param respond 1 参加、2 不参加
         */
        void acceptMeeting(int respond);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * id is the meeting id from the intent bundle, and the activity calls this only when that
         * id is non-empty.
         */
        void getMeetingSummaryList(String id);

        void addReceiptMessage(AddReceiptMessageReq req);
    }
}

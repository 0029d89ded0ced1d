/*
 * Defines the two sides of the receipt list screen. The view receives a statistics summary and
 * pages of receipts. The presenter accepts a statistics request and a paged list request, and the
 * list request also carries the refresh layout that it hands on to the network call.
 */
package com.brarerix.oa.meetingroom.receipt;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.brarerix.oa.model.result.meeting.ReceiptStatistics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface ReturnReceiptListContract {
    interface View extends BaseView {
        void receiptStatSuccess(ReceiptStatistics data);

        void receiptListSuccess(MeetingList data);
    }

    interface Presenter extends BasePresenter<View> {
        void getReceiptStat(Long meetingId);

        /**
         * pageNum counts from 1, as the activity sends it.
         */
        void getReceiptList(int pageNum, Long meetingId, SmartRefreshLayout smartRefreshLayout);
    }
}

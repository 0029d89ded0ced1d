/*
 * Sends the two receipt requests through HttpClient, tagged with the view's net tag, and passes
 * each response's data straight to the matching view callback. The statistics call is a GET with
 * the meeting id as a string argument. The list call POSTs a ReceiptList body with the page number
 * and a fixed page size of 10, shows a progress indicator, and passes the refresh layout to the
 * post call.
 */
package com.brarerix.oa.meetingroom.receipt;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.ReceiptList;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.brarerix.oa.model.result.meeting.ReceiptListResult;
import com.brarerix.oa.model.result.meeting.ReceiptStatistics;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnReceiptListPresenter extends BasePresenterImpl<ReturnReceiptListContract.View> implements
        ReturnReceiptListContract.Presenter {
    @Override
    public void getReceiptStat(Long meetingId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<ReceiptStatistics>, so Gson can build the typed result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReceiptStatistics>>() {
        }.getType(), ((request, response) -> {
            mView.receiptStatSuccess(response.getData());
        }))
                .url("https://oa-api.example/api-meeting/v1/oa/meeting/queryMeetingReceiptCount")
                .get(String.valueOf(meetingId));
    }

    @Override
    public void getReceiptList(int pageNum, Long meetingId, SmartRefreshLayout smartRefreshLayout) {
        ReceiptList sender = new ReceiptList();
        sender.setMeetingId(meetingId);
        sender.setPage(pageNum);
        // Fixed at 10 rows. The page count the activity compares against follows from this size.
        sender.setPageSize(10);
        // The nested type makes the list items ReceiptListResult objects, which is the item type
        // ReturnReceiptAdapter binds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MeetingList<ReceiptListResult>>>() {
        }.getType(), ((request, response) -> {
            mView.receiptListSuccess(response.getData());
        })).showProgress(mView.getContext())
                .url("https://oa-api.example/api-meeting/v1/oa/meeting/queryMeetingReceiptList")
                .post(sender, smartRefreshLayout);

    }
}

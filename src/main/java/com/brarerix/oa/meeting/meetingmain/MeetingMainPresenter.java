/*
 * Builds meeting request bodies from the view's arguments and posts them through HttpClient,
 * tagged with the view's network tag. Each result is handed back to the attached view. Listing and
 * deleting are independent, and no state is kept between calls.
 */
package com.brarerix.oa.meeting.meetingmain;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.DelMeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.QueryMeetingList;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingMainPresenter extends BasePresenterImpl<MeetingMainContract.View> implements MeetingMainContract.Presenter {

    @Override
    public void getMeetingList(int page, String keyWords, Long startTime, Long endTime, Integer meetingStatus, Integer meetingType,
                               SmartRefreshLayout refreshLayout, boolean showProgress) {
        QueryMeetingList p = new QueryMeetingList();
        p.setPage(page);
        // Page size is fixed at 10, so callers advance only the page number.
        p.setPageSize(10);
        p.setKeyWords(keyWords);
        p.setMeetingStatus(meetingStatus);
        p.setStartTime(startTime);
        p.setEndTime(endTime);
        p.setMeetingType(meetingType);
        Request request = HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<MeetingList<MeetingDetails>>>() {
                        }.getType(),
                        (request1, response) -> mView.getMeetingListSuccess(response.getData()))
                .onFailure(failure -> mView.getMeetingListSuccess(null))
                .url("https://api.example/api-meeting/v1/oa/meeting/queryMeetingList");
        // The progress indicator appears only when requested. Either way the refresh layout is
        // passed to post together with the query body.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(p, refreshLayout);
    }

    @Override
    public void delMeeting(Long meetingId, String excuse, int position) {
        DelMeetingSummary p = new DelMeetingSummary();
        p.setMeetingId(meetingId);
        p.setCancelCause(excuse);

        // The response body is typed as Object and ignored. No failure handler is set, so the view
        // hears only of success and gets back the same position it passed in.
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<Object>>(){}.getType(),
                        (request, response) -> mView.delMeetingSuccess(position))
                .url("https://api.example/api-meeting/v1/oa/meeting/removeMeeting")
                .showProgress(mView.getContext())
                .post(p);

    }
}

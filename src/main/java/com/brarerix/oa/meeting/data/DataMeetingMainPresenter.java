/*
 * Loads one page of the meeting list and removes a meeting, sending each request through
 * HttpClient and passing results back to the view. getMeetingList wraps the paging and filter
 * query in an outer request that also carries the type and time range. delMeeting posts a meeting
 * ID and a cancel cause, then reports the list position back to the view.
 */
package com.brarerix.oa.meeting.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.DataQueryMeetingList;
import com.brarerix.oa.model.request.meetingRequest.DelMeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.QueryMeetingList;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 会议列表 数据获取
 */
public class DataMeetingMainPresenter extends BasePresenterImpl<DataMeetingMainContract.View> implements
    DataMeetingMainContract.Presenter {

  @Override
  public void getMeetingList(int currentPage, String meetingState, String postState,
      Long startTime, Long endTime, Integer floor, Integer sort, SmartRefreshLayout layout,
      boolean defaultView) {

    // The outer object carries the type and the time range, and the inner QueryMeetingList goes in
    // as its args.
    DataQueryMeetingList dataQueryMeetingList = new DataQueryMeetingList();
    QueryMeetingList mainRequ = new QueryMeetingList();
    mainRequ.setPage(currentPage);
    // Pages are always 10 rows, so currentPage 3 asks for rows 21 to 30.
    mainRequ.setPageSize(10);
    mainRequ.setMeetingStatus(null);
    mainRequ.setStartTime(startTime);
    mainRequ.setEndTime(endTime);
    // The sort argument is sent as the meeting type, not as a sort order.
    mainRequ.setMeetingType(sort);
    dataQueryMeetingList.setArgs(mainRequ);
    dataQueryMeetingList.setType(postState);
    dataQueryMeetingList.setStartTime(startTime);
    dataQueryMeetingList.setEndTime(endTime);

    Request request = HttpClient.
        request(mView.getNetTag(), new TypeToken<Response<MeetingList<MeetingDetails>>>() {
        }.getType(), (request1, response) -> {
          mView.getMeetingListSuccess(response.getData());
        }).
        onFailure(failure -> mView.getMeetingListSuccess(null)).
        url("https://oa-api.example/api-bi/api/v1/bi/queryMeetingInfoList");
    // The progress dialog appears only for a default load, presumably so that pull-to-refresh and
    // load-more rely on the layout's own indicator.
    if (defaultView) {
      request.showProgress(mView.getContext());
    }
    request.post(dataQueryMeetingList, layout);
  }

  @Override
  public void delMeeting(final Long meetingId, final String cancelCause, final int position) {
    DelMeetingSummary delMeetingSummary = new DelMeetingSummary();
    delMeetingSummary.setMeetingId(meetingId);
    delMeetingSummary.setCancelCause(cancelCause);
    HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
    }.getType(), (request, response) ->
        mView.delMeetingSuccess(position)
    ).url("https://oa-api.example/api-meeting/v1/oa/meeting/removeMeeting").
        showProgress(mView.getContext()).
        post(delMeetingSummary);
  }
}

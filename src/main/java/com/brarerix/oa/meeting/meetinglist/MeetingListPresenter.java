/*
 * Turns each request from the meeting list view into one network call, through HttpClient or
 * BaseUtils, and answers through the view's success callbacks. Every call takes its network tag
 * from mView and the two HTTP calls also take a context from it, so mView must be set before any
 * method runs. Only success paths reach the view, since none of these methods pass a failure
 * handler.
 */
package com.brarerix.oa.meeting.meetinglist;

import android.text.TextUtils;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.DelMeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.QueryMeetingList;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingListPresenter  extends BasePresenterImpl<MeetingListContract.View>
        implements MeetingListContract.Presenter{

    @Override
    public void queryMeetingRoomPermission() {
        // Asks for a single module code, and the reply is then scanned for one specific sub-code.
        List<String> codeList = new ArrayList<>();
        codeList.add("OA-M9-P28");
        QueryAppModelCodeRequest codeRequest = new QueryAppModelCodeRequest(codeList);
        BaseUtils.queryAppModelCode(mView.getNetTag(), codeRequest,
                codeResults -> {
                    // A null or empty result returns with no callback, so the view hears nothing,
                    // just as when the sub-code is absent.
                    if(CollectionUtils.isEmpty(codeResults)){
                        return;
                    }
                    // There is no break after a match, so a reply listing the sub-code twice calls
                    // queryMeetingRoomPermissionSuccess twice.
                    for (QueryAppModelCodeResult result:
                            codeResults) {
                        if(TextUtils.equals(result.getCode(), "OA-M9-P28-E1")){
                            mView.queryMeetingRoomPermissionSuccess();
                        }
                    }
                });
    }

    @Override
    public void getMeetingList(int page, String keyWords, Long startTime, Long endTime,
                               Integer meetingStatus, SmartRefreshLayout smartRefreshLayout,
                               boolean isShowProgress) {
        QueryMeetingList meetingList = new QueryMeetingList();
        meetingList.setPage(page);
        // The page size is fixed at 10 rows and the caller chooses only the page number. Filter
        // values, nulls included, are copied into the request unchanged.
        meetingList.setPageSize(10);
        meetingList.setKeyWords(keyWords);
        meetingList.setMeetingStatus(meetingStatus);
        meetingList.setStartTime(startTime);
        meetingList.setEndTime(endTime);
        // The anonymous TypeToken keeps the nested generic type
        // Response<MeetingList<MeetingDetails>> at runtime, which Gson needs because erasure would
        // otherwise drop it. The success lambda passes only resp.getData() to the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MeetingList<MeetingDetails>>>() {}.getType(),
                (result, resp) ->
                        mView.getMeetingListSuccess(resp.getData()))
                .url("https://api.example/api-meeting/v1/oa/meeting/queryMeetingList");
        // When isShowProgress is false no progress indicator is attached. The option has to be set
        // on the request before post sends it.
        if(isShowProgress)
            request.showProgress(mView.getContext());
        // Unlike delMeeting, this post also receives the refresh layout alongside the body.
        request.post(meetingList, smartRefreshLayout);
    }

    @Override
    public void delMeeting(Long meetingId, int position) {
        DelMeetingSummary delMeetingSummary = new DelMeetingSummary();
        delMeetingSummary.setMeetingId(meetingId);
        // Response<Object> is used because the reply data is never read. On success the view gets
        // back the caller's position unchanged, and a progress indicator is always shown for
        // deletion.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<com.brarerix.base.network.response.Response<Object>>() {
                }.getType(),
                ((result, resp) ->
                        mView.delMeetingSuccess(position)))
                .url("https://api.example/api-meeting/v1/oa/meeting/removeMeeting")
                .showProgress(mView.getContext())
                .post(delMeetingSummary);
    }
}

/*
 * Sends a meeting summary to the meeting service through HttpClient and reports back to the
 * attached view. submit and change post the whole summary to different endpoints and both end in
 * submitSuccess. save posts it as a draft and only shows a toast. getDraft fetches a stored draft
 * by id. Every call reads mView for its network tag, so a view must be in mView first.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class AddMeetingSummaryPresenter extends BasePresenterImpl<AddMeetingSummaryContract.View> implements AddMeetingSummaryContract.Presenter {


    @Override
    public void submit(MeetingSummary summary) {
        // Shows a progress dialog while posting; the success lambda is the only path from here to
        // submitSuccess.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
                    mView.submitSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-meeting/v1/oa/meetingSummary/createMeetingSummary")
                .post(summary);
    }

    @Override
    public void save(MeetingSummary summary) {
        // Same request shape as submit, but it goes to the draft endpoint and the view gets no
        // callback, only a toast.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
                    ToastUtils.show("保存成功");
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-meeting/v1/oa/meetingSummary/saveMeetingSummaryDraft")
                .post(summary);
    }

    @Override
    public void getDraft(Long summmaryId) {

        // Runs without a progress dialog and parses the data field as a MeetingSummary, which goes
        // straight to the view.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<MeetingSummary>>() {}.getType(), (request, response) -> {
                    mView.getDraftSuccess(response.getData());
                })
                .url("https://api.example/api-meeting/v1/oa/meetingSummary/queryMeetingSummaryDraft")
                .onFailure(failure -> {
                    // no draft exists yet
                    if (failure.getCode() == HttpFailure.NO_DRAFT) {
                        // A missing draft is reported as a null draft, so getDraftSuccess must
                        // accept null; any other failure code calls no view method from this
                        // handler.
                        mView.getDraftSuccess(null);
                    }
                })
                .get(String.valueOf(summmaryId));
    }

    @Override
    public void change(MeetingSummary summary) {
        // Posts to a different endpoint from submit but ends in the same submitSuccess, so the
        // view cannot tell which of the two finished.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
                    mView.submitSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-meeting/v1/oa/meetingSummary/editMeetingSummary")
                .post(summary);
    }
}

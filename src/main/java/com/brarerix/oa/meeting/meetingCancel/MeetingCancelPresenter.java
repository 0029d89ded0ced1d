/*
 * Posts a meeting cancellation request as a POST body to the deleteMetting endpoint behind a
 * progress indicator. On success it starts MeetingListActivity from the view's context, and the
 * reply payload is not read. The view's skip method is not called here.
 */
package com.brarerix.oa.meeting.meetingCancel;

import android.content.Intent;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.meetinglist.MeetingListActivity;
import com.brarerix.oa.meeting.model.request.MeetingCancelRequest;
import com.google.gson.reflect.TypeToken;

public class MeetingCancelPresenter extends BasePresenterImpl<MeetingCancelContract.View> implements MeetingCancelContract.Presenter {
    @Override
    public void submit(MeetingCancelRequest request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {//数据解析适配器
            @Override
            public void success(Request request, Response<String> response) {
                // The list screen is started on top with a plain Intent and no flags, and the
                // cancel screen is not finished in this method.
                Intent i = new Intent(mView.getContext(), MeetingListActivity.class);
                mView.getContext().startActivity(i);
            }
        }).url("https://api.meeting.example/api-meeting/v1/feign/oa/meeting/deleteMetting")
                .showProgress(mView.getContext())
                .post(request);
    }
}

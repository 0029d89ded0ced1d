/*
 * Sends the meeting-list query for the fragment and routes the reply back to its view. requestList
 * posts the request object through HttpClient, with the view's network tag and the refresh layout,
 * and passes the result to the view's onSuccess or onFailure together with the isRefresh and
 * isSearch flags it was given. search, newMeeting and submit have empty bodies.
 */
package com.brarerix.oa.meeting.meetingManager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.model.request.MeetingListRequest;
import com.brarerix.oa.meeting.model.result.MeetingListModel;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class MeetingManagerPresenter extends BasePresenterImpl<MeetingManagerContract.View> implements MeetingManagerContract.Presenter{

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isSearch,MeetingListRequest bean) {
        // The TypeToken keeps the generic argument of Response<MeetingListModel>, which erasure
        // would otherwise drop, so the reply parses into the right model.
        Type type = new TypeToken<Response<MeetingListModel>>(){}.getType();
        // bean is the screen's reused request object, so its type is read now, while it is still
        // the type this request asks for.
        int requestType = bean.getType();
        HttpClient.request(mView.getNetTag(),type,refreshLayout,new OnSuccessListener<Response<MeetingListModel>>() {
            @Override
            public void success(Request request, Response<MeetingListModel> meetingListModelResponse) {
                // getData() may be null; the view's onSuccess then only stops the refresh
                // animations.
                mView.onSuccess(requestType,isRefresh,isSearch,meetingListModelResponse.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // Only isRefresh is passed back, which is enough for the view to step pageNum back
                // after a failed load-more.
                mView.onFailure(isRefresh);
            }
        }).url("https://api.example/api-meeting/v1/feign/oa/meeting/selectUserMetingAllLike").post(bean);
    }

    @Override
    public void search() {

    }

    @Override
    public void newMeeting() {

    }

    @Override
    public void submit() {

    }
}

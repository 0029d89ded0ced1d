/*
 * Posts the room list request and hands the page of rooms back to the view. The TypeToken keeps
 * the generic Response<BaseMeetingRoomListBean> type at runtime, so the body parses into the list
 * wrapper. queryListSuccess is called only for code 200 with non-null data; other responses call
 * nothing on the view. A progress indicator is shown on the view's context while the request,
 * tagged with the view's net tag, runs.
 */
package com.brarerix.oa.meetingroom.booking;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meetingroom.entity.BaseMeetingRoomListBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BookingMeetingRoomPresenter extends BasePresenterImpl<BookingMeetingRoomContract.View> implements BookingMeetingRoomContract.Presenter {


    @Override
    public void getMeetingRoomList(boolean isRefresh, MeetingRoomListReq req) {
        Type type = new TypeToken<Response<BaseMeetingRoomListBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            if (response.getCode() == 200) {
                BaseMeetingRoomListBean data = response.getData();
                if (data == null) return;
                mView.queryListSuccess(isRefresh, data.getList());
            }
        }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-meeting/v1/oa/meetingRoom/queryMeetingReserveRoomList")
                .post(req);
    }
}

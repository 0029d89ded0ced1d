/*
 * Sends the form screen's meeting-room HTTP requests through HttpClient, each showing a progress
 * indicator and tagged with the view's network tag. Each method builds a Gson TypeToken for its
 * expected response so the body is parsed into a Response with the right data type. It then calls
 * back into the view only when the response code is 200; any other code produces no callback here.
 * Room info and delete pass the id as a GET argument, while add and update POST the request
 * object.
 */
package com.brarerix.oa.meetingroom.add;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomReq;
import com.brarerix.oa.meetingroom.entity.DeviceBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomInfoBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AddMeetingRoomPresenter extends BasePresenterImpl<AddMeetingRoomContract.View>
        implements AddMeetingRoomContract.Presenter {

    @Override
    public void getMeetingRoomInfo(Long id) {
        // The Activity passes a nonzero long, which is boxed here; null returns before any
        // request.
        if (id == null)
            return;
        // The anonymous subclass captures the full generic type Response<MeetingRoomInfoBean>,
        // which a plain Class cannot express.
        Type type = new TypeToken<Response<MeetingRoomInfoBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response1) -> {
            if (response1.getCode() == 200) {
                mView.getMeetingRoomInfoSuccess(response1.getData());
            }
        }).showProgress(mView.getContext())
                .url("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/queryMeetingRoom")
                .get(String.valueOf(id));
    }

    @Override
    public void addMeetingRoom(AddMeetingRoomReq req) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response1) -> {
            if (response1.getCode() == 200) {
                mView.addSuccess();
            }
        }).showProgress(mView.getContext())
                .url("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/addMeetingRoom")
                .post(req);
    }

    @Override
    public void getDeviceList() {
        Type type = new TypeToken<Response<List<DeviceBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response1) -> {
            if (response1.getCode() == 200) {
                // The data may be null; the view replaces null with an empty list.
                mView.getDevicesSuccess(response1.getData());
            }
        }).showProgress(mView.getContext())
                .url("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/queryMeetingRoomEquipment")
                .get();
    }

    @Override
    public void deleteMeetingRoom(Long id) {
        if (id == null)
            return;
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response1) -> {
            if (response1.getCode() == 200) {
                mView.deleteSuccess();
            }
        }).showProgress(mView.getContext())
                .url("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/removeMeetingRoom")
                .get(String.valueOf(id));
    }

    @Override
    public void updateMeetingRoom(AddMeetingRoomReq req) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response1) -> {
            if (response1.getCode() == 200) {
                mView.updateSuccess();
            }
        }).showProgress(mView.getContext())
                .url("https://api.oa-service.example/api-meeting/v1/oa/meetingRoom/editMeetingRoom")
                .post(req);
    }
}

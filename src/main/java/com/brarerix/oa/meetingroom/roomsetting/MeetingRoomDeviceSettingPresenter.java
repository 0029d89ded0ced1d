/*
 * Sends the list, add and delete requests through HttpClient. Each request is tagged with the
 * view's net tag and shows a progress indicator in the view's context. Each reply is parsed into
 * the type its TypeToken captures. Only a code of 200 reaches the view; any other code ends with
 * no callback, so the view keeps what it already shows.
 */
package com.brarerix.oa.meetingroom.roomsetting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meetingroom.entity.AddMeetingRoomDeviceReq;
import com.brarerix.oa.meetingroom.entity.MeetingRoomDeviceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MeetingRoomDeviceSettingPresenter extends BasePresenterImpl<MeetingRoomDeviceSettingContract.View>
        implements MeetingRoomDeviceSettingContract.Presenter {
    @Override
    public void getDeviceList() {
        // The anonymous TypeToken subclass keeps the full generic type, a Response wrapping a list
        // of devices, which Gson needs to parse the reply body into beans.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MeetingRoomDeviceBean>>>() {
        }.getType(), (request, response) -> {
            if (response.getCode() == 200) {
                mView.getDevicesSuccess(response.getData());
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-meeting/v1/oa/meetingRoom/queryMeetingRoomEquipment").get();
    }

    @Override
    public void createMeetingRoomDevice(AddMeetingRoomDeviceReq req) {
        // The reply data is declared as String but never read. Only the code decides whether
        // addSuccess is called.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), (request, response) -> {
            if(response.getCode() == 200) {
                mView.addSuccess();
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-meeting/v1/oa/meetingRoom/addMetingRoomEquipment").post(req);
    }

    @Override
    public void deleteMeetingRoomDevice(String id) {
        // The id is handed to get as its argument, unlike the add request, which posts a request
        // object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), (request, response) -> {
            if(response.getCode() == 200) {
                mView.deleteSuccess();
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-meeting/v1/oa/meetingRoom/removeMetingRoomEquipment").get(id);
    }
}

/*
 * Sends the manager screen's three requests and reports the results to the view. Permission codes
 * go through BaseUtils.queryAppModelCode. The list and delete calls post request bodies over
 * HttpClient and call the view's success callbacks only when the response code is 200.
 */
package com.brarerix.oa.meetingroom.roommanager;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meetingroom.entity.BaseMeetingRoomListBean;
import com.brarerix.oa.meetingroom.entity.DeleteMeetingRoomDTO;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomManagerPresenter extends BasePresenterImpl<MeetingRoomManagerContract.View> implements MeetingRoomManagerContract.Presenter {
    @Override
    public void queryMeetingRoomPermission() {
        // 查询权限
        List<String> codeList = new ArrayList<>();
        // The request carries a single code. Whatever codes come back are passed unchanged to the
        // view, which does its own matching.
        codeList.add("MT-M5-P1");

        QueryAppModelCodeRequest requestModel = new QueryAppModelCodeRequest(codeList);
        BaseUtils.queryAppModelCode(mView.getNetTag(), requestModel, data -> {
            mView.queryMeetingRoomPermissionSuccess(data);
        });
    }

    @Override
    public void getMeetingRoomList(boolean isFresh, MeetingRoomListReq meetingRoomListReq) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BaseMeetingRoomListBean>>() {
        }.getType(), (request, response) -> {
            // queryListSuccess is called only for code 200 with non-null data. Other codes or a
            // null body call neither queryListSuccess nor onListError.
            if (response.getCode() == 200) {
                BaseMeetingRoomListBean data = response.getData();
                if (data == null) {
                    return;
                }
                mView.queryListSuccess(isFresh, data.getList());
            }
        }).onFailure(failure -> {
            // Request failures go to onListError, which closes the indicators and rolls back a
            // load-more page.
            mView.onListError();
        }).url("https://api.example/api-meeting/v1/oa/meetingRoom/queryMeetingRoomList").post(meetingRoomListReq);
    }

    @Override
    public void deleteMeetingRoom(Long meetingRoomId) {
        // A null id sends no request.
        if (meetingRoomId == null) {
            return;
        }
        DeleteMeetingRoomDTO deleteMeetingRoomDTO = new DeleteMeetingRoomDTO();
        deleteMeetingRoomDTO.setMeetingRoomId(meetingRoomId);
        // A progress dialog is shown on the view's context while the delete runs. A 200 response
        // calls deleteSuccess, which reloads the list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), (request, response) -> {
            if (response.getCode() == 200) {
                mView.deleteSuccess();
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-meeting/v1/oa/meetingRoom/removeMeetingRoom").post(deleteMeetingRoomDTO);
    }
}

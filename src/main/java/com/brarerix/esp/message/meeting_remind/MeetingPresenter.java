package com.brarerix.esp.message.meeting_remind;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.MeetingListResult;
import com.brarerix.esp.model.message.JoinMeeting;
import com.brarerix.esp.model.message.MeetingRemindDTO;
import com.brarerix.esp.model.message.StartMediaMeeting;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.ReceiptOperation;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingPresenter extends BasePresenterImpl<MeetingContract.View> implements MeetingContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, MeetingRemindDTO remindDTO) {
        // Shows a progress dialog while loading. The page number and page size travel in
        // remindDTO, and the refresh layout is passed along with the body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<MeetingListResult>>>() {}.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-meeting/v1/oa/meetingMsg/meetingMsgList")
                .showProgress(mView.getContext())
                .post(remindDTO,refreshLayout);
    }

    @Override
    public void receiptOperation(int position,Long meetingId, boolean agree, String reason) {
        ReceiptOperation receiptOperation=new ReceiptOperation();
        receiptOperation.setMeetingId(meetingId);
        // Only a refusal carries the reason text; an agreement sends the status alone.
        if(agree){
            receiptOperation.setReceiptStatus(ResultStatus.AGREE);
        }else{
            receiptOperation.setReceiptStatus(ResultStatus.REFUSE);
            receiptOperation.setReceiptContent(reason);
        }
        // Any successful response, whatever its body, is reported to the view with the status that
        // was just sent.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
            if(agree){
                mView.receiptSuccess(position,ResultStatus.AGREE);
            }else {
                mView.receiptSuccess(position,ResultStatus.REFUSE);
            }
        }).onFailure(failure -> {
            // 回执已过期
            if(failure.getCode()==HttpFailure.MEETING_OPERATION){
                // Only this failure code changes the row, switching it to OVERDUE and showing the
                // server message. Any other failure leaves the row's agree and refuse buttons in
                // place.
                mView.receiptSuccess(position,ResultStatus.OVERDUE);
                ToastUtils.show(failure.getMsg());
            }
        })
                .url("https://api.example/api-meeting/v1/oa/meeting/editMeetingReceipt")
                .showProgress(mView.getContext())
                .post(receiptOperation);
    }

    @Override
    public void startMediaMeeting(Long id, int position) {
        StartMediaMeeting mediaMeeting=new StartMediaMeeting();
        mediaMeeting.setRoomId( id );
        // The room id goes as the GET argument. The position is handed back unchanged so the view
        // can mark that row finished.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<JoinMeeting>>() {}.getType(),
                (request, response) -> mView.startMeetingSuccess(response.getData(),position))
                .url("https://api.example/api-meeting/v1/oa/meetingMedia/openMeetingMediaRoom")
                .showProgress(mView.getContext())
                .get(String.valueOf(id));
    }

    @Override
    public void joinMediaMeeting(Long meetingId, int meetingType) {
        StartMediaMeeting mediaMeeting=new StartMediaMeeting();
        mediaMeeting.setRoomId( meetingId );
        // The meeting type is not sent to the server. It is kept in the lambda and returned with
        // the id so the view can pick the video or voice screen.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<JoinSuccess>>() {}.getType(),
                (request, response) -> mView.joinMeetingSuccess(response.getData(),meetingType,meetingId))
                .url("https://api.example/api-meeting/v1/oa/meetingMedia/joinMeetingMediaRoom")
                .showProgress(mView.getContext())
                .post(mediaMeeting);
    }


}

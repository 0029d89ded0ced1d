/*
 * Presenter for the meeting create and edit screen. It builds a fixed list of reminder-time
 * options and shows it in a single-column options picker. It also sends the create and edit
 * requests and cancels a meeting-room reservation. Every result goes back through the view's
 * success callbacks, and each request uses the view's network tag and context.
 */
package com.brarerix.oa.meeting.createmeeting;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.CreateMeeting;
import com.brarerix.oa.model.request.meetingRequest.JoinMeetingRemindTime;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CreateMeetingPresenter extends BasePresenterImpl<CreateMeetingContract.View> implements CreateMeetingContract.Presenter{


    @Override
    public void initJoinMeetingRemindData() {
        // Seven fixed options with ids 53101 to 53107, in display order; the picker's selected
        // index maps straight into this list, so index 0 is the "no reminder" entry 53101.
        List<JoinMeetingRemindTime> joinMeetingRemindTimeList = new ArrayList<>();
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53101,"无提醒"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53102,"开始前5分钟"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53103,"开始前10分钟"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53104,"开始前15分钟"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53105,"开始前30分钟"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53106,"开始前1小时"));
        joinMeetingRemindTimeList.add(new JoinMeetingRemindTime(53107,"开始前1天"));
        mView.initJoinMeetingRemindSuccess(joinMeetingRemindTimeList);
    }

    @Override
    public void getJoinMeetingRemindTime(List<JoinMeetingRemindTime> joinMeetingRemindTimeList) {
        // The first index from the picker is looked up in the same list given to setPicker, so
        // that list must stay unchanged while the picker is open. The chosen id and its label go
        // to the view.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mView.getContext(), (options1, option2, options3, v) -> {
            JoinMeetingRemindTime joinMeetingRemindTime = joinMeetingRemindTimeList.get(options1);
            mView.joinMeetingRemindSuccess(joinMeetingRemindTime.getMeetingRemindId(),joinMeetingRemindTime.getMeetingRemindContent());
        }).build();
        optionsPickerView.setPicker(joinMeetingRemindTimeList);
        optionsPickerView.show();
    }

    @Override
    public void submit(CreateMeeting createMeeting) {
        // Posts the CreateMeeting body to the create endpoint and parses the reply as
        // Response<MeetingDetails>. The view receives only the unwrapped data.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MeetingDetails>>() {
                }.getType(),
                (request, data) -> mView.submitSuccess(data.getData()))
                .url("https://api.meeting.example/api-meeting/v1/oa/meeting/createMeeting")
                .showProgress(mView.getContext())
                .post(createMeeting);
    }

    @Override
    public void compileSubmit(CreateMeeting createMeeting) {
        // Same flow as submit, but it hits the edit endpoint and reports to compileSubmitSuccess;
        // edits reuse the CreateMeeting body type.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MeetingDetails>>() {
                }.getType(),
                (request, data) -> mView.compileSubmitSuccess(data.getData()))
                .url("https://api.meeting.example/api-meeting/v1/oa/meeting/editMeeting")
                .showProgress(mView.getContext())
                .post(createMeeting);
    }

    /**
     * 取消会议室预约
     */
    @Override
    public void clearMeetingRoomMakeTime(Long reserveId) {
        // The reply is typed as Response<Object> and its data is ignored. reserveId is turned into
        // a string with + "", so a null id becomes the text "null".
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, data) -> mView.clearMeetingRoomMakeTimeSuccess())
                .url("https://api.meeting.example/api-meeting/v1/oa/meetingRoom/removeMeetingReserve")
                .showProgress(mView.getContext())
                .get(reserveId+"");

    }


}

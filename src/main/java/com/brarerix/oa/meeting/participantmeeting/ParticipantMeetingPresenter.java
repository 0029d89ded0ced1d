/*
 * Sends a meeting's participant-management requests and builds the action menu for one
 * participant. Each request method fills a body, sends it through HttpClient under the view's net
 * tag and, on success, calls back the view, reloads the list or shows a toast. Only a success
 * callback is supplied. initMeetingMember and initWheartMember do no network work: they choose
 * entries by role code and the participant's flags, and append ParticipantStr labels to a list the
 * caller passes in.
 */
package com.brarerix.oa.meeting.participantmeeting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.ApplySpeak;
import com.brarerix.oa.model.request.meetingRequest.InviteMember;
import com.brarerix.oa.model.request.meetingRequest.JoinVideoMeeting;
import com.brarerix.oa.model.request.meetingRequest.KickOut;
import com.brarerix.oa.model.result.meeting.Participant;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ParticipantMeetingPresenter extends BasePresenterImpl<ParticipantMeetingContract.View> implements ParticipantMeetingContract.Presenter {

    /**
     * isLoading only decides whether a progress indicator shows; the response data goes straight
     * to participantListSuccess.
     */
    @Override
    public void participantList(String conferenceId, boolean isLoading) {
        Request participantList = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<Participant>>>() {
                }.getType(), (request, response) -> {
                    mView.participantListSuccess(response.getData());
                });
        if (isLoading) {
            participantList.showProgress(mView.getContext());
        }
        participantList.url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/memberList").get(conferenceId); //参会人员列表
    }

    /**
     * On success the list is reloaded without a progress indicator, so the view learns of the
     * invite through participantListSuccess.
     */
    @Override
    public void inviteMember(String conferenceId, List<String> userIds) {
        InviteMember inviteMember = new InviteMember();
        inviteMember.setRoomId(conferenceId);
        inviteMember.setInviteMembersKeyIndexs(userIds);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            participantList(conferenceId, false);
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/inviteJoinMeetingMediaRoom").showProgress(mView.getContext()).post(inviteMember);  //邀请成员加入会议
    }

    /**
     * Either Boolean may be null. On success the same body and headType, which is never sent, are
     * handed back to the view.
     */
    @Override
    public void operationEquipment(String conferenceId, String id, Boolean cameraOn,
                                   Boolean microphoneOn, int headType) {
        JoinVideoMeeting joinVideoMeeting = new JoinVideoMeeting();
        joinVideoMeeting.setRoomId(conferenceId);
        joinVideoMeeting.setTargetUserId(id);
        joinVideoMeeting.setCameraOn(cameraOn);
        joinVideoMeeting.setMicrophoneOn(microphoneOn);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.operationEquipment(joinVideoMeeting, headType);
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/device/control").showProgress(mView.getContext()).post(joinVideoMeeting);     //控制成员设备
    }

    /**
     * Uses the same body type as device control, but sets no device flag; only the room and target
     * user are sent.
     */
    @Override
    public void setAttend(String conferenceId, String id) {
        JoinVideoMeeting joinVideoMeeting = new JoinVideoMeeting();
        joinVideoMeeting.setRoomId(conferenceId);
        joinVideoMeeting.setTargetUserId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.setAttendSuccess();
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/memberRoleDemotion").showProgress(mView.getContext()).post(joinVideoMeeting);
    }

    /**
     * Only kickOutSuccess is signalled; unlike inviteMember, no list reload follows.
     */
    @Override
    public void kickOut(String conferenceId, String id) {
        KickOut kickOut = new KickOut();
        kickOut.setRoomId(conferenceId);
        kickOut.setTargetUserId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.kickOutSuccess();
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/kickMeetingMediaRoom").showProgress(mView.getContext()).post(kickOut);
    }

    /**
     * Uses the KickOut body shape, room plus target user, for this request too.
     */
    @Override
    public void changePresenter(String conferenceId, String id) {
        KickOut kickOut = new KickOut();
        kickOut.setRoomId(conferenceId);
        kickOut.setTargetUserId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.changePresenterSuccess();
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/adminTransfer/invite").showProgress(mView.getContext()).post(kickOut);
    }

    /**
     * No target user is set: the body carries the room and the fixed role code 53123, and success
     * only shows a toast.
     */
    @Override
    public void applySpeak(String conferenceId) {
        ApplySpeak applySpeak = new ApplySpeak();
        applySpeak.setRole(53123);
        applySpeak.setRoomId(conferenceId);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            ToastUtils.show("申请发言成功，等待主持人确认");
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/speech/apply").showProgress(mView.getContext()).post(applySpeak);
    }

    /**
     * Success only shows a toast saying the invitation awaits the other side's confirmation; the
     * view is not called.
     */
    @Override
    public void setSpeak(String conferenceId, String id) {
        KickOut kickOut = new KickOut();
        kickOut.setRoomId(conferenceId);
        kickOut.setTargetUserId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            ToastUtils.show("邀请成功，等待对方确认");
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/speaker/apply").showProgress(mView.getContext()).post(kickOut);
    }

    /**
     * Unlike setSpeak, success reaches the view, passing the target id to cancelSpeakerSuccess.
     */
    @Override
    public void cancelSpeak(String conferenceId, String id) {
        KickOut kickOut = new KickOut();
        kickOut.setRoomId(conferenceId);
        kickOut.setTargetUserId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.cancelSpeakerSuccess(id);
        }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/speakerAndroid/cancel").showProgress(mView.getContext()).post(kickOut);
    }

    /**
     * Appends labels to oneMenuData and returns that same list, which is not cleared first. Roles
     * 53122 and 53123 go to initWheartMember with isCompere true and false; other roles get invite
     * entries and hang-up. Example: a video meeting with isOpenSort false and role 0 gives
     * SET_SPEAKER, INVITE_JOIN_VIDEO_CALL, HANG_UP; a voice meeting with isOpenSort true gives
     * HANG_UP only.
     */
    public List<String> initMeetingMember(Participant participant, List<String> oneMenuData) {
        // Passed as is for role 53122 and negated for 53123.
        boolean isCompere = true;
        if (participant.getRoleCode() == 53122) {
            return initWheartMember(participant, oneMenuData,isCompere);
        } else if (participant.getRoleCode() == 53123) {
            return initWheartMember(participant, oneMenuData,!isCompere);
        } else {
            if (!participant.isVoiceMeeting()) {
                if (!participant.isOpenSort()) {
                    oneMenuData.add(ParticipantStr.SET_SPEAKER);   //邀请成为主讲
                    oneMenuData.add(ParticipantStr.INVITE_JOIN_VIDEO_CALL);  //邀请加入视频
                }
                oneMenuData.add(ParticipantStr.HANG_UP);  //挂断
            } else if (participant.isVoiceMeeting()) {
                if (!participant.isOpenSort()) {
                    oneMenuData.add(ParticipantStr.INVITE_JOIN_VOICE_CALL); //邀请加入语音
                }
                oneMenuData.add(ParticipantStr.HANG_UP);  //挂断
            }
        }
        return oneMenuData;
    }

    /**
     * Entries come in a fixed order: camera (video only), then microphone, then role entries, then
     * hang-up. Example: role 53122, video, camera on, microphone off and isOpenSort false give
     * CLOSE_CAMERA, OPEN_MICROPHONE, TRANSFER_COMPERE, SET_SPECTATOR, CANCEL_SPEAKER, HANG_UP.
     */
    private List<String> initWheartMember(Participant participant, List<String> oneMenuData,boolean isCompere) {
        if(!participant.isVoiceMeeting()) {
            if(participant.isCamera()) {    //是否开启摄像头
                oneMenuData.add(ParticipantStr.CLOSE_CAMERA); //关闭摄像头
            } else {
                oneMenuData.add(ParticipantStr.OPEN_CAMERA);
            }
        }


        if (participant.isMicrophone()) { //是否开启麦克风
            oneMenuData.add(ParticipantStr.CLOSE_MICROPHONE);  //关闭麦克风
        } else {
            oneMenuData.add(ParticipantStr.OPEN_MICROPHONE);  //邀请开启麦克风
        }

        // With isOpenSort set, transfer and spectator are dropped, and only the speaker toggle may
        // remain, in video meetings.
        if (!participant.isOpenSort()) {
            oneMenuData.add(ParticipantStr.TRANSFER_COMPERE); //转让主持人
            oneMenuData.add(ParticipantStr.SET_SPECTATOR); //设为观众
            if(!participant.isVoiceMeeting()){
                oneMenuData.add(isCompere ? ParticipantStr.CANCEL_SPEAKER : ParticipantStr.SET_SPEAKER); //取消主讲或邀请成为主讲
            }
        } else if (!participant.isVoiceMeeting()){
            if(isCompere) {
                oneMenuData.add(ParticipantStr.CANCEL_SPEAKER); //取消主讲
            } else if(participant.getRoleCode() == 53123) {
                oneMenuData.add(ParticipantStr.SET_SPEAKER); //邀请成为主讲
            }
        }

        // Hang-up comes last and is omitted when isOpenSort is set, unlike the other-role branch
        // above, which always adds it.
        if (!participant.isOpenSort()) {
            oneMenuData.add(ParticipantStr.HANG_UP);  //挂断
        }
        return oneMenuData;
    }
}

/*
 * Presenter for the home screen. The HomeContract methods send HTTP requests through HttpClient,
 * tagged with the view's net tag, and pass parsed results to the view or to a listener. The other
 * public methods take an instant-messaging Message and cast its content to a custom meeting
 * payload. Some of them show an accept or refuse dialog over the current foreground activity and
 * pass the choice to MeetingAvManager, some rebroadcast the data as EventBusMode events on the
 * default EventBus, and some show toasts. Most of them read the inherited mView again inside
 * callbacks that run after a request returns or a dialog button is pressed.
 */
package com.brarerix.esp.ui.home;

import android.app.Activity;
import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.MeetingDialog;
import com.brarerix.base.PlayBelManage;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.MyActivityManager;
import com.brarerix.base.model.customMessage.BaseCustomVideoMessage;
import com.brarerix.base.model.customMessage.MeetingCancelSpeaker;
import com.brarerix.base.model.customMessage.MeetingChangePresenter;
import com.brarerix.base.model.customMessage.MeetingDeviceStatusChanged;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.model.customMessage.MeetingRoleChange;
import com.brarerix.base.model.customMessage.WhiteBoardMessage;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.esp.model.Result.PlayScreenPushVO;
import com.brarerix.esp.model.message.ChatData;
import com.brarerix.esp.model.message.ChatListDataRequest;
import com.brarerix.esp.model.message.ChatListDataResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.avmeetingutils.JoinVideoSuccessListener;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.model.request.meetingRequest.JoinVideoMeeting;
import com.brarerix.oa.model.request.meetingRequest.UpgradeRole;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type argument fixes mView, inherited from BasePresenterImpl, as a HomeContract.View.
 */
public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void queryTeamListAndWaitHandelNum() {
        // The anonymous TypeToken keeps the full generic type Response<List<MyTeamInfoVO>> at
        // runtime, which a class literal can't express because of erasure. The success lambda
        // passes getData() to the view without checking it.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<MyTeamInfoVO>>>() {
        }.getType(),(request,response)->{
            mView.queryTeamListAndWaitHandelNumSuccess(response.getData());
        }).url("https://api.example/api-sso/api/organization/queryMyTeam")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void checkTeam(int pos, String teamId) {
        // No TypeToken is given here, so the body isn't read into a typed result. The team id is
        // appended to the path and an empty Object is posted as the body. Success and failure both
        // report to onCheckSuccess with pos passed back; for example, checkTeam(2, id) failing
        // calls onCheckSuccess(2, false).
        HttpClient.request(mView.getNetTag(),(request,response)->{
            mView.onCheckSuccess(pos,true);
        }).onFailure((failure)->{
            mView.onCheckSuccess(pos,false);
        }).url("https://api.example/api-sso/api/team/change/"+teamId)
                .showProgress(mView.getContext())
                .post(new Object());
    }

    @Override
    public void getChatListData(List<ChatListDataRequest> chatListDataRequests, OnChatListDataListener onChatListDataListener) {
        // The request list is wrapped in a ChatData body under conversationDetailList, because the
        // endpoint is posted a single object and not a bare list.
        ChatData chatData=new ChatData();
        chatData.setConversationDetailList(chatListDataRequests);
        // Unlike the other requests, no progress indicator is shown.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<ChatListDataResult>>>(){}.getType(),(req,rep)->{
            onChatListDataListener.Success(true,rep.getData());
        }).onFailure((req)->{
            // On failure the listener gets (false, null), so a receiver has to check the flag
            // before touching the list.
            onChatListDataListener.Success(false,null);
        }).url("https://api.example/api-im/v1/feign/im/group/queryConversation").post(chatData);
    }

    @Override
    public void updateLocation(LocationDTO locationDTO) {

    }

    @Override
    public void checkAppUpdate(String currentVersion, BaseMVPActivity activity) {
        // The net tag comes from mView, so nothing is sent while no view is attached.
        if(mView ==null){
            return;
        }
        // The explicit <QueryVersionVo> type witness ties the callback's response type to the
        // TypeToken.
        HttpClient.<QueryVersionVo>request(mView.getNetTag(),new TypeToken<Response<QueryVersionVo>>(){}.getType(),(request, response) -> {
            // Checked again because the view can detach while the request is in flight.
            if(mView ==null){
                return;
            }
            // These early returns mean onCheckUpdateSuccess fires only for non-null data with a
            // non-empty state other than "0" and a non-empty url. For example, state "1" with a
            // url reaches the view, while state "0" or an empty url is dropped without any
            // callback.
            if(null==response.getData()){
                return;
            }
            String state=response.getData().getState();
            if(TextUtils.isEmpty(state)){
                return;
            }
            if(TextUtils.equals(state,"0")){
                return;
            }
            if(TextUtils.isEmpty(response.getData().getUrl())){
                return;
            }
            mView.onCheckUpdateSuccess(response.getData());
        }).url("https://api.example/api-sso/api/sso/sysVersion/queryVersion")
                .get( currentVersion,"0");
    }

    @Override
    public void queryPlayScreenPush() {
        // Same guard as checkAppUpdate, because the request needs the view's net tag.
        if(mView==null){
            return;
        }
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<PlayScreenPushVO>>(){}.getType(),(request,response)->{
            if(mView ==null){
                return;
            }
            // Unlike checkAppUpdate, the data is passed on even when null, so the view has to
            // handle a null PlayScreenPushVO.
            mView.queryPlayScreenPushSuccess(response.getData());
        }).url("https://api.example/api-wes/wes/playScreenPush/queryEnablePlayScreenPush")
                .get();
    }

    /**
     * Does nothing unless there is a foreground activity and the payload's action is 53134. The
     * content is cast without a check, so a message whose content is not a BaseCustomVideoMessage
     * throws ClassCastException.
     */
    public void meetingInvite(io.rong.imlib.model.Message message){
        Activity activity=MyActivityManager.getInstance().getCurrentActivity();
        if(activity!=null) {
            BaseCustomVideoMessage videoMessage = (BaseCustomVideoMessage) message.getContent();
            if (videoMessage.getAction() == 53134) {
                // The sender's op user id becomes the request's target user, together with the
                // role, room id and ticket from the message.
                UpgradeRole upgradeRole = new UpgradeRole();
                upgradeRole.setRole(videoMessage.getRole());
                upgradeRole.setRoomId(videoMessage.getRoomId());
                upgradeRole.setTargetUserId(videoMessage.getOpUserId());
                upgradeRole.setTicket(videoMessage.getTicket());
                // meetingType falls back to mediaType when meetingType is 0. For example,
                // meetingType 0 with mediaType VOICE_MEETING gives the voice-call title; any
                // resulting value other than VOICE_MEETING gives the video-call title.
                int meetingType = videoMessage.getMeetingType()==0 ? videoMessage.getMediaType() : videoMessage.getMeetingType();
                String meetingTypeName = meetingType == MediaTypes.VOICE_MEETING ? "邀请加入语音通话"
                        : "邀请加入视频通话";
                // Refuse sends false and agree sends true to upgradeRoleAgreeOrRefuse. mView is
                // read when a button is pressed and not when the dialog is built. The cast gives
                // the agree lambda its target type.
                DialogUtils.showWarningDialog(activity, meetingTypeName, "拒绝",
                        () -> {
                            MeetingAvManager.upgradeRoleAgreeOrRefuse(mView.getNetTag(), activity, upgradeRole, false);
                        }, "同意", (WarnDialog.OnSureClickListener) () -> {
                            MeetingAvManager.upgradeRoleAgreeOrRefuse(mView.getNetTag(), activity, upgradeRole, true);
                        });
            }
        }
    }


    /**
     * Takes an already unpacked payload, unlike the Message-based handlers. Action 53134 rings and
     * shows a join dialog, 53135 and 53136 only toast with the operator's name, and any other
     * action does nothing.
     */
    public void meetingJoin(BaseCustomVideoMessage baseCustomVideoMessage, JoinVideoSuccessListener listener){
        if(baseCustomVideoMessage.getAction() == 53134){
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if(activity==null){
                return;
            }
            // Only VIDEO_MEETING and VOICE_MEETING pass. The check comes before the ringtone
            // starts, so other media types never ring.
            if (baseCustomVideoMessage.getMediaType() != MediaTypes.VIDEO_MEETING
                    && baseCustomVideoMessage.getMediaType() != MediaTypes.VOICE_MEETING) {
                return;
            }
            // PlayBelManage is a shared singleton. Because the ringing started here is stopped
            // only from a dialog button, every button lambda below calls stopPlay first.
            PlayBelManage instance = PlayBelManage.getInstance();
            instance.init(activity, R.raw.telephone_voice);
            instance.startPlay(true);
            // Both buttons' lambdas share this one request object. The accept paths set the device
            // flags on it just before sending.
            JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
            joinVideoMeeting.setRoomId(baseCustomVideoMessage.getRoomId());
            joinVideoMeeting.setTicket(baseCustomVideoMessage.getTicket());
            joinVideoMeeting.setTargetUserId(baseCustomVideoMessage.getOpUserId());

            // The video dialog passes the camera and microphone choices the user made in it. Only
            // acceptance hands over the caller's listener; refusal passes null.
            if (baseCustomVideoMessage.getMediaType() == MediaTypes.VIDEO_MEETING) {
                MeetingDialog dialog = new MeetingDialog(activity);
                dialog.setContent("由" + baseCustomVideoMessage.getOpUserName() + "发起的视频会议，"+ "邀请您参加")
                        .setLeftListener(() -> {
                            instance.stopPlay();
                            MeetingAvManager.joinVideoMeetingAgreeOrRefuse(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        })
                        .setRightListener((isOpenCamera,isOpenMicrophone) -> {
                            instance.stopPlay();
                            joinVideoMeeting.setCameraOn(isOpenCamera);
                            joinVideoMeeting.setMicrophoneOn(isOpenMicrophone);
                            MeetingAvManager.joinVideoMeetingAgreeOrRefuse(mView.getNetTag(), activity, joinVideoMeeting, true,listener);
                        });
                dialog.setWidth(0.91f);
                dialog.show();
            } else if (baseCustomVideoMessage.getMediaType() == MediaTypes.VOICE_MEETING) {
                // The voice dialog hides the camera option and sets the camera to null on both
                // paths, so an acceptance carries only the microphone choice.
                MeetingDialog dialog = new MeetingDialog(activity);
                dialog.setContent("由" + baseCustomVideoMessage.getOpUserName() + "发起的语音会议，"+ "邀请您参加")
                        .setName("语音会议")
                        .setCameraGone()
                        .setIcon(R.drawable.ic_meeting_voice_blue)
                        .setLeftListener(() -> {
                            instance.stopPlay();
                            joinVideoMeeting.setCameraOn(null);
                            MeetingAvManager.joinVideoMeetingAgreeOrRefuse(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        })
                        .setRightListener((isOpenCamera,isOpenMicrophone) -> {
                            instance.stopPlay();
                            joinVideoMeeting.setCameraOn(null);
                            joinVideoMeeting.setMicrophoneOn(isOpenMicrophone);
                            MeetingAvManager.joinVideoMeetingAgreeOrRefuse(mView.getNetTag(), activity, joinVideoMeeting, true,listener);
                        });
                dialog.setWidth(0.91f);
                dialog.show();
            }
        }else if(baseCustomVideoMessage.getAction() == 53135){
            // Actions 53135 and 53136 only show who answered, with no dialog and no request.
            ToastUtils.show(baseCustomVideoMessage.getOpUserName()+"拒绝了您的邀请");
        }else if(baseCustomVideoMessage.getAction() == 53136){
            ToastUtils.show(baseCustomVideoMessage.getOpUserName()+"接受了您的邀请");
        }

    }



    /**
     * Acts only when the payload's user id equals the logged-in user's id from SharedUtils. It
     * posts CHANGE_MEETING_DEVICE with the on/off value in flag and the device code in tempInt,
     * the same layout that openDevice's accept callback uses.
     */
    public void changeMeetingDevice(io.rong.imlib.model.Message message){
        MeetingDeviceStatusChanged meetingDeviceStatusChanged=(MeetingDeviceStatusChanged) message.getContent();
        if(TextUtils.equals(meetingDeviceStatusChanged.getUserId(), SharedUtils.getUserId())){
            boolean isOpen=meetingDeviceStatusChanged.getOnOff();
            EventBusMode eventBusMode=new EventBusMode(EventBusType.CHANGE_MEETING_DEVICE);
            eventBusMode.setFlag(isOpen);
            eventBusMode.setTempInt(meetingDeviceStatusChanged.getDeviceCode());
            EventBus.getDefault().post(eventBusMode);
        }
    }

    /**
     * Handles only action 53134 while a foreground activity exists. Any other action, or no
     * activity, shows nothing.
     */
    public void openDevice(io.rong.imlib.model.Message message){
        BaseCustomVideoMessage videoMessage = (BaseCustomVideoMessage) message.getContent();
        if (videoMessage.getAction() == 53134) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                String content=null;
                // Held in a local so the accept callback below can put the same code into its
                // event.
                int deviceCode=videoMessage.getDeviceCode();
                JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
                // Device codes 53142 and 53141 choose between the two prompt texts.
                if(deviceCode== 53142){
                    content="主持人邀请您开启摄像头";
                }else if (deviceCode == 53141){
                    content="主持人邀请您开启麦克风";
                }
                joinVideoMeeting.setTargetUserId(videoMessage.getOpUserId());
                joinVideoMeeting.setRoomId(videoMessage.getRoomId());
                joinVideoMeeting.setTicket(videoMessage.getTicket());
                DialogUtils.showWarningDialog(activity, content, "拒绝",
                        () -> {
                            MeetingAvManager.deviceStatus(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        }, "同意", (WarnDialog.OnSureClickListener) () -> {
                            // After an accepted deviceStatus call, the callback posts
                            // CHANGE_MEETING_DEVICE with flag true and this device code.
                            MeetingAvManager.deviceStatus(mView.getNetTag(), activity, joinVideoMeeting, true, (isSuc,info)->{
                                EventBusMode eventBusMode=new EventBusMode(EventBusType.CHANGE_MEETING_DEVICE);
                                eventBusMode.setFlag(true);
                                eventBusMode.setTempInt(deviceCode);
                                EventBus.getDefault().post(eventBusMode);
                            });
                        });
            }
        }
    }

    /**
     * For each changed user it posts at most one MEETING_ROLE_CHANGE event, and then always a
     * MEETING_MEMBER_ROLE_CHANGED event carrying a JoinMember built from that user. An empty users
     * list posts nothing.
     */
    public void meetingRoleChange(io.rong.imlib.model.Message message){

        MeetingRoleChange meetingRoleChange = (MeetingRoleChange) message.getContent();
        for(MeetingRoleChange.ChangedUser changedUser:meetingRoleChange.getUsers()) {
            int role = changedUser.getRole();
            // Roles 53121 and 53122 are broadcast for any user, with the user id in tempStr. Other
            // roles are broadcast only for the logged-in user, without tempStr. For example, role
            // 53123 for another user produces only the MEMBER_ROLE_CHANGED event.
            if (role== 53121 || role==53122) {
                EventBusMode eventBusMode = new EventBusMode(EventBusType.MEETING_ROLE_CHANGE);
                eventBusMode.setTempInt(role);
                eventBusMode.setTempStr(changedUser.getUserId());
                EventBus.getDefault().post(eventBusMode);
            } else if (TextUtils.equals(changedUser.getUserId(), SharedUtils.getUserId())){
                EventBusMode eventBusMode=new EventBusMode(EventBusType.MEETING_ROLE_CHANGE);
                eventBusMode.setTempInt(role);
                EventBus.getDefault().post(eventBusMode);
            }
            EventBusMode eventBusMode = new EventBusMode(EventBusType.MEETING_MEMBER_ROLE_CHANGED);
            JoinMember joinMember=new JoinMember();
            joinMember.setUserId(changedUser.getUserId());
            joinMember.setUserName(changedUser.getUserName());
            joinMember.setUserHeadUrl(changedUser.getUserHeadUrl());
            joinMember.setRoleCode(changedUser.getRole());
            eventBusMode.setMode(joinMember);
            EventBus.getDefault().post(eventBusMode);
        }
    }

    /**
     * Branches on actions 53133, 53132 and 53131; any other action posts nothing.
     */
    public void meetingMemberChange(io.rong.imlib.model.Message message){
        MeetingMemberChange meetingMemberChange = (MeetingMemberChange) message.getContent();
        // Every such message posts MEETING_MEMBER_KICK_OUT with the whole payload. Only when the
        // affected user is the logged-in one does it also exit the room and show a dialog whose
        // button finishes the current activity.
        if (meetingMemberChange.getAction()==53133) {
            EventBusMode eventBusMode = new EventBusMode(EventBusType.MEETING_MEMBER_KICK_OUT);
            eventBusMode.setMode(meetingMemberChange);
            EventBus.getDefault().post(eventBusMode);
            if(TextUtils.equals(meetingMemberChange.getUserId(), SharedUtils.getUserId())){
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                MeetingAvManager.exitMeetingRoom(mView.getNetTag(),meetingMemberChange);
                DialogUtils.showWarningDialog(activity, "您已被主持人踢出会议室", "知道了",
                        () -> {
                            activity.finish();
                        });
            }
        } else if (meetingMemberChange.getAction()==53132) {
            // getRole() returns a boxed Integer. This guard keeps the == 53121 and == 53123
            // comparisons below from unboxing null, which would throw NullPointerException.
            if(meetingMemberChange.getRole()==null){
                return;
            }
            //admin退出会议
            if (meetingMemberChange.getRole()==53121){
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MEETING_ADMIN_FINISH_MEETING_SELF);
                eventBusMode.setTempStr(meetingMemberChange.getUserId());
                EventBus.getDefault().post(eventBusMode);
                //普通与会者退出会议
            } else if (meetingMemberChange.getRole()==53123) {
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MEETING_PARTICIPANT_LEAVE);
                eventBusMode.setTempStr(meetingMemberChange.getUserId());
                EventBus.getDefault().post(eventBusMode);
            }
        } else if (meetingMemberChange.getAction()==53131) {
            // The null test comes first so unboxing never sees null. Only role 53123 joins are
            // broadcast, as a JoinMember with the microphone set on and role 53123.
            if(meetingMemberChange.getRole()!=null && meetingMemberChange.getRole()==53123) {
                JoinMember joinMember = new JoinMember();
                joinMember.setUserId(meetingMemberChange.getUserId());
                joinMember.setUserName(meetingMemberChange.getUserName());
                joinMember.setUserHeadUrl(meetingMemberChange.getUserHeadUrl());
                joinMember.setMicrophone(true);
                joinMember.setRoleCode(53123);
                EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MEETING_PARTICIPANT_JOIN);
                eventBusMode.setMode(joinMember);
                EventBus.getDefault().post(eventBusMode);
            }
        }
    }

    /**
     * Action 53134 asks the foreground user to accept or refuse the handover, and 53136 and 53135
     * only toast with the operator's name. It has the same dialog shape as applySpeech and
     * setSpeaker and differs only in the text and the MeetingAvManager call.
     */
    public void changePresenter(io.rong.imlib.model.Message message){
        MeetingChangePresenter meetingChangePresenter = (MeetingChangePresenter) message.getContent();
        int action = meetingChangePresenter.getAction();
        //主持人邀请
        if (action == 53134) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                // The request carries the ticket, the room id and the operator's id as target, so
                // the answer concerns the user who made the offer.
                JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
                joinVideoMeeting.setTicket(meetingChangePresenter.getTicket());
                joinVideoMeeting.setTargetUserId(meetingChangePresenter.getOpUserId());
                joinVideoMeeting.setRoomId(meetingChangePresenter.getRoomId());
                DialogUtils.showWarningDialog(activity, meetingChangePresenter.getOpUserName()+"将主持人权限交给你", "拒绝",
                        () -> {
                            MeetingAvManager.changePresenterOperation(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        }, "同意", (WarnDialog.OnSureClickListener) () -> {
                            MeetingAvManager.changePresenterOperation(mView.getNetTag(), activity, joinVideoMeeting, true,null);
                        });
            }
        } else if (action == 53136) {
            ToastUtils.show(meetingChangePresenter.getOpUserName()+"接受了您的主持人转让申请");
        } else if (action == 53135) {
            ToastUtils.show(meetingChangePresenter.getOpUserName()+"拒绝了您的主持人转让申请");
        }
    }

    /**
     * Handles only action 53134 while an activity is in the foreground. Unlike setSpeaker and
     * changePresenter, there is no toast branch, so other actions are ignored without feedback.
     */
    public void applySpeech(io.rong.imlib.model.Message message){
        BaseCustomVideoMessage meetingChangePresenter = (BaseCustomVideoMessage) message.getContent();
        int action = meetingChangePresenter.getAction();
        if (action == 53134) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
                joinVideoMeeting.setTicket(meetingChangePresenter.getTicket());
                joinVideoMeeting.setTargetUserId(meetingChangePresenter.getOpUserId());
                joinVideoMeeting.setRoomId(meetingChangePresenter.getRoomId());
                DialogUtils.showWarningDialog(activity, meetingChangePresenter.getOpUserName()+"申请发言", "拒绝",
                        () -> {
                            MeetingAvManager.applySpeech(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        }, "同意", (WarnDialog.OnSureClickListener) () -> {
                            MeetingAvManager.applySpeech(mView.getNetTag(), activity, joinVideoMeeting, true,null);
                        });
            }
        }
    }

    /**
     * Leaves the room right away, with a null tag and an empty callback, before the user sees
     * anything. MEETING_ADMIN_FINISH_MEETING is posted only once the dialog's button is pressed.
     */
    public void closeRoom(io.rong.imlib.model.Message message){
        BaseCustomVideoMessage meetingCloseRoom = (BaseCustomVideoMessage) message.getContent();
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        MeetingAvManager.exitRoom(null,meetingCloseRoom.getRoomId(),()->{});
        DialogUtils.showWarningDialog(activity, "主持人结束会议", "知道了",
                () -> {
                    EventBusMode eventBusMode = new EventBusMode<>(EventBusType.MEETING_ADMIN_FINISH_MEETING);
                    EventBus.getDefault().post(eventBusMode);
                });
    }

    /**
     * Same flow as changePresenter: 53134 opens an accept or refuse dialog that calls
     * MeetingAvManager.setSpeaker, while 53136 and 53135 only toast.
     */
    public void setSpeaker(io.rong.imlib.model.Message message){
        BaseCustomVideoMessage meetingChangePresenter = (BaseCustomVideoMessage) message.getContent();
        int action = meetingChangePresenter.getAction();
        //主持人邀请
        if (action == 53134) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
                joinVideoMeeting.setTicket(meetingChangePresenter.getTicket());
                joinVideoMeeting.setTargetUserId(meetingChangePresenter.getOpUserId());
                joinVideoMeeting.setRoomId(meetingChangePresenter.getRoomId());
                DialogUtils.showWarningDialog(activity, meetingChangePresenter.getOpUserName()+"邀请您成为主讲人", "拒绝",
                        () -> {
                            MeetingAvManager.setSpeaker(mView.getNetTag(), activity, joinVideoMeeting, false,null);
                        }, "同意", (WarnDialog.OnSureClickListener) () -> {
                            MeetingAvManager.setSpeaker(mView.getNetTag(), activity, joinVideoMeeting, true,null);
                        });
            }
        } else if (action == 53136) {
            ToastUtils.show(meetingChangePresenter.getOpUserName()+"接受了您的主讲人申请");
        } else if (action == 53135) {
            ToastUtils.show(meetingChangePresenter.getOpUserName()+"拒绝了您的主讲人申请");
        }
    }
    /**
     * Rebroadcasts the payload's target user id as CANCEL_SPEAKER's tempStr, without comparing it
     * to the logged-in user.
     */
    public void cancelSpeaker(io.rong.imlib.model.Message message){
        MeetingCancelSpeaker meetingCancelSpeaker = (MeetingCancelSpeaker) message.getContent();
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.CANCEL_SPEAKER);
        eventBusMode.setTempStr(meetingCancelSpeaker.getTargetUserId());
        EventBus.getDefault().post(eventBusMode);
    }
    /**
     * Forwards the whole WhiteBoardMessage as the event's mode without looking inside it.
     */
    public void createOrJoinWhiteboard(io.rong.imlib.model.Message message){
        WhiteBoardMessage whiteBoardMessage = (WhiteBoardMessage) message.getContent();
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.WHITEBOARD_MSG);
        eventBusMode.setMode(whiteBoardMessage);
        EventBus.getDefault().post(eventBusMode);
    }
}

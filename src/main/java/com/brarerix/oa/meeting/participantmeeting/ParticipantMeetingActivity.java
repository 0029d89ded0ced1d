/*
 * Shows the participant list of one meeting room and lets the host act on other participants. The
 * room id, the current user's role and the meeting flags come from the intent in getBundle.
 * initData asks the presenter for the list, and the presenter answers through the
 * ParticipantMeetingContract.View callbacks. Those callbacks fill the adapter and refresh roleCode
 * from the current user's own entry. Host actions picked from a row's popup go to the presenter,
 * and their success callbacks reload the list or post EventBus events. Incoming EventBus events
 * either reload the list or close the screen.
 */
package com.brarerix.oa.meeting.participantmeeting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.model.request.meetingRequest.JoinVideoMeeting;
import com.brarerix.oa.model.result.meeting.Participant;
import com.brarerix.organization.JumpToOrganizationManage;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ParticipantMeetingActivity extends BaseMVPActivity<ParticipantMeetingContract.View, ParticipantMeetingPresenter>
        implements ParticipantMeetingContract.View, View.OnClickListener {
    private ParticipantMeetingAdapter participantMeetingAdapter;
    private RecyclerView mRecyclerView;
    private NoDoubleClickTextView mute;
    /**
     * Copied into every Participant so the adapter can hide the camera icon in voice meetings.
     */
    private boolean isVoiceMeeting = false;

    /**
     * Role of the current user. It starts from the intent and is replaced by the role in the
     * user's own list entry on every list load; it gates the host-only row menu.
     */
    private int roleCode;
    /**
     * When true, audience members get no apply-to-speak button; it is also copied into every
     * Participant.
     */
    private boolean isOpenSort;
    private boolean isMute;
    /**
     * Role of the participant whose popup was opened last. It is overwritten on each popup and
     * read by cancelSpeaker after a kick-out or set-as-audience succeeds.
     */
    private int clickRoleCode;
    private String roomId;
    private String muteContent;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isVoiceMeeting = intent.getBooleanExtra("is_voice_meeting", false);
            isOpenSort = intent.getBooleanExtra("status", false);
            // A missing "flag" extra counts as muted, and a missing "type" extra counts as
            // audience (53124).
            isMute = intent.getBooleanExtra("flag", true);
            roleCode = intent.getIntExtra("type", 53124);
            roomId = intent.getStringExtra("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_participant_meeting;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Registration is needed for getEventBusData to receive join and finish-meeting events.
        EventBus.getDefault().register(this);
        // The invite icon's clicks reach onClick, which matches them by R.id.img_top_right.
        getTopbarView().rightIcon(R.drawable.ic_meeting_invite_participant)
                .rightIcon(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mute = findViewById(R.id.oa_activity_participant_meeting_mute);
        // 53121: host, 53124: audience
        if (roleCode == 53121) {
            if (isMute) {
                muteContent = "全员静音";
            } else {
                muteContent = "解除全员静音";
            }
        } else {
            if (roleCode == 53124) {
                muteContent = "申请发言";
                if (!isOpenSort) {
                    mute.setVisibility(View.VISIBLE);
                }
            } else {
                if (isMute) {
                    muteContent = "静音";
                } else {
                    muteContent = "解除静音";
                }
            }
        }
        mute.setText(muteContent);
        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        // The adapter starts with no data; rows arrive in participantListSuccess.
        participantMeetingAdapter = new ParticipantMeetingAdapter(R.layout.oa_item_participant_meeting, null);
        mRecyclerView.setAdapter(participantMeetingAdapter);
    }

    @Override
    protected void initData() {
        // Without a room id no presenter call can be made, so the screen closes after the toast.
        if (!TextUtils.isEmpty(roomId)) {
            // The first load passes true for isLoading; reloads after actions and join events pass
            // false.
            mPresenter.participantList(roomId, true);
        } else {
            ToastUtils.show("获取房间ID失败,请重新获取");
            finish();
        }
    }

    @Override
    protected void initListener() {
        mute.setOnClickListener(this);
        participantMeetingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // only the host can manage other participants
            if (roleCode != 53121) {
                return;
            }
            Participant participant = participantMeetingAdapter.getData().get(position);
            List<String> list = new ArrayList<>();
            String userName = participant.getUserName();
            String userId = participant.getUserId();
            // The host gets no menu for their own row.
            Boolean isMe = TextUtils.equals(userId, SharedUtils.getUserId());
            if (isMe) {
                return;
            }
            int onlineStatus = participant.getOnlineStatus();
            // A participant not in the meeting (status other than 53141) gets only the call-again
            // option. Participants in the meeting get the options built by the presenter's
            // initMeetingMember.
            if (onlineStatus != 53141) {
                list.add("再次呼叫");
            } else {
                list = mPresenter.initMeetingMember(participant, list);
            }
            // Stored so cancelSpeaker can tell whether a removed or demoted participant was the
            // speaker.
            clickRoleCode = participant.getRoleCode();
            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), view);
            followIosPopupWindow.setData(list);
            followIosPopupWindow.setTitleName(userName);
            followIosPopupWindow.showTitleName();
            followIosPopupWindow.setRecyclerBgColor(R.drawable.shape_popup_ios_list_bg);
            followIosPopupWindow.setOnItemClickListener((data, position1) -> {
                // The switch matches the exact menu text, so these labels must equal the ones
                // added to the list above.
                switch (data) {
                    case "挂断":
                        mPresenter.kickOut(roomId, participant.getUserId());
                        break;
                    case "转让主持人":
                        mPresenter.changePresenter(roomId, participant.getUserId());
                        break;
                    case "再次呼叫":
                        List<String> callUpList = new ArrayList<>();
                        // A call-again request invites by keyIndex rather than by userId.
                        callUpList.add(participant.getKeyIndex());
                        mPresenter.inviteMember(roomId, callUpList);
                        break;
                    case "设为观众":
                        mPresenter.setAttend(roomId, participant.getUserId());
                        break;
                    case "邀请成为主讲":
                        mPresenter.setSpeak(roomId, participant.getUserId());
                        break;
                    case "取消主讲":
                        mPresenter.cancelSpeak(roomId, participant.getUserId());
                        break;
                    case "邀请开启摄像头":
                        // Each device option sets exactly one of camera or microphone and passes
                        // null for the other. The row position travels with the request so the
                        // callback can update that same row.
                        mPresenter.operationEquipment(roomId, participant.getUserId(), true, null, position);
                        break;
                    case "关闭麦克风":
                        mPresenter.operationEquipment(roomId, participant.getUserId(), null, false, position);
                        break;
                    case "关闭摄像头":
                        mPresenter.operationEquipment(roomId, participant.getUserId(), false, null, position);
                        break;
                    case "邀请开启麦克风":
                        mPresenter.operationEquipment(roomId, participant.getUserId(), null, true, position);
                        break;
                    case "邀请加入视频通话":
                    case "邀请加入语音通话":
                        // Both invite options ask MeetingAvManager to move the participant to role
                        // 53123.
                        MeetingAvManager.upgradeRole(getNetTag(), getContext(), 53123, roomId, participant.getUserId());
                        break;
                    default:
                        break;
                }
            });
        });
    }

    @Override
    public void participantListSuccess(List<Participant> data) {
        // The button is hidden on every list result. Only the audience case below shows it again.
        mute.setVisibility(View.GONE);
        if (CollectionUtils.isNotEmpty(data)) {
            for (Participant participant : data) {
                participant.setOpenSort(isOpenSort);
                participant.setVoiceMeeting(isVoiceMeeting);
                Boolean isMe = TextUtils.equals(participant.getUserId(), SharedUtils.getUserId());
                if (isMe) {
                    // Reassigning roleCode here changes which branch the row click listener takes
                    // from now on.
                    roleCode = participant.getRoleCode();
                    if (roleCode == 53124) {
                        if (!isOpenSort) {
                            mute.setText("申请发言");
                            mute.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            participantMeetingAdapter.setNewData(data);
            // The title carries the participant count through a format string.
            getTopbarView().title(getString(R.string.oa_join_meeting_num, data.size()));
        } else {
            // An empty result changes only the title; the adapter keeps its previous rows.
            getTopbarView().title(getString(R.string.oa_meeting_participants_list));
        }
    }

    @Override
    public void operationEquipment(JoinVideoMeeting data, int position) {
        // Only a returned false for camera or microphone is written into the row. A true or null
        // result leaves that flag as it was before setData redraws the row.
        Participant participant = participantMeetingAdapter.getData().get(position);
        Boolean cameraOn = data.getCameraOn();
        Boolean microphoneOn = data.getMicrophoneOn();
        if (cameraOn != null && !cameraOn) {
            participant.setCamera(cameraOn);
        }
        if (microphoneOn != null && !microphoneOn) {
            participant.setMicrophone(microphoneOn);
        }
        participantMeetingAdapter.setData(position, participant);
    }

    @Override
    public void changePresenterSuccess() {

    }

    @Override
    public void setAttendSuccess() {
        // After a demotion the list is reloaded quietly, and a speaker event is posted if the
        // demoted user was the speaker.
        mPresenter.participantList(roomId, false);
        cancelSpeaker();
    }

    @Override
    public void inviteMemberSuccess() {

    }

    @Override
    public void kickOutSuccess() {
        mPresenter.participantList(roomId, false);
        cancelSpeaker();
    }

    @Override
    public void cancelSpeakerSuccess(String name) {
        // Broadcasts the name of the speaker who was cancelled to other EventBus subscribers.
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.CANCEL_SPEAKER);
        eventBusMode.setTempStr(name);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_top_right) {
            // Collects the keyIndex of every picked member so one invite request covers them all.
            List<String> personList = new ArrayList<>();
            try {
                JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, persons -> {
                    // The captured list is empty only on the first callback, so only that callback
                    // sends an invite.
                    if (CollectionUtils.isEmpty(personList)) {
                        persons.forEach(member -> personList.add(member.getKeyIndex()));
                        mPresenter.inviteMember(roomId, personList);
                    }
                });
            } catch (Exception e) {
                // A failure while opening the picker is printed and otherwise ignored.
                e.printStackTrace();
            }
            return;
        }
        // The button acts only while it reads "申请发言"; with the mute labels a click does nothing
        // here.
        if (id == mute.getId() && TextUtils.equals(mute.getText(), "申请发言")) {
            mPresenter.applySpeak(roomId);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        switch (eventBusMode.getEventBusType()) {
            case MEETING_USER_JOIN:
                mPresenter.participantList(roomId, false);
                break;

            case MEETING_ADMIN_FINISH_MEETING:
                finish();
                break;

            default:
                break;
        }
    }

    // notify when the removed or demoted participant was the speaker (53122)
    private void cancelSpeaker() {
        if (53122 == clickRoleCode) {
            EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.CANCEL_SPEAKER_ROLE);
            EventBus.getDefault().post(eventBusMode);
        }
    }
}

/*
 * Runs an audio-only meeting screen: it reads launch extras, then either creates a room (join,
 * publish local audio, create a chat room and a mix, then add the local user to the grid) or joins
 * an existing one. Joining splits on roleCode: role 53124 plays the meeting's live URL through
 * lookVoiceLive and only shows the mic member list, while any other role joins the RTC room,
 * subscribes each mic member and publishes local audio. After that, EventBus events and a
 * RoomListener keep the member grid, roleCode and the mute and speaker buttons in step, and role
 * changes move the user between room and live stream by leaving one before entering the other. The
 * bottom grid's positions 0, 1 and 2 are fixed as mute, speaker and participants, which both
 * refreshMute and the click switch depend on.
 */
package com.brarerix.oa.meeting.voicemeeting;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCRoomType;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.participantmeeting.ParticipantMeetingActivity;
import com.brarerix.oa.meeting.videomeeting.BottomAdapter;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description 语音会议
 */
public class VoiceMeetingActivity extends BaseMVPActivity<VoiceMeetingContract.View, VoiceMeetingPresenter> implements VoiceMeetingContract.View {

    private RecyclerView mRvPerson;
    private RecyclerView mRvBottom;
    private VoicePersonAdapter mPersonAdapter;
    private NoDoubleClickTextView mTvFinish;

    /**
     * Meeting name from the "name" extra, only set when creating; shown in the header and passed
     * to chat room creation.
     */
    private String tempMeetingName;
    /**
     * Room id from the "id" extra; every join, exit, finish and participant call uses it.
     */
    private String roomId;
    /**
     * From the "status" extra and only forwarded to createChatRoom.
     */
    private boolean isCreateMeetingRecord;
    private TextView meetingName;
    private TextView meetingId;
    /**
     * List handed to the person adapter in initData; the live path and subscribeAll clear and
     * refill it, and mute updates look members up in it by index.
     */
    private List<JoinMember> mPersonList = new ArrayList<>();
    /**
     * Derived through MeetingAvManager.isMute; drives the position 0 icon and the local member's
     * microphone flag.
     */
    private boolean isMute = false;
    /**
     * Holds the result of the last setEnableSpeakerphone call and picks the position 1 icon.
     */
    private boolean isSpeak = false;
    /**
     * Set when a room join succeeds; before finishing or exiting, role 53124 clears it so no local
     * user is passed on.
     */
    private RCRTCLocalUser mRongRTCLocalUser;

    /**
     * From the "flag" extra, defaulting to true, so a missing extra means the create path.
     */
    private boolean isCreate;
    /**
     * Starts at 53121 and is replaced by the join member's role and by role change events.
     */
    private int roleCode = 53121;
    /**
     * Only present on the join path; getBundle finishes the activity when it is missing.
     */
    private JoinSuccess joinSuccess = null;
    private ArrayList<String> joinMemberId = new ArrayList<>();
    private BottomAdapter bottomAdapter;
    /**
     * Taken from the join member; used to start and to cancel live playback for role 53124.
     */
    private String liveUrl;

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_voice_meeting;
    }

    @Override
    protected void initView() {
        mRvPerson = findViewById(R.id.rv_person);
        mRvBottom = findViewById(R.id.oa_activity_video_meeting_bottomRecycler);
        meetingName = findViewById(R.id.oa_activity_video_meeting_name);
        meetingId = findViewById(R.id.oa_activity_video_meeting_id);
        mTvFinish = findViewById(R.id.oa_activity_video_meeting_finish);
    }

    @Override
    protected void initData() {
        // Registration lets getEventBusData receive the meeting events handled below.
        EventBus.getDefault().register(this);
        getTopbarView().fullScreen();
        //会议名称
        meetingName.setText(tempMeetingName);
        meetingId.setText(getString(R.string.id_params, roomId));
        mPersonAdapter = new VoicePersonAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 0;
            }
        });
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 4));
        mRvPerson.setAdapter(mPersonAdapter);
        mPersonAdapter.setNewData(mPersonList);
        //初始化底部按钮
        MeetingUtils.initGridLaoutManager(getContext(), mRvBottom, 3);
        // The presenter returns the three buttons; the adapter is still built when the list is
        // empty so initListener can attach its click listener.
        List<ChatMode> list = mPresenter.initBottomResource();
        bottomAdapter = new BottomAdapter(R.layout.oa_item_video_meeting_bottom, list);
        if (CollectionUtils.isNotEmpty(list)) {
            mRvBottom.setAdapter(bottomAdapter);
        }

        // Creating takes no join data; everything else needs joinSuccess and its JoinMember.
        if (isCreate) {
            createRoom();
        } else {
            // getBundle has already called finish for this case, so initData just stops.
            if (joinSuccess == null) {
                return;
            }
            JoinMember member = joinSuccess.getJoinMember();
            if (member == null) {
                ToastUtils.show("加入失败，请重新加入");
                finish();
                return;
            }
            // The header name is replaced by the meeting name from the join result.
            meetingName.setText(member.getMeetingName());
            meetingId.setText(getString(R.string.id_params, roomId));
            roleCode = member.getRoleCode();
            liveUrl = member.getLiveUrl();
            // Role 53124 does not join the RTC room; without a live URL the activity ends.
            if (roleCode == 53124) {
                if (TextUtils.isEmpty(liveUrl)) {
                    ToastUtils.show("获取直播间地址失败，请重新获取");
                    finish();
                    return;
                }
                // Once playback starts, the grid is refilled from the join result's mic members,
                // and left empty if there are none.
                MeetingAvManager.lookVoiceLive(getContext(), liveUrl, () -> {
                    mPersonList.clear();
                    if (CollectionUtils.isNotEmpty(joinSuccess.getMicMembers())) {
                        mPersonList.addAll(joinSuccess.getMicMembers());
                        mPersonAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                //订阅所有人的资源
                joinRoom(roomId, joinSuccess.getMicMembers());
            }

        }
    }

    /**
     * Joins as a LIVE_AUDIO room; all later steps run in the success callback in this order: keep
     * the local user, register a fresh listener, subscribe members, publish local audio, then
     * derive the local mute state from the caller's own entry and turn the speaker off.
     */
    private void joinRoom(String mRoomId, List<JoinMember> members) {
        MeetingAvManager.joinRoom(mRoomId, RCRTCRoomType.LIVE_AUDIO, room -> {
            mRongRTCLocalUser = room.getLocalUser();
            room.registerRoomListener(new RoomListener());
            subscribeAll(room, members);

            if (room.getLocalUser() != null) {
                MeetingAvManager.publishResource(room.getLocalUser());
            }

            if (CollectionUtils.isNotEmpty(members)) {
                for (JoinMember member : members) {
                    if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                        //判断自己是否是静音
                        isMute = MeetingAvManager.isMute(!member.isMicrophone());
                        refreshMute(0);
                    }
                }
            }
            //判断是否开启扬声器
            isSpeak = MeetingAvManager.setEnableSpeakerphone(this, false);
            refreshMute(1);
        });
    }

    /**
     * 订阅所有人的资源
     * <p>
     * rcrtcRoom
     *
     * @param members
     */
    private void subscribeAll(RCRTCRoom rcrtcRoom, List<JoinMember> members) {
        // An empty member list is treated as a failed join: toast, then finish.
        if (CollectionUtils.isEmpty(members)) {
            ToastUtils.show("获取麦上人员失败，请重试");
            finish();
            return;
        }
        // The grid is emptied before each member is handed, with its remote user from the room, to
        // drawingAndSubscribeVoiceStream.
        mPersonList.clear();
        mPersonAdapter.notifyDataSetChanged();
        for (JoinMember member : members) {
            RCRTCRemoteUser remoteUser = rcrtcRoom.getRemoteUser(member.getUserId());
            MeetingAvManager.drawingAndSubscribeVoiceStream(mPersonAdapter, mRongRTCLocalUser, remoteUser, member);
        }

    }

    /**
     * Each step waits on the callback of the one before: room join, publish, chat room creation,
     * mix configuration, and only then the local user is added to the grid.
     */
    private void createRoom() {
        MeetingAvManager.joinRoom(roomId, RCRTCRoomType.LIVE_AUDIO, room -> {
            mRongRTCLocalUser = room.getLocalUser();
            room.registerRoomListener(new RoomListener());
            //发布本地音视频流
            MeetingAvManager.publishResource(room.getLocalUser(), rcLiveInfo -> MeetingAvManager.createChatRoom(getNetTag(), isCreateMeetingRecord, tempMeetingName, joinMemberId, MediaTypes.VOICE_MEETING, rcLiveInfo, info -> {
                // A null chat room info stops the chain, so no mix is created and the creator
                // never appears in the grid.
                if (info == null) {
                    ToastUtils.show("创建聊天室失败");
                    return;
                }
                //创建混流
                MeetingAvManager.createMixConfig(info, RCRTCMixConfig.MixLayoutMode.ADAPTIVE, false, b -> {
                    //将自己添加到视屏流中
                    JoinMember member = new JoinMember();
                    member.setUserId(SharedUtils.getUserId());
                    member.setUserName(SharedUtils.getUserName());
                    member.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
                    member.setMicrophone(true);
                    member.setOnlineStatus(53141);
                    mPersonAdapter.addData(member);
                });
            }));
        });
    }

    @Override
    protected void initListener() {
        // Like the back key, role 53124 clears the local user before finishMeeting.
        mTvFinish.setOnClickListener(v -> {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
        });

        // Positions match the order of the presenter's button list.
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    // Role 53124 only gets a warning dialog for the mute button.
                    if (roleCode == 53124) {
                        //旁听人不允许开启麦
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启话筒", "知道了");
                    } else {
                        // The device call gets the current mute state; only on success is isMute
                        // recomputed from its inverse and the button redrawn.
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, null, isMute, () -> {
                            isMute = MeetingAvManager.isMute(!isMute);
                            refreshMute(position);
                        });
                    }
                    break;
                case 1:
                    isSpeak = MeetingAvManager.setEnableSpeakerphone(this, !isSpeak);
                    refreshMute(position);
                    break;
                case 2:
                    // Opens the participant screen with room id, a voice meeting marker, the
                    // current mute state and roleCode.
                    Intent intent = new Intent();
                    intent.putExtra("id", roomId);
                    intent.putExtra("is_voice_meeting", true);
                    intent.putExtra("flag", isMute);
                    intent.putExtra("type", roleCode);
                    startActivity(intent, ParticipantMeetingActivity.class);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Position 0 updates the mute icon and the local member's microphone flag in the grid;
     * position 1 updates the speaker icon; other positions only get redrawn.
     */
    private void refreshMute(int position) {
        ChatMode mode = bottomAdapter.getData().get(position);
        if (position == 0) {
            if (isMute) {
                //静音，取消静音
                mode.setImgId(R.drawable.ic_meeting_un_voice);
            } else {
                mode.setImgId(R.drawable.ic_meeting_voice);
            }

            int size = mPersonAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                    member.setMicrophone(!isMute);
                    mPersonAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (position == 1) {
            //扬声器
            if (isSpeak) {
                mode.setImgId(R.drawable.ic_meeting_horn);
            } else {
                mode.setImgId(R.drawable.ic_meeting_voice_horn_closed);
            }
        }
        bottomAdapter.notifyItemChanged(position);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        switch (mode.getEventBusType()) {
            // Upgrade: roleCode takes the event's value even when no result is attached; with a
            // result, live playback is cancelled first and the room joined afterwards with the new
            // mic members.
            case UPGRADE_ROLE_AGREE:
                //角色升级，取消直播订阅后加入房间
                roleCode = mode.getTempInt();
                JoinSuccess upgradeResult = (JoinSuccess) mode.getMode();
                if (upgradeResult != null) {
                    List<JoinMember> micMembers = upgradeResult.getMicMembers();
                    MeetingAvManager.cancelSubscribe(liveUrl, () -> joinRoom(roomId, micMembers));
                }
                break;
            case MEETING_ROLE_CHANGE:
                // Three cases: leaving the speaker roles for 53124, moving from 53124 to 53123, or
                // another member going to 53121.
                int role = mode.getTempInt();
                if (role == 53124 && roleCode != 53124) {
                    //自己是发言人，变更为观众，
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, () -> MeetingAvManager.lookVoiceLive(getContext(), liveUrl, () -> {
                        List<JoinMember> data = mPersonAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(data.get(i).getUserId(), SharedUtils.getUserId())) {
                                mPersonAdapter.remove(i);
                                break;
                            }
                        }
                    }));
                    roleCode = role;
                } else if (role == 53123 && roleCode == 53124) {
                    //自己是观众，变更为发言人,获取麦上人员重新刷新，加入房间
                    MeetingAvManager.getParticipantList(getNetTag(), roomId, (participantResult, s) -> {
                        MeetingAvManager.exitRoom(null, roomId, () -> {
                            joinRoom(roomId, participantResult.getMicMembers());
                            EventBusMode mode1 = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                            EventBus.getDefault().post(mode1);
                        });
                    });
                    roleCode = role;
                } else if (role == 53121) {
                    //改变参会人员状态为正常
                    int size = mPersonList.size();
                    // The member whose id is in the event's string is set to role 53121 and
                    // redrawn.
                    for (int i = 0; i < size; i++) {
                        JoinMember member = mPersonList.get(i);
                        if (TextUtils.equals(member.getUserId(), mode.getTempStr())) {
                            member.setRoleCode(role);
                            mPersonAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            case MEETING_MEMBER_KICK_OUT:
                //自己被踢出房间
                MeetingMemberChange memberChange = (MeetingMemberChange) mode.getMode();
                // If the kicked member is the local user, leave the room; for role 53124 no local
                // user is passed. Another member is removed from the grid unless their role is
                // 53124, and a null role counts as removable.
                if (TextUtils.equals(memberChange.getUserId(), SharedUtils.getUserId())) {
                    if (roleCode == 53124) {
                        mRongRTCLocalUser = null;
                    }
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, null);
                } else {
                    if (memberChange.getRole() == null || memberChange.getRole() != 53124) {
                        removeUserFromAdapter(memberChange.getUserId());
                    }
                }
                break;
            case MEETING_CHANGE_PRESENTER_AGREE:
                // For 53124 the room is exited and joined again with the event's mic members; for
                // 53123 the own entry is set to 53121; roleCode ends as 53121 in every case.
                JoinSuccess success = (JoinSuccess) mode.getMode();
                if (roleCode == 53124) {
                    MeetingAvManager.exitRoom(roomId, () -> {
                        //刷新房间
                        joinRoom(roomId, success.getMicMembers());
                    });
                } else if (roleCode == 53123) {
                    //是否需要刷新
                    List<JoinMember> data = mPersonAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        JoinMember member = data.get(i);
                        if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                            member.setRoleCode(53121);
                            mPersonAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                roleCode = 53121;
                break;
            case CHANGE_MEETING_DEVICE:
                // Only device events with value 53141 are handled; mute is recomputed from the
                // inverse of the event flag.
                if (mode.getTempInt() == 53141) {
                    //切换语音会议
                    isMute = MeetingAvManager.isMute(!mode.isFlag());
                    refreshMute(0);
                }
                break;
            case MEETING_PARTICIPANT_JOIN:
                // Only role 53124 adds newly joined participants straight from the event.
                if (roleCode == 53124) {
                    JoinMember joinMember = (JoinMember) mode.getMode();
                    mPersonAdapter.addData(joinMember);
                }
                break;
            case MEETING_MEMBER_ROLE_CHANGED:
                JoinMember joinMember = (JoinMember) mode.getMode();
                // For role 53124, a member switching to 53124 is removed and one switching to any
                // role other than 53124 or 53121 is added.
                if (roleCode == 53124 && joinMember != null && joinMember.getRoleCode() == 53124) {
                    removeUserFromAdapter(joinMember.getUserId());
                } else if (roleCode == 53124 && joinMember != null && joinMember.getRoleCode() != 53124 && joinMember.getRoleCode() != 53121) {
                    //列表中无人员，添加人员
                    mPersonAdapter.addData(joinMember);
                }
                break;
            case MEETING_ADMIN_FINISH_MEETING_SELF:
                if (roleCode == 53124) {
                    removeUserFromAdapter(mode.getTempStr());
                }
                break;
            case MEETING_ADMIN_FINISH_MEETING:
                finish();
                break;
            case MEETING_PARTICIPANT_LEAVE:
                if (roleCode == 53124) {
                    removeUserFromAdapter(mode.getTempStr());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the first entry with a matching user id; nothing happens when the grid is empty
     * or holds no match.
     */
    private void removeUserFromAdapter(String userid) {
        List<JoinMember> data = mPersonAdapter.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                JoinMember member = data.get(i);
                if (TextUtils.equals(member.getUserId(), userid)) {
                    mPersonAdapter.remove(i);
                    break;
                }
            }
        }

    }

    //点击返回的时候取消
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finishMeeting instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isCreateMeetingRecord = intent.getBooleanExtra("status", false);
            // With no extra the activity assumes it is creating a room.
            isCreate = intent.getBooleanExtra("flag", true);
            roomId = intent.getStringExtra("id");
            if (isCreate) {
                tempMeetingName = intent.getStringExtra("name");
                joinMemberId = intent.getStringArrayListExtra("list");
            } else {
                // The join result must come as a Serializable extra; without it the activity
                // finishes.
                joinSuccess = (JoinSuccess) intent.getSerializableExtra("bean");
                if (joinSuccess == null) {
                    ToastUtils.show("获取资源失败，请重试");
                    finish();
                }
            }
        }
    }

    /**
     * 融云语音会议监听类
     */
    private class RoomListener extends IRCRTCRoomEventsListener {

        /**
         * Relays RTC room events into the grid and the EventBus.
         */
        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            //成员加入房间
            MeetingAvManager.sendEventBusUserJoin();
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            //成员离开，移除成员视屏
            removeUserFromAdapter(remoteUser.getUserId());
        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            //成员发布流成功，订阅新加入人员的流，远程成员订阅成功不能订阅自己
            Log.d("info", "------参会人发布资源成功---------");
            // Users already in the grid are skipped so a repeated publish does not subscribe them
            // twice.
            List<JoinMember> data = mPersonAdapter.getData();
            for (JoinMember member : data) {
                if (TextUtils.equals(remoteUser.getUserId(), member.getUserId())) {
                    return;
                }
            }
            //订阅对方
            MeetingAvManager.queryUserInfo(getNetTag(), roomId, remoteUser.getUserId(), member -> {
                MeetingAvManager.drawingAndSubscribeAVStream(getContext(), mRongRTCLocalUser, remoteUser, null, mPersonAdapter, member);
            });

        }

        /**
         * A user who stops publishing is removed from the grid.
         */
        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            //远程用户音视频流删除，移除该用户的画面。
            removeUserFromAdapter(remoteUser.getUserId());
        }


        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream input, boolean b) {
        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream input, boolean b) {

            // With role 53121 and the microphone open, any remote mute change posts
            // MEETING_USER_JOIN.
            if (roleCode == 53121 && !isMute) {
                EventBusMode mode = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                EventBus.getDefault().post(mode);
            }

            // The member's microphone flag is the inverse of the mute flag, so a true mute shows
            // the closed microphone icon.
            int size = mPersonList.size();
            for (int i = 0; i < size; i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(remoteUser.getUserId(), member.getUserId())) {
                    member.setMicrophone(!b);
                    mPersonAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }


        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {
            //远程用户掉线
        }

        @Override
        public void onLeaveRoom(int i) {
            //用户离开房间
        }

        @Override
        public void onVideoTrackAdd(String s, String s1) {
            //视频track添加
        }
    }
}

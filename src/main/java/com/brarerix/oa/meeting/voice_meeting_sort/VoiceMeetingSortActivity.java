/*
 * Runs a voice-only meeting screen on a live-audio RTC room. Launch extras decide whether this
 * user creates the room or joins an existing one. The screen then fills a four-column member grid
 * and a three-button bottom bar. A creator or non-audience joiner enters the RTC room, registers
 * RoomListener and publishes audio. An audience joiner (role 53124) only plays the live URL. From
 * then on, RoomListener callbacks and EventBus messages keep roleCode, isMute, isSpeak and each
 * row's online status and microphone flag in step. initListener dereferences bottomAdapter, so it
 * relies on initData having run first.
 */
package com.brarerix.oa.meeting.voice_meeting_sort;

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
import com.brarerix.oa.meeting.voicemeeting.VoicePersonAdapter;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class VoiceMeetingSortActivity extends BaseMVPActivity<VoiceMeetingSortContract.View, VoiceMeetingSortPresenter>
        implements VoiceMeetingSortContract.View {

    //tempMeetingName为会议名称 liveUrl为直播间地址
    private TextView meetingName, meetingId;
    private NoDoubleClickTextView mTvFinish;
    private RecyclerView mRvPerson, mRvBottom;
    private VoicePersonAdapter mPersonAdapter;

    /**
     * liveUrl is only filled on the join path. Audience playback, cancelSubscribe on role upgrade
     * and lookVoiceLive on demotion all read it, so it stays null for a creator.
     */
    private String tempMeetingName, liveUrl;

    /**
     * Backing list for the member grid. Listener callbacks search it by user id and notify the
     * adapter at the same index, so its order must match the adapter's positions.
     */
    private List<JoinMember> mPersonList = new ArrayList<>();
    /**
     * isMute and isSpeak mirror the bottom-bar icons. They are always reassigned from
     * MeetingAvManager return values rather than flipped directly, and refreshMute reads them to
     * pick the icon.
     */
    private boolean isMute = false, isCreate, isSpeak = false, isCreateMeetingRecord;
    //权限，53124 为观众位
    private int roleCode = 53121;
    /**
     * Only set when joining. getBundle finishes the activity if it is missing, and initData checks
     * it again before use.
     */
    private JoinSuccess joinSuccess = null;
    /**
     * On the create path this list is passed to createChatRoom and later iterated without a null
     * check to build the grid, so the "all_list" extra must be present when creating.
     */
    private ArrayList<ParticipantSort> participantSortParams;
    private ArrayList<String> joinMemberId = new ArrayList<>();//创建音频才需要它，其余不需要
    private BottomAdapter bottomAdapter;
    private String roomId;
    /**
     * Set by whichever join path enters the RTC room. For an audience role it is nulled before
     * finishMeeting or exitRoom, so those calls receive null instead of a local user.
     */
    private RCRTCLocalUser mRongRTCLocalUser;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_voice_meeting;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "status" extra is only forwarded to createChatRoom as its record flag.
            isCreateMeetingRecord = intent.getBooleanExtra("status", false);
            //判断是创建还是加入，true创建
            isCreate = intent.getBooleanExtra("flag", true);
            roomId = intent.getStringExtra("id");
            participantSortParams = intent.getParcelableArrayListExtra("all_list");
            if (isCreate) {
                //创建
                tempMeetingName = intent.getStringExtra("name");
                //只创建的时候才会获取到存有参会人员id的集合
                joinMemberId = intent.getStringArrayListExtra("list");
            } else {
                //加入会议
                joinSuccess = (JoinSuccess) intent.getSerializableExtra("bean");
                // finish() does not stop this method or the lifecycle calls that follow, which is
                // why initData tests joinSuccess for null again.
                if (null == joinSuccess) {
                    ToastUtils.show("获取资源失败，请重试");
                    finish();
                }
            }
        }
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
        // Registers for EventBus delivery, which reaches getEventBusData below.
        EventBus.getDefault().register(this);
        getTopbarView().fullScreen();
        meetingName.setText(tempMeetingName);
        meetingId.setText(getString(R.string.id_params, roomId));
        mPersonAdapter = new VoicePersonAdapter();
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 4));
        mRvPerson.setAdapter(mPersonAdapter);
        // mPersonList is handed to the adapter here. Later code reads rows from both the list and
        // the adapter by the same index.
        mPersonAdapter.setNewData(mPersonList);
        //底部适配器数据源
        MeetingUtils.initGridLaoutManager(getContext(), mRvBottom, 3);
        // The presenter returns three entries in a fixed order (0 mute, 1 speaker, 2
        // participants). Both the click switch and refreshMute depend on that order.
        List<ChatMode> list = mPresenter.initBottomResource();
        bottomAdapter = new BottomAdapter(R.layout.oa_item_video_meeting_bottom, list);
        // The adapter object exists even if the list is empty, so initListener can still attach
        // its click listener. It is just not shown.
        if (CollectionUtils.isNotEmpty(list)) {
            mRvBottom.setAdapter(bottomAdapter);
        }


        if (isCreate) {//true 创建状态，为会议主持人
            createRoom();
        } else {//false加入会议
            // getBundle has already shown a toast and called finish() in this case. Returning
            // avoids dereferencing null.
            if (null == joinSuccess) {
                return;
            }
            JoinMember joinMember = joinSuccess.getJoinMember();
            if (null == joinMember) {
                ToastUtils.show("加入失败，请重新加入");
                finish();
            } else {
                //刷新UI界面
                meetingName.setText(joinMember.getMeetingName());
                meetingId.setText(getString(R.string.id_params, roomId));
                //当前用户角色
                roleCode = joinMember.getRoleCode();
                liveUrl = joinMember.getLiveUrl();
                // An audience role never enters the RTC room. It needs a live URL, and the
                // playback callback rebuilds the grid from the join result's mic members.
                if (roleCode == 53124) {
                    if (TextUtils.isEmpty(liveUrl)) {
                        ToastUtils.show("获取直播间地址失败，请重新获取");
                        finish();
                    } else {
                        MeetingAvManager.lookVoiceLive(getContext(), liveUrl, () -> {
                            mPersonList.clear();
                            if (CollectionUtils.isNotEmpty(joinSuccess.getMicMembers())) {
                                mPersonList.addAll(joinSuccess.getMicMembers());
                                mPersonAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Every other joining role enters the RTC room directly, using the mic member
                    // list from the join result.
                    joinRoom(roomId, joinSuccess.getMicMembers());
                }
            }
        }
    }

    @Override
    protected void initListener() {
        mTvFinish.setOnClickListener(view -> {
            // For an audience role, finishMeeting gets null for the local user. onKeyDown and the
            // kick-out event follow the same rule.
            if (roleCode == 53124) {
                this.mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
        });


        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            //静音和取消静音，和音响
            switch (position) {
                case 0:
                    //刷新图标
                    if (roleCode != 53124) {
                        // The device call receives the current isMute value. Only in its callback
                        // is isMute reassigned from MeetingAvManager.isMute(!isMute) and the icon
                        // and own row refreshed. Example: isMute false leads to isMute(true) being
                        // stored after the call succeeds.
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId,
                                null, isMute, () -> {
                                    isMute = MeetingAvManager.isMute(!isMute);
                                    refreshMute(position);
                                });
                    } else {
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启话筒", "知道了");
                    }
                    break;
                case 1:
                    //true会议中的扬声器播放 false听筒条件
                    isSpeak = MeetingAvManager.setEnableSpeakerphone(this, !isSpeak);
                    // isSpeak takes whatever setEnableSpeakerphone returns for the requested
                    // opposite state, then icon 1 is redrawn.
                    refreshMute(position);
                    break;
                case 2:
                    //与会人员
                    Intent intent = new Intent();
                    intent.putExtra("id", roomId);
                    intent.putExtra("is_voice_meeting", true);
                    intent.putExtra("flag", isMute);
                    intent.putExtra("type", roleCode);
                    intent.putExtra("status", true);
                    startActivity(intent, ParticipantMeetingActivity.class);
                default:
                    break;
            }
        });
    }

    /**
     * Steps run strictly nested: join room, keep the local user and register listeners, publish,
     * create the chat room, set the mix config, then add the grid rows. Each step starts only from
     * the previous step's callback. A null chat-room result shows a toast and stops the chain,
     * leaving the grid empty.
     */
    private void createRoom() {
        MeetingAvManager.joinRoom(roomId, RCRTCRoomType.LIVE_AUDIO, room -> {
            //创建人的本地推
            mRongRTCLocalUser = room.getLocalUser();
            //注册与RTC通信回调
            room.registerRoomListener(new RoomListener());
            //发布流通道
            MeetingAvManager.publishResource(room.getLocalUser(), info -> {
                //创建聊天室
                MeetingAvManager.createChatRoom(getNetTag(), isCreateMeetingRecord, tempMeetingName, joinMemberId, MediaTypes.VOICE_MEETING,
                        info, true, participantSortParams, info1 -> {
                            if (null == info1) {
                                ToastUtils.show("创建聊天室失败");
                            } else {
                                //设置房间合流配置回调
                                MeetingAvManager.createMixConfig(info1, RCRTCMixConfig.MixLayoutMode.ADAPTIVE, false, info2 -> {
                                    // One row is built per invited participant, with the
                                    // microphone marked on. The current user gets status 53141 and
                                    // everyone else 53144; for example, three entries including
                                    // oneself yield one 53141 row and two 53144 rows.
                                    for (ParticipantSort joinInfo : participantSortParams) {
                                        JoinMember member = new JoinMember();
                                        member.setUserId(String.valueOf(joinInfo.getUserId()));
                                        member.setUserName(joinInfo.getUserName());
                                        member.setUserHeadUrl(joinInfo.getUserHeadUrl());
                                        member.setRoleCode(joinInfo.getRoleCode());
                                        member.setMicrophone(true);
                                        if (TextUtils.equals(SharedUtils.getUserId(), String.valueOf(joinInfo.getUserId()))) {
                                            member.setOnlineStatus(53141);
                                        } else {
                                            member.setOnlineStatus(53144);
                                        }
                                        mPersonAdapter.addData(member);
                                    }
                                });
                            }
                        });
            });
        });
    }

    /**
     * Runs at first join for non-audience roles and again after UPGRADE_ROLE_AGREE once live
     * playback has been cancelled.
     */
    private void joinRoom(String roomId, List<JoinMember> list) {
        MeetingAvManager.joinRoom(roomId, RCRTCRoomType.LIVE_AUDIO, room -> {
            //本地推
            mRongRTCLocalUser = room.getLocalUser();
            //注册与RTC通信回调
            room.registerRoomListener(new RoomListener());
            //订阅全部
            subscribeAll(room, list);
            //上线发布资源
            if (null != room.getLocalUser()) {
                MeetingAvManager.publishResource(room.getLocalUser());
            }
            //加入后主动刷新状态
            if (CollectionUtils.isNotEmpty(list)) {
                for (JoinMember member : list) {
                    if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                        isMute = MeetingAvManager.isMute(!member.isMicrophone());
                        refreshMute(0);
                    }
                }
            }
            //true会议中的扬声器播放 false听筒条件
            isSpeak = MeetingAvManager.setEnableSpeakerphone(this, false);
            refreshMute(1);
        });
    }

    /**
     * An empty member list shows a toast and finishes. Otherwise the grid is rebuilt from the
     * list. A remote user with at least one published stream is subscribed and marked 53141, the
     * current user is marked 53141, and all others 53144.
     */
    private void subscribeAll(RCRTCRoom room, List<JoinMember> list) {
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("获取麦上人员失败，请重试");
            finish();
            return;
        }
        Boolean isSpeaker = true;  //主持人状态

        Map<Integer, List<JoinMember>> memberMap = list.stream().collect(Collectors.groupingBy(JoinMember::getRoleCode));
        List<JoinMember> speakerList = memberMap.get(53122);
        if (CollectionUtils.isEmpty(speakerList)) {
            isSpeaker = false;  //主持人状态
        }
        // The list is cleared and the adapter refreshed before re-adding, so a repeat call such as
        // the one after a role upgrade starts from an empty grid.
        mPersonList.clear();
        mPersonAdapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            JoinMember userInfo = list.get(i);
            RCRTCRemoteUser remoteUser = room.getRemoteUser(userInfo.getUserId());
            if (null != remoteUser && CollectionUtils.isNotEmpty(remoteUser.getStreams())) {
                //如果已经发布，就去订阅
                MeetingAvManager.initSubscribeAVStream(mRongRTCLocalUser, remoteUser, null);
                userInfo.setOnlineStatus(53141);
            } else {
                //远端用户是自己
                if (TextUtils.equals(SharedUtils.getUserId(), userInfo.getUserId())) {
                    userInfo.setOnlineStatus(53141);
                } else {
                    userInfo.setOnlineStatus(53144);
                }
            }
            mPersonAdapter.addData(userInfo);
        }
    }

    /**
     * Position 0 redraws the mute icon and the current user's row microphone flag. Position 1
     * redraws the speaker icon. Any other position only notifies the bar item.
     */
    private void refreshMute(int position) {
        ChatMode chatMode = bottomAdapter.getData().get(position);
        if (position == 0) {
            if (isMute) {
                chatMode.setImgId(R.drawable.ic_meeting_un_voice);
            } else {
                chatMode.setImgId(R.drawable.ic_meeting_voice);
            }
            //主动刷新人员列表 刷新是否静音
            for (int i = 0; i < mPersonAdapter.getData().size(); i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                    member.setMicrophone(!isMute);
                    mPersonAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (position == 1) {
            if (isSpeak) {
                chatMode.setImgId(R.drawable.ic_meeting_horn);
            } else {
                chatMode.setImgId(R.drawable.ic_meeting_voice_horn_closed);
            }
        }
        bottomAdapter.notifyItemChanged(position);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }
        switch (eventBusMode.getEventBusType()) {
            case UPGRADE_ROLE_AGREE:
                //普通成员变为发言人员(后台动作成功)，本地需要取消订阅，重新加入房间
                this.roleCode = eventBusMode.getTempInt();
                JoinSuccess joinSuccess = (JoinSuccess) eventBusMode.getMode();
                if (null != joinSuccess) {
                    List<JoinMember> micList = joinSuccess.getMicMembers();
                    MeetingAvManager.cancelSubscribe(liveUrl, () -> joinRoom(roomId, micList));
                }
                break;
            case CHANGE_MEETING_DEVICE:
                // Acts only when tempInt is 53141. The flag is taken as the microphone state, so
                // flag true gives isMute(false).
                if (eventBusMode.getTempInt() == 53141) {
                    isMute = MeetingAvManager.isMute(!eventBusMode.isFlag());
                    refreshMute(0);
                }
                break;
            case MEETING_ROLE_CHANGE:
                int role = eventBusMode.getTempInt();
                // Only a change from another role into 53124 leaves the RTC room, starts live
                // playback and then drops the user's own row. The role is stored afterwards so
                // this comparison sees the old value.
                if (role == 53124 && this.roleCode != 53124) {
                    //变成观众，需要取消推送，屏幕刷新
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId,
                            () -> MeetingAvManager.lookVoiceLive(getContext(), liveUrl, this::removeUser));
                }
                this.roleCode = role;
                break;
            case MEETING_MEMBER_KICK_OUT:
                MeetingMemberChange memberChange = (MeetingMemberChange) eventBusMode.getMode();
                // If the current user is removed, they leave the room, passing a null local user
                // when in audience. For anyone else, their row is removed unless their role is
                // 53124; a null role counts as not 53124.
                if (TextUtils.equals(memberChange.getUserId(), SharedUtils.getUserId())) {
                    if (roleCode == 53124) {
                        this.mRongRTCLocalUser = null;
                    }
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, null);
                } else {
                    if (memberChange.getRole() == null || memberChange.getRole() != 53124) {
                        removeUserFromAdapter(memberChange.getUserId());
                    }
                }
                break;
            case MEETING_PARTICIPANT_JOIN:
                // Handled only for the audience role, which never registers RoomListener. Matching
                // rows get status 53141 here instead of from publish callbacks.
                if (this.roleCode == 53124) {
                    JoinMember addMember = (JoinMember) eventBusMode.getMode();
                    for (int i = 0; i < mPersonList.size(); i++) {
                        JoinMember member = mPersonList.get(i);
                        if (TextUtils.equals(addMember.getUserId(), member.getUserId())) {
                            member.setOnlineStatus(53141);
                            mPersonAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
            case MEETING_ADMIN_FINISH_MEETING_SELF:
                // Same audience-only handling: the named user's row is removed because no room
                // callback would report it.
                if (this.roleCode == 53124) {
                    String userId = eventBusMode.getTempStr();
                    removeUserFromAdapter(userId);
                }
                break;
            case MEETING_ADMIN_FINISH_MEETING:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the first row belonging to the current user. It is called after switching to
     * audience playback, when this user is off the mic.
     */
    private void removeUser() {
        for (int i = 0; i < mPersonAdapter.getData().size(); i++) {
            JoinMember member = mPersonAdapter.getData().get(i);
            if (TextUtils.equals(member.getUserId(), SharedUtils.getUserId())) {
                mPersonAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Removes only the first row with the given user id. An empty or missing match leaves the grid
     * unchanged.
     */
    private void removeUserFromAdapter(String userId) {
        List<JoinMember> joinMembers = mPersonAdapter.getData();
        if (CollectionUtils.isNotEmpty(joinMembers)) {
            for (int i = 0; i < joinMembers.size(); i++) {
                JoinMember member = joinMembers.get(i);
                if (TextUtils.equals(member.getUserId(), userId)) {
                    mPersonAdapter.remove(i);
                    return;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so leaving always goes through
        // finishMeeting, with the same audience null rule as the finish button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roleCode == 53124) {
                this.mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // 回调监听
    private class RoomListener extends IRCRTCRoomEventsListener {

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            // No break here, so every row with this user id is marked 53132.
            for (int i = 0; i < mPersonList.size(); i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(remoteUser.getUserId(), member.getUserId())) {
                    member.setOnlineStatus(53132);
                    mPersonAdapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {
        }

        @Override
        public void onLeaveRoom(int i) {
        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            Log.d("info", "------参会人发布资源成功---------");
            //刷新发布者的在线状态
            for (int i = 0; i < mPersonList.size(); i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(member.getUserId(), remoteUser.getUserId())) {
                    member.setOnlineStatus(53141);
                    mPersonAdapter.notifyItemChanged(i);
                    break;
                }
            }
            //已经发布，就去订阅
            MeetingAvManager.initSubscribeAVStream(mRongRTCLocalUser, remoteUser, null);
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            // Every matching row is marked 53132 when its streams are withdrawn.
            for (int i = 0; i < mPersonList.size(); i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(remoteUser.getUserId(), member.getUserId())) {
                    member.setOnlineStatus(53132);
                    mPersonAdapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stram, boolean mute) {
            // Posted on any remote mute change while the role is 53121 and the local mic is on,
            // whichever remote user changed.
            if (roleCode == 53121 && !isMute) {
                EventBusMode busMode = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                EventBus.getDefault().post(busMode);
            }
            for (int i = 0; i < mPersonList.size(); i++) {
                JoinMember member = mPersonList.get(i);
                if (TextUtils.equals(remoteUser.getUserId(), member.getUserId())) {
                    // The row's microphone flag is the inverse of the reported mute state.
                    member.setMicrophone(!mute);
                    mPersonAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stram, boolean mute) {
        }

        @Override
        public void onVideoTrackAdd(String s, String s1) {
        }
    }

}

/*
 * Runs one group voice or video call screen, from the ringing invitation through the connected
 * grid to hang-up. getBundle reads the call session and its JSON extra into userList, which both
 * grids show: the waiting grid before connection and the connected grid after onCallConnected.
 * Call-library callbacks and presenter replies edit that list and then push it to whichever grid
 * isConnect selects. joinedUserIds, filled on each remote join, decides whether a looked-up member
 * enters as waiting or as joined. The first remote join stops the ringtone and starts a one-second
 * timer, and a Handler shows its ticks.
 */
package com.brarerix.communicate.groupconnect;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brarerix.ModuleSelect;
import com.brarerix.base.PlayBelManage;
import com.brarerix.base.R;
import com.brarerix.base.model.CustomContentGroup;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.MultiChatLayoutManager;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.communicate.groupcall.GroupCallAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;

/**
 * 说明：群通话界面
 */
public class GroupConnectActivity extends BaseMVPActivity<GroupConnectContract.View, GroupConnectPresenter>
        implements GroupConnectContract.View, View.OnClickListener, IRongCallListener {
    /************** 等待布局 ***************/
    private SimpleDraweeView waitLaunchUserLogo;//发起人头像
    private TextView waitLaunchUserName;//发起人名称
    private TextView waitLaunchHint;//邀请提示
    private RecyclerView waitRecyclerView;//成员列表
    private ImageView waitCancel;//取消按钮
    private ImageView waitAnswer;//接通按钮
    private ConstraintLayout waitLayout;
    /************** 接通布局 ***************/
    private ConstraintLayout connectLayout;
    private ImageView connectHangUp; //挂断
    private ImageView connetcAdd; //添加成员
    private RecyclerView connectRecyclerView;
    private TextView durationTime;
    /************** 接通布局-语音******************/
    private ConstraintLayout connectVoiceLayout;
    private ImageView voiceMuteIcon;//静音按钮
    private ImageView voiceHfIcon;//扬声器按钮
    private TextView voiceMuteTitle;//静音标题
    private TextView voiceHfTitle;//扬声器标题
    /************** 接通布局-视频******************/
    private ConstraintLayout connectVideoLayout;
    private ImageView videoMuteIcon;//静音按钮
    private TextView videoMuteTitle;//静音标题
    private ImageView videoHfIcon;//扬声器按钮
    private TextView videoHfTitle;//扬声器标题
    private ImageView videoCameraIcon;//摄像头按钮
    private TextView videoCameraTitle;//摄像头标题
    /************** 关于数据源 *******************/
    private ArrayList<GroupCallMember> userList;//接通界面数据
    private String callId;
    private String groupId;
    private RongCallSession rongCallSession;
    private CustomContentGroup customContent;//传递过来的数据
    /**
     * Set on the first remote join so the call timer is started once. It is separate from
     * isConnect, which tracks the local connection.
     */
    private boolean isJoinCall = false;//是否接通了
    private boolean isMute = false;//是否静音
    private boolean isHf = false;//是否使用扬声器
    private boolean isCloseCamera = false;//是否关闭了摄像头
    private WaitCallMemberAdapter waitCallMemberAdapter;
    private GroupCallAdapter groupCallAdapter;
    private boolean isVoice; //是否为语音通话
    /**
     * Chooses which grid receives list updates: false before onCallConnected (waiting grid), true
     * after it (connected grid).
     */
    private boolean isConnect = false;//是否接通了
    /**
     * Becomes true when onCallConnected finds the local user in userList. While it is false,
     * unknown joiners are looked up through the presenter.
     */
    private boolean isFirstInvite = false;//自己是否在成员列表中
    private PlayBelManage playBelManage;
    /**
     * Filled in onRemoteUserJoined before any lookup, so getUserInfoSuccess can tell a joiner from
     * an invitee.
     */
    private final Set<String> joinedUserIds = new HashSet<>();//已加入的成员id

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The session is the parcelable "bean" extra. Its extra string is JSON, parsed into
            // the custom content that carries the sender, the members and the caller's display
            // data.
            rongCallSession = intent.getParcelableExtra("bean");
            String extra = rongCallSession.getExtra();
            customContent = JSON.parseObject(extra, CustomContentGroup.class);
            // If "flag" is missing it defaults to true, so the screen treats the call as voice
            // unless the caller passes false.
            isVoice = intent.getBooleanExtra("flag", true);
            if (rongCallSession != null && customContent != null) {
                groupId = customContent.getSenderId();
                // userList comes straight from the selected-user list, so the initial grid shows
                // the invited members as they were sent.
                userList = customContent.getSelectUserList();
                callId = rongCallSession.getCallId();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_connect;
    }

    /**
     * Reads userList for the waiting grid, so getBundle must have filled it first. The ringtone
     * starts here and is stopped on the first remote join, on a disconnect or on an error.
     */
    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        waitLaunchUserLogo = findViewById(R.id.activity_group_connect_waitLayout_launchUserLogo);
        waitLaunchUserName = findViewById(R.id.activity_group_connect_waitLayout_launchUserName);
        waitLaunchHint = findViewById(R.id.activity_group_connect_waitLayout_launchHint);
        waitRecyclerView = findViewById(R.id.activity_group_connect_waitLayout_recyclerView);
        waitCancel = findViewById(R.id.activity_group_connect_waitLayout_cancel);
        waitAnswer = findViewById(R.id.activity_group_connect_waitLayout_answer);
        waitLayout = findViewById(R.id.activity_group_connect_waitLayout);
        connectLayout = findViewById(R.id.activity_group_connect_connect_layout);
        connectHangUp = findViewById(R.id.activity_group_connect_connect_layout_cancel);
        connetcAdd = findViewById(R.id.activity_group_connect_connect_layout_add);
        connectRecyclerView = findViewById(R.id.activity_group_connect_connect_layout_recyclerView);
        durationTime = findViewById(R.id.activity_group_connect_connect_layout_time);

        /**************** 接通布局 -- 语音 ******************/
        connectVoiceLayout = findViewById(R.id.activity_group_connect_connect_layout_voiceLayout);
        voiceMuteIcon = findViewById(R.id.activity_group_connect_connect_layout_voiceMuteIcon);
        voiceHfIcon = findViewById(R.id.activity_group_connect_connect_layout_voiceHfIcon);
        voiceMuteTitle = findViewById(R.id.activity_group_connect_connect_layout_voiceMuteTitle);
        voiceHfTitle = findViewById(R.id.activity_group_connect_connect_layout_voiceHfTitle);
        /**************** 接通布局 -- 视频 ******************/
        connectVideoLayout = findViewById(R.id.activity_group_connect_connect_layout_videoLayout);
        videoMuteIcon = findViewById(R.id.activity_group_connect_connect_layout_videoMuteIcon);
        videoMuteTitle = findViewById(R.id.activity_group_connect_connect_layout_videoMuteTitle);
        videoHfIcon = findViewById(R.id.activity_group_connect_connect_layout_videoHfIcon);
        videoHfTitle = findViewById(R.id.activity_group_connect_connect_layout_videoHfTitle);
        videoCameraIcon = findViewById(R.id.activity_group_connect_connect_layout_videoCameraIcon);
        videoCameraTitle = findViewById(R.id.activity_group_connect_connect_layout_videoCameraTitle);

        //等待布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        // The waiting grid shows six avatars per row.
        waitRecyclerView.setLayoutManager(gridLayoutManager);
        waitCallMemberAdapter = new WaitCallMemberAdapter(R.layout.item_wait_call_member, userList);
        waitRecyclerView.setAdapter(waitCallMemberAdapter);
        //接通布局
        MultiChatLayoutManager multiChatLayoutManager = new MultiChatLayoutManager();
        connectRecyclerView.setLayoutManager(multiChatLayoutManager);
        // Starts empty; onCallConnected fills it with the reordered member list.
        groupCallAdapter = new GroupCallAdapter(null);
        connectRecyclerView.setAdapter(groupCallAdapter);
        playBelManage = PlayBelManage.getInstance();
        playBelManage.init(getContext(), R.raw.telephone_voice);
        playBelManage.startPlay(true);//开启播放
    }

    @Override
    protected void initData() {
        if (isVoice) {
            waitLaunchHint.setText("邀请您进行语音通话");
        } else {
            waitLaunchHint.setText("邀请您进行视频通话");
        }
        // The caller's avatar and title come from the parsed extra, not from the session.
        FrescoUtil.loadImage(waitLaunchUserLogo, customContent.getCompanyLogoUrlTwo());
        waitLaunchUserName.setText(customContent.getNoticeTitleTwo());
    }

    @Override
    protected void initListener() {
        // Registers this screen on the call client singleton. onDestroy clears it so callbacks
        // stop arriving after the screen closes.
        RongCallClient.getInstance().setVoIPCallListener(this);
        waitCancel.setOnClickListener(this);
        waitAnswer.setOnClickListener(this);
        connetcAdd.setOnClickListener(this);
        connectHangUp.setOnClickListener(this);
        voiceMuteIcon.setOnClickListener(this);
        voiceHfIcon.setOnClickListener(this);
        videoHfIcon.setOnClickListener(this);
        videoMuteIcon.setOnClickListener(this);
        videoCameraIcon.setOnClickListener(this);

        // Tapping the local user's own tile switches the camera; taps on other tiles do nothing.
        groupCallAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupCallMember groupCallMember = groupCallAdapter.getData().get(position);
            String memberIds = String.valueOf(groupCallMember.getMemberId());
            if (TextUtils.equals(memberIds, SharedUtils.getUserId())) {
                RongCallClient.getInstance().switchCamera();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and hang-up both report false with callId, and answer reports true. None of these
        // branches finishes the screen; that happens in onCallDisconnected, onRemoteUserLeft or
        // onError.
        if (id == waitCancel.getId() || id == connectHangUp.getId()) {
            BaseUtils.setCallStatus(false, callId);
        } else if (id == waitAnswer.getId()) {
            BaseUtils.setCallStatus(true, callId);
        } else if (id == voiceHfIcon.getId() || id == videoHfIcon.getId()) {
            if (isVoice) {//语音
                // Each toggle helper gets the current flag and returns the new one, which is
                // stored back so the next tap starts from it. Voice and video each pass their own
                // icon and title pair.
                isHf = BaseUtils.hf(getContext(), isHf, voiceHfIcon, voiceHfTitle);
            } else {//视频
                isHf = BaseUtils.hf(getContext(), isHf, videoHfIcon, videoHfTitle);
            }
        } else if (id == voiceMuteIcon.getId() || id == videoMuteIcon.getId()) {
            if (isVoice) {//语音
                isMute = BaseUtils.mute(getContext(), isMute, voiceMuteIcon, voiceMuteTitle);
            } else {//视频
                isMute = BaseUtils.mute(getContext(), isMute, videoMuteIcon, videoMuteTitle);
            }
        } else if (id == videoCameraIcon.getId()) { //关闭摄像头 直接设置当前人为语音状态即可  默认进来便为视频
            isCloseCamera = BaseUtils.camera(getContext(), isCloseCamera, videoCameraIcon, videoCameraTitle);
            // Index 0 holds the local user after onCallConnected moved it there. The tile switches
            // to the avatar when the camera is off and to video when it is on, and setData
            // refreshes only that row.
            GroupCallMember groupCallMember = groupCallAdapter.getData().get(0);
            String userId = String.valueOf(groupCallMember.getMemberId());
            if (TextUtils.equals(userId, SharedUtils.getUserId())) {
                if (isCloseCamera) {//语音
                    groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    groupCallMember.setItemType(GroupCallMember.TYPE_VIDEO);
                }
                groupCallAdapter.setData(0, groupCallMember);
            }
        } else if (id == connetcAdd.getId()) { //添加成员
            try {
                Intent intent = new Intent();
                // Sends the current connected list to the picker. The cast and the launch sit
                // inside the try, so a failure only prints a stack trace.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) groupCallAdapter.getData());
                intent.putExtra("group_id", groupId);
                // The "num" extra is 20 for voice calls and 9 for video calls.
                if (isVoice) {
                    intent.putExtra("num", 20);
                } else {
                    intent.putExtra("num", 9);
                }
                // Request code 1 is the case that onActivityResult handles.
                startActivityForResult(intent, ModuleSelect.selectAddGroupCallMember(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //主叫 被叫接通了
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        // Swaps the waiting layout for the connected one before the list is rebuilt.
        waitLayout.setVisibility(View.GONE);
        connectLayout.setVisibility(View.VISIBLE);
        isConnect = true;
        // Every member except the local user becomes waiting until its own onRemoteUserJoined. The
        // local user becomes joined for voice, or video with the local preview view.
        for (int i = 0; i < userList.size(); i++) {
            GroupCallMember member = userList.get(i);
            String memberJoin = String.valueOf(member.getMemberId());
            if (TextUtils.equals(memberJoin, SharedUtils.getUserId())) {//说明id相同，布局置于最顶端，视频通话判断摄像头显示片子
                if (isVoice) {
                    member.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    member.setItemType(GroupCallMember.TYPE_VIDEO);
                    member.setSurfaceView(localVideo);
                }
                // Moves the local user to index 0, which the camera toggle relies on. For example,
                // with the local user at index 2, the entries at 0 and 2 trade places and the loop
                // continues at 3.
                Collections.swap(userList, i, 0);//取出该数据与第一个数据替换
                isFirstInvite = true;
            } else {
                member.setItemType(GroupCallMember.TYPE_WAITING);
            }
        }
        // If the local user was not in the invited list, the list is replaced by a single entry
        // for the local user, built from stored account data.
        if (!isFirstInvite) {
            userList.clear();
            GroupCallMember groupCallMember = new GroupCallMember();
            if (isVoice) {
                groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
            } else {
                groupCallMember.setItemType(GroupCallMember.TYPE_VIDEO);
                groupCallMember.setSurfaceView(localVideo);
            }
            // The stored user id must parse as a long, or Long.parseLong throws.
            groupCallMember.setMemberId(Long.parseLong(SharedUtils.getUserId()));
            groupCallMember.setMemberName(SharedUtils.getUserName());
            groupCallMember.setMemberUrl(SharedUtils.getUserInfo().getUserLogo());
            userList.add(groupCallMember);
        }
        if (isVoice) {
            connectVoiceLayout.setVisibility(View.VISIBLE);
        } else {
            connectVideoLayout.setVisibility(View.VISIBLE);
        }
        groupCallAdapter.changeStyle(userList);
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // Reason codes that have no message leave str null when the toast is shown.
        String str = null;
        switch (reason.getValue()) {
            case 0://正常的挂断  不推送
                break;
            case 1: //主动取消
                str = getString(R.string.base_already_cancel);
                break;
            case 2://对方拒绝
                str = getString(R.string.base_already_reject);
                break;
            case 3://主动挂断
                str = getString(R.string.base_end_call);
                break;
            case 4: //对方忙
                str = getString(R.string.base_voice_call);
                break;
            case 5://主动拒绝
                break;
            case 6: //无响应
                break;
            case 7://网络错误
                str = getString(R.string.base_friendly_network_error);
                break;
            case 8://对方无响应
                break;
            case 9://其他客户端已接听
                break;
            case 10://对端中途挂断
                break;
            case 11: //对方中途取消
                str = isVoice ? "对方取消了语音通话" : "对方取消了视频通话";
                break;
            case 12: //对方拒绝
                str = isVoice ? getString(R.string.base_opposite_reject_voice_call) : getString(R.string.base_opposite_reject_video_call);
                break;
            case 13: //对方主动挂断
                str = getString(R.string.base_opposite_hang_up);
                break;
            case 14: //对方忙
                str = getString(R.string.base_opposite_voice_call);
                break;
            case 15: //无响应
                str = getString(R.string.base_opposite_no_response);
                break;
            case 16: //其他客户端已接听
                break;
            case 17: //对方网络不好
                str = getString(R.string.base_opposite_network_error);
                break;
        }
        ToastUtils.show(str);
        // Cleanup runs in this order: stop the timer, stop the ringtone, then load and play the
        // hang-up sound before finishing.
        callTimer.cancel(); //先停止任务
        playBelManage.stopPlay();
        playBelManage.init(getContext(), R.raw.hang_up_voice);
        playBelManage.startPlay(false);
        finish();
    }

    /**
     * 远端人员已经加入
     *
     * @param userId     加入的用户Id
     * @param mediaType  RongCallCommon.CallMediaType 媒体类型
     * @param userType   IRongCallList.CallUserType 用户类型
     * @param remoteView SurfaceView
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteView) {
        // The first remote join ends the ringing; later joins call stopPlay again.
        playBelManage.stopPlay();//移除铃声
        // The id is recorded before the update or lookup below, so the presenter's asynchronous
        // reply finds it and adds the member as joined.
        joinedUserIds.add(userId);
        if (!isJoinCall) {
            // The timer starts with the first remote join, not with the local connection, and
            // isJoinCall keeps later joins from scheduling it again.
            startCallTimer();
            isJoinCall = true;
        }
        // Members who already have entries only need their tile updated. Anyone else is looked
        // up through the presenter and appended as a joined member.
        if (!joinCallRefreshData(userId, remoteView) && !isFirstInvite) { //非第一次进来
            // The lookup is skipped once onCallConnected has found the local user in the invited
            // list; in that case an unlisted joiner gets no tile.
            mPresenter.getUserInfo(userId, remoteView);
        }
    }

    /**
     * 远端人员邀请操作
     *
     * @param userId    邀请的用户Id
     * @param mediaType RongCallCommon.CallMediaType 媒体类型
     */
    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        // Invitees are looked up with no view. Their ids are not in joinedUserIds, so
        // getUserInfoSuccess adds them as waiting.
        mPresenter.getUserInfo(userId, null);
    }

    /**
     * 远端人员离开
     *
     * @param userId 离开的用户Id
     * @param reason CallDisconnectedReason 离开的原因
     */
    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        // Removes every entry with this id; i-- re-checks the index that the removal shifted into
        // place.
        for (int i = 0; i < userList.size(); i++) {
            GroupCallMember groupCallMember = userList.get(i);
            String memberId = String.valueOf(groupCallMember.getMemberId());
            if (TextUtils.equals(userId, memberId)) {
                userList.remove(i);
                i--;
            }
        }
        // If more than one member remains, the call continues and the visible grid is refreshed;
        // one or none ends it. For example, 3 members less the leaver leaves 2 and the call
        // continues, while 2 less 1 leaves 1 and the screen finishes.
        if (userList.size() > 1) {
            if (isConnect) {
                groupCallAdapter.changeStyle(userList);
            } else {
                waitCallMemberAdapter.setNewData(userList);
            }
        } else {
            // Reports the call as ended with callId and closes the screen.
            BaseUtils.setCallStatus(false, callId);
            finish();
        }
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        // Same cleanup as a disconnect, but with no toast and no hang-up sound.
        playBelManage.stopPlay();
        callTimer.cancel(); //先停止任务
        finish();
    }

    /**
     * 远端用户摄像头状态回调
     *
     * @param userId   远端用户Id
     * @param disabled 禁用状态
     */
    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        // Searches the connected adapter's data and changes only the first matching tile: to the
        // avatar when the camera is disabled, to video when it is enabled. Only that row is
        // refreshed.
        List<GroupCallMember> data = groupCallAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            GroupCallMember groupCallMember = data.get(i);
            String memberId = String.valueOf(groupCallMember.getMemberId());
            if (TextUtils.equals(memberId, userId)) {
                if (disabled) {
                    groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    groupCallMember.setItemType(GroupCallMember.TYPE_VIDEO);
                }
                groupCallAdapter.setData(i, groupCallMember);
                break;
            }
        }
    }

    //joinCall 相当于刷新扫描数据 即可
    // Returns whether the member already has an entry.
    private boolean joinCallRefreshData(String userId, SurfaceView remoteView) {
        // Updates the first entry with this id: voice marks it joined, and video also attaches the
        // remote view. The whole list is then pushed to the connected grid. A false result means
        // the caller must fetch the member.
        for (int i = 0; i < userList.size(); i++) {
            GroupCallMember groupCallMember = userList.get(i);
            String memberId = String.valueOf(groupCallMember.getMemberId());
            if (TextUtils.equals(memberId, userId)) {//此时进入在等待状态的人数
                if (isVoice) {
                    groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    groupCallMember.setItemType(GroupCallMember.TYPE_VIDEO);
                    groupCallMember.setSurfaceView(remoteView);
                }
                groupCallAdapter.changeStyle(userList);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String publishType, SurfaceView remoteView) {
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String publishType) {
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    @Override
    public void onAudioLevelSend(String audioLevel) {
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {
    }

    @Override
    public void onNetworkSendLost(int lossPacket, int all) {
    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    /**
     * A member who has not joined is added as a waiting tile. Otherwise the member is added as joined, with an
     * avatar for voice or the remote view for video. The list then goes to whichever grid is
     * currently shown.
     */
    @Override
    public void getUserInfoSuccess(GroupCallMember groupCallMember, SurfaceView remoteView) {
        // Joined ids are recorded in onRemoteUserJoined before the info is requested. So a lookup
        // from a join takes the else branch, and a lookup from an invite, with a null view, takes
        // this one.
        if (!joinedUserIds.contains(String.valueOf(groupCallMember.getMemberId()))) {//添加单个
            groupCallMember.setItemType(GroupCallMember.TYPE_WAITING);
            userList.add(groupCallMember);
            groupCallAdapter.setNewData(userList);
        } else {
            if (isVoice) {
                groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
            } else {
                groupCallMember.setItemType(GroupCallMember.TYPE_VIDEO);
                groupCallMember.setSurfaceView(remoteView);
            }
            userList.add(groupCallMember);
            groupCallAdapter.setNewData(userList);
        }
        if (isConnect) {
            groupCallAdapter.changeStyle(userList);
        } else {
            waitCallMemberAdapter.setNewData(userList);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Cancelled on disconnect, on error and in onDestroy; it is scheduled only through
     * startCallTimer.
     */
    private Timer callTimer = new Timer();
    /**
     * Elapsed call seconds, incremented on the timer thread and read by the handler.
     */
    private long callTime = 0;

    private void startCallTimer() {
        // No initial delay and a 1000 ms period: the first tick runs at once, so the display shows
        // 1 second right after the first join and then adds one each second.
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTime++;
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * Created with the activity, so messages run on the main looper and the duration TextView is
     * updated on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Converts seconds to milliseconds for the formatter. Above 3,600,000 ms the
                    // hours pattern is used: 3601 s gives 3,601,000 and HH:mm:ss, while exactly
                    // 3600 s stays on mm:ss.
                    long time = callTime * 1000;
                    if (time > 3600000) {
                        durationTime.setText(BaseUtils.dateToString(time, "HH:mm:ss"));
                    } else {
                        durationTime.setText(BaseUtils.dateToString(time, "mm:ss"));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1, from the add-member picker, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        ArrayList<GroupCallMember> list = data.getParcelableArrayListExtra("list");
                        if (CollectionUtils.isNotEmpty(list)) {
                            ArrayList<String> strings = new ArrayList<>();
                            // Member ids become strings and are sent with callId to
                            // addParticipants; a null or empty list sends nothing.
                            for (GroupCallMember groupCallMember : list) {
                                strings.add(String.valueOf(groupCallMember.getMemberId()));
                            }
                            BaseUtils.addParticipants(callId, strings);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The client is a singleton and must not keep this screen; a disconnect arriving after
        // this no longer reaches it, so the timer stops here.
        RongCallClient.getInstance().setVoIPCallListener(null);
        callTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Runs the caller's side of a group voice or video call. It reads the members and call settings
 * from the launching Intent, places the call through the presenter, and then updates a grid of
 * member tiles as the call SDK reports ringing, joins, invitations, departures and camera changes.
 * userList is the shared model behind the adapter, and the video preview code treats its first
 * entry as the local user. The screen listens for call events from initListener until onDestroy,
 * and it closes itself on a disconnect, on an error, or when only one member remains. After the
 * first remote join, a Timer thread counts elapsed seconds and a main-thread Handler shows them.
 */
package com.brarerix.communicate.groupcall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.PlayBelManage;
import com.brarerix.base.R;
import com.brarerix.base.model.CustomContentGroup;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.MultiChatLayoutManager;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;

public class GroupCallActivity extends BaseMVPActivity<GroupCallContract.View, GroupCallPresenter>
        implements GroupCallContract.View, View.OnClickListener, IRongCallListener {

    /**
     * Members shown in the grid; the adapter is refreshed from this list, and the video preview
     * and camera toggle assume the local user sits at index 0.
     */
    private ArrayList<GroupCallMember> userList;
    private String groupId;
    private CustomContentGroup customContent;
    //是否为语音通话
    private boolean isVoice;
    private ImageView add, callCancel;//添加成员，取消通话
    private RecyclerView recyclerView;
    private ConstraintLayout voiceLayout, videoLayout;
    private ImageView voiceHfIcon, voiceMuteIcon;//扬声器，麦克风静音
    private TextView voiceHfTitle, voiceMuteTitle;
    private ImageView videoHfIcon, videoMuteIcon, videoCameraIcon;
    private TextView videoHfTitle, videoMuteTitle, videoCameraTitle;
    private TextView time;
    private GroupCallAdapter groupCallAdapter;

    private PlayBelManage playBelManage;
    /**
     * Current toggle states; after each tap the flag is replaced with the value BaseUtils returns,
     * so the flags and the icons stay in step.
     */
    private boolean isMute = false, isHf = false, isCloseCamera = false;
    /**
     * Id returned when the call is placed; the joined and waiting states are only applied when it
     * is non-empty, and later cancel and add-member calls pass it along as it is.
     */
    private String callId;

    /**
     * One Timer per activity. Once cancelled it cannot schedule again, so it is cancelled only as
     * the screen ends (before finish() or in onDestroy).
     */
    private Timer callTimer = new Timer();
    /**
     * Elapsed seconds, incremented on the Timer thread and read by the Handler on the main thread.
     */
    private long callTime = 0;
    /**
     * isConnect decides whether picked members are added locally; isJoin keeps the timer scheduled
     * only once, because a second schedule on the same Timer would add another task and count each
     * second twice.
     */
    private boolean isConnect = false, isJoin = false;


    @Override
    public void getBundle() {
        // All four extras are optional here; a missing list or group id makes initData skip
        // placing the call.
        Intent intent = getIntent();
        if (null != intent) {
            userList = intent.getParcelableArrayListExtra("list");
            groupId = intent.getStringExtra("group_id");
            customContent = (CustomContentGroup) intent.getSerializableExtra("bean");
            // The call is a voice call unless the launcher passes false for flag.
            isVoice = intent.getBooleanExtra("flag", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_group_call;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        add = findViewById(R.id.base_activity_group_call_add);
        recyclerView = findViewById(R.id.base_activity_group_call_recyclerView);
        time = findViewById(R.id.base_activity_group_call_time);
        callCancel = findViewById(R.id.base_activity_group_call_cancel);

        voiceLayout = findViewById(R.id.base_activity_group_call_voiceLayout);
        voiceHfIcon = findViewById(R.id.base_activity_group_call_voiceHfIcon);
        voiceHfTitle = findViewById(R.id.base_activity_group_call_voiceHfTitle);
        voiceMuteIcon = findViewById(R.id.base_activity_group_call_voiceMuteIcon);
        voiceMuteTitle = findViewById(R.id.base_activity_group_call_voiceMuteTitle);

        videoLayout = findViewById(R.id.base_activity_group_call_videoLayout);
        videoHfIcon = findViewById(R.id.base_activity_group_call_videoHfIcon);
        videoMuteIcon = findViewById(R.id.base_activity_group_call_videoMuteIcon);
        videoCameraIcon = findViewById(R.id.base_activity_group_call_videoCameraIcon);
        videoMuteTitle = findViewById(R.id.base_activity_group_call_videoMuteTitle);
        videoHfTitle = findViewById(R.id.base_activity_group_call_videoHfTitle);
        videoCameraTitle = findViewById(R.id.base_activity_group_call_videoCameraTitle);

        MultiChatLayoutManager layoutManager = new MultiChatLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by changeStyle once the call has been placed.
        groupCallAdapter = new GroupCallAdapter(null);
        recyclerView.setAdapter(groupCallAdapter);
    }

    @Override
    protected void initData() {
        playBelManage = PlayBelManage.getInstance();
        // With no members there is nothing to call, so the grid stays empty.
        if (CollectionUtils.isEmpty(userList))
            return;
        // Member ids are numeric, so they are converted to strings for the call request.
        List<String> idList = new ArrayList<>();
        for (GroupCallMember member : userList) {
            idList.add(String.valueOf(member.getMemberId()));
        }
        if (!TextUtils.isEmpty(groupId)) {
            // customContent must be present whenever a group id is given; it carries the selected
            // members and is serialized by the presenter.
            customContent.setSelectUserList(userList);
            if (isVoice) {
                callId = mPresenter.call(groupId, idList, RongCallCommon.CallMediaType.AUDIO, customContent);
            } else {
                callId = mPresenter.call(groupId, idList, RongCallCommon.CallMediaType.VIDEO, customContent);
            }
            // Tiles are styled only when a call id came back: the local user shows as joined and
            // everyone else as waiting until onRemoteUserJoined updates them.
            if (!TextUtils.isEmpty(callId)) {
                for (GroupCallMember member : userList) {
                    if (TextUtils.equals(String.valueOf(member.getMemberId()), SharedUtils.getUserId())) {
                        member.setItemType(GroupCallMember.TYPE_JOINED);
                    } else {
                        member.setItemType(GroupCallMember.TYPE_WAITING);
                    }
                }
                groupCallAdapter.changeStyle(userList);
            }
        }
    }

    @Override
    public void getUserInfoSuccess(GroupCallMember member) {
        // Reached from the presenter after onRemoteUserInvited; the new member arrives in the
        // waiting state and is appended to the end of the grid.
        userList.add(member);
        groupCallAdapter.changeStyle(userList);
    }

    @Override
    protected void initListener() {
        // Registers this activity for call events; onDestroy clears the listener again.
        RongCallClient.getInstance().setVoIPCallListener(this);
        add.setOnClickListener(this);
        callCancel.setOnClickListener(this);
        voiceMuteIcon.setOnClickListener(this);
        voiceHfIcon.setOnClickListener(this);
        videoHfIcon.setOnClickListener(this);
        videoMuteIcon.setOnClickListener(this);
        videoCameraIcon.setOnClickListener(this);
        // Tapping the local user's own tile switches between cameras; taps on other tiles do
        // nothing.
        groupCallAdapter.setOnItemClickListener((adapter, view, index) -> {
            String userId = String.valueOf(groupCallAdapter.getData().get(index).getMemberId());
            if (TextUtils.equals(userId, SharedUtils.getUserId())) {
                RongCallClient.getInstance().switchCamera();
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == add.getId()) {
            try {
                Intent intent = new Intent();
                // Hands the current members to the picker as a Parcelable list, with 20 under num
                // for voice calls and 9 for video calls.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) groupCallAdapter.getData());
                intent.putExtra("group_id", groupId);
                if (isVoice)
                    intent.putExtra("num", 20);
                else
                    intent.putExtra("num", 9);
                // Request code 1 is matched in onActivityResult, where the chosen members are
                // invited.
                startActivityForResult(intent, ModuleSelect.selectAddGroupCallMember(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == callCancel.getId()) {
            // Only reports the cancel with the call id; the screen closes later, when
            // onCallDisconnected or onError arrives.
            BaseUtils.setCallStatus(false, callId);
        } else if (id == voiceHfIcon.getId() || id == videoHfIcon.getId()) {
            // Both layouts' buttons share this branch, and isVoice picks which icon and title are
            // redrawn; hf returns the new state.
            if (isVoice) {
                isHf = BaseUtils.hf(getContext(), isHf, voiceHfIcon, voiceHfTitle);
            } else {
                isHf = BaseUtils.hf(getContext(), isHf, videoHfIcon, videoHfTitle);
            }
        } else if (id == voiceMuteIcon.getId() || id == videoMuteIcon.getId()) {
            if (isVoice) {
                isMute = BaseUtils.mute(getContext(), isMute, voiceMuteIcon, voiceMuteTitle);
            } else {
                isMute = BaseUtils.mute(getContext(), isMute, videoMuteIcon, videoMuteTitle);
            }
        } else if (id == videoCameraIcon.getId()) {
            // After the toggle, the first tile switches between avatar and video, but only when it
            // belongs to the local user; for example, a closed camera sets isCloseCamera true and
            // the tile becomes TYPE_JOINED.
            isCloseCamera = BaseUtils.camera(getContext(), isCloseCamera, videoCameraIcon, videoCameraTitle);
            GroupCallMember member = groupCallAdapter.getData().get(0);
            if (TextUtils.equals(String.valueOf(member.getMemberId()), SharedUtils.getUserId())) {
                if (isCloseCamera) {
                    member.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    member.setItemType(GroupCallMember.TYPE_VIDEO);
                }
                groupCallAdapter.setData(0, member);
            }
        }
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        // Video calls only: the local preview surface is attached to the first member, taken to be
        // the local user, and shown as a video tile.
        if (!isVoice) {
            GroupCallMember member = userList.get(0);
            member.setSurfaceView(localVideo);
            member.setItemType(GroupCallMember.TYPE_VIDEO);
            groupCallAdapter.setData(0, member);
        }
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        // Remembered so that members picked after this point are not added to the list locally.
        isConnect = true;
        if (isVoice) {
            if (voiceLayout.getVisibility() != View.VISIBLE)
                voiceLayout.setVisibility(View.VISIBLE);
        } else {
            if (videoLayout.getVisibility() != View.VISIBLE)
                videoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // Each numeric reason listed below is mapped to a string resource; any other code leaves
        // message null.
        String message = null;
        switch (reason.getValue()) {
            case 1:
                message = getString(R.string.base_already_cancel);
                break;
            case 2:
                message = getString(R.string.base_already_reject);
                break;
            case 3:
                message = getString(R.string.base_end_call);
                break;
            case 4:
                message = getString(R.string.base_voice_call);
                break;
            case 7:
                message = getString(R.string.base_friendly_network_error);
                break;
            case 11:
            case 12:
                message = getString(R.string.base_opposite_reject_video_call);
                break;
            case 13:
                message = getString(R.string.base_opposite_hang_up);
                break;
            case 14:
                message = getString(R.string.base_opposite_voice_call);
                break;
            case 15:
                message = getString(R.string.base_opposite_no_response);
                break;
            case 17:
                message = getString(R.string.base_opposite_network_error);
                break;
        }
        ToastUtils.show(message);
        // The timer, the ringtone and the screen are all torn down, whatever the reason.
        callTimer.cancel();
        playBelManage.stopPlay();
        finish();
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        // Plays the ring sound, passing true where the hang-up sound passes false; the next
        // stopPlay, on a join or a disconnect, ends it.
        playBelManage.init(getContext(), R.raw.telephone_voice);
        playBelManage.startPlay(true);
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        //停止铃声
        playBelManage.stopPlay();
        // Elapsed time is counted from the first remote join, not from the outgoing call.
        if (!isJoin) {
            startCallTimer();
            isJoin = true;
        }
        joinCallRefreshData(userId, remoteVideo);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        // Only the id is known here; the profile request ends in getUserInfoSuccess, which adds a
        // waiting tile.
        mPresenter.getUserInfo(userId);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        // The i-- after remove stops the next member from being skipped when the list shifts left.
        // Example: with [me, A, B], A leaving leaves two members and refreshes the grid; B leaving
        // next leaves one, so the call ends and the hang-up sound plays.
        for (int i = 0; i < userList.size(); i++) {
            if (TextUtils.equals(userId, String.valueOf(userList.get(i).getMemberId()))) {
                userList.remove(i--);
                if (userList.size() == 1) {
                    ToastUtils.show("通话结束");
                    playBelManage.stopPlay();
                    playBelManage.init(getContext(), R.raw.hang_up_voice);
                    playBelManage.startPlay(false);
                    callTimer.cancel();
                    finish();
                } else
                    groupCallAdapter.changeStyle(userList);
            }
        }
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        // Ends without a toast, unlike a disconnect.
        playBelManage.stopPlay();
        callTimer.cancel();
        finish();
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean muted) {
        // Searches the adapter's data rather than userList and stops at the first match; muted
        // shows the avatar tile, unmuted the video tile.
        List<GroupCallMember> list = groupCallAdapter.getData();
        for (int i = 0, size = list.size(); i < size; i++) {
            if (TextUtils.equals(String.valueOf(list.get(i).getMemberId()), userId)) {
                GroupCallMember member = list.get(i);
                if (muted) {
                    member.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    member.setItemType(GroupCallMember.TYPE_VIDEO);
                }
                groupCallAdapter.setData(i, member);
                break;
            }
        }
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean mute) {

    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {

    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {

    }

    @Override
    public void onAudioLevelSend(String s) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> map) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the member picker's result, request code 1, is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (null != data) {
                    ArrayList<GroupCallMember> list = data.getParcelableArrayListExtra("list");
                    if (CollectionUtils.isNotEmpty(list)) {
                        ArrayList<String> users = new ArrayList<>();
                        for (GroupCallMember user : list) {
                            users.add(String.valueOf(user.getMemberId()));
                        }
                        // Invites the picked ids into the running call under callId.
                        BaseUtils.addParticipants(callId, users);
                        // Before the call connects, picked members are shown at once; after it
                        // connects, this method leaves the grid alone, and new tiles come only
                        // from getUserInfoSuccess.
                        if (!isConnect) {
                            userList.addAll(list);
                            groupCallAdapter.changeStyle(userList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the joined member's tile: a voice call, or a video join without a surface, shows as
     * joined; otherwise the remote surface is attached as a video tile. Ids not in userList are
     * ignored.
     */
    private void joinCallRefreshData(String userId, SurfaceView video) {
        for (int i = 0, size = userList.size(); i < size; i++) {
            if (TextUtils.equals(String.valueOf(userList.get(i).getMemberId()), userId)) {
                GroupCallMember member = userList.get(i);
                if (isVoice || null == video) {
                    member.setItemType(GroupCallMember.TYPE_JOINED);
                } else {
                    member.setItemType(GroupCallMember.TYPE_VIDEO);
                    member.setSurfaceView(video);
                }
                groupCallAdapter.setData(i, member);
                break;
            }
        }
    }

    /**
     * Built with the main thread's Looper when the activity is created, so ticks from the timer's
     * background thread are shown on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Converts seconds to milliseconds. Example: callTime 75 gives 75000, which is
                // below 3600000, so the mm:ss pattern is used; 3700 seconds gives 3700000 and uses
                // HH:mm:ss.
                long time = callTime * 1000;
                if (time > 3600000) {
                    GroupCallActivity.this.time.setText(BaseUtils.dateToString(time, "HH:mm:ss"));
                } else {
                    GroupCallActivity.this.time.setText(BaseUtils.dateToString(time, "mm:ss"));
                }
            }
        }
    };

    private void startCallTimer() {
        // No initial delay and a one-second period, so the first tick sets callTime to 1 at once.
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTime++;
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // A disconnect that arrives after this point no longer reaches the screen, so its timer stops here.
        RongCallClient.getInstance().setVoIPCallListener(null);
        callTimer.cancel();
        super.onDestroy();
    }

}

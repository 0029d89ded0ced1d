/*
 * Runs an outgoing one-to-one video call screen on the io.rong call library, and can switch it to
 * a voice-only layout. The intent extras supply the target id and a CustomContent, which the
 * presenter sends to start the call. From then on, the IRongCallListener set in videoListener
 * drives the UI: it stores the call id, moves the local and remote SurfaceViews between a
 * full-screen container and a small window, and finishes on disconnect or error. Two
 * java.util.Timer instances run on their own threads and only post messages to the handler, which
 * makes every view update.
 */
package com.brarerix.communicate.callvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.PlayBelManage;
import com.brarerix.base.R;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MVP view and as the single click listener for every control; onClick tells buttons
 * apart by comparing view ids.
 */
public class CallVideoActivity extends BaseMVPActivity<CallVideoContract.View, CallVideoPresenter> implements CallVideoContract.View, View.OnClickListener {

    /**
     * targetId 对话ID
     */
    private String targetId;

    private Intent intent;

    /**
     * 视频布局
     */
    private RelativeLayout videoLayout;

    /**
     * Shown while dialing and hidden once onCallConnected fires.
     */
    private RelativeLayout videoCalling;
    /**
     * 视频对语音的语音图标
     */
    private ImageView voiceIcon;

    /**
     * targetUserLogo sits in the video header, while voiceUserLogo is filled through handler
     * message 3 after the switch to audio.
     */
    private SimpleDraweeView targetUserLogo, voiceUserLogo;

    /**
     * 视频接通前
     */
    private ConstraintLayout videoAgo;

    /**
     * 视频接通后
     */
    private ConstraintLayout videoLater;

    /**
     * 本地预览
     */
    private SurfaceView localSurfaceView;

    /**
     * 切换前置摄像头
     */
    private ImageView changeCameraIcon;

    /**
     * 对方surfaceView
     */
    private SurfaceView targetSurfaceView;

    /**
     * 本地预览布局
     */
    private RelativeLayout localSurfaceViewLayout;

    /**
     * sessionID
     */
    private String callId;

    /**
     * 文本对象
     */
    private CustomContent customContent;

    /**
     * 对方用户名称
     */
    private TextView targetUserName, voiceUserName;

    /**
     * 是否静音
     */
    private boolean isMute = false;

    /**
     * 语音静音图标
     */
    private ImageView voiceMuteIcon;
    /**
     * 语音静音文本
     */
    private TextView voiceMuteTv;
    /**
     * 外放图标
     */
    private ImageView voiceHfIcon;
    /**
     * 外放文本
     */
    private TextView voiceHfTv;

    /**
     * 底部静音布局的图标
     */
    private ImageView muteIcon;

    /***
     * 底部静音布局的文本
     */
    private TextView muteTv;

    /**
     * 是否语音静音
     */
    private boolean isVoiceMute = false;

    /**
     * 是否外放
     */
    private boolean isVoiceHf = false;

    /**
     * 是否视频
     */
    private boolean isVideo = true;

    /**
     * 通话时长
     */
    private TextView callDuration, voiceCallDuration;

    /**
     * 结束通话
     */
    private ImageView hangUp;

    /**
     * 结束通话 + 取消拨出
     */
    private ImageView cancelIcon, voiceCancelIcon;

    /**
     * 是否是本地视频预览
     */
    private boolean isHost = true;

    /**
     * 语音布局
     */
    private ConstraintLayout voiceLayout;

    /**
     * 视频布局的父布局
     */
    private ConstraintLayout videoParentLayout;

    /**
     * Set the first time the remote user joins, so startCallTimer schedules its task on callTimer
     * only once.
     */
    private boolean isJoinCallVideo;

    /**
     * 语音进行中
     */
    private ConstraintLayout underwayLayout;


    /**
     * 实时定时器, 用于定时更新通话时间
     */
    private Timer callTimer = new Timer();

    /**
     * 通话时间
     */
    private long callTime = 0;

    /**
     * 是否连接了
     */
    private boolean isConnect = false;

    /**
     * 是否显示布局
     */
    private boolean showConnect = true;

    /**
     * 显示隐藏布局的定时器
     */
    private Timer hideViewTimer;

    /**
     * 提示音
     */
    private PlayBelManage playBelManage = null;


    /**
     * Bound to the thread that creates the activity, so timer tasks hand work to it instead of
     * touching views themselves. Message 1 refreshes the call duration, message 2 auto-hides the
     * in-call controls, and message 3 fills the voice header after the switch to audio.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // callTime counts seconds; for example, 65 becomes 65000 ms and, being under
                    // the hour threshold, is formatted with "mm:ss".
                    long call = callTime * 1000;

                    // The test is strictly greater than 3 600 000 ms, so exactly 3600 seconds
                    // still uses "mm:ss" and 3601 switches to "HH:mm:ss". isVideo picks the label
                    // in the layout that is currently visible.
                    if (call > 60 * 60 * 1000) {
                        if (isVideo) {
                            callDuration.setText(BaseUtils.dateToString(call, "HH:mm:ss"));
                        } else {
                            voiceCallDuration.setText(BaseUtils.dateToString(call, "HH:mm:ss"));
                        }
                    } else {
                        if (isVideo) {
                            callDuration.setText(BaseUtils.dateToString(call, "mm:ss"));
                        } else {
                            voiceCallDuration.setText(BaseUtils.dateToString(call, "mm:ss"));
                        }
                    }
                    break;
                case 2:
                    // Hides the controls only if they are showing, then stops the repeating timer
                    // so the hide happens once per startHideViewTimer.
                    if (showConnect) {
                        showOrHide(false);
                        cancelHideViewTimer();
                        showConnect = false;
                    }
                    break;
                case 3:
                    // customContent is dereferenced without a null check, so the "bean" extra must
                    // have been present.
                    voiceUserName.setText(customContent.getNoticeTitle());
                    FrescoUtil.loadImage(voiceUserLogo, customContent.getCompanyLogoUrl());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_call_video;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        // targetId and customContent stay null if the intent lacks the "id" or "bean" extras;
        // initData uses both directly.
        intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("id");
            customContent = (CustomContent) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        videoLayout = findViewById(R.id.base_activity_call_video_surfaceView);
        targetUserLogo = findViewById(R.id.base_activity_call_video_to_userLogo);
        targetUserName = findViewById(R.id.base_activity_call_video_to_userName);
        cancelIcon = findViewById(R.id.base_activity_call_video_ago_cancel_icon);
        videoAgo = findViewById(R.id.base_activity_call_video_ago);
        videoLater = findViewById(R.id.base_activity_call_video_later);
        hangUp = findViewById(R.id.base_activity_call_video_later_hangup_icon);
        callDuration = findViewById(R.id.base_activity_call_video_later_call_duration);
        videoCalling = findViewById(R.id.base_activity_call_video_calling);
        localSurfaceViewLayout = findViewById(R.id.base_activity_call_video_later_localSurfaceViewLayout);
        changeCameraIcon = findViewById(R.id.base_activity_call_video_later_change_camera_icon);
        muteIcon = findViewById(R.id.base_activity_call_video_later_mute_icon);
        muteTv = findViewById(R.id.base_activity_call_video_later_mute_tv);
        voiceIcon = findViewById(R.id.base_activity_call_video_later_voice_answer_icon);
        videoParentLayout = findViewById(R.id.base_activity_call_video_videoLayout);
        voiceLayout = findViewById(R.id.base_activity_call_video_voiceLayout);
        underwayLayout = findViewById(R.id.base_activity_answer_voice_underwayLayout);
        voiceUserLogo = findViewById(R.id.base_activity_call_video_voice_userLogo);
        voiceUserName = findViewById(R.id.base_activity_call_video_voice_targetUserName);
        voiceCallDuration = findViewById(R.id.base_activity_call_video_voice_content);
        voiceCancelIcon = findViewById(R.id.base_activity_answer_voice_underwayLayout_cancelLogo);
        voiceMuteIcon = findViewById(R.id.base_activity_answer_voice_mute_logo);
        voiceHfIcon = findViewById(R.id.base_activity_answer_voice_hf_logo);
        voiceMuteTv = findViewById(R.id.base_activity_answer_voice_mute_tv);
        voiceHfTv = findViewById(R.id.base_activity_answer_voice_hf_tv);
    }

    @Override
    protected void initData() {
        // Starts the outgoing call through the presenter; the session events then arrive through
        // the listener set in videoListener.
        mPresenter.sendVideo(targetId, customContent);
        targetUserName.setText(customContent.getNoticeTitle());
        FrescoUtil.loadImage(targetUserLogo, customContent.getCompanyLogoUrl());
        // The same PlayBelManage instance later plays both the ringback and the hang-up tones.
        playBelManage = PlayBelManage.getInstance();
    }

    @Override
    protected void initListener() {
        videoLayout.setOnClickListener(this);
        localSurfaceViewLayout.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        changeCameraIcon.setOnClickListener(this);
        hangUp.setOnClickListener(this);
        voiceCancelIcon.setOnClickListener(this);
        voiceMuteIcon.setOnClickListener(this);
        voiceHfIcon.setOnClickListener(this);
        videoListener();
    }

    @Override
    public void onClick(View v) {
        // Each of the three end buttons only asks the library to hang up; cleanup and finish
        // happen in onCallDisconnected.
        if (v.getId() == cancelIcon.getId() || v.getId() == hangUp.getId() || v.getId() == voiceCancelIcon.getId()) {
            RongCallClient.getInstance().hangUpCall(callId);
            return;
        }

        // Tapping the small window swaps the two video views between the containers; the tap is
        // ignored until a remote view exists.
        if (v.getId() == localSurfaceViewLayout.getId()) {
            if (targetSurfaceView == null) {
                return;
            }
            // isHost true means the local preview is in the small window. Both containers are
            // emptied first because addView throws if the view still has a parent.
            if (isHost) {
                removeViews(videoLayout);
                removeViews(localSurfaceViewLayout);
                videoLayout.addView(localSurfaceView);
                localSurfaceViewLayout.addView(targetSurfaceView);
                isHost = false;
            } else {
                removeViews(videoLayout);
                removeViews(localSurfaceViewLayout);
                videoLayout.addView(targetSurfaceView);
                localSurfaceViewLayout.addView(localSurfaceView);
                isHost = true;
            }
            return;
        }

        // Taps on the full-screen area toggle the in-call controls only after the remote user has
        // joined, and showing them restarts the 10-second auto-hide. There is no return here, so
        // the later id checks still run but compare against other views.
        if (v.getId() == videoLayout.getId() && isConnect) {
            if (showConnect) {
                showOrHide(false);
                showConnect = false;
                cancelHideViewTimer();
            } else {
                showOrHide(true);
                showConnect = true;
                startHideViewTimer();
            }
        }

        if (v.getId() == changeCameraIcon.getId()) {
            RongCallClient.getInstance().switchCamera();
            return;
        }

        // muteIcon uses image level 0 for unmuted and 1 for muted. This flag is separate from
        // isVoiceMute, which is copied from it when the call switches to voice.
        if (v.getId() == muteIcon.getId()) {
            if (isMute) {
                //取消静音
                BaseUtils.muteType(getContext(), false);
                muteIcon.setImageLevel(0);
                muteTv.setText(getString(R.string.mute));
                isMute = false;
            } else {
                //静音
                BaseUtils.muteType(getContext(), true);
                muteIcon.setImageLevel(1);
                muteTv.setText(getString(R.string.close_mute));
                isMute = true;
            }
            return;
        }

        if (v.getId() == voiceIcon.getId()) {
            // Only requests audio; the layout switch waits for onMediaTypeChanged to report AUDIO,
            // so taps before then each send another request.
            if (isVideo) {
                RongCallClient.getInstance().changeCallMediaType(RongCallCommon.CallMediaType.AUDIO);
            }
            return;
        }


        // The voice-layout mute toggle has its own flag, isVoiceMute, which onMediaTypeChanged
        // seeds from isMute so both icons agree at the switch.
        if (v.getId() == voiceMuteIcon.getId()) {
            if (isVoiceMute) {
                //取消静音
                BaseUtils.muteType(getContext(), false);
                voiceMuteIcon.setImageLevel(0);
                voiceMuteTv.setText(getString(R.string.mute));
                isVoiceMute = false;
            } else {
                //静音
                BaseUtils.muteType(getContext(), true);
                voiceMuteIcon.setImageLevel(1);
                voiceMuteTv.setText(getString(R.string.close_mute));
                isVoiceMute = true;
            }
            return;
        }

        if (v.getId() == voiceHfIcon.getId()) {
            // isVoiceHf tracks the last value passed to setEnableSpeakerphone and starts false;
            // icon level 1 means the speaker is on.
            if (isVoiceHf) {
                RongCallClient.getInstance().setEnableSpeakerphone(false);
                voiceHfIcon.setImageLevel(0);
                voiceHfTv.setText(getString(R.string.hf));
                isVoiceHf = false;
            } else {
                RongCallClient.getInstance().setEnableSpeakerphone(true);
                voiceHfIcon.setImageLevel(1);
                voiceHfTv.setText(getString(R.string.close_hf));
                isVoiceHf = true;
            }
            return;
        }


    }

    private void videoListener() {
        // The listener is set on the shared RongCallClient instance, which is why it is reset to
        // null before finish in onCallDisconnected and onError.
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
                // callId is first known here; a hangUpCall from onClick or onPause before this
                // callback passes null.
                callId = callSession.getCallId();
                localSurfaceView = localVideo;
                // While ringing, the local preview fills the big container.
                videoLayout.addView(localSurfaceView);
            }

            @Override
            public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
                videoCalling.setVisibility(View.GONE);
                videoAgo.setVisibility(View.GONE);
                videoLater.setVisibility(View.VISIBLE);
                localSurfaceViewLayout.setVisibility(View.VISIBLE);
                // Clears the local preview from the big container so that onRemoteUserJoined can
                // place the remote view there.
                removeViews(videoLayout);
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
                String error = null;
                // Maps library disconnect reason values to toast text; values not listed leave
                // error as null.
                switch (reason.getValue()) {
                    case 1:
                        error = getString(R.string.base_already_cancel);
                        break;
                    case 2:
                        error = getString(R.string.base_already_reject);
                        break;
                    case 3:
                        error = getString(R.string.base_end_call);
                        break;
                    case 4:
                        error = getString(R.string.base_voice_call);
                        break;
                    case 11:
                    case 12:
                        error = getString(R.string.base_opposite_reject_video_call);
                        break;
                    case 13:
                        error = getString(R.string.base_opposite_hang_up);
                        break;
                    case 14:
                        error = getString(R.string.base_opposite_voice_call);
                        break;
                    case 15:
                        error = getString(R.string.base_opposite_no_response);
                        break;
                    case 17:
                        error = getString(R.string.base_opposite_network_error);
                        break;
                    case 7:
                        error = getString(R.string.base_friendly_network_error);
                        break;

                    default:
                        break;
                }

                ToastUtils.show(error);
                // Stops the duration timer, the hide timer and any ringback before the hang-up
                // tone starts. A cancelled Timer cannot be rescheduled, and the activity finishes
                // right after.
                callTimer.cancel();
                cancelHideViewTimer();
                playBelManage.stopPlay();
                playBelManage.init(getContext(),R.raw.hang_up_voice);
                playBelManage.startPlay(false);
                RongCallClient.getInstance().setVoIPCallListener(null);
                finish();
            }

            @Override
            public void onRemoteUserRinging(String userId) {
                // Plays telephone_voice with startPlay(true), unlike the hang-up tone's false; it
                // is stopped in onRemoteUserJoined, onCallDisconnected or onError.
                playBelManage.init(getContext(),R.raw.telephone_voice);
                playBelManage.startPlay(true);
            }

            @Override
            public void onRemoteUserJoined(final String userId, RongCallCommon.CallMediaType mediaType, final int userType, final SurfaceView remoteVideo) {
                playBelManage.stopPlay();
                ToastUtils.show(getString(R.string.base_already_connect));
                // Keeps a repeated join callback from scheduling a second task on callTimer.
                if (!isJoinCallVideo) {
                    //开始计时
                    startCallTimer();
                    isJoinCallVideo = true;
                }
                //延时隐藏布局
                startHideViewTimer();
                // The remote video goes full screen and the local preview moves into the small
                // window.
                targetSurfaceView = remoteVideo;
                videoLayout.addView(targetSurfaceView);
                removeViews(localSurfaceViewLayout);
                localSurfaceViewLayout.addView(localSurfaceView);
                // Draws the local SurfaceView above the remote one; without it, the small preview
                // can be hidden behind the full-screen surface.
                localSurfaceView.setZOrderMediaOverlay(true);
                // Enables the tap-to-toggle of controls in onClick.
                isConnect = true;
            }

            @Override
            public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {

            }

            @Override
            public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {

            }

            @Override
            public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
                // Only a switch to AUDIO is handled; any other media type is ignored.
                if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
                    //将大屏的视频预览移除
                    removeViews(videoLayout);
                    removeViews(localSurfaceViewLayout);
                    videoParentLayout.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.VISIBLE);
                    underwayLayout.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(3);
                    // Carries the video-mode mute state over to the voice controls.
                    isVoiceMute = isMute;
                    voiceMuteIcon.setImageLevel(isMute ? 1 : 0);
                    voiceMuteTv.setText(getString(isMute ? R.string.close_mute : R.string.mute));
                    // From here on, handler message 1 writes to voiceCallDuration.
                    isVideo = false;
                }
            }

            @Override
            public void onError(RongCallCommon.CallErrorCode errorCode) {
                // Same teardown as a disconnect, but with no toast and no hang-up tone.
                playBelManage.stopPlay();
                callTimer.cancel();
                cancelHideViewTimer();
                RongCallClient.getInstance().setVoIPCallListener(null);
                finish();
            }

            @Override
            public void onRemoteCameraDisabled(String userId, boolean disabled) {
                Log.d("info", "------远端参与者 camera 状态发生变化时-----------");
            }

            @Override
            public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
                Log.d("info", "------onRemoteMicrophoneDisabled-----------");
            }

            @Override
            public void onNetworkReceiveLost(String userId, int lossRate) {
                Log.d("info", "------onNetworkReceiveLost-----------");
            }

            @Override
            public void onNetworkSendLost(int lossRate, int delay) {
                Log.d("info", "-----通话进行中-onNetworkSendLost-----------");
            }

            @Override
            public void onFirstRemoteVideoFrame(String userId, int height, int width) {
                Log.d("info", "------onFirstRemoteVideoFrame-----------");
            }

            @Override
            public void onAudioLevelSend(String audioInputLevel) {

            }

            @Override
            public void onAudioLevelReceive(HashMap<String, String> audioOutputLevel) {

            }

            @Override
            public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView video) {

            }

            @Override
            public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {

            }

        });
    }


    /**
     * 移除surfaceView
     *
     * @param view
     */
    private void removeViews(RelativeLayout view) {
        // Calls removeAllViews only when there are children, so it can be called on either
        // container in any state.
        if (view.getChildCount() != 0) {
            view.removeAllViews();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including the screen turning off or another app coming forward, hangs up the
        // call.
        RongCallClient.getInstance().hangUpCall(callId);
    }

    /**
     * 开启通话计时器
     */
    private void startCallTimer() {
        // Runs on the timer's own thread with no delay and a 1000 ms period, so the first tick
        // already shows one second. callTime is incremented there and read by the handler.
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTime++;
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * 开启隐藏布局定时器
     */
    private void startHideViewTimer() {
        // Cancels the previous timer first so only one hide timer is alive. A cancelled Timer
        // cannot be reused, so a new one is created each time.
        cancelHideViewTimer();
        hideViewTimer = new Timer();
        hideViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Fires first after 10 s, and the handler then cancels this timer if the controls
                // were visible.
                handler.sendEmptyMessage(2);
            }
        }, 10000, 10000);
    }

    /**
     * 取消隐藏布局定时器
     */
    private void cancelHideViewTimer() {
        // Null until the first start; calling cancel again on a cancelled Timer has no effect.
        if (hideViewTimer != null) {
            hideViewTimer.cancel();
        }
    }

    /**
     * 显示或者隐藏view
     *
     * @param isShow
     */
    private void showOrHide(boolean isShow) {
        // Only the post-connect control layer toggles; the video containers stay visible.
        if (isShow) {
            videoLater.setVisibility(View.VISIBLE);
        } else {
            videoLater.setVisibility(View.GONE);
        }
    }
}

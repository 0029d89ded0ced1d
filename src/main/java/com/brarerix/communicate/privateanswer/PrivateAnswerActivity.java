/*
 * Runs the screen for an incoming one-to-one Rong call, in voice or video form, from ringing to
 * hang-up. getBundle reads the call session and mode from the intent, initView shows the matching
 * layout and starts the ringtone, and initListener registers this screen for call callbacks and
 * taps. Taps accept or hang up through the session's call id, and the SDK callbacks then drive the
 * UI: connect shows the in-call panel, a joining remote user starts the duration timer and places
 * the video surfaces, and disconnect or error ends the screen. Two timers post codes 1 and 2 to a
 * main-thread handler, and a media change posts code 3, so all view updates happen there. The
 * flags isVoice, isConnect, showConnect and isHost are shared between the click handler, the
 * callbacks and the handler.
 */
package com.brarerix.communicate.privateanswer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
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
import com.brarerix.base.utils.GsonUtils;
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
 * Acts as its own call listener from initListener until onDestroy clears it, so every SDK callback
 * below lands on this instance.
 */
public class PrivateAnswerActivity extends BaseMVPActivity<PrivateAnswerContract.View, PrivateAnswerPresenter> implements PrivateAnswerContract.View, View.OnClickListener,
        IRongCallListener {

    /**
     * Comes from the "bean" intent extra; its call id is what acceptCall and hangUpCall pass to
     * the client.
     */
    private RongCallSession rongCallSession;

    /**
     * 通话自定义类型
     **/
    private CustomContent customContent;
    /**
     * 是否voice
     **/
    private boolean isVoice;

    private SimpleDraweeView voiceUserLogo;
    private TextView voiceUserName;
    private TextView voiceCallDuration;
    private ImageView voiceCancelIcon;
    private ImageView voiceAnswerIcon;
    private ConstraintLayout voiceAgo;
    private ImageView voiceHangupIcon;
    private ImageView voiceMuteIcon;
    private TextView voiceMuteTv;
    private ImageView voiceHfIcon;
    private TextView voiceHfTv;
    private ConstraintLayout voiceLater;
    private ConstraintLayout voiceLayout;

    private ConstraintLayout videoLayout;
    private RelativeLayout hostSurfaceViewLayout;
    private SimpleDraweeView videoUserLogo;
    private TextView videoUserName;
    private RelativeLayout videoAnswering;
    private ImageView videoCancelIcon;
    private ImageView videoAnswerIcon;
    private ConstraintLayout videoAgo;
    private RelativeLayout localSurfaceViewLayout;
    private ImageView laterVoiceAnswerIcon;
    private ImageView videoHangupIcon;
    private ImageView videoMuteIcon;
    private TextView videoMuteTv;
    private TextView videoCallDuration;
    private ImageView videoChangeCameraIcon;
    private ConstraintLayout videoLater;

    private SurfaceView targetSurfaceView;
    private SurfaceView localSurfaceView;

    private boolean isVoiceMute = false;
    private boolean isVideoMute = false;
    private boolean isHf = false;

    /**
     * True while the remote video fills the large layout and the local preview sits in the small
     * one; each tap on the small window flips it.
     */
    private boolean isHost = true;
    /**
     * A single Timer for the whole screen; a cancelled java.util.Timer can't take new tasks, so it
     * is started at most once, guarded by isJoinCallVoice.
     */
    private Timer callTimer = new Timer();
    /**
     * Seconds elapsed, incremented on the timer thread and read by the handler on the main thread.
     */
    private long callTime = 0;
    private boolean isJoinCallVoice;
    /**
     * Replaced with a new Timer on every start, because a cancelled one can't be rescheduled.
     */
    private Timer hideViewTimer;
    /**
     * Set only when a remote video stream is placed; before that, taps on the large view do
     * nothing.
     */
    private boolean isConnect = false;
    /**
     * Whether the in-call video controls (videoLater) are currently shown.
     */
    private boolean showConnect = true;
    private PlayBelManage playBelManage = null;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_private_answer;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            rongCallSession = intent.getParcelableExtra("bean");
            // The session's extra string is JSON that is parsed into CustomContent, which later
            // supplies the caller's logo and name.
            customContent = GsonUtils.toBean(rongCallSession.getExtra(), CustomContent.class);
            // Missing "flag" defaults to true, so the screen falls back to voice mode.
            isVoice = intent.getBooleanExtra("flag", true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Removes the top bar's normal chrome so the call UI uses the whole screen.
        getTopbarView().fullScreen();
        voiceUserLogo = findViewById(R.id.base_activity_private_answer_voice_userLogo);
        voiceUserName = findViewById(R.id.base_activity_private_answer_voice_userName);
        voiceCallDuration = findViewById(R.id.base_activity_private_answer_voice_call_duration);
        voiceCancelIcon = findViewById(R.id.base_activity_private_answer_voice_cancel_icon);
        voiceAnswerIcon = findViewById(R.id.base_activity_private_answer_voice_answer_icon);
        voiceAgo = findViewById(R.id.base_activity_private_answer_voice_ago);
        voiceHangupIcon = findViewById(R.id.base_activity_private_answer_voice_hangup_icon);
        voiceMuteIcon = findViewById(R.id.base_activity_private_answer_voice_mute_icon);
        voiceMuteTv = findViewById(R.id.base_activity_private_answer_voice_mute_tv);
        voiceHfIcon = findViewById(R.id.base_activity_private_answer_voice_hf_icon);
        voiceHfTv = findViewById(R.id.base_activity_private_answer_voice_hf_tv);
        voiceLater = findViewById(R.id.base_activity_private_answer_voice_later);

        voiceLayout = findViewById(R.id.base_activity_private_answer_voice_layout);

        videoLayout = findViewById(R.id.base_activity_private_answer_video_layout);
        hostSurfaceViewLayout = findViewById(R.id.base_activity_private_answer_video_hostSurfaceViewLayout);
        videoUserLogo = findViewById(R.id.base_activity_private_answer_video_userLogo);
        videoUserName = findViewById(R.id.base_activity_private_answer_video_userName);
        videoAnswering = findViewById(R.id.base_activity_private_answer_video_answering);
        videoCancelIcon = findViewById(R.id.base_activity_private_answer_video_cancel_icon);
        videoAnswerIcon = findViewById(R.id.base_activity_private_answer_video_answer_icon);
        videoAgo = findViewById(R.id.base_activity_private_answer_video_ago);
        localSurfaceViewLayout = findViewById(R.id.base_activity_private_answer_video_localSurfaceViewLayout);
        laterVoiceAnswerIcon = findViewById(R.id.base_activity_private_answer_video_later_voice_answer_icon);
        videoHangupIcon = findViewById(R.id.base_activity_private_answer_video_hangup_icon);
        videoMuteIcon = findViewById(R.id.base_activity_private_answer_video_mute_icon);
        videoMuteTv = findViewById(R.id.base_activity_private_answer_video_mute_tv);
        videoCallDuration = findViewById(R.id.base_activity_private_answer_video_call_duration);
        videoChangeCameraIcon = findViewById(R.id.base_activity_private_answer_video_change_camera_icon);
        videoLater = findViewById(R.id.base_activity_private_answer_video_later);

        // Only the layout for the current mode is made visible here; onMediaTypeChanged can later
        // switch from video to voice.
        if (isVoice) {
            voiceLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        // The ringtone starts as soon as the screen opens and is stopped by onRemoteUserJoined,
        // onCallDisconnected or onError.
        playBelManage = PlayBelManage.getInstance();
        playBelManage.init(getContext(), R.raw.telephone_voice);
        playBelManage.startPlay(true);
    }

    @Override
    protected void initData() {
        // Depends on customContent and isVoice, so getBundle must already have run.
        initTargetInfo();
    }

    @Override
    protected void initListener() {
        //注册VoIP回调监听
        RongCallClient.getInstance().setVoIPCallListener(this);

        voiceCancelIcon.setOnClickListener(this);
        voiceHangupIcon.setOnClickListener(this);
        voiceAnswerIcon.setOnClickListener(this);
        voiceMuteIcon.setOnClickListener(this);
        voiceHfIcon.setOnClickListener(this);
        videoCancelIcon.setOnClickListener(this);
        videoHangupIcon.setOnClickListener(this);
        videoAnswerIcon.setOnClickListener(this);
        videoMuteIcon.setOnClickListener(this);
        hostSurfaceViewLayout.setOnClickListener(this);
        videoChangeCameraIcon.setOnClickListener(this);
        localSurfaceViewLayout.setOnClickListener(this);
        laterVoiceAnswerIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One shared listener tells the buttons apart by view id; the cancel buttons (before
        // answering) and the hang-up buttons (in call) both end the call through the same path.
        if (id == voiceCancelIcon.getId() || id == voiceHangupIcon.getId() || id == videoCancelIcon.getId() || id == videoHangupIcon.getId()) {        //挂断
            hangUpCall();
        } else if (id == voiceAnswerIcon.getId() || id == videoAnswerIcon.getId()) {        //接听
            acceptCall();
        } else if (id == voiceMuteIcon.getId()) {        //voice 静音
            // Voice and video keep separate mute flags; image level 0 shows the unmuted icon and
            // level 1 the muted one.
            if (isVoiceMute) {
                BaseUtils.muteType(getContext(), false);
                voiceMuteIcon.setImageLevel(0);
                voiceMuteTv.setText(getString(R.string.mute));
                isVoiceMute = false;
            } else {
                BaseUtils.muteType(getContext(), true);
                voiceMuteIcon.setImageLevel(1);
                voiceMuteTv.setText(getString(R.string.close_mute));
                isVoiceMute = true;
            }
        } else if (id == videoMuteIcon.getId()) {        //video 静音
            if (isVideoMute) {
                BaseUtils.muteType(getContext(), false);
                videoMuteIcon.setImageLevel(0);
                videoMuteTv.setText(getString(R.string.mute));
                isVideoMute = false;
            } else {
                BaseUtils.muteType(getContext(), true);
                videoMuteIcon.setImageLevel(1);
                videoMuteTv.setText(getString(R.string.close_mute));
                isVideoMute = true;
            }
        } else if (id == voiceHfIcon.getId()) {        //免提
            // Speakerphone is toggled on the call client itself, with the icon level and label
            // following the isHf flag.
            if (isHf) {
                RongCallClient.getInstance().setEnableSpeakerphone(false);
                voiceHfIcon.setImageLevel(0);
                voiceHfTv.setText(getString(R.string.hf));
                isHf = false;
            } else {
                RongCallClient.getInstance().setEnableSpeakerphone(true);
                voiceHfIcon.setImageLevel(1);
                voiceHfTv.setText(getString(R.string.close_hf));
                isHf = true;
            }
        } else if (id == hostSurfaceViewLayout.getId()) {        //host view
            // Tapping the large video toggles the controls only after a remote video has joined;
            // showing them restarts the 10-second auto-hide, and hiding them cancels it.
            if (isConnect) {
                if (showConnect) {
                    showOrHide(false);
                    showConnect = false ;
                    cancelHideViewTimer();
                } else {
                    showOrHide(true);
                    showConnect = true ;
                    startHideViewTimer();
                }
            }
        } else if (id == videoChangeCameraIcon.getId()) {        //切换摄像头
            RongCallClient.getInstance().switchCamera();
        } else if (id == localSurfaceViewLayout.getId()) {        //切换视频窗口
            // Both containers are emptied before the swap, because a View can have only one parent
            // and addView would throw if a surface were still attached.
            if (isHost) {
                removeViews(hostSurfaceViewLayout);
                removeViews(localSurfaceViewLayout);
                hostSurfaceViewLayout.addView(localSurfaceView);
                localSurfaceViewLayout.addView(targetSurfaceView);
                isHost = false;
            } else {
                removeViews(hostSurfaceViewLayout);
                removeViews(localSurfaceViewLayout);
                hostSurfaceViewLayout.addView(targetSurfaceView);
                localSurfaceViewLayout.addView(localSurfaceView);
                isHost = true;
            }
        } else if (id == laterVoiceAnswerIcon.getId()) {        //视频通话切换为语音
            // This only asks the client to switch to audio; the UI changes when onMediaTypeChanged
            // reports AUDIO.
            if (!isVoice)
                RongCallClient.getInstance().changeCallMediaType(RongCallCommon.CallMediaType.AUDIO); // audio: 音频模式   video: 视频模式
        }
    }

    /**
     * 通话双方建立连接进入通话
     *
     * @param callSession  会话实体类
     * @param localVideo   本地view
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        if (isVoice) {
            voiceAgo.setVisibility(View.GONE);
            voiceLater.setVisibility(View.VISIBLE);
        } else {
            // The local preview is kept here and attached to the small window later, in
            // onRemoteUserJoined.
            localSurfaceView = localVideo;
            videoAgo.setVisibility(View.GONE);
            videoAnswering.setVisibility(View.GONE);
            localSurfaceViewLayout.setVisibility(View.VISIBLE);
            videoLater.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通话断开连接退出会话
     *
     * @param callSession 会话实体类
     * @param reason      通话结束原因
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        String msg = null;
        // Maps the SDK reason value to a toast text; for example, value 13 gives the "opposite
        // hung up" string, and values 11 and 12 share one text. Any value not listed leaves msg as
        // null.
        switch (reason.getValue()) {
            case 1:
                msg = getString(R.string.base_already_cancel);
                break;//主叫方挂断
            case 2:
                msg = getString(R.string.base_already_reject);
                break;//被叫方拒绝
            case 3:
                msg = getString(R.string.base_end_call);
                break;//结束通话
            case 4:
                msg = getString(R.string.base_voice_call);
                break;//忙
            case 7:
                msg = getString(R.string.base_friendly_network_error);
                break;//网络错误
            case 17:
                msg = getString(R.string.base_opposite_network_error);
                break;//对方网络错误
            case 11:
            case 12:
                msg = getString(R.string.base_opposite_reject_voice_call);
                break;//对方拒绝通话
            case 13:
                msg = getString(R.string.base_opposite_hang_up);
                break;//对方挂断通话
            case 14:
                msg = getString(R.string.base_opposite_voice_call);
                break;//对方忙
            case 15:
                msg = getString(R.string.base_opposite_no_response);
                break;//无应答
            default:
                break;
        }
        ToastUtils.show(msg);
        // Timers are cancelled here only for video calls; onDestroy cancels both in every case.
        if (!isVoice){
            callTimer.cancel();
            cancelHideViewTimer();
        }
        // The ringtone player is reused to play the hang-up sound, so it is stopped and
        // reinitialized with the new sound before finishing.
        playBelManage.stopPlay();
        playBelManage.init(getContext(), R.raw.hang_up_voice);
        playBelManage.startPlay(false);
        finish();
    }

    /**
     * 有其它用户加入通话时触发
     *
     * @param userId        加入通话用户Id
     * @param mediaType     加入用户的连接类型
     * @param userType      加入用户的所属分组
     * @param remoteVideo   远端surfaceView
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        // The first joining remote user stops the ring and starts the duration count.
        playBelManage.stopPlay();
        ToastUtils.show(getString(R.string.base_already_connect));
        // Without this guard, a second join would schedule another task on callTimer, and the two
        // tasks would each increment callTime, so the clock would run at double speed.
        if (!isJoinCallVoice) {
            startCallTimer();
            isJoinCallVoice = true;
        }
        // For video, the remote surface goes into the large layout and the local preview from
        // onCallConnected into the small one; setZOrderMediaOverlay(true) makes the small surface
        // draw above the large one.
        if (mediaType == RongCallCommon.CallMediaType.VIDEO) {
            startHideViewTimer();
            targetSurfaceView = remoteVideo;
            removeViews(hostSurfaceViewLayout);
            hostSurfaceViewLayout.addView(targetSurfaceView);
            removeViews(localSurfaceViewLayout);
            localSurfaceViewLayout.addView(localSurfaceView);
            localSurfaceView.setZOrderMediaOverlay(true);
            isConnect = true;
        }
    }

    /**
     * 有其他用户被邀请时触发
     *
     * @param userId        被邀请用户Id
     * @param mediaType     连接类型
     */
    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {

    }

    /**
     * 对方响铃回调
     */
    @Override
    public void onRemoteUserRinging(String userId) {

    }

    /**
     * 有其它用户退出通话时触发
     *
     * @param reason        用户离开会话原因
     */
    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {

    }

    /**
     * 远端用户连接类型发生改变回调
     *
     * @param userId        用户Id
     * @param mediaType     用户的连接类型
     * @param remoteVideo   远端surfaceView
     */
    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo) {
        // When the media type changes to audio, the video surfaces are detached and the voice
        // in-call panel is shown directly, skipping the answer buttons.
        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
            removeViews(hostSurfaceViewLayout);
            removeViews(localSurfaceViewLayout);
            localSurfaceViewLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            voiceAgo.setVisibility(View.GONE);
            voiceLater.setVisibility(View.VISIBLE);
            // Code 3 makes the handler run initTargetInfo, which fills the voice views because
            // isVoice is set to true here; isVoice also points the duration text at
            // voiceCallDuration from now on.
            handler.sendEmptyMessage(3);
            isVoice = true;
        }
    }

    /**
     * 发生异常回调
     *
     * @param callErrorCode 错误码
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {

        // Unlike a disconnect, an error closes the screen without a toast or hang-up sound.
        playBelManage.stopPlay();
        if (!isVoice){
            callTimer.cancel();
            cancelHideViewTimer();
        }
        finish();
    }

    /**
     * 远端视频流发布的回调
     *
     * @param userId        视频流的用户id
     * @param streamId      视频流id
     * @param tag           视频流tag
     * @param surfaceView   view对象
     */
    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {

    }

    /**
     * 远端视频流关闭的回调
     *
     * @param userId        视频流用户id
     * @param streamId      视频流id
     * @param tag           视频流tag
     */
    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {

    }

    /**
     * 接收音频流音量的回调
     */
    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevels) {

    }

    /**
     * 发出音频流音量的回调
     */
    @Override
    public void onAudioLevelSend(String userId) {

    }

    /**
     * 收到视频首帧的回调
     *
     * @param userId 用户id
     * @param width  视频宽
     * @param height 视频高
     */
    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {

    }

    /**
     * @param userId  用户id
     * @param muted   true关闭，false 开启
     */
    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean muted) {

    }

    /**
     * @param userId  用户id
     * @param muted   true关闭，false 开启
     */
    @Override
    public void onRemoteCameraDisabled(String userId, boolean muted) {

    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {

    }

    /**
     * 上报发送丢包率
     *
     * @param mediaType 音视频类型
     * @param lossRate  丢包率
     */
    @Override
    public void onNetworkSendLost(int mediaType, int lossRate) {
    }

    /**
     * 上报接收丢包率
     *
     * @param userId   用户id
     * @param lossRate 上报接收丢包率
     */
    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the call whenever the screen pauses, for example when the app goes to the
        // background.
        hangUpCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is a singleton: it must not keep this screen, and a voice call's timer is not
        // cancelled on disconnect.
        RongCallClient.getInstance().setVoIPCallListener(null);
        callTimer.cancel();
        cancelHideViewTimer();
    }

    /**
     * 挂断通话
     */
    private void hangUpCall() {
        // Does nothing when no session was passed in.
        if (rongCallSession != null)
            RongCallClient.getInstance().hangUpCall(rongCallSession.getCallId());
    }

    /**
     * 接通电话
     */
    private void acceptCall() {
        if (rongCallSession != null)
            RongCallClient.getInstance().acceptCall(rongCallSession.getCallId());
    }

    private void initTargetInfo() {
        // The caller's avatar and name come from CustomContent fields and go into whichever layout
        // matches isVoice at the time of the call.
        String logoUrl = customContent.getCompanyLogoUrlTwo();
        String userName = customContent.getNoticeTitleTwo();
        if (isVoice) {
            FrescoUtil.loadImage(voiceUserLogo, logoUrl);
            voiceUserName.setText(userName);
        } else {
            FrescoUtil.loadImage(videoUserLogo, logoUrl);
            videoUserName.setText(userName);
        }
    }

    private void startCallTimer() {
        // schedule(task, 0, 1000) runs at once and then one second after each run, so callTime is
        // already 1 at the first tick; the timer thread only posts code 1 and never touches views.
        callTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTime++;
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    private void startHideViewTimer() {
        // The previous hide timer is cancelled first so that only one countdown runs. The first
        // tick comes after 10 s, and code 2 then cancels the timer once the controls are hidden.
        cancelHideViewTimer();
        hideViewTimer = new Timer();
        hideViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 10000, 10000);
    }

    private void cancelHideViewTimer() {
        if (hideViewTimer != null) {
            hideViewTimer.cancel();
        }
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main looper. Code 1 refreshes the duration, code 2 auto-hides the video controls, and code 3
     * refills the caller info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: callTime 75 gives 75000 ms, which is not above 3,600,000, so the
                    // "mm:ss" pattern is used; exactly 3600 s still uses "mm:ss", because the test
                    // is strictly greater than.
                    long time = callTime * 1000;
                    if (time > 3600 * 1000) {
                        if (isVoice)
                            voiceCallDuration.setText(BaseUtils.dateToString(time, "HH:mm:ss"));
                        else
                            videoCallDuration.setText(BaseUtils.dateToString(time, "HH:mm:ss"));
                    } else {
                        if (isVoice)
                            voiceCallDuration.setText(BaseUtils.dateToString(time, "mm:ss"));
                        else
                            videoCallDuration.setText(BaseUtils.dateToString(time, "mm:ss"));
                    }
                    break;
                case 2:
                    // A tick that arrives after the user has already hidden the controls is
                    // ignored.
                    if (showConnect) {
                        showOrHide(false);
                        cancelHideViewTimer();
                        showConnect = false ;
                    }
                    break;
                case 3:
                    initTargetInfo();
                    break;
            }
        }
    };

    private void removeViews(RelativeLayout relativeLayout) {
        // Clearing happens only when the layout has children.
        if (relativeLayout.getChildCount() != 0)
            relativeLayout.removeAllViews();
    }

    /**
     * Only the in-call video controls are affected; the surfaces stay in place.
     */
    private void showOrHide(boolean flag) {
        if (flag) {
            videoLater.setVisibility(View.VISIBLE);
        } else {
            videoLater.setVisibility(View.GONE);
        }
    }
}

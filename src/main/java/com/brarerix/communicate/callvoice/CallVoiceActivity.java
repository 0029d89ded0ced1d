/*
 * Places an outgoing one-to-one audio call and runs its screen from dialing to hang-up. getBundle
 * reads the callee's id and content, initData asks the presenter to dial, and the listener set in
 * initListener reacts to call events. The outgoing event fills in the callee's logo and name and
 * captures the call id that every hang-up path uses. Ringing starts the ringback tone and a
 * one-second hint timer, the first remote join starts a one-second duration timer, and connecting
 * swaps the dialing panel for the in-call panel. Both timers post message codes to a handler that
 * updates the hint and duration text; a disconnect or error stops timers and sound and closes the
 * screen.
 */
package com.brarerix.communicate.callvoice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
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
 * 发起语音通话
 */
public class CallVoiceActivity extends BaseMVPActivity<CallVoiceContract.View, CallVoicePresenter> implements CallVoiceContract.View, View.OnClickListener {
    private SimpleDraweeView userLogo;
    private TextView callHint;//呼叫提示
    private TextView targetUserName;
    private TextView content;
    private ConstraintLayout cancelLayout;
    /**
     * Hang-up button of the dialing panel; cancelLayout is hidden once the call connects.
     */
    private ImageView cancel;

    //正在通话中
    private ConstraintLayout underwayLayout;
    /**
     * Hang-up button of the in-call panel; it and cancel both hang up the same callId.
     */
    private ImageView cancelLogo;
    private ImageView muteIcon;
    private TextView muteTv;
    private ImageView hfIcon;
    private TextView hfTv;

    /**
     * isMute and isHf hold the toggle states so each tap flips them; both start false, matching
     * image level 0 and the default labels.
     */
    private boolean isMute = false;
    private boolean isHf = false;
    private String targetId;
    /**
     * Stays null until onCallOutgoing sets it.
     */
    private String callId;
    /**
     * Seconds since the first remote join; the duration timer's thread increments it and the
     * handler reads it on the main thread.
     */
    private long callTime = 0;

    private Intent intent;
    private CustomContent customContent;

    /**
     * Duration timer, started at most once through the isJoinCallVoice guard, since a cancelled
     * java.util.Timer accepts no new tasks.
     */
    private Timer timer = new Timer();

    private boolean isJoinCallVoice = false;
    private Timer timerHint = new Timer();
    /**
     * Counts hint-timer ticks; it is reset to 1 when the call connects.
     */
    private int hintTime = 1;//呼叫提示计时
    /**
     * Becomes false after the no-response hint is first posted, so message 2 goes out at most once
     * per screen.
     */
    private boolean flag = true;
    //拨号音
    private PlayBelManage playBelManage = null;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_call_voice;
    }

    /**
     * If there is no intent, targetId and customContent stay null; customContent is later read in
     * onCallOutgoing without a null check.
     */
    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("id");
            customContent = (CustomContent) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        userLogo = findViewById(R.id.base_activity_call_voice_userLogo);
        callHint = findViewById(R.id.base_activity_call_voice_hint);//呼叫提示
        targetUserName = findViewById(R.id.base_activity_call_voice_targetUserName);
        content = findViewById(R.id.base_activity_call_voice_content);
        cancelLayout = findViewById(R.id.base_activity_call_voice_cancelLayout);
        cancel = findViewById(R.id.base_activity_call_voice_cancelLogo);

        //正在通话中
        underwayLayout = findViewById(R.id.base_activity_answer_voice_underwayLayout);
        cancelLogo = findViewById(R.id.base_activity_answer_voice_underwayLayout_cancelLogo);
        muteIcon = findViewById(R.id.base_activity_answer_voice_mute_logo);
        muteTv = findViewById(R.id.base_activity_answer_voice_mute_tv);
        hfIcon = findViewById(R.id.base_activity_answer_voice_hf_logo);
        hfTv = findViewById(R.id.base_activity_answer_voice_hf_tv);
    }

    /**
     * The player is fetched here because the ringback, disconnect and error callbacks all use it.
     */
    @Override
    protected void initData() {
        playBelManage = PlayBelManage.getInstance();
        //呼叫指定的人，确定信息
        mPresenter.sendCall(targetId, customContent);
    }

    /**
     * Created without a Looper, so it is bound to the thread that builds the activity; the timers'
     * background threads only send it codes: 1 refreshes the duration, 2 shows the no-response
     * hint, 4 hides it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // callTime counts seconds, so it is scaled to milliseconds; only above 3600000
                    // ms does the pattern include hours, e.g. 75 s gives 75000 ms and uses
                    // minutes:seconds.
                    long downTime = callTime * 1000;
                    if (downTime > 3600000) {
                        content.setText(BaseUtils.dateToString(downTime, "HH:mm:ss"));
                    } else {
                        content.setText(BaseUtils.dateToString(downTime, "mm:ss"));
                    }
                    break;
                case 2:
                    if (callHint.getVisibility() == View.GONE) {
                        callHint.setVisibility(View.VISIBLE);
                    }
                    callHint.setText(getString(R.string.base_opposite_phone_no_side));
                    break;
                case 4:
                    if (callHint.getVisibility() == View.VISIBLE) {
                        callHint.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);

        cancelLogo.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        hfIcon.setOnClickListener(this);
        // Registers the call listener that drives the rest of the screen's state.
        voiceListener();
    }

    @Override
    public void onClick(View v) {
        // Neither hang-up button finishes the activity itself; closing is left to
        // onCallDisconnected.
        if (v.getId() == cancel.getId()) {
            RongCallClient.getInstance().hangUpCall(callId);
        } else if (v.getId() == cancelLogo.getId()) {
            RongCallClient.getInstance().hangUpCall(callId);
        } else if (v.getId() == muteIcon.getId()) {
            // Muting is delegated to BaseUtils.muteType; image level 1 and the close label mark
            // the muted state.
            if (isMute) {
                BaseUtils.muteType(getContext(), false);
                muteIcon.setImageLevel(0);
                muteTv.setText(getString(R.string.mute));
                isMute = false;
            } else {
                BaseUtils.muteType(getContext(), true);
                muteIcon.setImageLevel(1);
                muteTv.setText(getString(R.string.close_mute));
                isMute = true;
            }
        } else if (v.getId() == hfIcon.getId()) {
            // The speakerphone is switched on the call client itself, and the icon level and label
            // follow the new state.
            if (isHf) {
                RongCallClient.getInstance().setEnableSpeakerphone(false);
                hfIcon.setImageLevel(0);
                hfTv.setText(getString(R.string.hf));
                isHf = false;
            } else {
                RongCallClient.getInstance().setEnableSpeakerphone(true);
                hfIcon.setImageLevel(1);
                hfTv.setText(getString(R.string.close_hf));
                isHf = true;
            }
        }
    }

    /**
     * Voice 电话回调
     */
    private void voiceListener() {
        // Set on the shared call client, and replaced with null in onDestroy.
        RongCallClient.getInstance().setVoIPCallListener(new IRongCallListener() {
            @Override
            public void onCallOutgoing(RongCallSession callSession, SurfaceView surfaceView) {
                // This id is what onClick and onPause pass to hangUpCall.
                callId = callSession.getCallId();

                // Requires the bean extra, because customContent is dereferenced here.
                FrescoUtil.loadImage(userLogo, customContent.getCompanyLogoUrl());
                targetUserName.setText(customContent.getNoticeTitle());
            }

            @Override
            public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
                //停止呼叫提示计时
                timerHint.cancel();
                // Resets the counter read by the hint timer task.
                hintTime = 1;

                if (callHint.getVisibility() == View.VISIBLE) {
                    callHint.setVisibility(View.GONE);
                }
                // Both visibility conditions must hold, so a repeated connect event leaves the
                // panels unchanged.
                if (cancelLayout.getVisibility() == View.VISIBLE && underwayLayout.getVisibility() == View.GONE) {
                    //切换界面
                    cancelLayout.setVisibility(View.GONE);
                    underwayLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
                // Maps the SDK's numeric disconnect reason to a string resource; reasons not
                // listed leave disconnectMsg null.
                String disconnectMsg = null;
                switch (callDisconnectedReason.getValue()) {
                    case 1:
                        disconnectMsg = getString(R.string.base_already_cancel);
                        break;
                    case 2:
                        disconnectMsg = getString(R.string.base_already_reject);
                        break;
                    case 3:
                        disconnectMsg = getString(R.string.base_end_call);
                        break;
                    case 4:
                        disconnectMsg = getString(R.string.base_voice_call);
                        break;
                    case 17:
                        disconnectMsg = getString(R.string.base_opposite_network_error);
                        break;
                    case 7:
                        disconnectMsg = getString(R.string.base_friendly_network_error);
                        break;
                    case 11:
                    case 12:
                        disconnectMsg = getString(R.string.base_opposite_reject_voice_call);
                        break;
                    case 13:
                        disconnectMsg = getString(R.string.base_opposite_hang_up);
                        break;
                    case 14:
                        disconnectMsg = getString(R.string.base_opposite_voice_call);
                        break;
                    case 15:
                        disconnectMsg = getString(R.string.base_opposite_no_response);
                        break;
                }
                ToastUtils.show(disconnectMsg);
                //停止呼叫提示计时
                timerHint.cancel();
                //停止通话计时和拨号音，播放挂断音
                timer.cancel();
                // The same player is stopped before it is re-initialised with the hang-up clip.
                playBelManage.stopPlay();
                playBelManage.init(getContext(), R.raw.hang_up_voice);
                playBelManage.startPlay(false);
                // Closes the screen on every disconnect, whether the local user or the remote side
                // hung up.
                finish();
            }

            @Override
            public void onRemoteUserRinging(String s) {
                //播放拨号回铃音
                playBelManage.init(getContext(), R.raw.telephone_voice);
                // Ringback is started with true, while the hang-up clip is played with false.
                playBelManage.startPlay(true);
                //开启呼叫提示计时，每秒计数一次，第20到40秒之间提示对方无响应
                timerHint.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick runs at once, making hintTime 2; it reaches 21 after
                        // about 19 s, so the hint shows from then, and at 40, about 38 s, the else
                        // branch hides it again.
                        hintTime++;
                        boolean backFlag = hintTime > 20 && hintTime < 40;
                        if (backFlag) {
                            if (flag) {
                                handler.sendEmptyMessage(2);//提示对方手机无响应
                                flag = false;
                            }
                        } else {
                            // Ticks before the window also post 4, which changes nothing while the
                            // hint is already hidden.
                            handler.sendEmptyMessage(4);//隐藏提示框内容
                        }
                    }
                }, 0, 1 * 1000);
            }

            @Override
            public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

            }

            @Override
            public synchronized void onRemoteUserJoined(String s, RongCallCommon.CallMediaType callMediaType, int i, SurfaceView surfaceView) {
                //关闭拨号回铃声
                playBelManage.stopPlay();
                ToastUtils.show(getString(R.string.base_already_connect));

                if (isJoinCallVoice) {
                    return;
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer's thread; the handler formats the new value on the
                        // main thread.
                        ++callTime;
                        handler.sendEmptyMessage(1);
                    }
                }, 0, 1 * 1000);
                isJoinCallVoice = true;

            }

            @Override
            public void onRemoteUserLeft(String s, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {


            }

            @Override
            public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {

            }

            @Override
            public void onError(RongCallCommon.CallErrorCode callErrorCode) {
                //停止呼叫提示计时和通话计时
                timerHint.cancel();
                timer.cancel();
                //关闭拨号回铃声
                playBelManage.stopPlay();
                finish();
            }

            @Override
            public void onRemoteCameraDisabled(String s, boolean b) {
            }

            @Override
            public void onRemoteMicrophoneDisabled(String s, boolean b) {
            }

            @Override
            public void onNetworkReceiveLost(String s, int i) {

            }

            @Override
            public void onNetworkSendLost(int i, int i1) {

            }

            @Override
            public void onFirstRemoteVideoFrame(String s, int i, int i1) {

            }

            @Override
            public void onAudioLevelSend(String s) {

            }

            @Override
            public void onAudioLevelReceive(HashMap<String, String> hashMap) {

            }

            @Override
            public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {

            }

            @Override
            public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

            }
        });
    }

    /**
     * Hangs up whenever the screen is paused, so switching away from it ends the call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RongCallClient.getInstance().hangUpCall(callId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A disconnect that arrives after this point no longer reaches the screen, so its timers stop here.
        RongCallClient.getInstance().setVoIPCallListener(null);
        timerHint.cancel();
        timer.cancel();
    }
}

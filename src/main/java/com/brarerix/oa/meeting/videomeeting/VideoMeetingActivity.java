/*
 * Runs a video meeting screen. The local user either joins a real-time room, publishing a camera
 * stream and subscribing to others, or, in role 53124, watches the meeting's live stream instead.
 * A horizontal strip adapter holds WheatModel entries for users, and currentWheatModel tracks the
 * user drawn in framesLayout, the main screen. Room callbacks, strip taps and EventBus role or
 * device events move video views between the strip and the main screen and keep item types in
 * step. roleCode, isMute and isCamera are shared state that the bottom bar, the role events and
 * the rejoin paths all read and rewrite.
 */
package com.brarerix.oa.meeting.videomeeting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.model.customMessage.WhiteBoardMessage;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GPUImageBeautyFilter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.participantmeeting.ParticipantMeetingActivity;
import com.brarerix.oa.meeting.whiteboard.WhiteboardActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.brarerix.oa.model.result.meeting.WheatModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class VideoMeetingActivity extends BaseMVPActivity<VideoMeetingContract.View, VideoMeetingPresenter> implements VideoMeetingContract.View, View.OnClickListener {

    private RelativeLayout closeCameraLayout;
    private SimpleDraweeView closeCameraUserLogo;
    private RelativeLayout framesLayout;
    private ConstraintLayout topLayout;
    private CheckBox checkBoxBeauty;
    private ImageView changeCamera;
    private TextView meetingName;
    private TextView meetingId;
    private NoDoubleClickTextView finish;
    private RecyclerView bottomRecycler;
    private RecyclerView wheatRecycler;

    private BottomAdapter bottomAdapter;
    private WheatAdapter wheatAdapter;
    /**
     * Backing list handed to WheatAdapter at construction; the change to role 53124 clears it and
     * resets the adapter with it.
     */
    private List<WheatModel> wheatModelList = new ArrayList<>();

    private boolean isCreate;
    private String roomId;
    private String tempMeetingName;
    /**
     * Invitee user ids from the launch intent, used only when creating a meeting.
     */
    private ArrayList<String> joinMemberId = new ArrayList<>();
    private boolean isCreateMeetingRecord;
    private RCRTCLocalUser mRongRTCLocalUser;
    /**
     * Live stream URL: taken from the mix config when creating and from the member record when
     * joining; role 53124 plays it and UPGRADE_ROLE_AGREE cancels its subscription.
     */
    private String liveUrl;
    private JoinSuccess joinSuccess;

    /**
     * Local device state; isMute true means the microphone is off, and both values are reset to
     * microphone on and camera on before each rejoin from role 53124.
     */
    private boolean isMute = false;
    private boolean isCamera = true;
    /**
     * The user drawn in framesLayout. setMainScreenView stores a copy, while strip taps and
     * speaker changes store the adapter entry itself, so matches elsewhere compare user ids rather
     * than identity.
     */
    private WheatModel currentWheatModel;

    /**
     * Local role; 53124 takes the live-stream path and is refused microphone and camera, and the
     * role events below rewrite it.
     */
    private int roleCode = 53121;
    private RCRTCVideoView rtcVideoView;
    /**
     * Last whiteboard to join; null means none is open, which the bottom bar's whiteboard item
     * reports with a toast.
     */
    private WhiteBoardMessage whiteBoardMessage;

    /**
     * True while the top and bottom bars are hidden.
     */
    private boolean isFullScreen = false;

    /**
     * A java.util.Timer cannot be rescheduled after cancel, so startHideViewTimer builds a new one
     * each time.
     */
    private Timer hideViewTimer;

    /**
     * Stream tag that marks a remote video stream as a screen share.
     */
    private final String shareScreenTag = "customShareScreen";
    /**
     * Keyed by remote user id, holding the strip view that a screen share replaced, so
     * unpublishing the share can put it back.
     */
    private  Map<String, RCRTCVideoView> shareScreenVideoViewMap  = new HashMap<>();
    private RCRTCVideoView oldShareScreenRtcVideoView;

    private boolean isJoinRoomSuccess = false;

    private GPUImageBeautyFilter beautyFilter;

    /**
     * Reads the launch extras: "flag" defaults to creating a meeting, in which case the name and
     * invitee ids come from the intent; otherwise a serialized JoinSuccess is required. finish()
     * does not stop the later lifecycle calls, which is why initData checks joinSuccess for null
     * again.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isCreateMeetingRecord = intent.getBooleanExtra("status", false);
            isCreate = intent.getBooleanExtra("flag", true);
            roomId = intent.getStringExtra("id");

            if (isCreate) {
                tempMeetingName = intent.getStringExtra("name");
                joinMemberId = intent.getStringArrayListExtra("list");
            } else {
                joinSuccess = (JoinSuccess) intent.getSerializableExtra("bean");
                if (joinSuccess == null) {
                    ToastUtils.show("获取资源失败，请重试");
                    finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_video_meeting;
    }

    /**
     * Registers with EventBus before any meeting work starts, so getEventBusData can receive role
     * and device events. The bottom adapter is built even when initBottomResource returns an empty
     * list, because initListener and refreshMute use it, but it is attached to the recycler only
     * when there are items.
     */
    @Override
    protected void initView() {
        getTopbarView().fullScreen();

        EventBus.getDefault().register(this);

        closeCameraLayout = findViewById(R.id.oa_activity_video_meeting_closeCameraLayout);
        closeCameraUserLogo = findViewById(R.id.oa_activity_video_meeting_closeCameraUserLogo);
        framesLayout = findViewById(R.id.oa_activity_video_meeting_framesLayout);

        topLayout = findViewById(R.id.oa_activity_video_meeting_topLayout);
        checkBoxBeauty = findViewById(R.id.oa_activity_video_meeting_check_beauty);
        changeCamera = findViewById(R.id.oa_activity_video_meeting_changeCamera);
        meetingName = findViewById(R.id.oa_activity_video_meeting_name);
        meetingId = findViewById(R.id.oa_activity_video_meeting_id);
        finish = findViewById(R.id.oa_activity_video_meeting_finish);
        bottomRecycler = findViewById(R.id.oa_activity_video_meeting_bottomRecycler);
        wheatRecycler = findViewById(R.id.oa_activity_video_meeting_onWheatRecycler);

        meetingName.setText(tempMeetingName);
        meetingId.setText(getString(R.string.id_params, roomId));

        BaseUtils.initRecyclerView(getContext(), wheatRecycler, RecyclerView.HORIZONTAL);
        MeetingUtils.initGridLaoutManager(getContext(), bottomRecycler, 4);

        // Bottom items come from the presenter; their order fixes the positions handled in
        // initListener and refreshMute.
        List<ChatMode> list = mPresenter.initBottomResource();
        bottomAdapter = new BottomAdapter(R.layout.oa_item_video_meeting_bottom, list);
        if (CollectionUtils.isNotEmpty(list)) {
            bottomRecycler.setAdapter(bottomAdapter);
        }

        wheatAdapter = new WheatAdapter(wheatModelList);
        wheatRecycler.setAdapter(wheatAdapter);
    }

    /**
     * Replaces currentWheatModel with a fresh object. With no model it describes the local user as
     * the main item (1002), camera on, role 53121, using the given view. With a model it copies
     * that model's fields and ignores the view argument, taking the model's own view instead.
     */
    private void setMainScreenView(WheatModel wheatModel, RCRTCVideoView rtcVideoView) {
        currentWheatModel = new WheatModel();
        if (null == wheatModel) {
            currentWheatModel.setItemType(1002);
            currentWheatModel.setUserId(SharedUtils.getUserId());
            currentWheatModel.setRtcVideoView(rtcVideoView);
            currentWheatModel.setCamera(true);
            currentWheatModel.setRoleCode(53121);
            currentWheatModel.setUserLogo(SharedUtils.getUserInfo().getUserLogo());
            currentWheatModel.setUserName(SharedUtils.getUserName());
        } else {
            currentWheatModel.setItemType(wheatModel.getItemType());
            currentWheatModel.setUserId(wheatModel.getUserId());
            currentWheatModel.setRtcVideoView(wheatModel.getRtcVideoView());
            currentWheatModel.setCamera(wheatModel.isCamera());
            currentWheatModel.setRoleCode(wheatModel.getRoleCode());
            currentWheatModel.setUserLogo(wheatModel.getUserLogo());
            currentWheatModel.setUserName(wheatModel.getUserName());
        }
    }

    /**
     * On the creator path each step runs in the previous step's callback: join the room, start the
     * camera into framesLayout, make the local user the main screen, listen to room events,
     * publish, create the chat room with the publish result, then set up an adaptive mix whose
     * live URL is kept for later role changes. On the joining path it reads the member record,
     * then either plays the live stream or joins the room, and opens the whiteboard if one is
     * running.
     */
    @Override
    protected void initData() {
        if (isCreate) {
            MeetingAvManager.joinRoom(roomId, room -> {
                isJoinRoomSuccess = true;
                mRongRTCLocalUser = room.getLocalUser();
                rtcVideoView = MeetingAvManager.startCameraCapture(getContext());
                framesLayout.addView(rtcVideoView);
                setMainScreenView(null, rtcVideoView);
                room.registerRoomListener(new RoomListener());
                MeetingAvManager.publishResource(room.getLocalUser(), callback -> {
                    MeetingAvManager.createChatRoom(getNetTag(), isCreateMeetingRecord, tempMeetingName
                            , joinMemberId, MediaTypes.VIDEO_MEETING, callback, result -> {
                        // A null result ends the chain here, so no mix config, live URL or hide
                        // timer is set up.
                        if (null == result) {
                            ToastUtils.show("创建聊天室失败");
                        } else {
                            MeetingAvManager.createMixConfig(result, RCRTCMixConfig.MixLayoutMode.ADAPTIVE, false, info -> {
                                liveUrl = info.getLiveUrl();
                                startHideViewTimer();
                            });
                        }
                    });
                });
            });
        } else {
            // getBundle has already finished the activity in this case; returning avoids reading a
            // null record.
            if (null == joinSuccess) {
                return;
            }
            JoinMember member = joinSuccess.getJoinMember();
            if (null == member) {
                ToastUtils.show("加入失败，请重新加入");
                finish();
                return;
            }
            meetingName.setText(member.getMeetingName());
            meetingId.setText(getString(R.string.id_params, roomId));

            roleCode = member.getRoleCode();
            liveUrl = member.getLiveUrl();
            // The member record holds whether the microphone is on, while isMute holds the
            // opposite.
            isMute = !member.isMicrophone();
            isCamera = member.isCamera();

            // Here role 53124 does not join the room; it needs a live URL and plays it in
            // framesLayout.
            if (roleCode == 53124) {
                //观察者
                if (TextUtils.isEmpty(liveUrl)) {
                    ToastUtils.show("获取直播间地址失败，请重新获取");
                    finish();
                    return;
                }
                MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);

                startHideViewTimer();
                startWhiteboard(joinSuccess);
            } else {
                joinRoom(roomId, joinSuccess.getMicMembers());
                startWhiteboard(joinSuccess);
            }
        }
    }

    /**
     * Joins the room and rebuilds the local side for a role other than 53124: local camera view
     * into framesLayout, the room listener, subscriptions for each member in list, then
     * publishing. The device sync afterwards sends the stored camera and microphone state, and its
     * callback applies the camera state to the main screen and strip. It is also the rejoin step
     * used after leaving role 53124.
     */
    private void joinRoom(String roomId, List<JoinMember> list) {
        MeetingAvManager.joinRoom(roomId, room -> {
            isJoinRoomSuccess = true;
            mRongRTCLocalUser = room.getLocalUser();
            rtcVideoView = MeetingAvManager.startCameraCapture(getContext());
            framesLayout.addView(rtcVideoView);
            room.registerRoomListener(new RoomListener());
            subscribeAll(room, rtcVideoView, list);
            publishDefaultStream(room.getLocalUser());

            // Applies the stored mute state, keeps whatever MeetingAvManager.isMute returns, then
            // redraws the microphone item.
            isMute = MeetingAvManager.isMute(isMute);
            refreshMute(0);
            MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, isCamera, !isMute, () -> {
                MeetingAvManager.isCamera(!isCamera);
                // Reads currentWheatModel, which subscribeAll has set from the first strip entry
                // by this point.
                cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                refreshMute(1);
            });
            startHideViewTimer();
        });
    }

    /**
     * Draws and subscribes each member in list; an empty or null list ends the activity.
     * isHaveSpeaker is true when some member has role 53122: roles [53121, 53122, 53123] group
     * into three keys, and the 53122 group holds one member. A missing group comes back from get
     * as null, which CollectionUtils.isEmpty also counts as empty.
     */
    private void subscribeAll(RCRTCRoom room, RCRTCVideoView localVideoView, List<JoinMember> list) {
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("获取麦上人员失败，请重试");
            finish();
            return;
        }
        Map<Integer, List<JoinMember>> roleCodeList = list.stream().collect(Collectors.groupingBy(JoinMember::getRoleCode));
        Boolean isHaveSpeaker = true;
        if (CollectionUtils.isEmpty(roleCodeList.get(53122))) {
            isHaveSpeaker = false;
        }

        for (JoinMember joinMember : list) {
            RCRTCRemoteUser remoteUser = room.getRemoteUser(joinMember.getUserId());
            MeetingAvManager.drawingAndSubscribeAVStream(getContext(), wheatAdapter, mRongRTCLocalUser, remoteUser
                    , joinMember, isHaveSpeaker, framesLayout, localVideoView);
            // Runs on each pass, so after the loop the main screen describes whatever entry is
            // first in the strip, copied through setMainScreenView.
            setMainScreenView(wheatAdapter.getData().get(0), null);
        }
    }

    /**
     * A null local user skips publishing.
     */
    private void publishDefaultStream(RCRTCLocalUser localUser) {
        if (null != localUser) {
            MeetingAvManager.publishResource(localUser);
        }
    }

    @Override
    protected void initListener() {
        framesLayout.setOnClickListener(this);
        changeCamera.setOnClickListener(this);
        finish.setOnClickListener(this);

        // Bottom items by position: 0 microphone, 1 camera, 2 participant list, 3 whiteboard;
        // refreshMute redraws the icons at positions 0 and 1.
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    if (roleCode == 53124) {
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启话筒", "知道了");
                    } else {
                        // The camera argument is null, so only the microphone is changed; isMute
                        // is flipped inside the callback, so state and icon change only when that
                        // callback runs.
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, null, isMute, () -> {
                            isMute = MeetingAvManager.isMute(!isMute);
                            refreshMute(position);
                        });
                    }
                    break;
                case 1:
                    if (roleCode == 53124) {
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启摄像头", "知道了");
                    } else {
                        // Sends the opposite of the current camera state and null for the
                        // microphone; the main screen, strip and icon change only when the
                        // callback runs.
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, !isCamera, null, () -> {
                            isCamera = MeetingAvManager.isCamera(isCamera);
                            cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                            refreshMute(position);
                        });
                    }
                    break;
                case 2:
                    Intent intent2 = new Intent();
                    intent2.putExtra("id", roomId);
                    intent2.putExtra("is_voice_meeting", false);
                    intent2.putExtra("flag", isMute);
                    intent2.putExtra("type", roleCode);
                    startActivity(intent2, ParticipantMeetingActivity.class);
                    break;
                case 3:
                    // Role 53122 opens the whiteboard screen without a message, while other roles
                    // can only join one already announced through whiteBoardMessage.
                    if (53122 == roleCode) {
                        Intent whiteboardIntent = new Intent();
                        whiteboardIntent.putExtra("id", roomId);
                        whiteboardIntent.putExtra("type", roleCode);
                        startActivity(whiteboardIntent, WhiteboardActivity.class);
                    } else {
                        if (null == whiteBoardMessage) {
                            ToastUtils.show("暂未开启白板");
                        } else {
                            joinWhiteboard(whiteBoardMessage);
                        }
                    }
                    break;
            }
        });

        // A strip tap moves the tapped user to the main screen. Tapping the user already shown
        // there, or one with no video view yet, does nothing.
        wheatAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WheatModel> wheatModels = wheatAdapter.getData();
            WheatModel wheatModel = wheatModels.get(position);
            RCRTCVideoView videoView = wheatModel.getRtcVideoView();

            if (TextUtils.equals(currentWheatModel.getUserId(), wheatModel.getUserId()) || null == videoView) {
                return;
            }

            // Demotes the previous main entry: with a view and camera on it becomes a thumbnail
            // (1001), with a view and camera off a camera-off item (1003); with no view its type
            // is left as it is.
            for (int i = 0; i < wheatModels.size(); i++) {
                WheatModel tempModel = wheatModels.get(i);
                if (TextUtils.equals(tempModel.getUserId(), currentWheatModel.getUserId())) {
                    if (null != tempModel.getRtcVideoView() && tempModel.isCamera()) {
                        tempModel.setItemType(1001);
                    } else if (null != tempModel.getRtcVideoView()) {
                        tempModel.setItemType(1003);
                    }
                    break;
                }
            }
            wheatModel.setItemType(1002);
            if (wheatModel.isCamera()) {
                closeCameraLayout.setVisibility(View.GONE);
                // An Android view can have only one parent, so the video view is detached from its
                // thumbnail before it goes into framesLayout; the cast expects that parent to be a
                // RelativeLayout.
                if (null != videoView.getParent()) {
                    ((RelativeLayout) videoView.getParent()).removeView(videoView);
                }
                videoView.setZOrderMediaOverlay(false);
                videoView.setZOrderOnTop(false);
                MeetingAvManager.clearMainVideo(framesLayout);
                framesLayout.addView(videoView);
            } else {
                // With the camera off, the main screen shows the user's avatar instead of video.
                MeetingAvManager.clearMainVideo(framesLayout);
                closeCameraLayout.setVisibility(View.VISIBLE);
                FrescoUtil.loadImage(closeCameraUserLogo, wheatModel.getUserLogo());
            }
            wheatAdapter.notifyDataSetChanged();
            // The adapter entry itself becomes the current model, not a copy.
            currentWheatModel = wheatModel;
        });
        // The checkbox installs or removes a frame listener on the default video stream; the
        // installed listener returns each captured frame unchanged.
        checkBoxBeauty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
                    @Override
                    public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame capturedFrame) {
                        return capturedFrame;
                    }
                });
            } else {
                RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(null);
            }
        });
    }

    /**
     * The camera switch ignores both its result and any error. The finish button and the back key
     * take the same exit path. Tapping the main screen toggles the bars: showing them restarts the
     * ten-second hide timer, and hiding them stops it.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == changeCamera.getId()) {
            RCRTCEngine.getInstance().getDefaultVideoStream().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean cameraFacing) {

                }

                @Override
                public void onCameraSwitchError(String s) {

                }
            });
        } else if (viewId == finish.getId()) {
            // A user in role 53124 passes no local user to finishMeeting.
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(VideoMeetingActivity.this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
        }
        if (viewId == framesLayout.getId()) {
            if (isFullScreen) {
                topLayout.setVisibility(View.VISIBLE);
                bottomRecycler.setVisibility(View.VISIBLE);
                isFullScreen = false;
                startHideViewTimer();
            } else {
                topLayout.setVisibility(View.GONE);
                bottomRecycler.setVisibility(View.GONE);
                isFullScreen = true;
                cancelHideViewTimer();
            }
        }
    }

    /**
     * Back is consumed by returning true and ends the meeting the same way as the finish button;
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(VideoMeetingActivity.this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Redraws one bottom item from shared state: position 0 from isMute, position 1 from isCamera.
     * Any other position writes the item back unchanged.
     */
    private void refreshMute(int position) {
        ChatMode item = bottomAdapter.getData().get(position);
        if (position == 0) {
            if (isMute) {
                item.setImgId(R.drawable.ic_meeting_un_voice);
            } else {
                item.setImgId(R.drawable.ic_meeting_voice);
            }
        } else if (position == 1) {
            if (isCamera) {
                item.setImgId(R.drawable.ic_meeting_camera);
            } else {
                item.setImgId(R.drawable.ic_meeting_un_camera);
            }
        }
        bottomAdapter.setData(position, item);
    }

    /**
     * Receives room events once registerRoomListener has run in initData or joinRoom, and keeps
     * the strip and main screen in step with remote users.
     */
    private class RoomListener extends IRCRTCRoomEventsListener {

        @Override
        public void onReceiveMessage(io.rong.imlib.model.Message message) {
        }

        /**
         * If the strip is empty, the main-screen model is added first. Every video stream the user
         * now has, not only the new ones, gets a fresh view; with several streams, the last one's
         * view is used, and a stream carrying the share tag marks this publish as a screen share.
         * A user already in the strip gets the new view in place, and an unknown one is looked up
         * and subscribed.
         */
        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
            //远方人员发布音视频资源 抽屉框订阅
            if (CollectionUtils.isEmpty(wheatAdapter.getData())) {
                wheatAdapter.addData(currentWheatModel);
            }
            RCRTCVideoView remoteRTCVideoView = null;
            RCRTCVideoInputStream rcrtcVideoInputStream = null;
            for (RCRTCInputStream inputStream : remoteUser.getStreams()) {
                if (inputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                    remoteRTCVideoView = MeetingAvManager.getNewVideoView(VideoMeetingActivity.this);
                    ((RCRTCVideoInputStream) inputStream).setVideoView(remoteRTCVideoView);
                    if (TextUtils.equals(((RCRTCVideoInputStream) inputStream).getTag(), shareScreenTag)) {
                        rcrtcVideoInputStream = (RCRTCVideoInputStream)inputStream;
                    }
                }
            }

            for (int i = 0; i < wheatAdapter.getData().size(); i++) {
                WheatModel wheatModel = wheatAdapter.getData().get(i);
                if (TextUtils.equals(remoteUser.getUserId(), wheatModel.getUserId())) {
                    if (null != rcrtcVideoInputStream) {
                        // Keeps the thumbnail view that the share replaces, so
                        // onRemoteUserUnpublishResource can restore it.
                        shareScreenVideoViewMap.put(remoteUser.getUserId(), wheatModel.getRtcVideoView());
                        oldShareScreenRtcVideoView = wheatModel.getRtcVideoView();
                    }
                    wheatModel.setRtcVideoView(remoteRTCVideoView);
                    if (null != currentWheatModel && null != remoteRTCVideoView) {
                        if (currentWheatModel.getRoleCode() == 53121) {//主屏幕人员为普通人员时需要替换屏幕
                            // Copies the entry into currentWheatModel; the entry's view was just
                            // set to remoteRTCVideoView, so that is the view copied.
                            setMainScreenView(wheatModel, remoteRTCVideoView);
                            closeCameraLayout.setVisibility(View.GONE);
                            MeetingAvManager.clearMainVideo(framesLayout);
                            framesLayout.addView(remoteRTCVideoView);
                            remoteRTCVideoView.setZOrderMediaOverlay(false);
                            remoteRTCVideoView.setZOrderOnTop(false);
                        }
                    }
                    wheatAdapter.notifyDataSetChanged();
                    // Returning here skips the server lookup, which is only for users not yet in
                    // the strip.
                    return;
                }
            }

            MeetingAvManager.queryUserInfo(getNetTag(), roomId, remoteUser.getUserId(), member -> {
                MeetingAvManager.drawingAndSubscribeAVStream(getContext(), mRongRTCLocalUser, remoteUser, wheatAdapter, null, member);
            });
        }

        /**
         * Scans the user's remaining streams for the share tag. If it is found, the saved
         * thumbnail view is put back on that user's entry in wheatModelList; with no saved view
         * nothing changes. Without the share tag the user is removed from the strip.
         */
        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {

            boolean isShareScreen = false;
            for (RCRTCInputStream inputStream : remoteUser.getStreams()) {
                if (inputStream  == null) {
                    continue;
                }
                if (inputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                    if (TextUtils.equals(inputStream.getTag(),shareScreenTag)) {
                        isShareScreen = true;
                    }
                }
            }

            if (isShareScreen) {
                RCRTCVideoView rcrtcVideoView = null;
                for (Map.Entry<String, RCRTCVideoView> entry : shareScreenVideoViewMap.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), remoteUser.getUserId())) {
                        rcrtcVideoView = entry.getValue();
                    }
                }

                if (rcrtcVideoView != null) {
                    for (int i = 0; i < wheatModelList.size(); i ++) {
                        WheatModel wheatModel = wheatModelList.get(i);
                        if (TextUtils.equals(wheatModel.getUserId(), remoteUser.getUserId())) {
                            wheatModel.setRtcVideoView(rcrtcVideoView);
                            wheatAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            } else {
                removeWheatMember(remoteUser.getUserId());
            }
        }

        @Override
        public void onUserJoined(RCRTCRemoteUser remoteUser) {
            MeetingAvManager.sendEventBusUserJoin();
        }

        @Override
        public void onLeaveRoom(int state) {

        }

        @Override
        public void onUserLeft(RCRTCRemoteUser remoteUser) {
            // A user who leaves the room is removed from the strip the same way as one who stops
            // publishing.
            removeWheatMember(remoteUser.getUserId());
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser remoteUser) {

        }

        /**
         * Posts MEETING_USER_JOIN only when the local role is 53121 and the local microphone is
         * on; the remote user and the mute value are not read.
         */
        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream inputStream, boolean mute) {
            if (roleCode == 53121) {
                if (!isMute) {  //本地人员是打开话筒的状态
                    EventBusMode mode = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                    EventBus.getDefault().post(mode);
                }
            }
        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream inputStream, boolean mute) {

        }

        @Override
        public void onVideoTrackAdd(String userId, String tag) {

        }
    }

    /**
     * Applies a camera change to both the main screen and the strip; callers pass the main-screen
     * user id and the local id, so only the local user's entry is touched.
     */
    private void cameraStatus(boolean isCamera, String currentUserId, String localUserId, RCRTCVideoView rtcVideoView) {
        changeMainScreenStyle(isCamera, currentUserId, localUserId, rtcVideoView);
        refreshWheatList(isCamera, localUserId, rtcVideoView);
    }

    /**
     * Acts only when the main screen shows the given local id. With the camera on it re-attaches
     * the view to framesLayout, detaching it first because a view can have only one parent. With
     * the camera off it clears the main video and shows the avatar stored in currentWheatModel.
     */
    private void changeMainScreenStyle(boolean isCamera, String currentUserId, String localUserId, RCRTCVideoView rtcVideoView) {
        if (TextUtils.equals(currentUserId, localUserId)) {     //这是本地用户
            if (isCamera) {    //开启摄像头
                closeCameraLayout.setVisibility(View.GONE);
                if (null != rtcVideoView.getParent()) {
                    ((ViewGroup) rtcVideoView.getParent()).removeView(rtcVideoView);
                }
                framesLayout.addView(rtcVideoView);
            } else {
                closeCameraLayout.setVisibility(View.VISIBLE);
                MeetingAvManager.clearMainVideo(framesLayout);
                FrescoUtil.loadImage(closeCameraUserLogo, currentWheatModel.getUserLogo());//设置自己的头像
            }
        }
    }

    /**
     * Updates the first strip entry with the local id. Camera on makes it the main item (1002) if
     * it is on the main screen, or a thumbnail (1001) holding rtcVideoView otherwise; camera off
     * makes it 1003. The camera flag is stored, and the entry is written back through setData to
     * refresh it.
     */
    private void refreshWheatList(boolean isCamera, String localUserId, RCRTCVideoView rtcVideoView) {
        List<WheatModel> wheatModels = wheatAdapter.getData();
        for (int i = 0; i < wheatModels.size(); i++) {
            WheatModel wheatModel = wheatModels.get(i);
            if (TextUtils.equals(wheatModel.getUserId(), localUserId)) {
                if (isCamera) {
                    if (TextUtils.equals(wheatModel.getUserId(), currentWheatModel.getUserId())) {
                        wheatModel.setItemType(1002);
                    } else {
                        wheatModel.setItemType(1001);
                        wheatModel.setRtcVideoView(rtcVideoView);
                    }
                } else {
                    wheatModel.setItemType(1003);
                }
                wheatModel.setCamera(isCamera);
                wheatAdapter.setData(i, wheatModel);
                break;
            }
        }
    }

    /**
     * Removes a user from the strip; an empty strip leaves nothing to do.
     */
    private void removeWheatMember(String userId) {
        List<WheatModel> wheatModels = wheatAdapter.getData();
        if (CollectionUtils.isEmpty(wheatModels)) {
            return;
        }
        // When the leaving user is on the main screen, the first other list entry takes the main
        // screen.
        if (TextUtils.equals(userId, currentWheatModel.getUserId())) {
            // Strip [A, B, C] with A leaving from the main screen gives index 1, so B takes over;
            // strip [B, A] with A leaving gives index 0, which also picks B.
            int index = wheatModels.size() > 1 && TextUtils.equals(userId, wheatModels.get(0).getUserId()) ? 1 : 0;
            WheatModel wheatModel = wheatModels.get(index);
            boolean isCamera = wheatModel.isCamera();
            currentWheatModel = wheatModel;
            // The current user id is passed twice, so the local-user check in
            // changeMainScreenStyle always passes and that entry's view or avatar goes
            // on the main screen.
            changeMainScreenStyle(isCamera, currentWheatModel.getUserId(), currentWheatModel.getUserId(), wheatModel.getRtcVideoView());
            // The new main entry is drawn as the main item with video (1002) or with its camera
            // off (1003).
            if (isCamera) {
                wheatModel.setItemType(1002);
            } else {
                wheatModel.setItemType(1003);
            }
            wheatAdapter.setData(index, wheatModel);
        }

        // Only the first entry with the id is removed.
        for (int i = 0; i < wheatModels.size(); i++) {
            WheatModel wheatModel = wheatModels.get(i);
            if (TextUtils.equals(wheatModel.getUserId(), userId)) {
                wheatAdapter.remove(i);
                break;
            }
        }

        if (wheatModels.size() == 1) {  //列表中只有本地用户
            wheatAdapter.remove(0);
        }
    }

    /**
     * Reacts to meeting events posted on EventBus. Several branches change roleCode before the
     * asynchronous exit or join they start has finished, so later code sees the new role at once.
     * Many branches end by posting MEETING_USER_JOIN.
     */
    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (null == event) {
            return;
        }
        switch (event.getEventBusType()) {
            case WHITEBOARD_MSG:
                // Action 0 clears the stored message; any other action, such as the 1 that
                // startWhiteboard builds, opens the whiteboard.
                whiteBoardMessage = (WhiteBoardMessage) event.getMode();
                if (whiteBoardMessage.getAction() == 0) {        //关闭白板
                    whiteBoardMessage = null;
                } else {    //开启白板
                    joinWhiteboard(whiteBoardMessage);
                }
                break;
            case MEETING_KICK_OUT:            //踢出
                MeetingMemberChange memberChange = (MeetingMemberChange) event.getMode();
                // A user in role 53124 exits with no local user passed.
                if (roleCode == 53124) {
                    mRongRTCLocalUser = null;
                }
                MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, () -> {
                });
                break;
            case MEETING_SET_SPEAKER_AGREE:  //变为发言人
                // The local user becomes role 53122 and is moved to the main screen.
                roleCode = 53122;
                changeSpeakerRefreshAdapter(SharedUtils.getUserId());
                break;
            case MEETING_CHANGE_PRESENTER_AGREE:
                JoinSuccess success = (JoinSuccess) event.getMode();
                if (roleCode == 53124) {    //当前是观众，需要变为话筒默认打开状态
                    isMute = false;
                    isCamera = true;
                    // Leaves the room and rejoins with the microphone members carried by the
                    // event; roleCode is already 53121 by the time joinRoom runs.
                    MeetingAvManager.exitRoom(roomId, () -> {
                        joinRoom(roomId, success.getMicMembers());
                    });
                } else if (roleCode == 53123 || roleCode == 53122) {
                    if (roleCode == 53122) {
                        whiteBoardMessage = null;
                    }
                    List<WheatModel> wheatModels = wheatAdapter.getData();
                    for (int i = 0; i < wheatModels.size(); i++) {
                        WheatModel wheatModel = wheatModels.get(i);
                        if (TextUtils.equals(wheatModel.getUserId(), SharedUtils.getUserId())) {
                            wheatModel.setRoleCode(53121);
                            if (currentWheatModel.getRoleCode() == 53121) {
                                wheatModel.setItemType(1002);
                                closeCameraLayout.setVisibility(View.GONE);

                                RCRTCVideoView rtcVideoView = wheatModel.getRtcVideoView();
                                // The cast expects the current parent to be a RelativeLayout; a
                                // view with no parent is added directly.
                                if (null != rtcVideoView.getParent()) {
                                    ((RelativeLayout) rtcVideoView.getParent()).removeView(rtcVideoView);
                                }
                                rtcVideoView.setZOrderMediaOverlay(false);
                                rtcVideoView.setZOrderOnTop(false);
                                MeetingAvManager.clearMainVideo(framesLayout);
                                framesLayout.addView(rtcVideoView);
                                currentWheatModel = wheatModel;
                            }
                            break;
                        }
                    }
                    wheatAdapter.notifyDataSetChanged();
                }
                EventBusMode mode = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                EventBus.getDefault().post(mode);
                // Every branch here, including the rejoin from 53124, ends with role 53121.
                roleCode = 53121;
                break;
            case MEETING_ROLE_CHANGE:
                // tempInt is the new role, compared with the current one; pairs not listed below
                // are ignored.
                int tempRoleCode = event.getTempInt();
                if (tempRoleCode == 53124 && roleCode != 53124) {    //变成观众
                    // roleCode changes at once, while clearing the main screen, playing the live
                    // URL and emptying the strip wait for the exit callback.
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, () -> {
                        MeetingAvManager.clearMainVideo(framesLayout);
                        MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);
                        wheatModelList.clear();
                        wheatAdapter.setNewData(wheatModelList);
                    });
                    roleCode = tempRoleCode;
                } else if (tempRoleCode == 53123 && roleCode == 53124) {   //观众重新加入房间
                    // Fetches the participant list first so the rejoin has current microphone
                    // members, then exits with no local user and rejoins with microphone and
                    // camera on.
                    MeetingAvManager.getParticipantList(getNetTag(), roomId, (success1, msg) -> MeetingAvManager.exitRoom(null, roomId, () -> {
                        isMute = false;
                        isCamera = true;
                        joinRoom(roomId, success1.getMicMembers());
                        EventBusMode mode1 = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                        EventBus.getDefault().post(mode1);
                    }));
                    roleCode = tempRoleCode;
                } else if (tempRoleCode == 53121 && roleCode == 53123) {
                    List<WheatModel> wheatModels = wheatAdapter.getData();
                    String userId = event.getTempStr();
                    for (int i = 0; i < wheatModels.size(); i++) {
                        WheatModel wheatModel = wheatModels.get(i);
                        if (TextUtils.equals(wheatModel.getUserId(), userId)) {
                            wheatModel.setRoleCode(tempRoleCode);
                            wheatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    EventBusMode mode1 = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                    EventBus.getDefault().post(mode1);
                } else if (tempRoleCode == 53122 && (roleCode == 53123 || roleCode == 53121)) {   //有人被设为演讲人
                    changeSpeakerRefreshAdapter(event.getTempStr());
                }
                break;
            case MEETING_ADMIN_FINISH_MEETING:
                finish();
                break;
            // The whiteboard is dropped for every role. Outside role 53124 the named user's entry
            // becomes 53123, and so does the local role when that user is the local user.
            // MEETING_USER_JOIN is posted in every case.
            case CANCEL_SPEAKER:
                whiteBoardMessage = null;
                String userId = event.getTempStr();
                if (roleCode != 53124) {
                    if (TextUtils.equals(userId, SharedUtils.getUserId())) {
                        roleCode = 53123;
                    }
                    List<WheatModel> wheatModels = wheatAdapter.getData();
                    for (int i = 0; i < wheatModels.size(); i++) {
                        WheatModel wheatModel = wheatModels.get(i);
                        if (TextUtils.equals(wheatModel.getUserId(), userId)) {
                            wheatModel.setRoleCode(53123);
                            wheatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                EventBusMode mode2 = new EventBusMode(EventBusType.MEETING_USER_JOIN);
                EventBus.getDefault().post(mode2);
                break;
            case CANCEL_SPEAKER_ROLE:
                whiteBoardMessage = null;
                break;
            case UPGRADE_ROLE_AGREE:
                // The new role comes from tempInt and is set even when no JoinSuccess arrives;
                // with one, the live subscription is cancelled and then the room is joined with
                // microphone and camera on.
                roleCode = event.getTempInt();
                // This local shadows the joinSuccess field, which stays as it was.
                JoinSuccess joinSuccess = (JoinSuccess) event.getMode();
                if (null != joinSuccess) {
                    isMute = false;
                    isCamera = true;
                    List<JoinMember> list = joinSuccess.getMicMembers();
                    MeetingAvManager.cancelSubscribe(liveUrl, () -> {
                        joinRoom(roomId, list);
                    });
                }
                break;
            case CHANGE_MEETING_DEVICE:
                int deviceType = event.getTempInt();
                if (deviceType == 53142) {  //摄像头
                    // event.isFlag() is negated before it goes to MeetingAvManager.isCamera, and
                    // the returned value becomes isCamera; the microphone branch does the same for
                    // isMute.
                    isCamera = MeetingAvManager.isCamera(!event.isFlag());
                    cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                    refreshMute(1);
                } else if (deviceType == 53141) {  //话筒
                    isMute = MeetingAvManager.isMute(!event.isFlag());
                    refreshMute(0);
                }
                break;
        }
    }

    /**
     * Opens the whiteboard screen with the message, the room id and the current role.
     */
    private void joinWhiteboard(WhiteBoardMessage whiteBoardMessage) {
        Intent intent = new Intent();
        intent.putExtra("bean", whiteBoardMessage);
        intent.putExtra("id", roomId);
        intent.putExtra("type", roleCode);
        startActivity(intent, WhiteboardActivity.class);
    }

    /**
     * Moves the main screen to the new speaker named by userId. currentModelUserId holds the old
     * main user for the whole loop; if that user already is the speaker, the loop ends at once and
     * only the refresh and event below run.
     */
    private void changeSpeakerRefreshAdapter(String userId) {   //改变演讲者
        List<WheatModel> wheatModels = wheatAdapter.getData();
        String currentModelUserId = currentWheatModel.getUserId();
        for (int i = 0; i < wheatModels.size(); i++) {
            if (TextUtils.equals(currentModelUserId, userId)) {
                break;
            }
            WheatModel wheatModel = wheatModels.get(i);
            if (TextUtils.equals(currentModelUserId, wheatModel.getUserId())) { //如果当前主屏幕人员
                // True until the speaker is promoted earlier in the loop; after that
                // currentWheatModel is the speaker, so the speaker's fresh video is not cleared
                // when the old main entry comes later.
                if (TextUtils.equals(currentModelUserId, currentWheatModel.getUserId())) {
                    MeetingAvManager.clearMainVideo(framesLayout);
                }
                if (wheatModel.isCamera()) {
                    wheatModel.setItemType(1001);
                } else {
                    wheatModel.setItemType(1003);
                }
            }
            if (TextUtils.equals(wheatModel.getUserId(), userId)) {
                wheatModel.setRoleCode(53122);
                // A speaker with camera on and a view is drawn in framesLayout; otherwise
                // framesLayout is hidden and the avatar is shown.
                if (wheatModel.isCamera() && null != wheatModel.getRtcVideoView()) {
                    framesLayout.setVisibility(View.VISIBLE);
                    closeCameraLayout.setVisibility(View.GONE);
                    RCRTCVideoView rtcVideoView = wheatModel.getRtcVideoView();
                    if (null != rtcVideoView && null != rtcVideoView.getParent()) {
                        ((RelativeLayout) rtcVideoView.getParent()).removeView(rtcVideoView);
                    }
                    rtcVideoView.setZOrderMediaOverlay(false);
                    rtcVideoView.setZOrderOnTop(false);
                    MeetingAvManager.clearMainVideo(framesLayout);
                    framesLayout.addView(rtcVideoView);
                } else {
                    framesLayout.setVisibility(View.GONE);
                    closeCameraLayout.setVisibility(View.VISIBLE);
                    FrescoUtil.loadImage(closeCameraUserLogo, wheatModel.getUserLogo());
                }
                wheatModel.setItemType(1002);
                currentWheatModel = wheatModel;
            }
        }
        wheatAdapter.notifyDataSetChanged();

        EventBusMode mode = new EventBusMode(EventBusType.MEETING_USER_JOIN);
        EventBus.getDefault().post(mode);
    }

    /**
     * Reinserts an entry after a role change: removes it at postion, marks it 1002 if it is the
     * main-screen user or 1001 otherwise, then inserts it at 1 when isShowCamera is set and it was
     * not first, else at 0.
     */
    private void changeAdminRefreshAdapter(Integer postion, WheatModel wheatModel, boolean isShowCamera) {   //改变管理员
        wheatAdapter.remove(postion);
        if (TextUtils.equals(currentWheatModel.getUserId(), wheatModel.getUserId())) {
            wheatModel.setItemType(1002);
        } else {
            wheatModel.setItemType(1001);
        }
        if (isShowCamera && postion > 0) {
            wheatAdapter.addData(1, wheatModel);
        } else {
            wheatAdapter.addData(0, wheatModel);
        }
    }

    /**
     * Builds a whiteboard message from the join result with action 1, the same open action that
     * WHITEBOARD_MSG handles, and keeps it in whiteBoardMessage so later taps on the whiteboard
     * item can reuse it.
     */
    private void startWhiteboard(JoinSuccess joinSuccess) {
        if (joinSuccess.getIsOpenWhiteBoard() == 0) {   //未开启白板
            return;
        }
        whiteBoardMessage = new WhiteBoardMessage();
        whiteBoardMessage.setAction(1);
        whiteBoardMessage.setWhiteBoardName(joinSuccess.getWhiteBoardRoomName());
        whiteBoardMessage.setWhiteBoardRoomToken(joinSuccess.getWhiteBoardRoomToken());
        whiteBoardMessage.setWhiteBoardRoomUUId(joinSuccess.getWhiteBoardRoomUUId());
        joinWhiteboard(whiteBoardMessage);
    }

    /**
     * Cancels any running timer and starts a new one that fires after ten seconds and every ten
     * seconds after. The task runs on the timer's own thread, so it only posts message 1 to
     * handler, which touches views on the thread that created it. The handler cancels the timer on
     * its first hide, so the bars hide once per start.
     */
    private void startHideViewTimer() {
        cancelHideViewTimer();
        hideViewTimer = new Timer();
        hideViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * Timer.cancel may be called more than once; the field is not cleared, and startHideViewTimer
     * replaces it anyway.
     */
    private void cancelHideViewTimer() {
        if (null != hideViewTimer) {
            hideViewTimer.cancel();
        }
    }

    // 定时隐藏顶部和底部控制栏
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Hides the bars only if they are showing, then stops the timer; a tap on the
                    // main screen brings them back and restarts it.
                    if (!isFullScreen) {
                        topLayout.setVisibility(View.GONE);
                        bottomRecycler.setVisibility(View.GONE);
                        isFullScreen = true;
                        cancelHideViewTimer();
                    }
                    break;
            }
        }
    };

    /**
     * Stops the timer so its thread posts no more hide messages once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        cancelHideViewTimer();
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}

/*
 * Runs one video meeting screen in two ways. With the create flag it joins the RTC room, publishes
 * its own camera, creates a chat room and a mixed stream, then builds the on-mic list from the
 * sort parameters passed in. Otherwise it uses the join response: role 53124 only plays the live
 * URL into framesLayout, and any other role joins the room and subscribes to the mic members. One
 * member's video fills framesLayout and is tracked by currentWheatModel, while wheatAdapter shows
 * every on-mic member with an item type per row. Bottom-bar clicks, EventBus events and
 * room-listener callbacks change role, device state and who is on the main screen, comparing rows
 * to currentWheatModel by user id.
 */
package com.brarerix.oa.meeting.video_meeting_sort;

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
import com.brarerix.oa.meeting.videomeeting.BottomAdapter;
import com.brarerix.oa.meeting.videomeeting.WheatAdapter;
import com.brarerix.oa.meeting.whiteboard.WhiteboardActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.brarerix.oa.model.result.meeting.WheatModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MVP view for its presenter, which supplies the bottom-bar items, and as the click
 * listener for framesLayout, changeCamera and finish.
 */
public class VideoMeetingSortActivity extends BaseMVPActivity<VideoMeetingSortContract.View, VideoMeetingSortPresenter> implements VideoMeetingSortContract.View, View.OnClickListener {
    private RelativeLayout framesLayout;
    private ConstraintLayout topLayout;
    private RecyclerView bottomRecycler;
    private RecyclerView wheatRecycler;
    private BottomAdapter bottomAdapter;
    /**
     * Handed to WheatAdapter at construction and again through setNewData, so several paths change
     * it in place and then notify the adapter instead of passing a new list.
     */
    private List<WheatModel> wheatModelList = new ArrayList<>();
    private WheatAdapter wheatAdapter;
    private RCRTCVideoView rtcVideoView;
    private ImageView changeCamera;
    private TextView meetingName;
    private TextView meetingId;
    private NoDoubleClickTextView finish;
    /**
     * The member shown on the main screen. Most callbacks compare it to a row by user id only, so
     * it has to be set before the room listener is registered, which both join paths do by calling
     * setMainScreenView first.
     */
    private WheatModel currentWheatModel;

    /**
     * 是否创建会议
     */
    private boolean isCreate;
    /**
     * 会议id
     */
    private String roomId;
    /**
     * 会议名称
     */
    private String tempMeetingName;
    /**
     * 加入参与人
     */
    private ArrayList<String> joinMemberId = new ArrayList<>();
    /**
     * 加入会议成功后的响应内容
     */
    private JoinSuccess joinSuccess;
    /**
     * 自己在会议中的人员权限
     */
    private int roleCode = 53121;
    /**
     * 融云用户信息
     */
    private RCRTCLocalUser mRongRTCLocalUser;
    /**
     * 直播地址
     */
    private String liveUrl;
    /**
     * 是否是创建会议记录,true是创建
     */
    private boolean isCreateMeetingRecord;
    /**
     * 视频会议分屏参数
     */
    private ArrayList<ParticipantSort> participantSortParams;

    /**
     * 静音[true是静音，false是非静音]
     */
    private boolean isMute = false;
    /**
     * 摄像头[true开启，false关闭]
     */
    private boolean isCamera = true;

    private SimpleDraweeView closeCameraUserLogo;
    private TextView tvMainWarnText;
    private RelativeLayout closeCameraLayout;
    private boolean isFullScreen = false;
    private Timer hideViewTimer;
    private CheckBox checkBoxBeauty;
    /**
     * Created on the first processed frame while beauty is on and then reused for every later
     * frame.
     */
    GPUImageBeautyFilter beautyFilter;

    /**
     * Stream tag that marks a remote video stream as a screen share; both publish callbacks match
     * it by exact string.
     */
    private final String shareScreenTag = "customShareScreen";
    /**
     * Gates the beauty filter inside the frame listener; frames pass through unfiltered while it
     * is false.
     */
    boolean isJoinRoomSuccess = false;
    /**
     * The member's previous video view, saved when a share-tagged stream arrives and put back when
     * that share is unpublished.
     */
    private RCRTCVideoView oldShareScreenRtcVideoView;

    /**
     * Latest whiteboard message with a non-zero action, or null when none is open. Bottom item 3
     * uses it for every role except 53122.
     */
    private WhiteBoardMessage whiteBoardMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_video_meeting;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // The create flag defaults to true, so an intent without "flag" is treated as creating
            // a meeting.
            isCreateMeetingRecord = intent.getBooleanExtra("status", false);
            isCreate = intent.getBooleanExtra("flag", true);
            roomId = intent.getStringExtra("id");
            participantSortParams = intent.getParcelableArrayListExtra("all_list");
            if (isCreate) {
                tempMeetingName = intent.getStringExtra("name");
                joinMemberId = intent.getStringArrayListExtra("list");
            } else {
                joinSuccess = (JoinSuccess) intent.getSerializableExtra("bean");
                // finish() only schedules the close, so initData still runs and checks joinSuccess
                // for null again before using it.
                if (joinSuccess == null) {
                    ToastUtils.show("获取资源失败，请重试");
                    finish();
                }
            }
        }
    }

    @Override
    protected void initView() {
        closeCameraLayout = findViewById(R.id.oa_activity_video_meeting_closeCameraLayout);
        closeCameraUserLogo = findViewById(R.id.oa_activity_video_meeting_closeCameraUserLogo);
        tvMainWarnText = findViewById(R.id.oa_activity_video_meeting_tv_main_warn_text);
        checkBoxBeauty = findViewById(R.id.oa_activity_video_meeting_check_beauty);
        framesLayout = findViewById(R.id.oa_activity_video_meeting_framesLayout);
        topLayout = findViewById(R.id.oa_activity_video_meeting_topLayout);
        changeCamera = findViewById(R.id.oa_activity_video_meeting_changeCamera);
        meetingName = findViewById(R.id.oa_activity_video_meeting_name);
        meetingId = findViewById(R.id.oa_activity_video_meeting_id);
        finish = findViewById(R.id.oa_activity_video_meeting_finish);
        bottomRecycler = findViewById(R.id.oa_activity_video_meeting_bottomRecycler);
        wheatRecycler = findViewById(R.id.oa_activity_video_meeting_onWheatRecycler);
    }

    @Override
    protected void initData() {
        // Registers for EventBus so getEventBusData receives the role, device, speaker and
        // whiteboard events handled below.
        getTopbarView().fullScreen();
        EventBus.getDefault().register(this);

        meetingName.setText(tempMeetingName);
        // The id shown here comes from the intent on both paths; the join path sets it again after
        // it reads the join member.
        meetingId.setText(getString(R.string.id_params, roomId));

        BaseUtils.initRecyclerView(getContext(), wheatRecycler, 0);
        // Lays the bottom bar out in four columns. The click listener reads positions 0 to 3 as
        // mic, camera, participants and whiteboard, and refreshMute relies on the same order.
        MeetingUtils.initGridLaoutManager(getContext(), bottomRecycler, 4);
        List<ChatMode> list = mPresenter.initBottomResource();
        bottomAdapter = new BottomAdapter(R.layout.oa_item_video_meeting_bottom, list);
        // The adapter is only attached when the presenter returns items, but initListener still
        // sets its click listener in either case.
        if (CollectionUtils.isNotEmpty(list))
            bottomRecycler.setAdapter(bottomAdapter);
        wheatAdapter = new WheatAdapter(wheatModelList);
        wheatRecycler.setAdapter(wheatAdapter);
        wheatAdapter.setNewData(wheatModelList);

        /**
         * 创建会议
         */
        if (isCreate) {
            // On the create path each step starts inside the previous one's callback: join the
            // room, start capture and put it on the main screen, register the listener, publish,
            // create the chat room with the published urls, build the mix config, then fill the
            // list.
            MeetingAvManager.joinRoom(roomId, room -> {
                //用户加入成功
                mRongRTCLocalUser = room.getLocalUser();
                rtcVideoView = MeetingAvManager.startCameraCapture(getContext());
                framesLayout.addView(rtcVideoView);
                // A null model makes setMainScreenView describe the local user, so
                // currentWheatModel exists before any room event arrives.
                setMainScreenView(null, rtcVideoView);
                room.registerRoomListener(new RoomListener());
                //开始发布自己的流(这里默认开启摄像头、默认开启麦克风)
                MeetingAvManager.publishResource(room.getLocalUser(), urls -> {
                    MeetingAvManager.createChatRoom(getNetTag(), isCreateMeetingRecord, tempMeetingName, joinMemberId, MediaTypes.VIDEO_MEETING, urls, true, participantSortParams, chatRoomInfo -> {
                        // A null chat room stops the chain here, so no mix config is built and the
                        // list stays empty although the local stream is already published.
                        if (chatRoomInfo == null) {
                            ToastUtils.show("创建聊天室失败");
                            return;
                        }
                        //直播创建一个混流的地址给(成员)使用、主持人、管理员只是小标记在混流中显示
                        MeetingAvManager.createMixConfig(chatRoomInfo, RCRTCMixConfig.MixLayoutMode.ADAPTIVE, false, mixStreamInfo -> {
                            //进行计时开始隐藏上下方的控制器布局
                            startHideViewTimer();
                            // Rebuilt from participantSortParams on every mix-config callback, so
                            // a second callback does not add duplicate rows.
                            wheatModelList.clear();
                            // Each sorted participant becomes one row in the order given. The
                            // local user's row gets its own camera view and type 1002, matching
                            // the main screen. Other rows get no view and type 1004 until
                            // onRemoteUserPublishResource attaches one.
                            for (int i = 0; i < participantSortParams.size(); i++) {
                                ParticipantSort pSort = participantSortParams.get(i);
                                WheatModel wheatModel = new WheatModel();
                                wheatModel.setUserId(String.valueOf(pSort.getUserId()));
                                if (TextUtils.equals(SharedUtils.getUserId(), "" + pSort.getUserId())) {
                                    wheatModel.setRtcVideoView(rtcVideoView);
                                    wheatModel.setItemType(1002);
                                } else {
                                    wheatModel.setRtcVideoView(null);
                                    wheatModel.setItemType(1004);
                                }
                                // Every row starts with the camera marked on; later publish events
                                // replace this with each member's real camera state.
                                wheatModel.setCamera(true);
                                wheatModel.setRoleCode(pSort.getRoleCode());
                                wheatModel.setUserLogo(pSort.getUserHeadUrl());
                                wheatModel.setUserName(pSort.getUserName());
                                wheatModelList.add(wheatModel);
                            }
                            wheatAdapter.notifyDataSetChanged();
                        });
                    });
                });
            });
        } else {
            // getBundle has already asked to finish when the join response was missing; returning
            // here avoids reading it.
            if (joinSuccess == null) {
                return;
            }
            JoinMember joinMember = joinSuccess.getJoinMember();
            if (joinMember == null) {
                ToastUtils.show("加入失败，请重新加入");
                finish();
                return;
            }

            meetingName.setText(joinMember.getMeetingName());
            meetingId.setText(getString(R.string.id_params, roomId));
            roleCode = joinMember.getRoleCode();
            liveUrl = joinMember.getLiveUrl();
            // The response stores a microphone-on flag, so isMute is its inverse: microphone true
            // gives isMute false.
            isMute = !joinMember.isMicrophone();
            isCamera = joinMember.isCamera();
            // Role 53124 never joins the RTC room. It plays the live URL into framesLayout, and an
            // empty URL ends the screen because there is nothing to show.
            if (roleCode == 53124) {
                if (TextUtils.isEmpty(liveUrl)) {
                    ToastUtils.show("获取直播间地址失败，请重新获取");
                    finish();
                    return;
                }
                MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);
                startHideViewTimer();
                startWhiteboard(joinSuccess);
            } else {
                //视频会议权限不是观众参与
                joinRoom(roomId, joinSuccess.getMicMembers());
                // Any other role joins the RTC room with the response's mic members, which become
                // the list rows.
                startWhiteboard(joinSuccess);
            }
        }
    }

    @Override
    protected void initListener() {
        framesLayout.setOnClickListener(this);
        changeCamera.setOnClickListener(this);
        finish.setOnClickListener(this);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                // Position 0 toggles the microphone for every role except 53124. The request
                // carries the current isMute with no camera value, and on success the icon is
                // redrawn from what MeetingAvManager.isMute returns for the toggled value.
                case 0:
                    //静音
                    if (roleCode != 53124) {
                        //不是观众
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, null, isMute, () -> {
                            isMute = MeetingAvManager.isMute(!isMute);
                            refreshMute(position);
                        });
                    } else {
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启话筒", "知道了");
                    }
                    break;
                // Position 1 requests the opposite camera state, then stores
                // MeetingAvManager.isCamera's result. cameraStatus moves the local view on or off
                // the main screen only when the local user is there, then updates the local row
                // and the icon.
                case 1:
                    //摄像头
                    if (roleCode != 53124) {
                        //不是观众
                        MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, !isCamera, null, () -> {
                            isCamera = MeetingAvManager.isCamera(isCamera);
                            cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                            refreshMute(position);
                        });
                    } else {
                        DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启摄像头", "知道了");
                    }
                    break;
                case 2:
                    //参与人
                    Intent intent = new Intent();
                    // Passes room id, current mute state and role so the participant screen can
                    // act for this user; the mic flag goes under the "flag" key.
                    intent.putExtra("id", roomId);
                    intent.putExtra("is_voice_meeting", false);
                    intent.putExtra("flag", isMute);
                    intent.putExtra("type", roleCode);
                    intent.putExtra("status", true);
                    startActivity(intent, ParticipantMeetingActivity.class);
                    break;
                // Role 53122 opens the whiteboard with only the room id. Other roles need a
                // received whiteboard message and get a toast without one; that return leaves only
                // this click lambda.
                case 3:
                    //白板
                    if (53122 == roleCode) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("id",roomId);
                        startActivity(intent1, WhiteboardActivity.class);
                    } else {
                        WhiteBoardMessage message = this.whiteBoardMessage;
                        if (message == null) {
                            ToastUtils.show("暂未开启白板");
                            return;
                        }
                        joinWhiteboard(message);
                    }
                    break;
            }
        });
        // Moves a clicked member onto the main screen. Clicking the member already there does
        // nothing. The old main row is given back a list type first: 1001 with view and camera on,
        // 1003 with view and camera off, 1004 with no view. The clicked row then becomes 1002.
        wheatAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WheatModel> list = wheatAdapter.getData();
            WheatModel onClickItem = list.get(position);
            if (TextUtils.equals(currentWheatModel.getUserId(), onClickItem.getUserId())) {
                return;
            }
            //先将修改原大屏的样式
            for (int i = 0; i < list.size(); i++) {
                // Only the first row whose user id matches the main screen is changed; the break
                // stops after it.
                WheatModel model = list.get(i);
                if (TextUtils.equals(model.getUserId(), currentWheatModel.getUserId())) {
                    if (model.getRtcVideoView() != null) {
                        if (model.isCamera()) {
                            model.setItemType(1001);
                        } else {
                            model.setItemType(1003);
                        }
                    } else {
                        model.setItemType(1004);
                    }
                    break;
                }
            }
            //再将点击的进行切换显示
            WheatModel model = list.get(position);
            // Without a view the member has not published, so the main screen shows the waiting
            // text. With a view but the camera off it shows the camera-closed text instead. Both
            // cases clear framesLayout.
            RCRTCVideoView videoView = model.getRtcVideoView();
            if (videoView == null || !model.isCamera()) {
                if (videoView != null) {
                    //摄像头已关闭
                    model.setItemType(1002);
                    MeetingAvManager.clearMainVideo(framesLayout);
                    closeCameraLayout.setVisibility(View.VISIBLE);
                    tvMainWarnText.setText("摄像头已关闭");
                } else {
                    //userId中的人员没加入会议
                    model.setItemType(1002);
                    MeetingAvManager.clearMainVideo(framesLayout);
                    closeCameraLayout.setVisibility(View.VISIBLE);
                    tvMainWarnText.setText("等待加入");
                }
            } else {
                //显示视频流
                model.setItemType(1002);
                // A view can only have one parent, so it is detached from its list cell before
                // being added to framesLayout; the cast assumes that parent is a RelativeLayout.
                closeCameraLayout.setVisibility(View.GONE);
                if (videoView.getParent() != null) {
                    ((RelativeLayout) videoView.getParent()).removeView(videoView);
                }
                // Both z-order flags are reset so the main video surface does not draw above the
                // controls laid over framesLayout.
                videoView.setZOrderMediaOverlay(false);
                videoView.setZOrderOnTop(false);
                MeetingAvManager.clearMainVideo(framesLayout);
                framesLayout.addView(videoView);
            }
            wheatAdapter.notifyDataSetChanged();
            // Unlike setMainScreenView, this keeps a reference to the list row itself, so later
            // changes to the row are seen through currentWheatModel.
            currentWheatModel = model;
        });
        checkBoxBeauty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each checkbox change installs a new frame listener on the default video stream,
            // replacing the previous one. When checked the frame is returned, filtered only once
            // isJoinRoomSuccess is true. When unchecked null is returned instead of the frame.
            RCRTCEngine.getInstance().getDefaultVideoStream().setVideoFrameListener(new IRCRTCVideoOutputFrameListener() {
                @Override
                public RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame rcrtcVideoFrame) {
                    if (isJoinRoomSuccess) {
                        if (beautyFilter == null) {
                            beautyFilter = new GPUImageBeautyFilter();
                        }
                        rcrtcVideoFrame.setTextureId(beautyFilter.draw(rcrtcVideoFrame.getWidth(), rcrtcVideoFrame.getHeight(), rcrtcVideoFrame.getTextureId()));
                    }
                    return !isChecked ? null : rcrtcVideoFrame;
                }
            });
        });
    }

    private void switchMainScreen() {
        // Acts on the main row's own type. For 1001, rows not at 1003 become 1001 with camera on
        // and 1002 without. The main row is set to 1002 and its view moves into framesLayout. For
        // 1003, rows at 1002 return to 1001 and the main screen shows the camera-closed text and
        // the member's logo.
        if (currentWheatModel.getItemType() == 1001) {
            //有摄像头
            for (WheatModel model : wheatModelList) {
                if (model.getItemType() == 1003) {
                    continue;
                }
                if (model.isCamera()) {
                    model.setItemType(1001);
                } else {
                    model.setItemType(1002);
                }
            }
            currentWheatModel.setItemType(1002);
            wheatAdapter.notifyDataSetChanged();
            closeCameraLayout.setVisibility(View.GONE);
            RCRTCVideoView view = currentWheatModel.getRtcVideoView();
            if (view != null) {
                if (view.getParent() != null) {
                    ((RelativeLayout) view.getParent()).removeView(view);
                }
            }
            view.setZOrderMediaOverlay(false);
            view.setZOrderOnTop(false);
            MeetingAvManager.clearMainVideo(framesLayout);
            framesLayout.addView(view);
        } else if (currentWheatModel.getItemType() == 1003) {
            // Rows at 1003 are skipped so camera-off members keep their type while others move
            // from 1002 to 1001.
            for (WheatModel model : wheatModelList) {
                if (model.getItemType() == 1003) {
                    continue;
                }
                if (model.getItemType() == 1002) {
                    model.setItemType(1001);
                }
            }
            wheatAdapter.notifyDataSetChanged();
            MeetingAvManager.clearMainVideo(framesLayout);
            closeCameraLayout.setVisibility(View.VISIBLE);
            tvMainWarnText.setText("摄像头已关闭");
            FrescoUtil.loadImage(closeCameraUserLogo, currentWheatModel.getUserLogo());
        }
    }

    /**
     * 设置大屏数据
     *
     * @param model
     * @param rtcVideoView
     */
    private void setMainScreenView(WheatModel model, RCRTCVideoView rtcVideoView) {
        // Each call builds a new object, so currentWheatModel is a copy and later edits to the
        // list row do not reach it. A null model describes the local user with role 53121, camera
        // on and the view just passed in.
        currentWheatModel = new WheatModel();
        if (model == null) {
            currentWheatModel.setItemType(1002);
            currentWheatModel.setUserId(SharedUtils.getUserId());
            currentWheatModel.setRtcVideoView(rtcVideoView);
            currentWheatModel.setCamera(true);
            currentWheatModel.setRoleCode(53121);
            currentWheatModel.setUserLogo(SharedUtils.getUserInfo().getUserLogo());
            currentWheatModel.setUserName(SharedUtils.getUserName());
        } else {
            currentWheatModel.setItemType(model.getItemType());
            currentWheatModel.setUserId(model.getUserId());
            currentWheatModel.setRtcVideoView(model.getRtcVideoView());
            currentWheatModel.setCamera(model.isCamera());
            currentWheatModel.setRoleCode(model.getRoleCode());
            currentWheatModel.setUserLogo(model.getUserLogo());
            currentWheatModel.setUserName(model.getUserName());
        }
    }

    /**
     * 加入房间
     *
     * @param roomId 房间
     */
    private void joinRoom(String roomId, List<JoinMember> micMembers) {
        // Same opening as the create path, then subscribes to the mic members, publishes the local
        // streams and applies the stored mute state to the mic icon. closeOneselfDevice is then
        // sent the stored camera state, and its callback redraws the main screen and camera icon.
        // The hide timer starts as soon as the room is joined.
        MeetingAvManager.joinRoom(roomId, room -> {
            //用户加入成功
            mRongRTCLocalUser = room.getLocalUser();
            rtcVideoView = MeetingAvManager.startCameraCapture(getContext());
            framesLayout.addView(rtcVideoView);
            setMainScreenView(null, rtcVideoView);
            room.registerRoomListener(new RoomListener());
            subscribeAll(room, rtcVideoView, micMembers);
            publishDefaultStream(room.getLocalUser());
            isMute = MeetingAvManager.isMute(isMute);
            refreshMute(0);
            MeetingAvManager.closeOneselfDevice(getNetTag(), roomId, isCamera, null, () -> {
                MeetingAvManager.isCamera(!isCamera);
                cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                refreshMute(1);
            });
            //进行计时开始隐藏上下方的控制器布局
            startHideViewTimer();
        });
    }


    /**
     * 订阅房间内所有人的资源
     *
     * @param room
     */
    private void subscribeAll(RCRTCRoom room, RCRTCVideoView rtcVideoView, List<JoinMember> allMambers) {
        // An empty or null member list ends the screen, because the main row is later chosen from
        // that list by index.
        if (CollectionUtils.isEmpty(allMambers)) {
            ToastUtils.show("获取麦上人员失败，请重试");
            finish();
            return;
        }
        // Scans all members and keeps the last index with role 53122 and the last with 53121;
        // hostIndex stays 0 when no 53121 is found. For roles [53121, 53123, 53122] speakerIndex
        // is 2, so the third row goes on the main screen.
        Integer speakerIndex = null;
        int hostIndex = 0;
        for (int i = 0; i < allMambers.size(); i++) {
            if (allMambers.get(i).getRoleCode() == 53122) {
                speakerIndex = i;
            }
            if (allMambers.get(i).getRoleCode() == 53121) {
                hostIndex = i;
            }
        }
        // Clears the rows before subscribing, so rejoining after a role upgrade starts from an
        // empty list instead of adding duplicates.
        wheatModelList.clear();
        wheatAdapter.notifyDataSetChanged();
        for (JoinMember joinMember : allMambers) {
            RCRTCRemoteUser remoteUser = room.getRemoteUser(joinMember.getUserId());
            MeetingAvManager.drawingAndSubscribeAVSortStream(getContext(), wheatAdapter, mRongRTCLocalUser, remoteUser, joinMember, speakerIndex, framesLayout, closeCameraLayout, tvMainWarnText, rtcVideoView);
        }
        // The index found in allMambers is used on the adapter's data, so rows must have been
        // added in member order for the right member to be picked.
        if (speakerIndex == null) {
            currentWheatModel = wheatAdapter.getData().get(hostIndex);
        } else {
            currentWheatModel = wheatAdapter.getData().get(speakerIndex);
        }
    }

    /**
     * 发送自己默认的资源
     *
     * @param mRongRTCLocalUser
     */
    private void publishDefaultStream(RCRTCLocalUser mRongRTCLocalUser) {
        // No publish without a local user; both join paths set it from the room first.
        if (mRongRTCLocalUser == null) {
            return;
        }
        MeetingAvManager.publishResource(mRongRTCLocalUser);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Switches between cameras on the default video stream; success and error results are both
        // ignored.
        if (id == changeCamera.getId()) {
            //切换摄像头
            RCRTCEngine.getInstance().getDefaultVideoStream().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                }

                @Override
                public void onCameraSwitchError(String s) {
                }
            });
        } else if (id == finish.getId()) {
            // Role 53124 has no RTC session, so finishMeeting gets a null local user. The back key
            // follows the same steps.
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
        }
        // Tapping the video toggles the top and bottom controls. Showing them restarts the
        // ten-second timer, and hiding them by hand cancels it.
        if (id == framesLayout.getId()) {
            if (isFullScreen) {
                topLayout.setVisibility(View.VISIBLE);
                bottomRecycler.setVisibility(View.VISIBLE);
                isFullScreen = false;
                //显示之后进行计时开始隐藏上下方的控制器布局
                startHideViewTimer();
            } else {
                topLayout.setVisibility(View.GONE);
                bottomRecycler.setVisibility(View.GONE);
                isFullScreen = true;
                //既然全屏之后就关闭计时
                cancelHideViewTimer();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same finish flow as the finish button and returns true, so the default
        // back handling that would close the activity is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(this, getNetTag(), roleCode, mRongRTCLocalUser, roomId);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新静音和摄像头
     *
     * @param position
     */
    private void refreshMute(int position) {
        // Position 0 draws the mic icon from isMute and position 1 the camera icon from isCamera.
        // Any other position is written back unchanged, and setData makes the adapter redraw that
        // cell.
        ChatMode chatMode = bottomAdapter.getData().get(position);
        if (position == 0) {
            if (isMute) {
                chatMode.setImgId(R.drawable.ic_meeting_un_voice);
            } else {
                chatMode.setImgId(R.drawable.ic_meeting_voice);
            }
        } else if (position == 1) {
            if (isCamera) {
                chatMode.setImgId(R.drawable.ic_meeting_camera);
            } else {
                chatMode.setImgId(R.drawable.ic_meeting_un_camera);
            }
        }
        bottomAdapter.setData(position, chatMode);
    }

    /**
     * 隐藏上下方的控制器流程
     */
    private void startHideViewTimer() {
        // Cancelling first keeps only one timer alive, and a cancelled Timer cannot be scheduled
        // again, so a new one is made each time. It fires after 10 seconds and then every 10
        // seconds.
        cancelHideViewTimer();
        hideViewTimer = new Timer();
        hideViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's thread, so it posts message 1 to the handler
                // rather than touching views.
                handler.sendEmptyMessage(1);
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * 结束隐藏计时器
     */
    private void cancelHideViewTimer() {
        // Calling cancel on an already cancelled Timer has no effect, so this can run repeatedly,
        // including from onDestroy.
        if (hideViewTimer != null) {
            hideViewTimer.cancel();
        }
    }

    /**
     * 摄像头状态
     *
     * @param isCamera
     * @param currentWheatModelId
     * @param userId
     * @param rtcVideoView
     */
    private void cameraStatus(boolean isCamera, String currentWheatModelId, String userId, RCRTCVideoView rtcVideoView) {
        // Updates the main screen before the list, so the list row can tell whether its user is
        // currently on the main screen.
        changeMainScreenStyle(isCamera, currentWheatModelId, userId, rtcVideoView);
        refreshWheatList(isCamera, userId, rtcVideoView);
    }

    /**
     * 改变大屏的样式
     *
     * @param isCamera
     * @param currentWheatModelId
     * @param userId
     * @param rtcVideoView
     */
    private void changeMainScreenStyle(boolean isCamera, String currentWheatModelId, String userId, RCRTCVideoView rtcVideoView) {
        // Only acts when the changed user is on the main screen. With camera on the view is
        // detached from any parent and added to framesLayout. With camera off framesLayout is
        // cleared and the camera-closed text and main member's logo are shown.
        if (TextUtils.equals(currentWheatModelId, userId)) {
            if (isCamera) {
                closeCameraLayout.setVisibility(View.GONE);
                if (rtcVideoView.getParent() != null) {
                    ((ViewGroup) rtcVideoView.getParent()).removeView(rtcVideoView);
                }
                framesLayout.addView(rtcVideoView);
            } else {
                closeCameraLayout.setVisibility(View.VISIBLE);
                tvMainWarnText.setText("摄像头已关闭");
                MeetingAvManager.clearMainVideo(framesLayout);
                FrescoUtil.loadImage(closeCameraUserLogo, currentWheatModel.getUserLogo());
            }
        }
    }

    /**
     * 刷新适配器列表内容
     *
     * @param isCamera
     * @param currentUserId
     * @param rtcVideoView
     */
    private void refreshWheatList(boolean isCamera, String currentUserId, RCRTCVideoView rtcVideoView) {
        // Updates the first row with this user id and stops. Camera on gives 1002 when that user
        // is on the main screen, otherwise 1001 plus the given view. Camera off gives 1003 even on
        // the main screen.
        List<WheatModel> list = wheatAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            WheatModel temp = list.get(i);
            if (TextUtils.equals(temp.getUserId(), currentUserId)) {
                if (isCamera) {
                    if (TextUtils.equals(temp.getUserId(), currentWheatModel.getUserId())) {
                        temp.setItemType(1002);
                    } else {
                        temp.setItemType(1001);
                        temp.setRtcVideoView(rtcVideoView);
                    }
                } else {
                    temp.setItemType(1003);
                }
                temp.setCamera(isCamera);
                wheatAdapter.setData(i, temp);
                break;
            }
        }
    }

    /**
     * 移除指定成员
     *
     * @param userId
     */
    private void removeWheatMember(String userId) {
        // Nothing is done on an empty list. Example: rows [A, B, C] with A on the main screen and
        // A removed gives index 1, so B is promoted and A removed, leaving [B, C]. With rows [A]
        // and A removed, index 0 is A itself.
        List<WheatModel> list = wheatAdapter.getData();
        if (CollectionUtils.isNotEmpty(list)) {
            // If the removed user is on the main screen, the first other row is promoted. The same
            // id is passed twice so changeMainScreenStyle always applies.
            if (TextUtils.equals(userId, currentWheatModel.getUserId())) {
                //是当前大屏将第一个设置给大屏
                int index = list.size() > 1 && TextUtils.equals(userId, list.get(0).getUserId()) ? 1 : 0;
                WheatModel tempModel = list.get(index);
                boolean isCamera = tempModel.isCamera();
                currentWheatModel = tempModel;
                changeMainScreenStyle(isCamera, currentWheatModel.getUserId(), currentWheatModel.getUserId(), tempModel.getRtcVideoView());
                if (isCamera) {
                    tempModel.setItemType(1002);
                } else {
                    tempModel.setItemType(1003);
                }
                wheatAdapter.setData(index, tempModel);
            }
            //将该成员移出麦列表
            for (int i = 0; i < list.size(); i++) {
                // Removes only the first row with this user id.
                if (TextUtils.equals(list.get(i).getUserId(), userId)) {
                    wheatAdapter.remove(i);
                    break;
                }
            }
            //只剩一人时清空列表
            if (list.size() == 1) {
                // When list.size() is 1 at this check, that last row is removed as well, so a
                // single member is never left listed.
                wheatAdapter.remove(0);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        // A null event is ignored after the base class has seen it.
        if (mode == null) {
            return;
        }

        switch (mode.getEventBusType()) {
            case MEETING_ROLE_CHANGE:
                // Becoming 53124 from another role exits the RTC room and only then clears the
                // main screen, starts the live stream and empties the list. roleCode is stored
                // even when already 53124.
                int code = mode.getTempInt();
                if (code == 53124) {
                    if (roleCode != 53124) {
                        //当前在麦用户被设置为观众,将自己在麦上退出并观看直播
                        MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, () -> {
                            MeetingAvManager.clearMainVideo(framesLayout);
                            MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);
                            wheatModelList.clear();
                            wheatAdapter.setNewData(wheatModelList);
                        });
                    }
                    roleCode = code;
                } else if (code == 53122) {
                    //成为了发言人
                    if (roleCode == 53123 || roleCode == 53121) {
                        // Only roles 53123 and 53121 handle a new speaker; the user id in the
                        // event is moved onto the main screen, and roleCode is left unchanged in
                        // this branch.
                        String userId = mode.getTempStr();
                        changeSpeakerRefreshAdapter(userId);
                    }
                }
                break;
            case MEETING_KICK_OUT:
                /**
                 * 处理被踢出会议的流程
                 */
                MeetingMemberChange kickOutMember = (MeetingMemberChange) mode.getMode();
                // Role 53124 exits with a null local user, as on finish, because it never joined
                // the RTC room; the exit callback is empty.
                if (roleCode == 53124) {
                    mRongRTCLocalUser = null;
                }
                MeetingAvManager.exitRoom(mRongRTCLocalUser, roomId, () -> { });
                break;
            case MEETING_ADMIN_FINISH_MEETING:
                //管理员结束了会议,直接退出
                finish();
                // Ending the meeting only closes this screen; no exit call is made here.
                break;
            case UPGRADE_ROLE_AGREE:
                // The new role is stored even when the event carries no join response. With one,
                // the device states come from it, the live subscription is cancelled, and joinRoom
                // runs with the new mic members only after that cancel completes.
                roleCode = mode.getTempInt();
                JoinSuccess upgradeRoleAgree = (JoinSuccess) mode.getMode();
                if (upgradeRoleAgree != null) {
                    isCamera = upgradeRoleAgree.getJoinMember().isCamera();
                    isMute = !upgradeRoleAgree.getJoinMember().isMicrophone();
                    List<JoinMember> joinMemeber = upgradeRoleAgree.getMicMembers();
                    //将之前订阅的直播资源取消后再加入房间
                    MeetingAvManager.cancelSubscribe(liveUrl, () -> {
                        joinRoom(roomId, joinMemeber);
                    });
                }
                break;
            case CHANGE_MEETING_DEVICE:
                //自己的设备状态被更改
                int deviceType = mode.getTempInt();
                // 53142 changes the camera and 53141 the microphone, and for both the event flag
                // is inverted before being handed to MeetingAvManager. Any other device type is
                // ignored.
                if (deviceType == 53142) {
                    //摄像头
                    isCamera = MeetingAvManager.isCamera(!mode.isFlag());
                    cameraStatus(isCamera, currentWheatModel.getUserId(), SharedUtils.getUserId(), rtcVideoView);
                    refreshMute(1);
                } else if (deviceType == 53141) {
                    //麦克风
                    isMute = MeetingAvManager.isMute(!mode.isFlag());
                    refreshMute(0);
                }
                break;
            case MEETING_SET_SPEAKER_AGREE:
                //自己被设置成是了发言人
                roleCode = 53122;
                // The local user is now 53122 and is moved onto the main screen like any other new
                // speaker.
                String userId = SharedUtils.getUserId();
                changeSpeakerRefreshAdapter(userId);
                break;
            case CANCEL_SPEAKER:
                //主持人、协助人取消了某人的发言人权限
                userId = mode.getTempStr();
                // userId was declared in the previous case; all cases share one block scope, so it
                // is assigned here before use. Role 53124 skips the row update. Others drop the
                // matching row to 53123, and drop roleCode too when the user is themselves.
                if (roleCode != 53124) {
                    if (TextUtils.equals(userId, SharedUtils.getUserId())) {
                        //取消的是自己
                        roleCode = 53123;
                    }
                    List<WheatModel> list = wheatAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        WheatModel model = list.get(i);
                        if (TextUtils.equals(model.getUserId(), userId)) {
                            model.setRoleCode(53123);
                            wheatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

                // Posted for every role, after the row update if any, so other subscribers of
                // MEETING_USER_JOIN refresh.
                EventBusMode userJoinMode = new EventBusMode<String>(EventBusType.MEETING_USER_JOIN);
                EventBus.getDefault().post(userJoinMode);
                break;
            case CANCEL_SPEAKER_ROLE:
                // Forgets the open whiteboard, so bottom item 3 shows the not-open toast for roles
                // other than 53122.
                whiteBoardMessage = null;
                break;
            case WHITEBOARD_MSG:
                /*
                 * 收到开启白板资源的消息
                 * 如果是主动结束则不处理，并将给白板消息置空
                 * */
                whiteBoardMessage = (WhiteBoardMessage) mode.getMode();
                // Action 0 clears the stored message; any other action keeps it and opens the
                // whiteboard at once.
                if (whiteBoardMessage.getAction() == 0) {
                    whiteBoardMessage = null;
                } else {
                    joinWhiteboard(whiteBoardMessage);
                }
                break;
        }
    }

    private void joinWhiteboard(WhiteBoardMessage message) {
        // Passes the message, room id and current role so the whiteboard screen gets the room
        // details and this user's role.
        Intent intent = new Intent();
        intent.putExtra("bean", message);
        intent.putExtra("id", roomId);
        intent.putExtra("type", roleCode);
        startActivity(intent, WhiteboardActivity.class);
    }

    /**
     * 刷新改变发言人adapter状态
     *
     * @param userId
     */
    private void changeSpeakerRefreshAdapter(String userId) {
        // currentUserId is read once, so the break below fires on the first pass when the speaker
        // is already on the main screen, leaving only the notify and event. Otherwise the old main
        // row returns to 1001 or 1003 and the speaker's row becomes 53122 and 1002 on the main
        // screen.
        List<WheatModel> list = wheatAdapter.getData();
        String currentUserId = currentWheatModel.getUserId();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(currentUserId, userId)) {
                break;
            }
            WheatModel temp = list.get(i);
            if (TextUtils.equals(currentUserId, temp.getUserId())) {
                //之前的大屏数据
                if (temp.isCamera()) {
                    temp.setItemType(1001);
                } else {
                    temp.setItemType(1003);
                }
            }
            // With camera on, framesLayout is shown and the speaker's view moved into it; with
            // camera off framesLayout is hidden and the speaker's logo shown instead.
            // currentWheatModel then points at this row.
            if (TextUtils.equals(temp.getUserId(), userId)) {
                temp.setRoleCode(53122);
                if (temp.isCamera()) {
                    MeetingAvManager.clearMainVideo(framesLayout);
                    framesLayout.setVisibility(View.VISIBLE);
                    closeCameraLayout.setVisibility(View.GONE);
                    RCRTCVideoView rtcVideoView = temp.getRtcVideoView();
                    if (rtcVideoView != null) {
                        if (rtcVideoView.getParent() != null) {
                            ((RelativeLayout) rtcVideoView.getParent()).removeView(rtcVideoView);
                        }
                        rtcVideoView.setZOrderMediaOverlay(false);
                        rtcVideoView.setZOrderOnTop(false);
                        framesLayout.addView(rtcVideoView);
                    }
                } else {
                    framesLayout.setVisibility(View.GONE);
                    closeCameraLayout.setVisibility(View.VISIBLE);
                    FrescoUtil.loadImage(closeCameraUserLogo, temp.getUserLogo());
                }
                temp.setItemType(1002);
                currentWheatModel = temp;
            }
        }
        wheatAdapter.notifyDataSetChanged();
        EventBusMode userJoinMode = new EventBusMode<String>(EventBusType.MEETING_USER_JOIN);
        EventBus.getDefault().post(userJoinMode);
    }

    @Override
    protected void onDestroy() {
        // Stops the hide timer so no message 1 reaches the handler once the screen is being
        // destroyed.
        cancelHideViewTimer();
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        // No top-bar title, since initData switches the top bar to full screen.
        return null;
    }

    /**
     * 开启白板
     *
     * @param joinSuccess
     */
    private void startWhiteboard(JoinSuccess joinSuccess) {
        int isOpenWhiteBoard = joinSuccess.getIsOpenWhiteBoard();
        // A value of 0 means no whiteboard is open on join. Any other value builds an action-1
        // message from the response and opens it at once.
        if (isOpenWhiteBoard == 0) return;
        WhiteBoardMessage whiteBoardMessage = new WhiteBoardMessage();
        whiteBoardMessage.setAction(1);
        whiteBoardMessage.setWhiteBoardName(joinSuccess.getWhiteBoardRoomName());
        whiteBoardMessage.setWhiteBoardRoomToken(joinSuccess.getWhiteBoardRoomToken());
        whiteBoardMessage.setWhiteBoardRoomUUId(joinSuccess.getWhiteBoardRoomUUId());
        joinWhiteboard(whiteBoardMessage);
    }

    /**
     * A Handler made without a Looper uses the creating thread's one; this field is built with the
     * activity, so the views are touched on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, from the hide timer, is handled. It hides the controls once and
            // cancels the timer, so the repeating schedule acts as a single delay.
            if (msg.what == 1) {
                if (!isFullScreen) {
                    topLayout.setVisibility(View.GONE);
                    bottomRecycler.setVisibility(View.GONE);
                    isFullScreen = true;
                    cancelHideViewTimer();
                }
            }
        }
    };

    /**
     * Registered on both join paths after currentWheatModel is set, which every callback here
     * relies on.
     */
    private class RoomListener extends IRCRTCRoomEventsListener {

        @Override
        public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {
            //用户加入会议,以eventbus形式通知
            MeetingAvManager.sendEventBusUserJoin();
        }

        @Override
        public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {
            // When the leaving user is on the main screen, framesLayout is cleared and the waiting
            // text shown. The view is dropped from the copy and from the matching row, whose item
            // type is left as it was. Any other leaving user's row turns to 1004 without a view.
            if (TextUtils.equals(currentWheatModel.getUserId(), rcrtcRemoteUser.getUserId())) {
                MeetingAvManager.clearMainVideo(framesLayout);
                currentWheatModel.setRtcVideoView(null);
                closeCameraLayout.setVisibility(View.VISIBLE);
                tvMainWarnText.setText("待加入");
                //改变适配器的状态
                for (int i = 0; i < wheatModelList.size(); i++) {
                    WheatModel model = wheatModelList.get(i);
                    if (TextUtils.equals(currentWheatModel.getUserId(), model.getUserId())) {
                        model.setRtcVideoView(null);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                //用户离开会议
                List<WheatModel> list = wheatAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    WheatModel model = list.get(i);
                    if (TextUtils.equals(rcrtcRemoteUser.getUserId(), model.getUserId())) {
                        model.setRtcVideoView(null);
                        model.setItemType(1004);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onLeaveRoom(int i) {
        }

        @Override
        public void onUserOffline(RCRTCRemoteUser rcrtcRemoteUser) {
        }

        @Override
        public void onRemoteUserPublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
            // Runs after the member's info is fetched. A new view is made for every video stream
            // of this user and the last one is kept, so with camera and share streams the list
            // ends up with whichever came last. A share-tagged stream is remembered separately.
            MeetingAvManager.queryUserInfo(getNetTag(), roomId, rcrtcRemoteUser.getUserId(), joinMember -> {
                RCRTCVideoView remoteRtcVideoView = null;
                RCRTCVideoInputStream shareScreen = null;
                for (RCRTCInputStream inputStream : rcrtcRemoteUser.getStreams()) {
                    if (inputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                        remoteRtcVideoView = MeetingAvManager.getNewVideoView(VideoMeetingSortActivity.this);
                        RCRTCVideoInputStream stream = (RCRTCVideoInputStream) inputStream;
                        stream.setVideoView(remoteRtcVideoView);
                        if (TextUtils.equals(stream.getTag(), shareScreenTag)) {
                            shareScreen = stream;
                        }
                    }
                }
                // Set when the publishing member is moved onto the main screen in place of someone
                // else, so every other row must be re-typed afterward.
                boolean needRefreshAllAdapterData = false;
                //更改在麦列表的用户资源
                for (int i = 0; i < wheatModelList.size(); i++) {
                    WheatModel wheat = wheatModelList.get(i);
                    if (TextUtils.equals(wheat.getUserId(), rcrtcRemoteUser.getUserId())) {
                        //更改列表的视频流资源
                        if (shareScreen != null) {
                            // Keeps the member's previous view so onRemoteUserUnpublishResource
                            // can put it back when the share ends.
                            oldShareScreenRtcVideoView = wheat.getRtcVideoView();
                        }
                        wheat.setCamera(joinMember.isCamera());
                        wheat.setRtcVideoView(remoteRtcVideoView);
                        if (wheat.getRoleCode() == 53122) {
                            // Only role 53122 can take the main screen here, and a share from a
                            // speaker who is not already there stays in the list. Example: speaker
                            // B publishes while A is on the main screen, so B becomes 1002,
                            // currentWheatModel becomes a copy of B and the flag is set.
                            if (shareScreen == null || TextUtils.equals(currentWheatModel.getUserId(), wheat.getUserId())) {
                                wheat.setItemType(1002);
                                needRefreshAllAdapterData = !TextUtils.equals(currentWheatModel.getUserId(), wheat.getUserId());
                                setMainScreenView(wheat, remoteRtcVideoView);
                                if (wheat.isCamera()) {
                                    closeCameraLayout.setVisibility(View.GONE);
                                    MeetingAvManager.clearMainVideo(framesLayout);
                                    framesLayout.addView(remoteRtcVideoView);
                                    remoteRtcVideoView.setZOrderMediaOverlay(false);
                                    remoteRtcVideoView.setZOrderOnTop(false);
                                } else {
                                    MeetingAvManager.clearMainVideo(framesLayout);
                                    closeCameraLayout.setVisibility(View.VISIBLE);
                                    tvMainWarnText.setText("摄像头已关闭");
                                }
                            } else {
                                if (wheat.isCamera()) {
                                    wheat.setItemType(1001);
                                } else {
                                    wheat.setItemType(1003);
                                }
                            }
                        } else {
                            if (wheat.isCamera()) {
                                wheat.setItemType(1001);
                            } else {
                                wheat.setItemType(1003);
                            }
                        }
                        wheatAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Every row other than the new main one is re-typed: 1001 or 1003 by camera when
                // it has a view, 1004 without.
                if (needRefreshAllAdapterData) {
                    for (int i = 0; i < wheatModelList.size(); i++) {
                        WheatModel wheat = wheatModelList.get(i);
                        if (!TextUtils.equals(currentWheatModel.getUserId(), wheat.getUserId())) {
                            if (wheat.getRtcVideoView() != null) {
                                if (wheat.isCamera()) {
                                    wheat.setItemType(1001);
                                } else {
                                    wheat.setItemType(1003);
                                }
                            } else {
                                wheat.setItemType(1004);
                            }

                        }
                    }
                    wheatAdapter.notifyDataSetChanged();
                }
                // Subscribes to the user's streams only after the views are attached to them
                // above.
                MeetingAvManager.initSubscribeAVStream(mRongRTCLocalUser, rcrtcRemoteUser, null);
            });
        }

        @Override
        public void onRemoteUserUnpublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
            for (RCRTCInputStream inputStream : rcrtcRemoteUser.getStreams()) {
                // Looks for a share-tagged video stream on the user. When the sharing member is on
                // the main screen the saved view replaces the share there; either way the row gets
                // the saved view back and the method returns, skipping the camera handling below.
                if (inputStream != null && inputStream.getMediaType() == RCRTCMediaType.VIDEO && TextUtils.equals(inputStream.getTag(), shareScreenTag)) {
                    //如果为共享屏幕则将共享屏幕预览图从大屏中移除出来,并且将共享屏幕用户的视频预览流加入到大屏
                    for (int i = 0; i < wheatModelList.size(); i++) {
                        WheatModel wheatModel = wheatModelList.get(i);
                        if (TextUtils.equals(wheatModel.getUserId(), rcrtcRemoteUser.getUserId())) {
                            //当前大屏人员和共享人员一致
                            if (TextUtils.equals(currentWheatModel.getUserId(), wheatModel.getUserId())) {
                                if (oldShareScreenRtcVideoView != null) {
                                    if (oldShareScreenRtcVideoView.getParent() != null) {
                                        ((RelativeLayout) oldShareScreenRtcVideoView.getParent()).removeView(oldShareScreenRtcVideoView);
                                    }
                                    oldShareScreenRtcVideoView.setZOrderMediaOverlay(false);
                                    oldShareScreenRtcVideoView.setZOrderOnTop(false);
                                }
                                MeetingAvManager.clearMainVideo(framesLayout);
                                if (oldShareScreenRtcVideoView != null) {
                                    framesLayout.addView(oldShareScreenRtcVideoView);
                                }
                            }
                            // The saved view may be null, in which case the row is left with no
                            // view.
                            wheatModel.setRtcVideoView(oldShareScreenRtcVideoView);
                            wheatAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }


            //改变适配器的状态
            if (TextUtils.equals(currentWheatModel.getUserId(), rcrtcRemoteUser.getUserId())) {
                // Same handling as onUserLeft: the main screen falls back to the waiting text, and
                // any other user's row becomes 1004 with no view.
                MeetingAvManager.clearMainVideo(framesLayout);
                currentWheatModel.setRtcVideoView(null);
                closeCameraLayout.setVisibility(View.VISIBLE);
                tvMainWarnText.setText("待加入");
                //改变适配器的状态
                for (int i = 0; i < wheatModelList.size(); i++) {
                    WheatModel model = wheatModelList.get(i);
                    if (TextUtils.equals(currentWheatModel.getUserId(), model.getUserId())) {
                        model.setRtcVideoView(null);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                // Only the first row with this user id is updated.
                List<WheatModel> list1 = wheatAdapter.getData();
                for (int i = 0; i < list1.size(); i++) {
                    WheatModel model = list1.get(i);
                    if (TextUtils.equals(rcrtcRemoteUser.getUserId(), model.getUserId())) {
                        model.setRtcVideoView(null);
                        model.setItemType(1004);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onVideoTrackAdd(String s, String s1) {
        }

        @Override
        public void onRemoteUserMuteAudio(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {
        }

        @Override
        public void onRemoteUserMuteVideo(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {
            // Only role 53121, and only while not muted, posts MEETING_USER_JOIN so other
            // subscribers refresh when a remote video is muted or unmuted.
            if (roleCode == 53121) {
                if (!isMute) {
                    EventBusMode userJoinMode = new EventBusMode<String>(EventBusType.MEETING_USER_JOIN);
                    EventBus.getDefault().post(userJoinMode);
                }
            }
        }
    }
}

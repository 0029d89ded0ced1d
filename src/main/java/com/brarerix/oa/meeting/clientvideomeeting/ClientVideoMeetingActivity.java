/*
 * Runs the attendee side of a video meeting. A participant with role code 53124 only plays the
 * meeting's live URL in the main frame, while any other role joins the RTC room, publishes its own
 * camera and subscribes to the members already on the mic, whose tiles fill the side list. The
 * join result comes from the intent, is checked in getBundle and used in initData. Role upgrades,
 * role changes, device changes and kick-outs arrive later as EventBus events that rejoin, switch
 * to live playback, refresh icons or leave the room. Tapping the main frame toggles the top and
 * bottom bars, and a timer hides them again after ten seconds.
 */
package com.brarerix.oa.meeting.clientvideomeeting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.participantmeeting.ParticipantMeetingActivity;
import com.brarerix.oa.meeting.videomeeting.BottomAdapter;
import com.brarerix.oa.meeting.videomeeting.WheatAdapter;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.brarerix.oa.model.result.meeting.WheatModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 参会端-视频会议，屏幕底部为视频智播控制功能，可以静音视频，查看参会人，屏幕中心为视频播放窗口，右上角为旋转镜头，切换前置和后置摄像头（只限上麦用户）
 */
public class ClientVideoMeetingActivity extends BaseMVPActivity<ClientVideoMeetingContract.View, ClientVideoMeetingPresenter> implements ClientVideoMeetingContract.View, View.OnClickListener {


    /**
     * Bottom toolbar whose entries come from the presenter: index 0 is the microphone, 1 the
     * camera and 2 the participant list.
     */
    private BottomAdapter bottomAdapter;
    /**
     * Tiles of the users on the mic; wheatModelList is its backing list, so clearing that list and
     * passing it back to the adapter empties the tiles.
     */
    WheatAdapter wheatAdapter;
    private RecyclerView bottomRecycler, wheatRecycler;
    /**
     * Main video area that holds the live player, the local camera view or a tile's surface moved
     * in on selection; clicking it toggles the bars.
     */
    private RelativeLayout framesLayout;

    private TextView meetingName, meetingId;
    private NoDoubleClickTextView finish;
    private ConstraintLayout topLayout;
    private ImageView changeCamera;
    private RelativeLayout closeCameraLayout;
    private SimpleDraweeView closeCameraUserLogo;


    //会议的id
    private String roomRoomId;
    //角色
    private int roleCode;
    //直播地址
    private String liveUrl;
    private List<WheatModel> wheatModelList = new ArrayList<>();

    //记录选择的音频(默认不静音)
    private Boolean isMute, isCamera;


    //当前麦位显示的模式
    private WheatModel currentWheatModel;
    //定义一个标志位，用于区分是平铺还是全屏，true是全屏模式，false是平铺模式
    private boolean isFullScreen = false;

    //定义一个计时器
    private Timer hideViewTimer;
    /**
     * Local camera preview created when the room join completes, then handed to subscribeAll so
     * the drawing helper can place it.
     */
    private RCRTCVideoView rtcVideoView;
    private JoinSuccess joinSuccess;
    /**
     * Local RTC user, set in the join callback; for role 53124 it is nulled before leaving, so the
     * exit helpers receive null for that role.
     */
    RCRTCLocalUser mRongRTCLocalUser;


    public ClientVideoMeetingActivity() {
        // Both flags start true, matching the voice and camera icons the presenter puts in the
        // bottom bar; refreshMute shows those icons while a flag is true.
        isMute = isCamera = true;
    }

    @Override
    public void getBundle() {
        // Reads the serialized join result under "bean" and the room id under "id"; a missing join
        // result finishes the screen, and initData then returns early because joinSuccess is still
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            joinSuccess = (JoinSuccess) intent.getSerializableExtra("bean");
            roomRoomId = intent.getStringExtra("id");
            if (joinSuccess == null) {
                ToastUtils.show("获取资源失败，请重试");
                finish();
            }

        }
    }

    private void setMode(WheatModel wheatModel) {
        // Copies the entry field by field into a new object, so currentWheatModel is a snapshot
        // that later edits to the adapter's entry, such as item type changes, do not reach.
        currentWheatModel = new WheatModel();
        currentWheatModel.setItemType(wheatModel.getItemType());
        currentWheatModel.setUserId(wheatModel.getUserId());
        currentWheatModel.setRtcVideoView(wheatModel.getRtcVideoView());
        currentWheatModel.setCamera(wheatModel.isCamera());
        currentWheatModel.setRoleCode(wheatModel.getRoleCode());
        currentWheatModel.setUserLogo(wheatModel.getUserLogo());
        currentWheatModel.setUserName(wheatModel.getUserName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_client_video_meeting;
    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        // Registration lets getEventBusData receive the meeting events handled below.
        EventBus.getDefault().register(this);
        closeCameraLayout = findViewById(R.id.oa_activity_video_meeting_closeCameraLayout);
        closeCameraUserLogo = findViewById(R.id.oa_activity_video_meeting_closeCameraUserLogo);
        framesLayout = findViewById(R.id.oa_activity_video_meeting_framesLayout);
        topLayout = findViewById(R.id.oa_activity_video_meeting_topLayout);
        changeCamera = findViewById(R.id.oa_activity_video_meeting_changeCamera);
        meetingName = findViewById(R.id.oa_activity_video_meeting_name);
        meetingId = findViewById(R.id.oa_activity_video_meeting_id);
        finish = findViewById(R.id.oa_activity_video_meeting_finish);
        bottomRecycler = findViewById(R.id.oa_activity_video_meeting_bottomRecycler);
        wheatRecycler = findViewById(R.id.oa_activity_video_meeting_onWheatRecycler);

        BaseUtils.initRecyclerView(getContext(), wheatRecycler, 0);
        MeetingUtils.initGridLaoutManager(getContext(), bottomRecycler, 3);

        // The adapter is built even for an empty list because initListener sets its click listener
        // unconditionally; it is only attached to the view when there are entries.
        List<ChatMode> initBottomResource = mPresenter.initBottomResource();
        bottomAdapter = new BottomAdapter(R.layout.oa_item_video_meeting_bottom, initBottomResource);
        if (CollectionUtils.isNotEmpty(initBottomResource))
            bottomRecycler.setAdapter(bottomAdapter);

        wheatAdapter = new WheatAdapter(wheatModelList);
        wheatRecycler.setAdapter(wheatAdapter);
    }

    @Override
    protected void initData() {
        // getBundle already finished the screen in this case; returning avoids reading the missing
        // result.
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
        meetingId.setText(getString(R.string.id_params, roomRoomId));
        roleCode = joinMember.getRoleCode();
        liveUrl = joinMember.getLiveUrl();
        // Role 53124 never joins the RTC room and only plays liveUrl in the main frame, so an
        // empty URL leaves nothing to show and the screen closes.
        if (roleCode == 53124) {
            if (TextUtils.isEmpty(liveUrl)) {
                ToastUtils.show("获取直播间地址失败，请重新获取");
                finish();
                return;
            }
            MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);
            //开启隐藏界面的计时器
            startHideViewTimer();
        } else {
            //加入融聊房间
            joinRoom(roomRoomId, joinSuccess.getMicMembers());
        }

    }

    /**
     * The list parameter shadows the joinSuccess field: it holds the mic members, taken from the
     * intent on first join or from the upgrade event later. The join callback runs in order: keep
     * the local user, start and show the camera preview, register room events, subscribe to the
     * listed members, publish the local stream, then start the hide timer.
     */
    private void joinRoom(String roomId, List<JoinMember> joinSuccess) {
        /**
         * 加入房间
         */
        MeetingAvManager.joinRoom(roomId, rcrtcRoom -> {
            // Must be set before the publish listener and subscribeAll use it.
            mRongRTCLocalUser = rcrtcRoom.getLocalUser();
            rtcVideoView = MeetingAvManager.startCameraCapture(getContext());
            framesLayout.addView(rtcVideoView);
            //注册房间事件监听
            rcrtcRoom.registerRoomListener(new IRCRTCRoomEventsListener() {
                @Override
                public void onRemoteUserPublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
                    //获取远端用户信息，渲染小窗或者流
                    MeetingAvManager.queryUserInfo(getNetTag(), roomId, rcrtcRemoteUser.getUserId(), resultJoinMember -> {
                        MeetingAvManager.drawingAndSubscribeAVStream(getContext(), mRongRTCLocalUser, rcrtcRemoteUser, wheatAdapter, null, resultJoinMember);
                    });
                }

                @Override
                public void onRemoteUserUnpublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
                    Log.d("info", "-----onRemoteUserUnpublishResource--------");
                }

                @Override
                public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {
                    Log.d("info", "-----onUserJoined--------");
                    // Only broadcasts an event; no tile is made until the user publishes.
                    MeetingAvManager.sendEventBusUserJoin();
                }

                @Override
                public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {
                    // Removes the first tile whose user id matches and stops; a user without a
                    // tile leaves the list unchanged.
                    List<WheatModel> data = wheatAdapter.getData();
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.equals(data.get(i).getUserId(), rcrtcRemoteUser.getUserId())) {
                                wheatAdapter.remove(i);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onUserOffline(RCRTCRemoteUser rcrtcRemoteUser) {
                    Log.d("info", "----onUserOffline---------");
                }

                @Override
                public void onVideoTrackAdd(String tag, String userId) {
                    Log.d("info", "----onVideoTrackAdd---------");
                }

                @Override
                public void onRemoteUserMuteAudio(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {

                }

                @Override
                public void onRemoteUserMuteVideo(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {

                }

                @Override
                public void onReceiveMessage(io.rong.imlib.model.Message message) {
                    Log.d("info", "-------onReceiveMessage------");
                }

                @Override
                public void onLeaveRoom(int i) {

                }


            });
            subscribeAll(rcrtcRoom, rtcVideoView, joinSuccess);
            publishDefaultStream(rcrtcRoom.getLocalUser());
            //开启隐藏界面的计时器
            startHideViewTimer();

        });
    }

    /**
     * A null or empty member list closes the screen, since there is nothing to subscribe to.
     * hasHost becomes true when any member has role code 53122, and that one value is passed to
     * the drawing helper for every member.
     */
    private void subscribeAll(RCRTCRoom rcrtcRoom, RCRTCVideoView rcrtcVideoView, List<JoinMember> joinSuccess) {
        if (CollectionUtils.isEmpty(joinSuccess)) {
            //查询麦上人员失败
            ToastUtils.show("获取麦上人员失败，请重试");
            finish();
            return;
        }
        Boolean hasHost = false;
        Map<Integer, List<JoinMember>> map = joinSuccess.stream().collect(Collectors.groupingBy(task -> task.getRoleCode()));
        if (CollectionUtils.isNotEmpty(map.get(53122))) {
            hasHost = true;
        }
        for (JoinMember joinMember : joinSuccess) {
            RCRTCRemoteUser remoteUser = rcrtcRoom.getRemoteUser(joinMember.getUserId());
            MeetingAvManager.drawingAndSubscribeAVStream(getContext(), wheatAdapter, mRongRTCLocalUser, remoteUser, joinMember, hasHost, framesLayout, rcrtcVideoView);
            // Runs after each member is drawn, so when the loop ends currentWheatModel is a copy
            // of the adapter's first tile.
            setMode(wheatAdapter.getData().get(0));
        }
    }

    private void publishDefaultStream(RCRTCLocalUser loaclRongRtcUser) {
        // Publishing is skipped when the join produced no local user.
        if (loaclRongRtcUser != null) {
            MeetingAvManager.publishResource(loaclRongRtcUser);
        }
    }


    @Override
    protected void initListener() {
        framesLayout.setOnClickListener(this);
        finish.setOnClickListener(this);
        changeCamera.setOnClickListener(this);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                //静音
                if (roleCode == 53124) {
                    DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启话筒", "知道了");
                } else {
                    // The server call gets the requested microphone state, negated from isMute,
                    // and null for the camera so only the microphone changes; the flag and icon
                    // are updated only inside the callback.
                    MeetingAvManager.closeOneselfDevice(getNetTag(), roomRoomId, null, !isMute, () -> {
                        isMute = MeetingAvManager.isMute(isMute);
                        refreshMute(position);
                    });
                }
            } else if (position == 1) {
                //视频，观众位无法开启摄像头
                if (roleCode == 53124) {
                    DialogUtils.showWarningDialog(getContext(), "您当前是观众位无法开启摄像头", "知道了");
                } else {
                    // Same pattern with the camera argument set and the microphone argument null.
                    MeetingAvManager.closeOneselfDevice(getNetTag(), roomRoomId, !isCamera, null, () -> {
                        isCamera = MeetingAvManager.isCamera(isCamera);
                        refreshMute(position);
                    });
                }
            } else if (position == 2) {
                // The participant screen receives the room id, the current isMute value as "flag"
                // and the role code as "type".
                Intent intent = new Intent();
                intent.putExtra("id", roomRoomId);
                intent.putExtra("flag", isMute);
                intent.putExtra("type", roleCode);
                startActivity(intent, ParticipantMeetingActivity.class);
            }
        });

        //切换麦位展示
        wheatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The main view only switches when the tapped tile has item type 1001, so a tile
            // already at 1002 is ignored; resetting every tile to 1001 first leaves exactly one
            // tile at 1002.
            List<WheatModel> data = wheatAdapter.getData();
            currentWheatModel = data.get(position);
            if (currentWheatModel.getItemType() == 1001) {
                for (WheatModel datum : data) {
                    datum.setItemType(1001);
                }
                //切成全屏
                currentWheatModel.setItemType(1002);
                wheatAdapter.notifyDataSetChanged();
                // A tile with its camera off shows the placeholder layout and the user's logo
                // instead of a video surface.
                if (!currentWheatModel.isCamera()) {
                    //摄像头关闭
                    closeCameraLayout.setVisibility(View.VISIBLE);
                    MeetingAvManager.clearMainVideo(framesLayout);
                    FrescoUtil.loadImage(closeCameraUserLogo, currentWheatModel.getUserLogo());
                } else {
                    closeCameraLayout.setVisibility(View.GONE);
                    RCRTCVideoView currentSurface = currentWheatModel.getRtcVideoView();
                    // A view can have only one parent, so addView would throw
                    // IllegalStateException if the surface were still inside its tile; the cast
                    // requires that parent to be a RelativeLayout.
                    if (currentWheatModel.getRtcVideoView().getParent() != null) {
                        //从原来的父布局中移除
                        ((RelativeLayout) currentSurface.getParent()).removeView(currentSurface);
                    }
                    //取消叠加层级后渲染到主画面
                    currentSurface.setZOrderMediaOverlay(false);
                    currentSurface.setZOrderOnTop(false);
                    framesLayout.addView(currentSurface);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through the same helper as the finish button, passing a null local user for
        // role 53124; super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(ClientVideoMeetingActivity.this, getNetTag(), roleCode, mRongRTCLocalUser, roomRoomId);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null)
            return;
        switch (eventBusMode.getEventBusType()) {
            //主持人同意升降权限
            case UPGRADE_ROLE_AGREE:
                //获取到的是主持人同意升级权限的mode
                roleCode = eventBusMode.getTempInt();
                // This local joinSuccess shadows the field. joinRoom runs only in the
                // cancelSubscribe callback, so live playback of liveUrl is torn down before the
                // room is joined with the new mic members.
                JoinSuccess joinSuccess = (JoinSuccess) eventBusMode.getMode();
                if (null != joinSuccess) {
                    List<JoinMember> micMembers = joinSuccess.getMicMembers();
                    MeetingAvManager.cancelSubscribe(liveUrl, () -> {
                        joinRoom(roomRoomId, micMembers);
                    });
                }
                break;
            case CHANGE_MEETING_DEVICE:
                int tempInt = eventBusMode.getTempInt();
                // 53142 updates the camera flag and icon 1, and 53141 the microphone flag and icon
                // 0; the event's flag is negated before conversion, and any other code is ignored.
                if (tempInt == 53142) {
                    isCamera = MeetingAvManager.isCamera(!eventBusMode.isFlag());
                    refreshMute(1);
                } else if (tempInt == 53141) {
                    isMute = MeetingAvManager.isMute(!eventBusMode.isFlag());
                    refreshMute(0);
                }
                break;
            case MEETING_ROLE_CHANGE:
                int role = eventBusMode.getTempInt();
                // Only a move from another role into 53124 leaves the room, switches the main
                // frame back to live playback and empties the tiles through the shared list.
                // roleCode is then set to the new role for every role change.
                if (role == 53124 && roleCode != 53124) {
                    MeetingAvManager.exitRoom(mRongRTCLocalUser, roomRoomId, () -> {
                        MeetingAvManager.clearMainVideo(framesLayout);
                        MeetingAvManager.lookLive(getContext(), liveUrl, framesLayout);
                        wheatModelList.clear();
                        wheatAdapter.setNewData(wheatModelList);
                    });
                }
                roleCode = role;
                break;
            case MEETING_KICK_OUT:
                MeetingMemberChange change = (MeetingMemberChange) eventBusMode.getMode();
                // Leaves the room with an empty callback, passing a null local user when the role
                // is 53124.
                if (roleCode == 53124) {
                    mRongRTCLocalUser = null;
                }
                MeetingAvManager.exitRoom(mRongRTCLocalUser, roomRoomId, () -> {
                });
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == finish.getId()) {
            if (roleCode == 53124) {
                mRongRTCLocalUser = null;
            }
            MeetingAvManager.finishMeeting(ClientVideoMeetingActivity.this, getNetTag(), roleCode, mRongRTCLocalUser, roomRoomId);
        } else if (id == changeCamera.getId()) {
            //切换摄像头
            if (roleCode == 53124)
                return;
            RCRTCEngine.getInstance().getDefaultVideoStream().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                }

                @Override
                public void onCameraSwitchError(String s) {
                }
            });

        } else if (id == framesLayout.getId()) {
            //切换全屏与平铺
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
     * Only positions 0 and 1 change icons; any other position writes its entry back unchanged. The
     * entry is edited in place and then set again at its position so the adapter redraws it.
     */
    private void refreshMute(int position) {
        List<ChatMode> data = bottomAdapter.getData();
        ChatMode mode = data.get(position);
        if (position == 0) {
            if (isMute) {
                mode.setImgId(R.drawable.ic_meeting_voice);
            } else {
                mode.setImgId(R.drawable.ic_meeting_un_voice);
            }
        } else if (position == 1) {
            if (isCamera) {
                mode.setImgId(R.drawable.ic_meeting_camera);
            } else {
                mode.setImgId(R.drawable.ic_meeting_un_camera);
            }
        }
        bottomAdapter.setData(position, mode);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void startHideViewTimer() {
        // Cancelling first keeps a single timer running, and a new Timer is required because a
        // cancelled java.util.Timer cannot schedule again. The task runs on the timer's own
        // thread, so it only posts message 1 and leaves the view changes to the handler.
        cancelHideViewTimer();
        hideViewTimer = new Timer();
        hideViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 10秒钟后，发送一个消息给handler
                handler.sendEmptyMessage(1);
            }
        }, 10000, 10000); // 10秒后执行，然后每隔10秒执行一次
    }

    private void cancelHideViewTimer() {
        // The field keeps the cancelled timer; calling Timer.cancel again has no further effect,
        // so repeated cancels need no null reset.
        if (hideViewTimer != null) {
            hideViewTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further hide messages from being posted once the screen is destroyed.
        cancelHideViewTimer();
        super.onDestroy();
    }

    /**
     * Created with the default constructor while the activity is built on the main thread, so
     * messages are handled on the main looper, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 隐藏topView和bottomRecyclerView
                if (!isFullScreen) {
                    topLayout.setVisibility(View.GONE);
                    bottomRecycler.setVisibility(View.GONE);
                    isFullScreen = true;
                    // 停止计时器
                    cancelHideViewTimer();
                }
            }
        }
    };
}

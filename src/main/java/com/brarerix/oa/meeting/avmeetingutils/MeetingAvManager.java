/*
 * Static helpers that drive a meeting screen's audio and video through the RCRTCEngine singleton,
 * the RongIMClient chat room and the meeting backend over HttpClient. A typical path joins an RTC
 * room, publishes the local default streams (optionally applying a mix layout to the returned
 * RCRTCLiveInfo), registers the room with the backend, and then, for each remote member, builds an
 * RCRTCVideoView, binds it to that member's video stream, adds a WheatModel or JoinMember to a
 * list adapter and subscribes. Leaving runs the other way: a backend leave request, then
 * unpublish, then leaveRoom, then an EventBus event. Listeners are called from success callbacks;
 * except during unpublish, an RTC failure ends the chain without any callback. The class keeps no
 * fields, so the only state shared between calls is the engine singleton and its default audio and
 * video streams.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnCheckBoxContentDialog;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.videomeeting.WheatAdapter;
import com.brarerix.oa.meeting.voicemeeting.VoicePersonAdapter;
import com.brarerix.oa.model.request.meetingRequest.CreateChatRoom;
import com.brarerix.oa.model.request.meetingRequest.JoinMeeting;
import com.brarerix.oa.model.request.meetingRequest.JoinVideoMeeting;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.request.meetingRequest.UpgradeRole;
import com.brarerix.oa.model.result.meeting.FinishMeeting;
import com.brarerix.oa.model.result.meeting.JoinMember;
import com.brarerix.oa.model.result.meeting.JoinSuccess;
import com.brarerix.oa.model.result.meeting.WheatModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and no fields exist, so calls from different screens share only the
 * RCRTCEngine singleton.
 */
public class MeetingAvManager {
    /**
     * Subscribes the local user to all streams the remote user exposes, in a single SDK call. On
     * success the listener runs first, then the remote user is switched to its normal stream. A
     * null localUser makes this a no-op. remoteUser is dereferenced here, so it must be non-null.
     */
    public static void initSubscribeAVStream(RCRTCLocalUser localUser, RCRTCRemoteUser remoteUser, ResultListener listener) {
        if (localUser == null) {
            return;
        }
        // getStreams() is read at call time, so the subscription covers only the streams the
        // remote user has at this moment.
        localUser.subscribeStreams(remoteUser.getStreams(), new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }

                // This runs after the listener, so listener code sees the subscription complete
                // but the switch not yet requested. Passing null means the result of the switch is
                // not reported.
                remoteUser.switchToNormalStream(null);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {

            }
        });
    }


    /**
     * This is the default room type used by the one-argument joinRoom. Both joinRoom overloads go
     * through initJoinRoom.
     */
    private static RCRTCRoomType setRoomConfig() {
        return RCRTCRoomType.LIVE_AUDIO_VIDEO;
    }

    public static void joinRoom(String roomId, JoinRoomListener listener) {
        initJoinRoom(roomId, setRoomConfig(), listener);
    }

    /**
     * Same as the two-argument joinRoom, except the caller chooses the RCRTCRoomType instead of
     * LIVE_AUDIO_VIDEO.
     */
    public static void joinRoom(String roomId, RCRTCRoomType rcrtcRoomType, JoinRoomListener listener) {
        initJoinRoom(roomId, rcrtcRoomType, listener);
    }

    /**
     * 发布本地默认流
     *
     * @param localUser
     * @param listener
     */
    public static void publishResource(RCRTCLocalUser localUser, PublishResourceListener listener) {
        // Publishes without touching the mix layout. The listener receives the RCRTCLiveInfo as
        // soon as publishing succeeds.
        initPublishResource(localUser, false, null, false, listener);
    }

    /**
     * Publishing still happens, but no caller is told when it finishes.
     */
    public static void publishResource(RCRTCLocalUser localUser) {
        initPublishResource(localUser, false, null, false, null);
    }

    /**
     * Publishes, then applies a mix layout built from mixLayoutMode with defaultLayout false, so
     * the extend render mode is WHOLE. The listener fires only after the mix config is accepted.
     */
    public static void publishAndCreateMixConfig(RCRTCLocalUser localUser, RCRTCMixConfig.MixLayoutMode mixLayoutMode, PublishResourceListener listener) {
        initPublishResource(localUser, true, mixLayoutMode, false, listener);
    }

    /**
     * defaultLayout true selects the CROP render mode and false selects WHOLE; see the builder
     * below.
     */
    public static void publishAndCreateMixConfig(RCRTCLocalUser localUser, RCRTCMixConfig.MixLayoutMode mixLayoutMode, boolean defaultLayout, PublishResourceListener listener) {
        initPublishResource(localUser, true, mixLayoutMode, defaultLayout, listener);
    }

    public static void joinChatRoom(String id, ResultListener listener) {
        // Passes 50 as the count argument to RongIMClient.joinChatRoom. Use the overload that
        // takes num to choose another value.
        initChatRoom(id, 50, listener);
    }

    public static void joinChatRoom(String id, int num, ResultListener listener) {
        initChatRoom(id, num, listener);
    }

    /**
     * Joins the IM chat room with the given id. On success the listener is called without a null
     * check, so a listener is required. On error a toast shows the SDK error message and the
     * listener is not called.
     */
    private static void initChatRoom(String id, int num, ResultListener listener) {
        RongIMClient.getInstance().joinChatRoom(id, num, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("加入聊天室失败" + errorCode.getMessage());
            }
        });
    }

    /**
     * Publishes the local default live streams and passes the resulting RCRTCLiveInfo on. With
     * needMixConfig the listener call moves into createMixConfig's success callback, so the
     * listener fires at most once, either here or there. mixLayoutMode and defaultLayout are read
     * only when needMixConfig is true.
     */
    private static void initPublishResource(RCRTCLocalUser localUser, boolean needMixConfig, RCRTCMixConfig.MixLayoutMode mixLayoutMode, boolean defaultLayout, PublishResourceListener listener) {
        localUser.publishDefaultLiveStreams(new IRCRTCResultDataCallback<RCRTCLiveInfo>() {
            @Override
            public void onSuccess(RCRTCLiveInfo rcrtcLiveInfo) {
                if (needMixConfig) {
                    createMixConfig(rcrtcLiveInfo, mixLayoutMode, defaultLayout, listener);
                } else {
                    if (listener != null) {
                        listener.onSuccess(rcrtcLiveInfo);
                    }
                }

            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * Builds a mix config for this live info and applies it to the live info. The builder sizes
     * the layout from the engine's default video stream config, so any camera config should be set
     * before this runs.
     */
    public static void createMixConfig(RCRTCLiveInfo rcrtcLiveInfo,
                                       RCRTCMixConfig.MixLayoutMode mixLayoutMode,
                                       boolean defaultLayout, PublishResourceListener listener) {
        RCRTCMixConfig config = createMixConfig(rcrtcLiveInfo.getUserId(), mixLayoutMode, defaultLayout);
        // The same rcrtcLiveInfo object goes to the listener after setMixConfig succeeds, which
        // gives callers its live URL and room id.
        rcrtcLiveInfo.setMixConfig(config, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(rcrtcLiveInfo);
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * 加入直播间
     *
     * @param context
     * @param liveUrl
     * @param layout
     */
    public static void lookLive(Context context, String liveUrl, RelativeLayout layout) {
        // Watches a published live stream by URL as audio plus video. Each video stream gets a new
        // view added to layout. Audio arrival is not reported, because the listener is null.
        initLive(context, liveUrl, RCRTCRoomType.LIVE_AUDIO_VIDEO, layout, null);
    }

    /**
     * Audio-only viewing. With layout null, video streams are skipped, and the listener fires once
     * for each non-video stream received.
     */
    public static void lookVoiceLive(Context context, String liveUrl, ResultListener listener) {
        initLive(context, liveUrl, RCRTCRoomType.LIVE_AUDIO, null, listener);
    }

    /**
     * 移除直播间，取消房间订阅
     *
     * @param liveUrl
     */
    public static void cancelSubscribe(String liveUrl, ResultListener listener) {
        // Stops watching the live stream at liveUrl. The listener is called only on success and
        // must be non-null.
        RCRTCEngine.getInstance().unsubscribeLiveStream(liveUrl, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * Shared body of lookLive and lookVoiceLive. Each VIDEO stream gets its own RCRTCVideoView
     * appended to layout, so two video streams stack two views in the same RelativeLayout. Every
     * other media type is handled as audio and triggers the listener. Example: a result of [VIDEO,
     * AUDIO], with both layout and listener set, adds one view and calls the listener once.
     */
    private static void initLive(Context context, String liveUrl,RCRTCRoomType roomType,RelativeLayout layout, ResultListener listener){
        RCRTCEngine.getInstance().subscribeLiveStream(liveUrl, roomType, new IRCRTCResultDataCallback<List<RCRTCInputStream>>() {
            @Override
            public void onSuccess(List<RCRTCInputStream> rcrtcInputStreams) {
                // A null or empty stream list ends here without calling the listener.
                if (CollectionUtils.isEmpty(rcrtcInputStreams)) {
                    return;
                }
                for (RCRTCInputStream rcrtcInputStream : rcrtcInputStreams) {
                    if (rcrtcInputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                        if (layout != null) {
                            // The view is added to the layout before it is bound to the stream. It
                            // keeps the default scaling, unlike views made by getNewVideoView.
                            RCRTCVideoView videoView = new RCRTCVideoView(context);
                            layout.addView(videoView);
                            ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(videoView);
                        }

                    } else {
                        Log.d("info", "-----------收到主播端的音频流-------");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }

            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * 取消发布默认流，退出房间
     *
     * @param liveUrl
     */
    public static void exitRoom(String liveUrl, ResultListener listener) {
        // Skips unpublishing and goes straight to leaveRoom. Use the overload that takes a
        // localUser when local streams were published.
        unPublishDefaultAVStream(null, liveUrl, listener);
    }

    public static void exitRoom(RCRTCLocalUser localUser, String liveUrl, ResultListener listener) {
        unPublishDefaultAVStream(localUser, liveUrl, listener);
    }


    /**
     * The default streams are unpublished before the room is left; leaveRoom runs after that
     * finishes, whether or not it succeeds. A null localUser goes straight to leaving.
     */
    private static void unPublishDefaultAVStream(RCRTCLocalUser localUser, String liveUrl, ResultListener listener) {
        if (localUser == null) {
            quitRoom(liveUrl, listener);
        } else {
            localUser.unpublishDefaultStreams(new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    quitRoom(liveUrl, listener);

                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    quitRoom(liveUrl, listener);
                }
            });
        }

    }

    /**
     * Leaves the RTC room held by the engine singleton. The listener runs only after leaveRoom
     * succeeds, and it may be null.
     */
    private static void quitRoom(String liveUrl, ResultListener listener) {
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }


    /**
     * Joins the RTC room named by liveUrl with the given type and hands the RCRTCRoom to the
     * listener, which must be non-null. That room is the usual source of the RCRTCLocalUser that
     * the publish and subscribe helpers take.
     */
    private static void initJoinRoom(String liveUrl, RCRTCRoomType rcrtcRoomType,
                                     JoinRoomListener listener) {
        //加入房间
        RCRTCEngine.getInstance().joinRoom(liveUrl, rcrtcRoomType, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom rcrtcRoom) {
                listener.onSuccess(rcrtcRoom);
            }


            @Override
            public void onFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * 开始采集本地视频并绘制
     */
    public static void startCameraCapture(Context context, ViewGroup group) {
//        设置本地视频窗口
        RCRTCVideoView videoView = new RCRTCVideoView(context);
        // Aspect-fit keeps the whole camera frame visible inside the group instead of cropping it.
        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        group.addView(videoView);
        // The view is bound before startCamera. This variant sets no video config, so the default
        // stream keeps whatever config it already has.
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoView(videoView);
        // Passing null means the result of starting the camera is not reported.
        RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(null);
    }


    /**
     * Sets the default video stream to the 480x640 resolution at 15 fps with a rate range of 200
     * to 900, then creates an aspect-fit view, binds it and starts the camera. The view is
     * returned without a parent, so the caller must add it to a layout to show it. createMixConfig
     * reads this config, so calling this first makes a later mix layout use this resolution and
     * frame rate.
     */
    public static RCRTCVideoView startCameraCapture(Context context) {
//        设置本地视频配置
        RCRTCVideoStreamConfig.Builder configBuilder = RCRTCVideoStreamConfig.Builder.create();
        configBuilder.setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640);
        // 设置帧率
        configBuilder.setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15);
        //设置码率
        configBuilder.setMinRate(200);
        configBuilder.setMaxRate(900);
        RCRTCVideoStreamConfig videoConfig = configBuilder.build();
        // The config is applied before the view is bound and the camera starts, so capture begins
        // with these settings.
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoConfig(videoConfig);

//        设置本地视频窗口
        RCRTCVideoView videoView = new RCRTCVideoView(context);
        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoView(videoView);
        RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(null);
        return videoView;
    }

    /**
     * 开始采集本地视频并绘制
     */
    public static void startCameraCapture(Context context, WheatAdapter adapter, ViewGroup group) {
//        设置本地视频窗口
        RCRTCVideoView videoView = new RCRTCVideoView(context);
        // This variant adds the view to group with no scaling type set. It starts the camera with
        // a callback that ignores the result.
        group.addView(videoView);
        RCRTCEngine.getInstance().getDefaultVideoStream().setVideoView(videoView);
        RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(new IRCRTCResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
            }
        });
        // When an adapter is given, a WheatModel of item type 1002 for the signed-in user (logo
        // and name from SharedUtils) is appended. It carries no video view, so the adapter entry
        // and the view in group are separate objects.
        if (adapter != null) {
            WheatModel wheatModel = new WheatModel();
            wheatModel.setItemType(1002);
            wheatModel.setUserLogo(SharedUtils.getUserInfo().getUserLogo());
            wheatModel.setUserName(SharedUtils.getUserName());
            adapter.addData(wheatModel);
        }
    }

    public static RCRTCVideoView getNewVideoView(Context context) {
        //    设置本地视频全局配置
        RCRTCVideoView videoView = new RCRTCVideoView(context);
        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // The returned view is not bound to any stream; the caller attaches the stream it renders.
        videoView.setZOrderMediaOverlay(true);
        //控制 SurfaceView 是否置于其占用窗口的顶部。
        videoView.setZOrderOnTop(true);
        // Both z-order flags start true so the view draws above other surfaces. The helpers that
        // move a view into the main video area set both flags back to false.
        return videoView;
    }

    /**
     * Builds a mix config in a preset layout mode. CUSTOM is replaced by SUSPENSION, and no custom
     * layout list is set here; the overload that takes positions is the one that builds custom
     * layouts. Output size and fps copy the default video stream's current config. defaultLayout
     * picks CROP when true or WHOLE when false for the extend render mode.
     */
    public static RCRTCMixConfig createMixConfig(String liveUrl, RCRTCMixConfig.MixLayoutMode mixLayoutMode, boolean defaultLayout) {
        RCRTCMixConfig mixConfig = new RCRTCMixConfig();
        //混流模式
        if (mixLayoutMode == RCRTCMixConfig.MixLayoutMode.CUSTOM) {
            mixLayoutMode = RCRTCMixConfig.MixLayoutMode.SUSPENSION;
        }
        mixConfig.setLayoutMode(mixLayoutMode);
        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
        mixConfig.setMediaConfig(mediaConfig);
        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
        mediaConfig.setVideoConfig(videoConfig);

        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
        videoConfig.setVideoLayout(videoLayout);

        // Reading the engine's default stream config ties the mix output to the local capture
        // settings. For example, after startCameraCapture(Context) the output uses its 480x640
        // resolution at 15 fps.
        RCRTCVideoStreamConfig videoStreamConfig = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig();
        int videoFps = videoStreamConfig.getVideoFps().getFps();
        int videoWidth = videoStreamConfig.getVideoResolution().getWidth();
        int videoHeight = videoStreamConfig.getVideoResolution().getHeight();

        videoLayout.setWidth(videoWidth);
        videoLayout.setHeight(videoHeight);
        videoLayout.setFps(videoFps);
        RCRTCMixConfig.MediaConfig.VideoConfig.VideoExtend extend = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoExtend(defaultLayout ? RCRTCMixConfig.VideoRenderMode.CROP : RCRTCMixConfig.VideoRenderMode.WHOLE);
        videoConfig.setExtend(extend);
        return mixConfig;

    }


    /**
     * Builds a CUSTOM layout. The first window covers the full output at (0,0) with the default
     * stream's size, and each userKeyList entry adds one window stacked in a column at x. Only the
     * list size matters, because the ids are not written into the layouts. Example: x=480,
     * width=160, height=120 and three ids give windows at (480,0), (480,120) and (480,240), each
     * 160x120.
     */
    public static RCRTCMixConfig createMixConfig(String liveUrl, boolean defaultLayout, int x, int width, int height, List<String> userKeyList) {
        RCRTCMixConfig mixConfig = new RCRTCMixConfig();
        //混流模式
        mixConfig.setLayoutMode(RCRTCMixConfig.MixLayoutMode.CUSTOM);
        RCRTCMixConfig.MediaConfig mediaConfig = new RCRTCMixConfig.MediaConfig();
        RCRTCMixConfig.MediaConfig.VideoConfig videoConfig = new RCRTCMixConfig.MediaConfig.VideoConfig();
        RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout videoLayout = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoLayout();
        RCRTCVideoStreamConfig videoStreamConfig = RCRTCEngine.getInstance().getDefaultVideoStream().getVideoConfig();
        int videoFps = videoStreamConfig.getVideoFps().getFps();
        int videoWidth = videoStreamConfig.getVideoResolution().getWidth();
        int videoHeight = videoStreamConfig.getVideoResolution().getHeight();
        videoLayout.setWidth(videoWidth);
        videoLayout.setHeight(videoHeight);
        videoLayout.setFps(videoFps);
        videoConfig.setVideoLayout(videoLayout);
        RCRTCMixConfig.MediaConfig.VideoConfig.VideoExtend extend = new RCRTCMixConfig.MediaConfig.VideoConfig.VideoExtend(defaultLayout ? RCRTCMixConfig.VideoRenderMode.CROP : RCRTCMixConfig.VideoRenderMode.WHOLE);
        videoConfig.setExtend(extend);
        mediaConfig.setVideoConfig(videoConfig);
        mixConfig.setMediaConfig(mediaConfig);
        // Layouts are added in order, so index 0 is always the full-size window and the rest
        // follow userKeyList order.
        List<RCRTCMixConfig.CustomLayoutList.CustomLayout> params = new ArrayList<>();
        //定义第一个视频窗口的位置和宽高
        RCRTCMixConfig.CustomLayoutList.CustomLayout params1 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
        params1.setX(0);
        params1.setY(0);
        params1.setWidth(videoLayout.getWidth());
        params1.setHeight(videoLayout.getHeight());
        params.add(params1);
        // A null or empty list produces only the single full-size window.
        if (userKeyList != null && userKeyList.isEmpty() == false) {
            int i = 0;
            for (String id : userKeyList) {
                //定义其余视频窗口的位置和宽高，纵向依次排列
                RCRTCMixConfig.CustomLayoutList.CustomLayout params2 = new RCRTCMixConfig.CustomLayoutList.CustomLayout();
                params2.setX(x);
                // i counts from 0, so the first stacked window shares its top edge with the
                // full-size window.
                params2.setY(height * i);
                params2.setWidth(width);
                params2.setHeight(height);
                params.add(params2);
                i++;
            }
        }
        mixConfig.setCustomLayouts(params);
        return mixConfig;
    }


    /**
     * For each VIDEO stream the remote user has, adds a new view to videoView and binds it, then
     * subscribes with the listener. Views are bound before the subscribe call is made.
     */
    public static void drawingAndSubscribeAVStream(Context context, RCRTCLocalUser rcrtcLocalUser, RCRTCRemoteUser remoteUser, ViewGroup videoView, ResultListener listener) {
        List<RCRTCInputStream> streams = remoteUser.getStreams();
        for (RCRTCInputStream rcrtcInputStream : streams) {
            // 将流渲染到某个视图上。
            if (rcrtcInputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                RCRTCVideoView renderView = getNewVideoView(context);
                videoView.addView(renderView);
                ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
            }
        }
        initSubscribeAVStream(rcrtcLocalUser, remoteUser, listener);
    }

    /**
     * Variant for the wheat list. Each VIDEO stream becomes a WheatModel of type 1001 with the
     * remote user's id and a new bound view. The given wheatModel is appended after those entries,
     * and the subscription runs with no listener. With no video streams, only wheatModel is added.
     */
    public static void drawingAndSubscribeAVStream(Context context, WheatModel wheatModel, RCRTCLocalUser rcrtcLocalUser,
                                                   RCRTCRemoteUser remoteUser, WheatAdapter wheatAdapter) {
        List<RCRTCInputStream> streams = remoteUser.getStreams();
        for (RCRTCInputStream rcrtcInputStream : streams) {
            // 将流渲染到某个视图上。
            if (rcrtcInputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                RCRTCVideoView renderView = getNewVideoView(context);
                WheatModel wheatModel1 = new WheatModel();
                wheatModel1.setRtcVideoView(renderView);
                wheatModel1.setUserId(remoteUser.getUserId());
                wheatModel1.setItemType(1001);
                wheatAdapter.addData(wheatModel1);
                ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
            }

        }
        wheatAdapter.addData(wheatModel);
        initSubscribeAVStream(rcrtcLocalUser, remoteUser, null);
    }


    /**
     * Returns early when the remote user or its stream list is missing. Otherwise the first VIDEO
     * stream adds one WheatModel (type 1001 if joinMember has the camera on, else 1003) and ends
     * the loop. Each AUDIO stream seen before that adds joinMember to the voice adapter. Example:
     * [AUDIO, VIDEO] adds the member to both adapters, while [VIDEO, AUDIO] adds it only to the
     * wheat adapter. A null adapter skips streams of its type.
     */
    public static void drawingAndSubscribeAVStream(Context context, RCRTCLocalUser rcrtcLocalUser, RCRTCRemoteUser remoteUser,
                                                   WheatAdapter wheatAdapter, VoicePersonAdapter adapterVoice, JoinMember joinMember) {
        if (remoteUser == null||CollectionUtils.isEmpty(remoteUser.getStreams())) {
            return;
        }
        List<RCRTCInputStream> streams = remoteUser.getStreams();

        for (RCRTCInputStream rcrtcInputStream : streams) {
            // 将流渲染到某个视图上。
            if (rcrtcInputStream.getMediaType() == RCRTCMediaType.VIDEO) {
                if (wheatAdapter == null) {
                    continue;
                }
                RCRTCVideoView renderView = getNewVideoView(context);
                ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
                WheatModel wheatModel = new WheatModel();
                wheatModel.setRtcVideoView(renderView);
                wheatModel.setUserLogo(joinMember.getUserHeadUrl());
                wheatModel.setUserName(joinMember.getUserName());
                wheatModel.setUserId(remoteUser.getUserId());
                wheatModel.setCamera(joinMember.isCamera());
                if (joinMember.isCamera()) {
                    wheatModel.setItemType(1001);
                } else {
                    wheatModel.setItemType(1003);
                }
                wheatModel.setRoleCode(joinMember.getRoleCode());
                wheatAdapter.addData(wheatModel);
                // The break stops at the first video stream, so each call adds at most one wheat
                // entry. The subscription below still covers every stream.
                break;
            } else if (rcrtcInputStream.getMediaType() == RCRTCMediaType.AUDIO) {
                if (adapterVoice == null) {
                    continue;
                }
                adapterVoice.addData(joinMember);
            }

        }
        initSubscribeAVStream(rcrtcLocalUser, remoteUser, null);
    }


    /**
     * Adds one member to the wheat list at a position set by role code: 53121 at index 0, 53122 at
     * index 1, 53123 appended, and any other code not added. If the remote user has streams, a new
     * view is bound to its first VIDEO stream and the streams are subscribed. Otherwise only the
     * signed-in 53123 user reuses videoView. roleCodePresenter decides whether the member's view
     * moves into mainVideo.
     */
    public static void drawingAndSubscribeAVStream(Context context, WheatAdapter wheatAdapter, RCRTCLocalUser localUser,
                                                   RCRTCRemoteUser remoteUser, JoinMember joinMember, Boolean roleCodePresenter,
                                                   RelativeLayout mainVideo, RCRTCVideoView videoView) {

        WheatModel wheatModel = new WheatModel();
        wheatModel.setCamera(true);
        wheatModel.setRoleCode(joinMember.getRoleCode());
        wheatModel.setUserId(joinMember.getUserId());
        wheatModel.setUserLogo(joinMember.getUserHeadUrl());
        wheatModel.setUserName(joinMember.getUserName());
        RCRTCVideoView renderView = null;
        //1:如果有视频流，则说明对方正在进行视频通话
        if (remoteUser != null && CollectionUtils.isNotEmpty(remoteUser.getStreams())) {
            List<RCRTCInputStream> streams = remoteUser.getStreams();
            RCRTCInputStream rcrtcInputStream = null;
            for (RCRTCInputStream stream : streams) {
                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                    rcrtcInputStream = stream;
                    break;
                }
            }
            // The view is created whenever streams exist, even audio-only ones. In that case it
            // stays unbound but still counts as non-null in the checks below.
            renderView = MeetingAvManager.getNewVideoView(context);
            wheatModel.setRtcVideoView(renderView);

            if (rcrtcInputStream != null) {
                ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
            }

            MeetingAvManager.initSubscribeAVStream(
                    localUser, remoteUser, null);
        } else {
            // Only the signed-in user with code 53123 gets the passed-in local view. Other members
            // without streams keep a null view and are never moved into mainVideo.
            if (TextUtils.equals(joinMember.getUserId(), SharedUtils.getUserId())&&joinMember.getRoleCode()== 53123) {
                wheatModel.setRtcVideoView(videoView);
            }
        }

        //2:主持人需要放在最前面然后是联席主持人，然后是与会人员
        if (joinMember.getRoleCode() == 53121) {
            wheatModel.setItemType(1001);

            //本人就需要加上
            if (!roleCodePresenter) {
                //说明是本人主持并且有流,需要在主视屏上播放
                if (renderView != null) {
                    // mainVideo is cleared first so it holds only this view. Both z-order flags
                    // set by getNewVideoView are reset, and the item becomes 1002. The same view
                    // also stays stored in wheatModel.
                    MeetingAvManager.clearMainVideo(mainVideo);
                    mainVideo.addView(renderView);
                    renderView.setZOrderMediaOverlay(false);
                    //控制 SurfaceView 是否置于其占用窗口的顶部。
                    renderView.setZOrderOnTop(false);
                    wheatModel.setItemType(1002);

                }
            }

            // Inserting at index 0 puts this member ahead of every entry already listed.
            wheatAdapter.addData(0, wheatModel);
        } else if (joinMember.getRoleCode() == 53122) {
            //联席主持人排在第二
            wheatModel.setItemType(1001);
            //这里判断是否自己是联席主持人
            if (roleCodePresenter) {
                //说明是本人
                if (renderView != null) {

                    MeetingAvManager.clearMainVideo(mainVideo);
                    mainVideo.addView(renderView);
                    renderView.setZOrderMediaOverlay(false);
                    //控制 SurfaceView 是否置于其占用窗口的顶部。
                    renderView.setZOrderOnTop(false);
                    wheatModel.setItemType(1002);

                }
            }
            // Index 1 places the member directly after the first entry.
            wheatAdapter.addData(1, wheatModel);

            //最后是与会人员，就是正常添加
        } else if (joinMember.getRoleCode() == 53123) {
            // 53123 members are always appended and never moved into mainVideo.
            wheatModel.setItemType(1001);
            wheatAdapter.addData(wheatModel);

        }
    }

    /**
     * Second form of the wheat insertion. The signed-in user reuses videoView and never
     * subscribes; with code 53122 that view also moves into mainVideo. A remote user with streams
     * is first switched to its normal stream, and the view, subscription and insertion all happen
     * inside that callback, so the entry appears later and only if the switch succeeds. A remote
     * user without streams gets a placeholder of type 1001 with no view, placed by role as in the
     * first form.
     */
    public static void drawingAndSubscribeAVStream2(Context context, WheatAdapter wheatAdapter, RCRTCLocalUser localUser,
                                                   RCRTCRemoteUser remoteUser, JoinMember joinMember, Boolean roleCodePresenter,
                                                   RelativeLayout mainVideo, RCRTCVideoView videoView) {

        WheatModel wheatModel = new WheatModel();
        wheatModel.setCamera(true);
        wheatModel.setRoleCode(joinMember.getRoleCode());
        wheatModel.setUserId(joinMember.getUserId());
        wheatModel.setUserLogo(joinMember.getUserHeadUrl());
        wheatModel.setUserName(joinMember.getUserName());
        if(TextUtils.equals(joinMember.getUserId(), SharedUtils.getUserId())){
            wheatModel.setRtcVideoView(videoView);
            wheatModel.setItemType(1001);
            // For the signed-in user, only codes 53122 and 53123 add an entry. 53121 and any other
            // code add nothing on this path.
            if(joinMember.getRoleCode()== 53122) {
                MeetingAvManager.clearMainVideo(mainVideo);
                mainVideo.addView(videoView);
                videoView.setZOrderMediaOverlay(false);
                //控制 SurfaceView 是否置于其占用窗口的顶部。
                videoView.setZOrderOnTop(false);
                // The local 53122 entry is appended, not inserted at index 1 as on the remote
                // path.
                wheatModel.setItemType(1002);
                wheatAdapter.addData(wheatModel);
            }else if(joinMember.getRoleCode()== 53123) {
                wheatAdapter.addData( wheatModel);
            }
        }else{
            if(remoteUser!=null&&!CollectionUtils.isEmpty(remoteUser.getStreams())){
                // Everything in this callback runs asynchronously. If the switch fails, the member
                // is left out of the list.
                remoteUser.switchToNormalStream(new IRCRTCResultCallback() {
                    @Override
                    public void onSuccess() {
                        List<RCRTCInputStream> streams = remoteUser.getStreams();
                        RCRTCInputStream rcrtcInputStream = null;
                        for (RCRTCInputStream stream : streams) {
                            if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                                rcrtcInputStream = stream;
                                break;
                            }
                        }
                        // getNewVideoView returns a new object each time, so the main-video move
                        // depends only on the role code and roleCodePresenter.
                        RCRTCVideoView renderView = MeetingAvManager.getNewVideoView(context);
                        wheatModel.setRtcVideoView(renderView);

                        if (rcrtcInputStream != null) {
                            ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
                        }

                        // initSubscribeAVStream switches to the normal stream once more after the
                        // subscription succeeds.
                        MeetingAvManager.initSubscribeAVStream(
                                localUser, remoteUser, null);

                        //2:主持人需要放在最前面然后是联席主持人，然后是与会人员
                        if (joinMember.getRoleCode() == 53121) {
                            wheatModel.setItemType(1001);

                            //本人就需要加上
                            if (!roleCodePresenter) {
                                //说明是本人主持并且有流,需要在主视屏上播放
                                if (!Objects.isNull(renderView)) {
                                    MeetingAvManager.clearMainVideo(mainVideo);
                                    mainVideo.addView(renderView);
                                    renderView.setZOrderMediaOverlay(false);
                                    //控制 SurfaceView 是否置于其占用窗口的顶部。
                                    renderView.setZOrderOnTop(false);
                                    wheatModel.setItemType(1002);
                                }
                            }

                            // The ordering matches the first form: index 0 for 53121, index 1 for
                            // 53122, and append for 53123.
                            wheatAdapter.addData(0, wheatModel);
                        } else if (joinMember.getRoleCode() == 53122) {
                            //联席主持人排在第二
                            wheatModel.setItemType(1001);
                            //这里判断是否自己是联席主持人
                            if (roleCodePresenter) {
                                //说明是本人
                                if (renderView != null) {

                                    MeetingAvManager.clearMainVideo(mainVideo);
                                    mainVideo.addView(renderView);
                                    renderView.setZOrderMediaOverlay(false);
                                    //控制 SurfaceView 是否置于其占用窗口的顶部。
                                    renderView.setZOrderOnTop(false);
                                    wheatModel.setItemType(1002);

                                }
                            }
                            wheatAdapter.addData(1, wheatModel);

                            //最后是与会人员，就是正常添加
                        } else if (joinMember.getRoleCode() == 53123) {
                            wheatModel.setItemType(1001);
                            wheatAdapter.addData(wheatModel);

                        }

                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {

                    }

                });

            }else{
                /**
                 * 空白头像
                 */
                wheatModel.setItemType(1001);
                // Placeholder entries keep the same role ordering, so a member without streams
                // still holds its position.
                if (joinMember.getRoleCode() == 53121) {
                    wheatAdapter.addData(0, wheatModel);
                }else if(joinMember.getRoleCode()==53122){
                    wheatAdapter.addData(1,wheatModel);
                }else if(joinMember.getRoleCode()==53123){
                    wheatAdapter.addData(wheatModel);
                }
            }
        }



    }


    /**
     * Empties mainVideo so that only the view added next shows there. An empty container is left
     * untouched.
     */
    public static void clearMainVideo(RelativeLayout mainVideo) {
        if (mainVideo.getChildCount() > 0) {
            mainVideo.removeAllViews();
        }
    }

    /**
     * Sorted-list form. Entries are always appended, so list order follows call order. Item types
     * are 1001 or 1003 by joinMember's camera flag, 1002 whenever this call takes over the main
     * area, and 1004 for a 53123 member with no view. Code 53121 touches mainVideo only when
     * roleCodePresenter is null, while 53122 always updates mainVideo, hintLayout or fillTip when
     * it has a view, or when its online status is not 53141.
     */
    public static void drawingAndSubscribeAVSortStream(Context context, WheatAdapter wheatAdapter, RCRTCLocalUser localUser,
                                                       RCRTCRemoteUser remoteUser, JoinMember joinMember,
                                                       Integer roleCodePresenter, RelativeLayout mainVideo, RelativeLayout hintLayout,
                                                       TextView fillTip, RCRTCVideoView videoView) {
        WheatModel wheatModel = new WheatModel();
        // Unlike the two forms above, the camera flag comes from joinMember. It decides between
        // showing video and showing the camera-off hint.
        wheatModel.setCamera(joinMember.isCamera());
        wheatModel.setRoleCode(joinMember.getRoleCode());
        wheatModel.setUserId(joinMember.getUserId());
        wheatModel.setUserLogo(joinMember.getUserHeadUrl());
        wheatModel.setUserName(joinMember.getUserName());
        RCRTCVideoView renderView = null;
        //1:如果有视频流，则说明对方正在进行视频通话
        if (remoteUser != null && CollectionUtils.isNotEmpty(remoteUser.getStreams())) {
            List<RCRTCInputStream> streams = remoteUser.getStreams();
            RCRTCInputStream rcrtcInputStream = null;
            for (RCRTCInputStream stream : streams) {
                if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                    rcrtcInputStream = stream;
                    break;
                }
            }
            // A view is made for any non-empty stream list. With no VIDEO stream it is stored
            // unbound.
            renderView = MeetingAvManager.getNewVideoView(context);

            if (rcrtcInputStream != null) {
                ((RCRTCVideoInputStream) rcrtcInputStream).setVideoView(renderView);
            }
            wheatModel.setRtcVideoView(renderView);
            MeetingAvManager.initSubscribeAVStream(
                    localUser, remoteUser, null);
        } else {
            // Without streams, the signed-in user gets videoView for any role code except 53124.
            // Everyone else keeps a null view, which sends a 53123 member to item type 1004 below.
            if (TextUtils.equals(joinMember.getUserId(), SharedUtils.getUserId())&&
                    joinMember.getRoleCode()!=53124) {
                wheatModel.setRtcVideoView(videoView);
            }
        }

        boolean camera = wheatModel.isCamera();
        //主持人
        if (joinMember.getRoleCode() == 53121) {
            if (camera) {
                wheatModel.setItemType(1001);
            } else {
                wheatModel.setItemType(1003);
            }

            // Worked cases with roleCodePresenter null: a view with the camera on moves the video
            // into mainVideo and hides the hint; a view with the camera off clears mainVideo and
            // shows the camera-off text; no view leaves mainVideo alone, and the type stays 1001
            // or 1003.
            if (roleCodePresenter == null) {
                if (renderView != null && camera) {
                    MeetingAvManager.clearMainVideo(mainVideo);
                    mainVideo.addView(renderView);
                    renderView.setZOrderMediaOverlay(false);
                    //控制 SurfaceView 是否置于其占用窗口的顶部。
                    renderView.setZOrderOnTop(false);
                    hintLayout.setVisibility(View.GONE);

                    wheatModel.setItemType(1002);
                } else if (renderView != null) {
                    MeetingAvManager.clearMainVideo(mainVideo);
                    hintLayout.setVisibility(View.VISIBLE);
                    fillTip.setText("摄像头已关闭");
                    wheatModel.setItemType(1002);
                }
            }

            wheatAdapter.addData(wheatModel);
        } else if (joinMember.getRoleCode() == 53122) {
            wheatModel.setItemType(1001);
            // The view is read back from wheatModel, so this covers both a remote member's new
            // view and the signed-in user's videoView.
            RCRTCVideoView rtcVideoView = wheatModel.getRtcVideoView();

            if (rtcVideoView != null && camera) {
                MeetingAvManager.clearMainVideo(mainVideo);
                mainVideo.addView(rtcVideoView);
                rtcVideoView.setZOrderMediaOverlay(false);
                //控制 SurfaceView 是否置于其占用窗口的顶部。
                rtcVideoView.setZOrderOnTop(false);
                hintLayout.setVisibility(View.GONE);
                wheatModel.setItemType(1002);
            } else if (rtcVideoView != null) {
                MeetingAvManager.clearMainVideo(mainVideo);
                hintLayout.setVisibility(View.VISIBLE);
                fillTip.setText("摄像头已关闭");
                wheatModel.setItemType(1002);
            } else {
                // With no view at all, the waiting-to-join hint appears only when the online
                // status is not 53141. At 53141, mainVideo is left as it was and the type stays
                // 1001.
                if (joinMember.getOnlineStatus() != 53141) {
                    MeetingAvManager.clearMainVideo(mainVideo);
                    hintLayout.setVisibility(View.VISIBLE);
                    fillTip.setText("等待加入");
                    wheatModel.setItemType(1002);
                }
            }

            wheatAdapter.addData(wheatModel);
        } else if (joinMember.getRoleCode() == 53123 && wheatModel.getRtcVideoView() != null) {
            if (camera) {
                wheatModel.setItemType(1001);
            } else {
                wheatModel.setItemType(1003);
            }
            wheatAdapter.addData(wheatModel);

        } else if (joinMember.getRoleCode() == 53123) {
            wheatModel.setItemType(1004);
            wheatAdapter.addData(wheatModel);
        }
    }

    /**
     * Subscribes only when the remote user has streams, then adds joinMember to the voice list
     * whatever the stream state: 53122 at the front, 53121 and 53123 at the end, and other codes
     * not at all.
     */
    public static void drawingAndSubscribeVoiceStream(VoicePersonAdapter voicePersonAdapter, RCRTCLocalUser localUser, RCRTCRemoteUser remoteUser, JoinMember joinMember) {
        //            订阅流
        if (remoteUser != null && CollectionUtils.isNotEmpty(remoteUser.getStreams())) {
            initSubscribeAVStream(localUser, remoteUser, null);
        }

        if (joinMember.getRoleCode() == 53121 || joinMember.getRoleCode() == 53123) {
            voicePersonAdapter.addData(joinMember);
        } else if (joinMember.getRoleCode() == 53122) {
            voicePersonAdapter.addData(0, joinMember);
        }
    }

    /**
     * Thin wrappers over initSubscribeAVStream, one without a listener and one with.
     */
    public static void subscribeAVStream(RCRTCLocalUser localUser, RCRTCRemoteUser remoteUser) {
        initSubscribeAVStream(localUser, remoteUser, null);
    }

    public static void subscribeAVStream(RCRTCLocalUser localUser, RCRTCRemoteUser remoteUser, ResultListener listener) {
        initSubscribeAVStream(localUser, remoteUser, listener);
    }

    /**
     * Registers an RTC live room with the meeting backend, using the live URL and room id from
     * liveInfo. liveInfo must be non-null, since it is read before the request is built. Sorting
     * is off (isOpenSort 0, no memberSort), and the organization id comes from SharedUtils. The
     * listener gets liveInfo on success and null on failure, so callers tell the outcomes apart by
     * the null.
     */
    public static void createChatRoom(String tag,Boolean buildMeetingRecord, String meetingName, List<String> userIdList,
                                      Integer meetingType, RCRTCLiveInfo liveInfo,
                                      PublishResourceListener listener){

        CreateChatRoom createChatRoom=new CreateChatRoom();
        createChatRoom.setBuildMeetingRecord(buildMeetingRecord);
        createChatRoom.setMeetingName(meetingName);
        createChatRoom.setParticipateUserKeyIndexs(userIdList);
        createChatRoom.setLiveUrl(liveInfo.getLiveUrl());
        createChatRoom.setRoomId(liveInfo.getRoomId());
        createChatRoom.setMeetingType(meetingType);
        createChatRoom.setMemberSort(null);
        createChatRoom.setIsOpenSort(0);
        createChatRoom.setOrganizationId(SharedUtils.getDepartmentId());
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> {
                    //说明创建成功
                    listener.onSuccess(liveInfo);
                })
                .onFailure(failure -> {
                    listener.onSuccess(null);
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/createQuickMeetingMediaRoom")
                .post(createChatRoom);
    }

    /**
     * Same request, with sorting chosen by isOpenSort. True sends 1 with memberSort, and false
     * sends 0 with null, so no sort list is sent while sorting is off.
     */
    public static void createChatRoom(String tag,Boolean buildMeetingRecord, String meetingName, List<String> userIdList,
                                      Integer meetingType, RCRTCLiveInfo liveInfo,
                                      boolean isOpenSort, List<ParticipantSort> memberSort,
                              PublishResourceListener listener){

        CreateChatRoom createChatRoom=new CreateChatRoom();
        createChatRoom.setBuildMeetingRecord(buildMeetingRecord);
        createChatRoom.setMeetingName(meetingName);
        createChatRoom.setParticipateUserKeyIndexs(userIdList);
        createChatRoom.setLiveUrl(liveInfo.getLiveUrl());
        createChatRoom.setRoomId(liveInfo.getRoomId());
        createChatRoom.setMeetingType(meetingType);
        createChatRoom.setIsOpenSort(isOpenSort?1:0);
        if(isOpenSort){
            createChatRoom.setMemberSort(memberSort);
        }else{
            createChatRoom.setMemberSort(null);
        }
        createChatRoom.setOrganizationId(SharedUtils.getDepartmentId());
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> {
                    //说明创建成功
                    listener.onSuccess(liveInfo);
                })
                .onFailure(failure -> {
                    listener.onSuccess(null);
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/createQuickMeetingMediaRoom")
                .post(createChatRoom);
    }

    /**
     * Backend join for an existing room id, showing a progress indicator on context. The listener
     * receives the response's JoinSuccess data. No failure handler is set, so the listener hears
     * only about success.
     */
    public static void joinChatRoom(Context context,String tag, String roomId,JoinSuccessListener listener) {
        JoinMeeting joinMeeting=new JoinMeeting();
        joinMeeting.setRoomId(roomId);
        HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request, response) -> {
                   listener.Success(response.getData());
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/joinMeetingMediaRoom")
                .showProgress(context)
                .post(joinMeeting);
    }

    /**
     * Disables the default microphone when value is true and returns value unchanged, so a true
     * result means muted.
     */
    public static boolean isMute(boolean value) {
        RCRTCEngine.getInstance().getDefaultAudioStream().setMicrophoneDisable(value);
        return value;
    }

    /**
     * Toggles the SDK speaker and the system audio mode together, and returns value unchanged.
     */
    public static boolean setEnableSpeakerphone(Context context, boolean value) {
        RCRTCEngine.getInstance().enableSpeaker(value);
        changeAudioMode(context, value);
        return value;
    }

    /**
     * Speaker on selects MODE_IN_COMMUNICATION and speaker off selects MODE_IN_CALL. If no
     * AudioManager is available, the mode is left as it is.
     */
    public static void changeAudioMode(Context context, boolean isSpeakerphoneOn) {
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager == null) {
            return;
        }
        if (isSpeakerphoneOn) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); // 通话模式
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL); // 通话模式

        }
    }


    /**
     * Mutes the default video stream when value is true and returns the opposite, so the result
     * reads as "camera on". For example, isCamera(true) mutes and returns false.
     */
    public static boolean isCamera(boolean value) {
        RCRTCEngine.getInstance().getDefaultVideoStream().mute(value);
        return !value;
    }

    /**
     * Asks for confirmation before leaving. meetingType 53121 gets the checkbox dialog, whose
     * confirm callback supplies destroyMeeting. Any other type gets a plain warning and always
     * sends destroy false. Nothing happens until the user confirms.
     */
    public static void finishMeeting(BaseMVPActivity activity,String tag, int meetingType, RCRTCLocalUser localUser, String roomId) {
        if(meetingType==53121){
            new WarnCheckBoxContentDialog(activity)
                    .leftText(activity.getString(R.string.cancel))
                    .setTitle(activity.getString(R.string.oa_meeting_leave))
                    .setContent(activity.getString(R.string.oa_meeting_leave_close))
                    .rightText(activity.getString(R.string.oa_confirm), destroyMeeting -> {
                     finishMeeting(activity,tag,localUser,roomId,destroyMeeting);
                                })
                    .show();
        }else{
            DialogUtils.showWarningDialog(activity, activity.getString(R.string.oa_meeting_leave), () -> {
                finishMeeting(activity,tag,localUser,roomId,false);

            });
        }

    }

    /**
     * Posts the leave request first. Only after the backend succeeds does it unpublish, leave the
     * RTC room, post MEETING_CLOSE and finish the activity, in that order. If the request or
     * leaveRoom does not succeed, no event is posted and the activity stays open.
     */
    private static void finishMeeting(BaseMVPActivity activity,String tag,RCRTCLocalUser localUser,
                                      String roomId,boolean destroyMeeting){
        FinishMeeting finishMeeting=new FinishMeeting();
        finishMeeting.setDestroy(destroyMeeting);
        finishMeeting.setRoomId(roomId);
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> {
                    exitRoom(localUser, roomId, () -> {
                        //发送会议关闭事件
                        EventBusMode<?> eventBusMode = new EventBusMode<>(EventBusType.MEETING_CLOSE);
                        EventBus.getDefault().post(eventBusMode);

                        activity.finish();
                    });
                }).url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/leaveMeetingMediaRoom")
                .showProgress(activity)
                .post(finishMeeting);
    }


    /**
     * GETs one member's info, with roomId then userId passed to get() in that order. The callback
     * runs only when the response carries data.
     */
    public static void queryUserInfo(String tag,String roomId,String userId,QueryUserInfo queryUserInfo) {
        HttpClient.request(tag, new TypeToken<Response<JoinMember>>() {
                        }.getType(),
                (request, response) -> {
                    if(response.getData()!=null){
                        queryUserInfo.Success(response.getData());
                    }
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/querySingleMemberInfo")
                .get(roomId,userId);
    }

    /**
     * Sends an invitation to change toId's role in roomId to role. Success only shows a toast
     * saying the invite was sent and the other side must accept.
     */
    public static void upgradeRole(String tag,Context context,int role,String roomId,String toId){
        UpgradeRole upgradeRole=new UpgradeRole();
        upgradeRole.setRole(role);
        upgradeRole.setRoomId(roomId);
        upgradeRole.setTargetUserId(toId);
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> {
                    ToastUtils.show("邀请成功，等待对方同意");
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/upgrade/invite")
                .showProgress(context)
                .post(upgradeRole);
    }


    /**
     * Posts upgradeRole to the approve or reject endpoint. Only approval posts UPGRADE_ROLE_AGREE,
     * carrying the role as tempInt and the response's JoinSuccess as mode. A rejection produces no
     * event.
     */
    public static void upgradeRoleAgreeOrRefuse(String tag,Context context,UpgradeRole upgradeRole,boolean isAgree){
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {
                    if (isAgree) {
                        EventBusMode<Object> eventBusMode = new EventBusMode<>(EventBusType.UPGRADE_ROLE_AGREE);
                        eventBusMode.setTempInt(upgradeRole.getRole());
                        eventBusMode.setMode(response.getData());
                        EventBus.getDefault().post(eventBusMode);
                    }
                });
        // The endpoint is chosen on the built request before the final call to post(), which sends
        // it.
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/upgrade/approve");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/upgrade/reject");
        }
        request.showProgress(context).post(upgradeRole);
    }

    /**
     * The listener runs only on approval. It gets the JoinSuccess plus the room id taken from the
     * request body, not from the response.
     */
    public static void joinVideoMeetingAgreeOrRefuse(String tag, Context context, JoinVideoMeeting joinVideoMeeting,
                                                     boolean isAgree, JoinVideoSuccessListener listener) {
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {
                    if (isAgree && listener != null) {
                       listener.onSuccess(response.getData(),joinVideoMeeting.getRoomId());
                    }
                });
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/approveInviteJoinMeetingMediaRoom");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/rejectInviteJoinMeetingMediaRoom");
        }
        request.showProgress(context).post(joinVideoMeeting);
    }

    /**
     * Unlike the approval helpers around it, the listener here runs for both outcomes. isAgree
     * only picks the device approve or reject endpoint.
     */
    public static void deviceStatus(String tag,Context context,JoinVideoMeeting joinVideoMeeting,
                                      boolean isAgree, JoinVideoSuccessListener listener) {
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {
                    if (listener != null) {
                        listener.onSuccess(response.getData(),joinVideoMeeting.getRoomId());
                    }
                });
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/device/approve");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/device/reject");
        }
        request.showProgress(context).post(joinVideoMeeting);
    }

    /**
     * Sends a GET with the room id from the change message. On success it posts MEETING_KICK_OUT
     * carrying that same message object.
     */
    public static void exitMeetingRoom(String tag, MeetingMemberChange meetingMemberChange){

        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request1, response) -> {
                    EventBusMode<Object> eventBusMode = new EventBusMode<>(EventBusType.MEETING_KICK_OUT);
                    eventBusMode.setMode(meetingMemberChange);
                    EventBus.getDefault().post(eventBusMode);
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/kickMeetingMediaRoomGroup")
                .get(meetingMemberChange.getRoomId());


    }

    /**
     * On approval, posts MEETING_CHANGE_PRESENTER_AGREE with the response data. A rejection only
     * calls the reject endpoint and posts nothing.
     */
    public static void changePresenterOperation(String tag, Activity activity, JoinVideoMeeting joinVideoMeeting,
                                                boolean isAgree, ResultListener listener){
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {
                    if (isAgree) {
                        EventBusMode<JoinSuccess> eventBusMode = new EventBusMode<>(EventBusType.MEETING_CHANGE_PRESENTER_AGREE);
                        eventBusMode.setMode((JoinSuccess) response.getData());
                        EventBus.getDefault().post(eventBusMode);
                    }
                });
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/adminTransfer/approve");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/adminTransfer/reject");
        }
        request.showProgress(activity).post(joinVideoMeeting);
    }

    /**
     * Answers a speech request through the approve or reject endpoint chosen by isAgree, showing a
     * progress indicator on the activity.
     */
    public static void applySpeech(String tag, Activity activity, JoinVideoMeeting joinVideoMeeting,
                                                boolean isAgree, ResultListener listener){
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {

                });
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/speech/approve");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/speech/reject");
        }
        request.showProgress(activity).post(joinVideoMeeting);
    }


    /**
     * Reports the user's own camera and microphone state for roomId. The listener is called on
     * success and must be non-null.
     */
    public static void closeOneselfDevice(String tag, String roomId, Boolean cameraOn,
                                          Boolean microphoneOn, ResultListener listener){
        JoinVideoMeeting joinVideoMeeting=new JoinVideoMeeting();
        joinVideoMeeting.setRoomId(roomId);
        joinVideoMeeting.setCameraOn(cameraOn);
        joinVideoMeeting.setMicrophoneOn(microphoneOn);
        HttpClient.request(tag, new TypeToken<Response<Object>>() {
                        }.getType(),
                (request, response) -> {
                    listener.onSuccess();
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/selfDevice")
                .post(joinVideoMeeting);
    }

    /**
     * On approval, posts MEETING_SET_SPEAKER_AGREE with no mode set, so subscribers learn only
     * that the request was approved.
     */
    public static void setSpeaker(String tag,Activity activity, JoinVideoMeeting joinVideoMeeting,
                            boolean isAgree, ResultListener listener) {
        Request request = HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request1, response) -> {
                    if (isAgree) {
                        EventBusMode<JoinSuccess> eventBusMode = new EventBusMode<>(EventBusType.MEETING_SET_SPEAKER_AGREE);
                        EventBus.getDefault().post(eventBusMode);
                    }
                });
        if(isAgree){
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/speaker/approve");
        }else{
            request.url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/speaker/reject");
        }
        request.showProgress(activity).post(joinVideoMeeting);
    }





    /**
     * Posts MEETING_USER_JOIN with no payload.
     */
    public static void sendEventBusUserJoin(){
        EventBusMode<Object> eventBusMode = new EventBusMode<>(EventBusType.MEETING_USER_JOIN);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * Fetches the mic member list for roomId and passes the data, together with the same roomId,
     * to the listener.
     */
    public static void getParticipantList(String tag,String roomId,JoinVideoSuccessListener listener){
        HttpClient.request(tag, new TypeToken<Response<JoinSuccess>>() {
                        }.getType(),
                (request, response) -> {
                    listener.onSuccess(response.getData(),roomId);
                })
                .url("https://oa-api.example/api-meeting/v1/oa/meetingMedia/queryMicMember")
                .get(roomId);
    }


}

package com.brarerix.esp.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.BadgeNumberUtils;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.NotificationUtil;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.base.MyActivityManager;
import com.brarerix.base.file.FileDownloadUtil;
import com.brarerix.base.model.RCServerInfoVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.model.customMessage.BaseCustomVideoMessage;
import com.brarerix.base.model.customMessage.ColseRoomMessage;
import com.brarerix.base.model.customMessage.MeetingApplySpeech;
import com.brarerix.base.model.customMessage.MeetingCancelSpeaker;
import com.brarerix.base.model.customMessage.MeetingChangePresenter;
import com.brarerix.base.model.customMessage.MeetingDeviceStatusChanged;
import com.brarerix.base.model.customMessage.MeetingInviteJoin;
import com.brarerix.base.model.customMessage.MeetingMemberChange;
import com.brarerix.base.model.customMessage.MeetingOpenDevice;
import com.brarerix.base.model.customMessage.MeetingRoleChange;
import com.brarerix.base.model.customMessage.MeetingSetSpeaker;
import com.brarerix.base.model.customMessage.MeetingUpgradeRole;
import com.brarerix.base.model.customMessage.WhiteBoardMessage;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.MMKVUtils;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.PushMessage.MsgContent;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.base.utils.PushMessage.ReceiveMessage;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.address.address_book_new.model.OrganizationInfoBean;
import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.result.QueryVersionVo;
import com.brarerix.esp.R;
import com.brarerix.esp.adapter.TeamsListAdapter;
import com.brarerix.esp.message.social_connection_new.LocationDTO;
import com.brarerix.esp.model.Result.PlayScreenPushVO;
import com.brarerix.esp.model.message.ChatListDataRequest;
import com.brarerix.esp.model.message.ChatListDataResult;
import com.brarerix.esp.ui.ApkDownloadService;
import com.brarerix.esp.ui.home_fragment.EspHomeFragment;
import com.brarerix.esp.ui.mine.MineFragment;
import com.brarerix.esp.ui.service_new_fragment.ServiceNewFragment;
import com.brarerix.esp.ui.social.SocialFragment;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.video_meeting_sort.VideoMeetingSortActivity;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.brarerix.oa.meeting.voice_meeting_sort.VoiceMeetingSortActivity;
import com.brarerix.oa.meeting.voicemeeting.VoiceMeetingActivity;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.schedule.dialog.ScheduleRemindDialog;
import com.brarerix.oa.schedule.util.DateUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseMVPActivity<HomeContract.View, HomePresenter> implements HomeContract.View,
        OnTabSelectListener, BaseQuickAdapter.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        RongIMClient.OnReceiveMessageListener, LocationListener {
    private List<Fragment> fragmentList = new ArrayList<>();

    private CommonTabLayout mTabLayout;
    private DrawerLayout drawerLayout;
    private ImageView mImgDrawBack;
    private RecyclerView mRvMyCompanyLis;
    private ViewPager mViewPager;
    private TextView time;
    private boolean clickNotification = false;
    private int mCircleMsg;
    private int mCircleFansMsg;
    private String currentTime;
    private TeamsListAdapter mTeamListAdapter;
    private String companyId;
    private List<LatestMessage> allChatList;
    private List<LatestMessage> currentCompanyTop;
    private List<LatestMessage> currentCompanyNoTop;
    private Gson gson = new Gson();
    private int totalNum = 0;
    private boolean isSchedule = false;
    private Handler handler = new Handler();
    private boolean isFirst = true;
    private List<MyTeamInfoVO> mTeamList = new ArrayList<>();
    private int waitHandleNum = 0;
    private int currentWaitHandleNum = 0;
    private static boolean isExit = false;
    private int mVisitorsNum;
    private static final int LOCATION_REQUEST_CODE = 100;

    private int homeIndex = 0;
    private int serviceIndex = 1;
    private int msgIndex = 2;
    private int mineIndex = 3;
    private EspHomeFragment homeFragment;
    private ServiceNewFragment serviceFragment;
    private MineFragment mineFragment;
    private String mNewApkFilePath;
    private int mFirmMsg;
    private boolean isShowSocialMsg;
    private boolean isShowCircleMsg;
    private boolean isShowFirmMsg;
    private int mSocialMsgCount;
    private UpdateDialog mVersionUpdateDialog;
    private Integer scheduleBacklogNum;
    private PlayScreenPushDialog mPlayScreenPushDialog;
    private int mineUnreadTotalNum;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };
    private WarnDialog mOpenNotificationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home;
    }

    @Override
    protected String setTopBarTitle() {
        return "首页";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        StatusUtils.changeStatusTextColor(this, false);
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.commonTabLayout_home);
        drawerLayout = findViewById(R.id.layout_home);
        mImgDrawBack = findViewById(R.id.img_draw_back);
        time = findViewById(R.id.time);
        mRvMyCompanyLis = findViewById(R.id.rv_myCompanyLis);
        companyId = SharedUtils.getCompanyId();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DefaultDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // 重新查询团队信息
                queryTeamListAndWaitHandelNum();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
        initRongIm();
    }

    @Override
    protected void initData() {
        currentTime = DateUtil.getCurrDate("HH:mm");
        time.setText(currentTime);
        rxPermissions();
        initTabLayout();
        mTeamListAdapter = new TeamsListAdapter();
        mRvMyCompanyLis.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMyCompanyLis.setAdapter(mTeamListAdapter);
        queryUserInfo();
    }

    @Override
    protected void initListener() {
        mTeamListAdapter.setOnItemClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        mImgDrawBack.setOnClickListener(this);
        drawerLayout.setOnClickListener(this);
    }

    private void rxPermissions() {
        new RxPermissions(this)
                .request(PERMISSIONS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.show("请求手机权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 首次获得焦点后延迟检查通知、定位和版本更新
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (isFirst) {
            handler.postDelayed(this::isOpenMsgNotification, 2000);
            handler.postDelayed(this::isOpenLocation, 2000);
            handler.postDelayed(() -> {
                // 检测更新
                mPresenter.checkAppUpdate(AppUtils.getAppVersionName(), this);
                // 查询"大屏推送消息"
                mPresenter.queryPlayScreenPush();
            }, 2000);
            isFirst = false;
        }
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("首页", R.drawable.ic_bar_work_blue, R.drawable.ic_bar_work_gray));
        tabEntities.add(new TabEntity("服务", R.drawable.ic_bar_service_blue, R.drawable.ic_bar_service_gray));
        tabEntities.add(new TabEntity("消息", R.drawable.ic_bar_message_blue, R.drawable.ic_bar_message_gray));
        tabEntities.add(new TabEntity("设置", R.drawable.ic_bar_setting_blue, R.drawable.ic_bar_setting_gray));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(homeIndex);
        homeFragment = new EspHomeFragment();
        serviceFragment = new ServiceNewFragment();
        SocialFragment socialFragment = new SocialFragment();
        mineFragment = new MineFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(socialFragment);
        fragmentList.add(mineFragment);
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(homeIndex);
        // 设置首页为全屏
        setTopBar(homeIndex);
    }

    /**
     * 设置标题栏
     */
    private void setTopBar(int index) {
        if (index == homeIndex) {
            // 全屏幕
            getTopbarView().fullScreen();
        } else if (index == mineIndex) {
            getTopbarView().cancelFullScreen()
                    .hideTopBar()
                    .setBackgroundColor(BaseUtils.getColor(this, R.color.color2C7CF8));
            StatusUtils.changeStatusTextColor(this, false);
        } else {
            getTopbarView().cancelFullScreen()
                    .hideTopBar()
                    .setBackgroundColor(BaseUtils.getColor(this, R.color.color2C7CF8));
            StatusUtils.changeStatusTextColor(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initPush(intent);
    }

    private void initPush(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                clickNotification = !TextUtils.isEmpty(intent.getData().getScheme());
            } else {
                clickNotification = intent.getBooleanExtra("clickNotification", false);
            }
        }
        if (clickNotification) {
            mTabLayout.setCurrentTab(msgIndex);
            mViewPager.setCurrentItem(msgIndex);
        }
    }

    private void initRongIm() {
        if (TextUtils.isEmpty(SharedUtils.getRongCloudToken())) {
            EventBusMode bus = new EventBusMode(EventBusType.RONG_TOKEN_EMPTY);
            EventBus.getDefault().post(bus);
            return;
        }
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            getConversationList();
        } else {
            RongIMClient.connect(SharedUtils.getRongCloudToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }

                @Override
                public void onSuccess(String s) {
                    //获取会话列表
                    getConversationList();
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                        EventBusMode bus = new EventBusMode(EventBusType.RONG_TOKEN_EMPTY);
                        EventBus.getDefault().post(bus);
                    } else {
                        EventBusMode bus = new EventBusMode(EventBusType.CONNECT_RONG_ERROR);
                        EventBus.getDefault().post(bus);
                    }
                }
            });
        }
        // 消息接收监听
        RongIMClient.setOnReceiveMessageListener(this);
        // 消息撤回通知监听
        RongIMClient.setOnRecallMessageListener(new RongIMClient.OnRecallMessageListener() {
            @Override
            public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
                EventBusMode busMode = new EventBusMode(EventBusType.CHAT_MESSAGE_RECALL);
                busMode.setMode(message);
                busMode.setFlag(recallNotificationMessage != null ? true : false);
                EventBus.getDefault().post(busMode);
                // 刷新消息列表
                getConversationList();
                return true;
            }
        });
        // 消息已读回执监听
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                EventBusMode busMode = new EventBusMode(EventBusType.CHAT_MESSAGE_READ_RECEIPT);
                busMode.setMode(message);
                EventBus.getDefault().post(busMode);
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType conversationType,
                                                 String targetId, String messageUid, HashMap<String, Long> respondUserIdList) {
                EventBusMode busMode = new EventBusMode(EventBusType.CHAT_GROUP_MESSAGE_READ_RECEIPT);
                busMode.setTempStr(targetId);
                PrivateChat privateChat = new PrivateChat();
                privateChat.setUId(messageUid);
                if (respondUserIdList != null) {
                    privateChat.setReadUserIdList(respondUserIdList.keySet());
                }
                busMode.setMode(privateChat);
                EventBus.getDefault().post(busMode);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType conversationType, String targetId, String messageUid) {

            }
        });
    }

    /**
     * 查询大屏推送消息成功，按展示频率决定是否弹出
     *
     * @param vo 推送内容
     */
    @Override
    public void queryPlayScreenPushSuccess(PlayScreenPushVO vo) {
        if (!(vo == null || CollectionUtils.isEmpty(vo.getHelpList()))) {
            int displayFrequency = vo.getDisplayFrequency();
            boolean playScreenPush = false;
            if (displayFrequency == 1) {
                // 每次登录弹出，直接弹出后台推送消息
                SharedUtils.saveHomePlayScreenPush();
                SharedUtils.saveHomePlayScreenPush(DateSelectUtils.getCurrDate("yyyy/MM/dd"));
                playScreenPush = true;
            } else if (displayFrequency == 2) {
                String playScreenPushLastDay = SharedUtils.getPlayScreenPushLastDay();
                if (TextUtils.isEmpty(playScreenPushLastDay)) {
                    // 本地没有存储过，新用户直接弹出
                    SharedUtils.saveHomePlayScreenPush();
                    SharedUtils.saveHomePlayScreenPush(DateSelectUtils.getCurrDate("yyyy/MM/dd"));
                    playScreenPush = true;
                } else {
                    if (!TextUtils.equals(playScreenPushLastDay, DateSelectUtils.getCurrDate("yyyy/MM/dd"))) {
                        long keystamp = DateSelectUtils.timeToStamp(playScreenPushLastDay, "yyyy/MM/dd");
                        long currstamp = DateSelectUtils.timeToStamp(DateSelectUtils.getCurrDate("yyyy/MM/dd"), "yyyy/MM/dd");
                        // 上次查看记录时间
                        if (currstamp > keystamp) {
                            // 隔天查看
                            SharedUtils.saveHomePlayScreenPush();
                            SharedUtils.saveHomePlayScreenPush(DateSelectUtils.getCurrDate("yyyy/MM/dd"));
                            playScreenPush = true;
                        }
                    }
                }
            } else {
                // 仅弹出一次
                if (!SharedUtils.isPlayScreenPush()) {
                    SharedUtils.saveHomePlayScreenPush();
                    SharedUtils.saveHomePlayScreenPush(DateSelectUtils.getCurrDate("yyyy/MM/dd"));
                    playScreenPush = true;
                }
            }
            if (!playScreenPush) {
                return;
            }
            mPlayScreenPushDialog = new PlayScreenPushDialog(this, vo);
            if (!isFinishing()) {
                mPlayScreenPushDialog.show();
            }
        }
    }

    /**
     * 查询会话列表
     */
    private void getConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // 获取会话列表成功
                if (CollectionUtils.isEmpty(conversations)) {
                    EventBusMode bus = new EventBusMode(EventBusType.NO_MESSAGE);
                    EventBus.getDefault().post(bus);
                    return;
                }
                // 清空数据
                currentCompanyTop = new ArrayList<>();
                currentCompanyNoTop = new ArrayList<>();
                allChatList = new ArrayList<>();
                List<ChatListDataRequest> dataRequestList = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    String targetId = conversation.getTargetId();
                    String objectName = conversation.getObjectName();
                    switch (conversation.getConversationType().getValue()) {
                        // 群组 3
                        case 3:
                            if (TextUtils.isEmpty(objectName)) {
                                ChatListDataRequest groupData = new ChatListDataRequest();
                                groupData.setIndex(allChatList.size());
                                groupData.setTargetId(Long.parseLong(targetId));
                                groupData.setType(1);
                                dataRequestList.add(groupData);
                                setLatestMessage(conversation);
                            } else {
                                // 群通知消息，特殊处理 头像，名称
                                if (TextUtils.equals(objectName, "RC:RcNtf")) {
                                    ChatListDataRequest groupData = new ChatListDataRequest();
                                    groupData.setIndex(allChatList.size());
                                    groupData.setTargetId(Long.parseLong(targetId));
                                    groupData.setType(1);
                                    dataRequestList.add(groupData);
                                    if (!TextUtils.equals(conversation.getSenderUserId(), SharedUtils.getUserId())) {
                                        ChatListDataRequest userData = new ChatListDataRequest();
                                        userData.setIndex(allChatList.size());
                                        userData.setTargetId(Long.parseLong(conversation.getSenderUserId()));
                                        userData.setType(0);
                                        dataRequestList.add(userData);
                                    }
                                    setLatestMessage(conversation, objectName, true);
                                } else {
                                    setLatestMessage(conversation, objectName, true);
                                }
                            }
                            break;
                        // 一对一 1
                        case 1:
                            switch (objectName) {
                                case "RC:TxtMsg":
                                    // 公众号自定义的REC:TxtMsg，转换
                                    if (!targetId.contains("|")) {
                                        try {
                                            String json = gson.toJson(conversation.getLatestMessage());
                                            LatestMessage latestMessage = gson.fromJson(json, LatestMessage.class);
                                            Extra extra = gson.fromJson(latestMessage.getExtra(), Extra.class);
                                            if (!(extra == null || !TextUtils.equals(extra.getIsFiltration(), "1"))) {
                                                PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(),
                                                        latestMessage.getTargetId(), (OnClearMessagesUnreadListener) success -> {
                                                        });
                                                continue;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        setLatestMessage(conversation, objectName, true);
                                    } else if (targetId.equals("|0x10")) {
                                        // 说明点击了创建公司
                                        // 有可能别的地方创建了公司，先更新一下公司数据
                                        if (TextUtils.isEmpty(companyId)) {
                                            EventBusMode busMode = new EventBusMode(EventBusType.NEW_COMPANY);
                                            EventBus.getDefault().post(busMode);
                                        }
                                    } else if (targetId.equals("|0x33")) {
                                        // 星圈动态
                                        mCircleMsg = conversation.getUnreadMessageCount();
                                        sendCircleMessage(mCircleMsg);
                                        showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                                        sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                                    } else if (targetId.equals("|0x32")) {
                                        // 星圈粉丝
                                        String json = gson.toJson(conversation.getLatestMessage());
                                        LatestMessage latestMessage = gson.fromJson(json, LatestMessage.class);
                                        MsgContent messageBean = GsonUtils.toBean(latestMessage.getContent(), MsgContent.class);
                                        mCircleFansMsg = messageBean.getBacklogNum();
                                        sendCircleFansMessage(mCircleFansMsg);
                                        showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                                        sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                                    } else if (targetId.equals("|0x38")) {
                                        // 企业颜值
                                        mFirmMsg = conversation.getUnreadMessageCount();
                                        sendFirmHomeMessage(mFirmMsg);
                                        setMineUnReadTotalNum();
                                        setLatestMessage(conversation, objectName, false);
                                    } else if (targetId.equals("|0x39")) {
                                        // 访客数量
                                        String json = gson.toJson(conversation.getLatestMessage());
                                        LatestMessage latestMessage = gson.fromJson(json, LatestMessage.class);
                                        MsgContent messageBean = GsonUtils.toBean(latestMessage.getContent(), MsgContent.class);
                                        mVisitorsNum = messageBean.getBacklogNum();
                                        sendVisitorsMessage(mVisitorsNum);
                                    } else if (targetId.equals("|0x003") || targetId.endsWith("|0x21")) {
                                        // 助手 定时任务，不显示
                                    } else {
                                        if (!TextUtils.isEmpty(companyId)) {
                                            // 有公司时
                                            if (targetId.startsWith(companyId)) {
                                                if (!(targetId.endsWith("|0x32") || targetId.endsWith("|0x33") ||
                                                        targetId.endsWith("|0x16"))) {
                                                    setLatestMessage(conversation, objectName, false);
                                                }
                                            } else {
                                                // 只允许初始角色恢复的消息显示
                                                if (targetId.equals("|0x08") || targetId.equals("|0x09")
                                                        || targetId.equals("|0x07")
                                                        || targetId.equals("|0x26")
                                                        || targetId.equals("|0x11")
                                                        || targetId.equals("|0x27")
                                                        || targetId.equals("|0x12")
                                                        || targetId.equals("|0x101")
                                                        || targetId.equals("|0x102")
                                                        || targetId.equals("|0x44")
                                                        || targetId.equals("|0x50")
                                                        || targetId.equals("|0x31")
                                                        || targetId.equals("|0x42")) {
                                                    setLatestMessage(conversation, objectName, false);
                                                }
                                            }
                                        } else {
                                            // 当没有公司时
                                            if (targetId.equals("|0x27") || targetId.equals("|0x08")) {
                                                setLatestMessage(conversation, objectName, false);
                                            }
                                        }
                                    }
                                    break;
                                // 普通一对一
                                case "RC:RcNtf":
                                    // 群通知消息 ，修改消息
                                    ChatListDataRequest groupData = new ChatListDataRequest();
                                    groupData.setIndex(allChatList.size());
                                    groupData.setTargetId(Long.parseLong(targetId));
                                    groupData.setType(0);
                                    dataRequestList.add(groupData);
                                    setLatestMessage(conversation, objectName, true);
                                    break;
                                case "RC:VcMsg":
                                case "RC:ImgTextMsg":
                                case "RC:FileMsg":
                                case "RC:ImgMsg":
                                case "RC:LBSMsg":
                                    setLatestMessage(conversation, objectName, true);
                                    break;
                                case "":
                                    ChatListDataRequest chatData = new ChatListDataRequest();
                                    chatData.setIndex(allChatList.size());
                                    chatData.setTargetId(Long.parseLong(targetId));
                                    chatData.setType(0);
                                    dataRequestList.add(chatData);
                                    setLatestMessage(conversation);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }

                }
                if (CollectionUtils.isEmpty(dataRequestList)) {
                    // 组装数据
                    combinationData();
                } else {
                    mPresenter.getChatListData(dataRequestList, (isSuccess, result) -> {
                        if (isSuccess && !CollectionUtils.isEmpty(result)) {
                            for (ChatListDataResult listDataResult : result) {
                                Extra newExtra = new Extra();
                                if (listDataResult.getType() == 1) {
                                    newExtra.setGroupType(listDataResult.getGroupType());
                                } else {
                                    newExtra.setNoticeContent(String.format("\"%s\" %s", listDataResult.getName(), "撤回了一条消息"));
                                }
                                newExtra.setNoticeTitle(listDataResult.getName());
                                newExtra.setCompanyLogoUrl(listDataResult.getHeadUrl());
                                try {
                                    int index = listDataResult.getIndex();
                                    LatestMessage latestMessage = allChatList.get(index);
                                    if (TextUtils.equals(latestMessage.getObjectName(), "RC:RcNtf")
                                            && latestMessage.getConversationType() == Conversation.ConversationType.GROUP
                                            && !TextUtils.isEmpty(latestMessage.getExtra())) {
                                        Extra oldExtra = gson.fromJson(latestMessage.getExtra(), Extra.class);
                                        if (listDataResult.getType() == 0) {
                                            // 用户
                                            oldExtra.setNoticeContent(String.format("\"%s\" %s", listDataResult.getName(), "撤回了一条消息"));
                                        } else {
                                            oldExtra.setNoticeTitle(listDataResult.getName());
                                            oldExtra.setCompanyLogoUrl(listDataResult.getHeadUrl());
                                        }
                                        latestMessage.setExtra(GsonUtils.toString(oldExtra));
                                    } else {
                                        latestMessage.setExtra(GsonUtils.toString(newExtra));
                                        allChatList.set(index, latestMessage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // 组装数据
                            combinationData();
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // 获取会话列表失败
            }
        });
    }

    private void setLatestMessage(Conversation conversation, String objectName, boolean isRealPrivate) {
        String         json          = gson.toJson(conversation.getLatestMessage());
        LatestMessage  latestMessage = gson.fromJson(json, LatestMessage.class);
        latestMessage.setLatestMessageId(conversation.getLatestMessageId());
        if (TextUtils.equals(objectName, "RC:FileMsg")) {
            FileMessage fileMessage = (FileMessage) conversation.getLatestMessage();
            Uri fileLocalPath = fileMessage.getLocalPath();
            Uri fileMediaUrl = fileMessage.getMediaUrl();
            if (fileLocalPath != null) {
                latestMessage.setFileLocalPath(fileLocalPath.toString());
            }
            if (fileMediaUrl != null) {
                latestMessage.setFileMediaUrl(fileMediaUrl.toString());
            }
        }
        // 群组和文本消息
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP &&
                TextUtils.equals(objectName, "RC:TxtMsg")) {
            MentionedInfo mentionedInfo = conversation.getLatestMessage().getMentionedInfo();
            if (mentionedInfo != null && mentionedInfo.getMentionedUserIdList().contains(SharedUtils.getUserId())) {
                latestMessage.setAt(true);
                latestMessage.setMentionedInfo(mentionedInfo);
            } else {
                latestMessage.setAt(false);
            }
        }
        if (!TextUtils.isEmpty(conversation.getDraft())) {
            latestMessage.setDraft(conversation.getDraft());
        } else {
            latestMessage.setDraft("");
        }
        latestMessage.setNotificationStatus(conversation.getNotificationStatus());
        latestMessage.setConversationType(conversation.getConversationType());
        latestMessage.setUnreadMessageCount(conversation.getUnreadMessageCount());
        latestMessage.setReceivedTime(conversation.getSentTime());
        latestMessage.setTargetId(conversation.getTargetId());
        latestMessage.setRealPrivate(isRealPrivate);
        latestMessage.setObjectName(objectName);
        latestMessage.setSenderUserId(conversation.getSenderUserId());
        latestMessage.setTop(conversation.isTop());
        allChatList.add(latestMessage);
    }

    private void setLatestMessage(Conversation conversation) {
        LatestMessage latestMessage = new LatestMessage();
        latestMessage.setAt(false);
        latestMessage.setDraft(conversation.getDraft());
        latestMessage.setNotificationStatus(conversation.getNotificationStatus());
        latestMessage.setConversationType(conversation.getConversationType());
        latestMessage.setUnreadMessageCount(0);
        latestMessage.setReceivedTime(conversation.getSentTime());
        latestMessage.setTargetId(conversation.getTargetId());
        latestMessage.setRealPrivate(true);
        latestMessage.setObjectName("RC:TxtMsg");
        latestMessage.setSenderUserId(SharedUtils.getUserId());
        latestMessage.setTop(conversation.isTop());
        allChatList.add(latestMessage);
    }

    private void combinationData() {
        for (LatestMessage latestMessage : allChatList) {
            if (latestMessage.isTop()) {
                // 置顶会话
                currentCompanyTop.add(latestMessage);
            } else {
                // 非置顶会话
                currentCompanyNoTop.add(latestMessage);
            }
        }
        // 消息未读数
        int topNum = 0;
        int noTopNum = 0;
        if (currentCompanyTop.size() > 0) {
            for (LatestMessage latestMessage : currentCompanyTop) {
                if (latestMessage.getNotificationStatus().getValue() != 0) {
                    topNum = topNum + latestMessage.getUnreadMessageCount();
                }
            }
        }
        // 置顶会话
        EventBusMode put = new EventBusMode(EventBusType.MESSAGE_TOP);
        put.setMode(currentCompanyTop);
        EventBus.getDefault().post(put);
        // 非置顶会话
        if (currentCompanyNoTop.size() > 0) {
            for (LatestMessage latestMessage : currentCompanyNoTop) {
                if (latestMessage.getNotificationStatus().getValue() != 0) {
                    noTopNum = noTopNum + latestMessage.getUnreadMessageCount();
                }
            }
        }
        EventBusMode busMode = new EventBusMode(EventBusType.MESSAGE_NO_TOP);
        busMode.setMode(currentCompanyNoTop);
        EventBus.getDefault().post(busMode);
        if (currentCompanyTop.size() == 0 && currentCompanyNoTop.size() == 0) {
            EventBusMode bus = new EventBusMode(EventBusType.NO_MESSAGE);
            EventBus.getDefault().post(bus);
        } else {
            //社交总数
            totalNum = noTopNum + topNum;
            //设置未读消息数量
            setUnReadTotalNum(totalNum);
            showTopTabLayoutMsgNum(totalNum);
        }
    }

    /**
     * 收到新消息的回调
     *
     * @param message 返回的消息实体
     * @return true表示拦截消息处理逻辑（融云不再处理该消息）；false 表示不拦截消息处理逻辑
     */
    @Override
    public boolean onReceived(Message message, int i) {
        receivedMessage(message);
        return false;
    }

    /**
     * 接收消息，做处理
     */
    private void receivedMessage(Message message) {
        String objectName = message.getObjectName();
        String targetId = message.getTargetId();
        LogUtils.d("来了消息了", "-----来了消息了-----" + GsonUtils.toString(message));
        if (TextUtils.isEmpty(objectName)) {
            return;
        }
        EventBusMode busMode = null;
        switch (message.getConversationType().getValue()) {
            // 群组
            case 3:
                isSchedule = true;
                // 默认5分钟有效期
                boolean isInvite = false;
                if ((System.currentTimeMillis() - message.getSentTime()) >= 300 * 1000) {
                    isInvite = false;
                } else {
                    isInvite = true;
                }
                if (objectName.equals("YC:RUMsg")) {
                    //邀请入会
                    if (isInvite) {
                        // 逻辑处理
                        mPresenter.meetingInvite(message);
                    }

                } else if (objectName.equals("YC:IJMsg")) {
                    //加入会议
                    BaseCustomVideoMessage baseCustomVideoMessage = (BaseCustomVideoMessage) message.getContent();
                    if (isInvite) {
                        mPresenter.meetingJoin(baseCustomVideoMessage, (joinSuccess, meetingId) -> {
                            Intent intent = new Intent();
                            intent.putExtra("bean", joinSuccess);
                            intent.putExtra("id", meetingId);
                            intent.putExtra("flag", false);
                            if (joinSuccess.getIsOpenSort() == null) {
                                joinSuccess.setIsOpenSort(0);
                            }
                            // 加入会议
                            if (joinSuccess.getIsOpenSort() == (0) && baseCustomVideoMessage.getMediaType() == MediaTypes.VIDEO_MEETING.intValue()) {
                                startActivity(intent, VideoMeetingActivity.class);
                            } else if (joinSuccess.getIsOpenSort() == (1) && baseCustomVideoMessage.getMediaType() == MediaTypes.VIDEO_MEETING.intValue()) {
                                startActivity(intent, VideoMeetingSortActivity.class);
                            } else if (joinSuccess.getIsOpenSort() == (0) && baseCustomVideoMessage.getMediaType() == MediaTypes.VOICE_MEETING.intValue()) {
                                startActivity(intent, VoiceMeetingActivity.class);
                            } else if (joinSuccess.getIsOpenSort() == (1) && baseCustomVideoMessage.getMediaType() == MediaTypes.VOICE_MEETING.intValue()) {
                                startActivity(intent, VoiceMeetingSortActivity.class);
                            }
                        });

                    }
                } else if (objectName.equals("YC:DTCMsg")) {
                    //会议设备状态变化
                    if (isInvite) {
                        mPresenter.changeMeetingDevice(message);
                    }

                } else if (objectName.equals("YC:DNMsg")) {
                    //打开其他设备
                    if (isInvite) {
                        mPresenter.openDevice(message);
                    }

                } else if (objectName.equals("YC:RCMsg")) {
                    //角色变化消息
                    if (isInvite) {
                        mPresenter.meetingRoleChange(message);
                    }

                } else if (objectName.equals("YC:MCMsg")) {
                    //人员变化
                    if (isInvite) {
                        mPresenter.meetingMemberChange(message);
                    }

                } else if (objectName.equals("YC:ATMsg")) {
                    //更换主持人
                    if (isInvite) {
                        mPresenter.changePresenter(message);
                    }

                } else if (objectName.equals("YC:SAMsg")) {
                    //申请发言消息
                    if (isInvite) {
                        mPresenter.applySpeech(message);
                    }

                } else if (objectName.equals("YC:CRMsg")) {
                    //结束会议消息
                    if (isInvite) {
                        mPresenter.closeRoom(message);
                    }

                } else if (objectName.equals("YC:SPMsg")) {
                    //设置发言消息
                    if (isInvite) {
                        mPresenter.setSpeaker(message);
                    }

                } else if (objectName.equals("YC:SCMsg")) {
                    //取消发言
                    if (isInvite) {
                        mPresenter.cancelSpeaker(message);
                    }

                } else if (objectName.equals("YC:WCMsg")) {
                    //白板合并
                    mPresenter.createOrJoinWhiteboard(message);

                } else {
                    isSchedule = false;
                    busMode = new EventBusMode(EventBusType.MESSAGE);
                }
                break;
            // 一对一
            case 1:
                switch (objectName) {
                    case "RC:TxtMsg":
                        if (!targetId.contains("|")) {
                            try {
                                LatestMessage latestMessage = gson.fromJson(gson.toJson(message.getContent()), LatestMessage.class);
                                Extra extra = gson.fromJson(latestMessage.getExtra(), Extra.class);
                                if (!(extra == null || !TextUtils.equals(extra.getIsFiltration(), "1"))) {
                                    PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(),
                                            latestMessage.getTargetId(), (OnClearMessagesUnreadListener) success -> {
                                            });
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 工作消息
                            isSchedule = false;
                            busMode = new EventBusMode(EventBusType.MESSAGE);
                        } else {
                            // 接收到助手消息（定时任务）
                            if (targetId.endsWith("|0x21")) {
                                ReceiveMessage receiveMessage = gson.fromJson(gson.toJson(message.getContent()), ReceiveMessage.class);
                                MsgContent bean = gson.fromJson(receiveMessage.getContent(), MsgContent.class);
                                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                                if (activity != null && bean != null) {
                                    ScheduleRemindDialog remindDialog = new ScheduleRemindDialog(activity, bean, getNetTag());
                                    remindDialog.show();
                                }
                                busMode = new EventBusMode(EventBusType.MESSAGE);
                                isSchedule = true;
                                // 分公司
                            } else {
                                isSchedule = false;
                                if (!TextUtils.isEmpty(companyId) && targetId.startsWith(companyId)) {
                                    // 当前公司
                                    // 处理当前公司消息
                                    if (targetId.endsWith("|0x16")) {
                                        ReceiveMessage receiveMessage = gson.fromJson(gson.toJson(message.getContent()),
                                                ReceiveMessage.class);
                                        MsgContent bean = gson.fromJson(receiveMessage.getContent(), MsgContent.class);
                                        if (TextUtils.equals(bean.getBusinessCode(), "|0x06")) {
                                            // 发布体验卡消息
                                            busMode = new EventBusMode(EventBusType.MESSAGE_NOTICE);
                                            EventBus.getDefault().post(busMode);
                                        } else if (TextUtils.equals(bean.getBusinessCode(), "|0x39")) {
                                            // 访客推送
                                            mVisitorsNum = bean.getBacklogNum();
                                            sendVisitorsMessage(mVisitorsNum);
                                            setMineUnReadTotalNum();
                                        }
                                        if (TextUtils.equals(bean.getBusinessCode(), "|0x21")
                                                || TextUtils.equals(bean.getBusinessCode(), "|0x40")) {
                                            isSchedule = true;
                                        }
                                        busMode = new EventBusMode(EventBusType.COMMISSION);
                                    } else if (targetId.endsWith("|0x53") || targetId.endsWith("|0x54")) {
                                        break;
                                    } else if (targetId.endsWith("|0x03")) {
                                        busMode = new EventBusMode(EventBusType.MESSAGE);
                                        // 新增工作台经营数据
                                        busMode.setMode(message);
                                        EventBus.getDefault().post(busMode);
                                        busMode = new EventBusMode(EventBusType.COMMISSION);
                                    } else {
                                        busMode = new EventBusMode(EventBusType.MESSAGE);
                                        ReceiveMessage messageBean = gson.fromJson(gson.toJson(message.getContent()), ReceiveMessage.class);
                                        MsgContent bean = gson.fromJson(messageBean.getContent(), MsgContent.class);
                                        if (TextUtils.equals(bean.getBusinessCode(), "|0x53")) {
                                            //刷新论坛列表
                                            EventBus.getDefault().post(new EventBusMode(EventBusType.FORUM_MSG_REFRESH));
                                        } else if (TextUtils.equals(bean.getBusinessCode(), "|0x54")) {
                                            //专题消息通知
                                            EventBus.getDefault().post(new EventBusMode(EventBusType.SPECIAL_TOPIC_MSG_REFRESH));
                                        }
                                    }
                                } else {
                                    // 其他公司或没有公司时的消息
                                    switch (targetId) {
                                        case "|0x10":
                                            if (TextUtils.isEmpty(companyId)) {
                                                busMode = new EventBusMode(EventBusType.NEW_COMPANY);
                                            } else {
                                                busMode = new EventBusMode(EventBusType.MORE_COMPANY);
                                            }
                                            break;
                                        case "|0x08":
                                        case "|0x09":
                                        case "|0x07":
                                        case "|0x26":
                                        case "|0x11":
                                        case "|0x27":
                                        case "|0x12":
                                        case "|0x101":
                                        case "|0x102":
                                        case "|0x44":
                                        case "|0x50":
                                            busMode = new EventBusMode(EventBusType.MESSAGE);
                                            break;
                                        case "|0x31":
                                        case "|0x42":
                                            // 我要应聘
                                            busMode = new EventBusMode(EventBusType.MESSAGE);
                                            break;
                                        // 收到名片推荐消息
                                        case "|0x25":
                                            EventBusMode cardMode = new EventBusMode(EventBusType.BUSINESS_CARD);
                                            EventBus.getDefault().post(cardMode);
                                            break;
                                        case "|0x32":
                                            isSchedule = true;
                                            String cardMsg = GsonUtils.toString(message.getContent());
                                            ReceiveMessage receiveMessage = GsonUtils.toBean(cardMsg, ReceiveMessage.class);
                                            MsgContent bean = GsonUtils.toBean(receiveMessage.getContent(), MsgContent.class);
                                            mCircleFansMsg = bean.getBacklogNum();
                                            sendCircleFansMessage(mCircleFansMsg);
                                            showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                                            sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                                            break;
                                        case "|0x33":
                                            // 星圈动态
                                            isSchedule = true;
                                            mCircleMsg = mCircleMsg + 1;
                                            sendCircleMessage(mCircleMsg);
                                            showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                                            sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                                            break;
                                        case "|0x38":
                                            // 企业颜值
                                            mFirmMsg = mFirmMsg + 1;
                                            sendFirmHomeMessage(mFirmMsg);
                                            setMineUnReadTotalNum();
                                            busMode = new EventBusMode(EventBusType.MESSAGE);
                                            break;
                                        case "|0x39":
                                            // 访客推送
                                            String visitorMsg = GsonUtils.toString(message.getContent());
                                            ReceiveMessage visitorMessage = GsonUtils.toBean(visitorMsg, ReceiveMessage.class);
                                            MsgContent visitorContent = GsonUtils.toBean(visitorMessage.getContent(), MsgContent.class);
                                            mVisitorsNum = visitorContent.getBacklogNum();
                                            sendVisitorsMessage(mVisitorsNum);
                                            break;
                                        default:
                                            busMode = new EventBusMode(EventBusType.OTHER_COMPANY);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    case "RC:VcMsg":
                    case "RC:FileMsg":
                    case "RC:ImgTextMsg":
                    case "RC:ImgMsg":
                    case "RC:LBSMsg":
                        busMode = new EventBusMode(EventBusType.MESSAGE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (!isSchedule) {
            if (busMode != null) {
                busMode.setMode(message);
                EventBus.getDefault().post(busMode);
            } else {
                busMode = new EventBusMode(EventBusType.NO_MESSAGE);
                EventBus.getDefault().post(busMode);
            }
        }
    }

    private void sendCircleFansMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.CIRCLE_FANS_MSG);
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
        sendCircleHomeMessage(0);
        showCircleMsgNum(0);
    }

    private void sendCircleMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.CIRCLE_MSG);
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
        sendCircleHomeMessage(0);
        showCircleMsgNum(0);
    }

    private void sendFirmHomeMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.FIRM_MSG_NUM);
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
    }

    private void sendVisitorsMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.VISITORS_NUM);
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
    }

    private void sendSocialHomeMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.SOCIAL_MSG_NUM);
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
    }

    private void sendCircleHomeMessage(int unReadCount) {
        EventBusMode busMode = new EventBusMode(EventBusType.CIRCLE_MSG_NUM);
        unReadCount = mCircleMsg + mCircleFansMsg;
        busMode.setTempInt(unReadCount);
        EventBus.getDefault().post(busMode);
    }

    /**
     * 设置消息未读总数的数字
     */
    private void setUnReadTotalNum(int totalNum) {
        if (totalNum > 0) {
            mTabLayout.showMsg(msgIndex, totalNum);
        } else {
            mTabLayout.getMsgView(msgIndex).setVisibility(View.GONE);
        }
        EventBusMode busMode = new EventBusMode(EventBusType.ESP_NOTIFY_MSG_NUM);
        busMode.setTempInt(totalNum);
        EventBus.getDefault().post(busMode);
    }

    private void showTopTabLayoutMsgNum(int totalNum) {
        SocialFragment fragment = (SocialFragment) fragmentList.get(msgIndex);
        if (fragment != null) {
            fragment.updateCommonMsg(totalNum);
        }
    }

    private void showSocialMsgNum(int totalNum) {
        runOnUiThread(() -> {
            SocialFragment fragment = (SocialFragment) fragmentList.get(msgIndex);
            if (fragment != null) {
                fragment.updateSocialMsg(totalNum);
            }
        });
    }

    private void showCircleMsgNum(int totalNum) {
        runOnUiThread(() -> {
            SocialFragment fragment = (SocialFragment) fragmentList.get(msgIndex);
            if (fragment != null) {
                fragment.updateCircleMsg(mCircleMsg + mCircleFansMsg);
            }
        });
    }

    private void showFirmMsgNum(int totalNum) {
        runOnUiThread(() -> {
            SocialFragment fragment = (SocialFragment) fragmentList.get(msgIndex);
            if (fragment != null) {
                fragment.updateFirmMsg(totalNum);
            }
        });
    }

    /**
     * 设置"我的"模块消息未读数
     */
    private void setMineUnreadTotalNum(int totalNum) {
        runOnUiThread(() -> {
            if (totalNum > 0) {
                mTabLayout.showMsg(mineIndex, totalNum);
            } else {
                mTabLayout.getMsgView(mineIndex).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置消息未读总数的数字
     */
    private void setUnReadTotolNum() {
        setUnReadTotalNum(totalNum);
    }

    private void setMineUnReadTotalNum() {
        setMineUnreadTotalNum(mFirmMsg);
    }

    /**
     * 设置消息未读总数的数字
     */
    private void setUnreadTotalNumNew() {
        runOnUiThread(() -> {
            int total = totalNum;
            if (isShowSocialMsg) {
                total += mSocialMsgCount;
            }
            if (isShowCircleMsg) {
                total += mCircleMsg;
                total += mSocialMsgCount;
            }
            if (isShowFirmMsg) {
                total += mFirmMsg;
            }
            setUnReadTotalNum(total);
        });
    }

    private void setMineUnreadTotalNumNew() {
        runOnUiThread(() -> {
            int total = 0;
            // 访客数量
            total += mVisitorsNum;
            total += mCircleMsg;
            total += mFirmMsg;
            setMineUnreadTotalNum(total);

        });
    }

    private void setWorkTotalNum() {
    }

    @Override
    public void getEventBusData(EventBusMode busMode) {
        super.getEventBusData(busMode);
        switch (busMode.getEventBusType()) {
            case UPDATE_MSG_WORK:
                queryTeamListAndWaitHandelNum();
                break;
            case UPDATE_MSG_READ:
                int readNum = busMode.getTempInt();
                totalNum = totalNum - readNum;
                setUnReadTotalNum(totalNum);
                showTopTabLayoutMsgNum(totalNum);
                break;
            case UPDATE_MSG_UNREAD:
                totalNum++;
                setUnReadTotalNum(totalNum);
                showTopTabLayoutMsgNum(totalNum);
                break;
            case WORK_LATEST_LEFT_BOTTOM_WAIT_HANDLE:
                currentWaitHandleNum = busMode.getTempInt();
                setWorkTotalNum();
                break;
            case OPEN_DRAWER_LAYOUT:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case NO_MSG_NUM:
                setUnReadTotalNum(0);
                showTopTabLayoutMsgNum(0);
                break;
            // 更新用户信息
            case NEW_COMPANY:
            case MORE_COMPANY:
            case CREATE_TEAM:
            case DISSOLUTION_TEAM:
            case WORK_LATEST_REFRESH_USER_INFO:
            case OTHER_PORT_CHECK_TEAM:
            case QUIT_COMPANY:
            case ESP_NOTIFY_HOME_ACTIVITY_REFRESH:
                LogUtils.e("log++++++++++++++", busMode.getEventBusType() + "");
                queryUserInfo();
                break;
            case CLEAR_CIRCLE_MSG:
                // 清空星圈动态消息
                mCircleMsg = 0;
                setMineUnReadTotalNum();
                sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                break;
            case CLEAR_CIRCLE_FANS_MSG:
                // 清空星圈粉丝消息
                mCircleFansMsg = 0;
                setMineUnReadTotalNum();
                sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                showCircleMsgNum(mCircleMsg + mCircleFansMsg);
                break;
            case GET_CIRCLE_MSG:
                sendCircleMessage(mCircleMsg);
                sendCircleFansMessage(mCircleFansMsg);
                sendCircleHomeMessage(mCircleMsg + mCircleFansMsg);
                break;
            case IS_SHOW_SOCIAL_MSG:
                isShowSocialMsg = busMode.isFlag();
                setMineUnReadTotalNum();
                break;
            case IS_SHOW_CIRCLE_MSG:
                isShowCircleMsg = busMode.isFlag();
                setMineUnReadTotalNum();
                break;
            case IS_SHOW_FIRM_MSG:
                isShowFirmMsg = busMode.isFlag();
                setMineUnReadTotalNum();
                break;
            case CLEAR_FIRM_MSG:
                mFirmMsg = 0;
                setMineUnReadTotalNum();
                sendFirmHomeMessage(mFirmMsg);
                break;
            case CLEAR_SOCIAL_MSG:
                mSocialMsgCount = 0;
                setMineUnReadTotalNum();
                sendSocialHomeMessage(mSocialMsgCount);
                break;
            case CLEAR_VISITORS_NUM:
                mVisitorsNum = 0;
                setMineUnReadTotalNum();
                sendVisitorsMessage(mVisitorsNum);
                break;
            // apk普通通知栏，下载进度
            case ESP_DOWNLOAD_APK_PROGRESS:
                int progress = busMode.getTempInt();
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.updateProgress(progress);
                }
                break;
            // apk下载完成，安装
            case ESP_DOWNLOAD_APK_SUCCESS:
                if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                    mVersionUpdateDialog.startInstall();
                }
                mNewApkFilePath = busMode.getTempStr();
                requestInstallPermission();
                break;
        }
    }

    /**
     * 查询用户信息
     */
    private void queryUserInfo() {
        Utils.checkUserInfo(getNetTag(), () -> {
            companyId = SharedUtils.getCompanyId();
            queryTeamListAndWaitHandelNum();
            EventBus.getDefault().post(new EventBusMode(EventBusType.ESP_TEAM_TYPE_CHANGED));
            homeFragment.addFragment();
        });
    }

    /**
     * 查询团队信息
     */
    private void queryTeamListAndWaitHandelNum() {
        mPresenter.queryTeamListAndWaitHandelNum();
    }

    /**
     * 查询团队信息成功（直接查询展示位置，如果当前公司与本地公司不符合，切换要求）
     */
    @Override
    public void queryTeamListAndWaitHandelNumSuccess(List<MyTeamInfoVO> list) {
        MMKVUtils.saveData("local_team_list", GsonUtils.toString(list));
        mTeamList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            int teamIndex = 0;
            // 排序，切换团队
            for (int i = 0; i < list.size(); i++) {
                if (CollectionUtils.isNotEmpty(list.get(i).getRelateTeamList())) {
                    OrganizationInfoBean organizationInfoBean = list.get(i).getRelateTeamList().get(0);
                    if (organizationInfoBean != null) {
                        if (TextUtils.equals(SharedUtils.getCompanyId(), organizationInfoBean.getId() + "")) {
                            teamIndex = i;
                            break;
                        }
                    }
                }
            }
            if (teamIndex != 0) {
                Collections.swap(list, teamIndex, 0);
            }
            MyTeamInfoVO myTeamInfoVO = list.get(0);
            mTeamList.addAll(list);
            if (CollectionUtils.isNotEmpty(myTeamInfoVO.getRelateTeamList())) {
                OrganizationInfoBean organizationInfoBean = myTeamInfoVO.getRelateTeamList().get(0);
                refreshWorkFragmentTopView(mTeamList.size(), organizationInfoBean.getName(), organizationInfoBean.getAvatar());
            }
        } else {
            // 用户出团状态，清除团队信息
            SharedUtils.saveCompanyId("");
            SharedUtils.saveCompanyName("");
            refreshWorkFragmentTopView(0, "", "");
        }
        companyId = SharedUtils.getCompanyId();
        mTeamListAdapter.setNewData(mTeamList);
        setOtherTeamsHandleNum();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mTeamListAdapter) {
            if (position == 0) {
                drawerLayout.closeDrawers();
            } else {
                MyTeamInfoVO myTeamInfoVO = mTeamListAdapter.getData().get(position);
                if (CollectionUtils.isNotEmpty(myTeamInfoVO.getRelateTeamList())) {
                    mPresenter.checkTeam(position, myTeamInfoVO.getRelateTeamList().get(0).getId() + "");
                }
            }
        }
    }

    @Override
    public void onCheckSuccess(int position, boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        if (position < mTeamList.size()) {
            MyTeamInfoVO myTeamInfoVO = mTeamList.get(position);
            if (CollectionUtils.isNotEmpty(myTeamInfoVO.getRelateTeamList())) {
                OrganizationInfoBean organizationInfoBean = myTeamInfoVO.getRelateTeamList().get(0);
                SharedUtils.saveCompanyId(organizationInfoBean.getId() + "");
                companyId = organizationInfoBean.getId() + "";
                // 更新列表数据
                mTeamListAdapter.remove(position);
                mTeamListAdapter.addData(0, myTeamInfoVO);
                mTeamListAdapter.notifyItemChanged(0);
                mTeamListAdapter.notifyItemChanged(1);
                // 更新标题
                refreshWorkFragmentTopView(mTeamList.size(), organizationInfoBean.getName(), organizationInfoBean.getAvatar());
                // 计算其他工作台小红点
                setOtherTeamsHandleNum();
            }
        }
        Utils.checkUserInfo(getNetTag(), () -> {
            // 切换团队，更新私信列表
            EventBusMode busMode = new EventBusMode(EventBusType.MESSAGE_NOTICE);
            EventBus.getDefault().post(busMode);
            EventBus.getDefault().post(new EventBusMode(EventBusType.ESP_TEAM_TYPE_CHANGED));
            homeFragment.addFragment();
        });
        // 清除未读消息
        totalNum = 0;
        handler.postDelayed(() -> {
            drawerLayout.closeDrawers();
        }, 1100);

    }

    /**
     * 检测更新
     */
    @Override
    public void onCheckUpdateSuccess(QueryVersionVo newVersionBean) {
        if (mVersionUpdateDialog == null) {
            mVersionUpdateDialog = new UpdateDialog(this, newVersionBean, new UpdateDialog.OnUpdateClickListener() {
                @Override
                public void onCloseApp() {
                    mVersionUpdateDialog.dismiss();
                    HomeActivity.this.finish();
                }

                @Override
                public void onUpdate() {
                    requestStoragePermission(newVersionBean);
                }

                @Override
                public void onInstall() {
                    requestInstallPermission();
                }
            });
        }
        if (!isFinishing()) {
            mVersionUpdateDialog.show();
        }
    }

    public void requestStoragePermission(QueryVersionVo vo) {
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
            startDownloadApkService(vo);
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> {
                        if (CollectionUtils.isEmpty(permissions)) {
                            return;
                        }
                        startDownloadApkService(vo);
                    })
                    .start();
        }
    }

    /**
     * 启动下载服务，8.0及以上以前台服务方式启动
     */
    private void startDownloadApkService(QueryVersionVo vo) {
        Intent intent = new Intent(this, ApkDownloadService.class);
        intent.putExtra("bean", vo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 刷新上部ToolBar
     */
    private void refreshWorkFragmentTopView(int size, String companyName, String companyAvatar) {
        if (serviceFragment.isInit) {
            serviceFragment.refreshTopView(size, companyName, companyAvatar);
        } else {
            handler.postDelayed(() -> {
                serviceFragment.refreshTopView(size, companyName, companyAvatar);
            }, 1500);
        }
    }

    /**
     * 计算除第一个外所有团队信息
     */
    private void setOtherTeamsHandleNum() {
        waitHandleNum = 0;
        if (CollectionUtils.isNotEmpty(mTeamList)) {
            int size = mTeamList.size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    Integer backlogNum = mTeamList.get(i).getBacklogNum();
                    int num = backlogNum == null ? 0 : backlogNum;
                    int scheduleNum = scheduleBacklogNum == null ? 0 : scheduleBacklogNum;
                    waitHandleNum = waitHandleNum + num - scheduleNum;
                }
            }
        }
        EventBusMode busMode = new EventBusMode<>(EventBusType.WORK_LATEST_OTHER_TEAM_WAIT_HANDLE_NUM);
        busMode.setTempInt(waitHandleNum);
        EventBus.getDefault().post(busMode);
        setWorkTotalNum();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position, false);
        if (position == homeIndex) {
            // 全屏幕
            setTopBar(homeIndex);
        } else if (position == mineIndex) {
            getTopbarView().fullScreen();
        } else {
            getTopbarView().cancelFullScreen().hideTopBar().setBackgroundColor(BaseUtils.getColor(this, R.color.color2C7CF8));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_draw_back) {
            // 收缩团队
            drawerLayout.closeDrawers();
        } else if (v.getId() == R.id.layout_home) {
            // 首页
            currentTime = DateUtil.getCurrDate("HH:mm");
            time.setText(currentTime);
        }
    }

    /**
     * 社交性质（群组私聊）|第一次|询问是否打开通知
     */
    private void isOpenMsgNotification() {
        if (NotificationUtil.isNotificationEnabled(getContext())) {
            // 已经允许
        } else {
            if (mOpenNotificationDialog == null) {
                mOpenNotificationDialog = new WarnDialog(this);
                mOpenNotificationDialog
                        .setContentText("打开消息通知，及时获取聊天和各类工作通知。")
                        .rightText("前往设置", () -> {
                            // 打开开关
                            NotificationUtil.openNotification(getContext());
                        })
                        .showSingle();
                if (!isFinishing()) {
                    mOpenNotificationDialog.show();
                }
            }
        }
    }

    /**
     * 判断是否打开位置服务开关
     */
    private void isOpenLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                // 获取时间
                String date = (String) SharedUtils.getData("home_location_date", "");
                String currDate = DateUtil.getCurrDate("yyyy-MM-dd");
                if (TextUtils.isEmpty(date)) {
                    // 请求权限
                    SharedUtils.putData("home_location_date", currDate);
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            LOCATION_REQUEST_CODE);
                } else {
                    if (!date.equals(currDate)) {
                        // 每天最多请求一次权限
                        SharedUtils.putData("home_location_date", currDate);
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                LOCATION_REQUEST_CODE);
                    }
                }
            } else {
                // 权限成功，判断是否打开GPS，并且上传位置到服务器
                if (BDLocationManager.getInstance().isGpsEnable()) {
                    BDLocationManager.getInstance().registerLocationListener(this);
                }
            }
        }
    }

    @Override
    public void onLocation(String dateTime, BDLocation location) {
        if (TextUtils.isEmpty(dateTime)) {
            // 停止定位，上传数据
            BDLocationManager.getInstance().unregisterLocationListener(this);
            LocationDTO locationDTO = new LocationDTO();
            locationDTO.setLatitude(location.getLatitude());
            locationDTO.setLongitude(location.getLongitude());
            locationDTO.setUserId(SharedUtils.getUserId());
            mPresenter.updateLocation(locationDTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // gps权限打开，判断GPS设备是否打开
                if (BDLocationManager.getInstance().isGpsEnable()) {
                    BDLocationManager.getInstance().registerLocationListener(this);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        int msgCount = 0;
        if (mTabLayout.getMsgView(msgIndex) != null) {
            String text = mTabLayout.getMsgView(msgIndex).getText().toString();
            if (mTabLayout.getMsgView(msgIndex).getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(text) && text.length() < 3) {
                    msgCount += Integer.parseInt(text);
                } else if (!TextUtils.isEmpty(text)) {
                    msgCount += 99;
                }
            }
        }
        BadgeNumberUtils.sendBadgeNumber(this, msgCount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isExit) {
                isExit = true;
                ToastUtils.show("再按一次退出程序");
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                RongIMClient.getInstance().disconnect();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkToMessage() {
        mTabLayout.setCurrentTab(msgIndex);
        mViewPager.setCurrentItem(msgIndex);
    }

    public void requestInstallPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installApk();
            return;
        }
        if (!getPackageManager().canRequestPackageInstalls()) {
            DialogUtils.showWarningDialog(this,
                    "即将跳转安装外部来源应用页面，请打开允许安装应用的开关, 否则无法安装新版本！",
                    "确定",
                    () -> {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 0);
                    });
        } else {
            installApk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK && requestCode != 0) {
            return;
        }
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            }
        }
    }

    private void installApk() {
        File newApkFile = new File(mNewApkFilePath);
        FileDownloadUtil.installApk(this, newApkFile);
    }

    @Override
    protected void onDestroy() {
        // 版本更新，停止下载服务
        if (mVersionUpdateDialog != null) {
            Intent intent = new Intent(this, ApkDownloadService.class);
            stopService(intent);
        }
        if (mPlayScreenPushDialog != null && mPlayScreenPushDialog.isShowing()) {
            mPlayScreenPushDialog.dismiss();
        }
        if (mOpenNotificationDialog != null && mOpenNotificationDialog.isShowing()) {
            mOpenNotificationDialog.dismiss();
        }
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.dismiss();
        }
        super.onDestroy();
    }

    public void initSDK() {
        // 初始化
        initPush();
        // 初始化百度定位
        BDLocationManager.init(this);
        // Bugly 初始化
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * push初始化
     */
    private void initPush() {
        RongPushClient.setPushConfig(new PushConfig.Builder()
                .enableHWPush(true)
                .build());
        requestRcServerInfo();
    }

    private void requestRcServerInfo() {
        initRc(null);
    }

    private void initRc(RCServerInfoVO vo) {
        if (vo == null) {
            vo = new RCServerInfoVO();
        }
        if (TextUtils.isEmpty(vo.getAppkey())) {
            vo.setAppkey("YOUR_RONG_APP_KEY");
        }
        if (TextUtils.isEmpty(vo.getFileServer())) {
            vo.setFileServer("http://203.0.113.10:8086");
        }
        if (TextUtils.isEmpty(vo.getNaviServer())) {
            vo.setNaviServer("http://203.0.113.10:8082");
        }
        RongIMClient.setServerInfo(vo.getNaviServer(), vo.getFileServer());
        RongIMClient.init(this, vo.getAppkey());
        try {
            RongIMClient.registerMessageType(MeetingMemberChange.class);
            RongIMClient.registerMessageType(MeetingUpgradeRole.class);
            RongIMClient.registerMessageType(MeetingInviteJoin.class);
            RongIMClient.registerMessageType(MeetingDeviceStatusChanged.class);
            RongIMClient.registerMessageType(MeetingOpenDevice.class);
            RongIMClient.registerMessageType(MeetingRoleChange.class);
            RongIMClient.registerMessageType(MeetingChangePresenter.class);
            RongIMClient.registerMessageType(MeetingApplySpeech.class);
            RongIMClient.registerMessageType(ColseRoomMessage.class);
            RongIMClient.registerMessageType(MeetingSetSpeaker.class);
            RongIMClient.registerMessageType(MeetingCancelSpeaker.class);
            RongIMClient.registerMessageType(WhiteBoardMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

}

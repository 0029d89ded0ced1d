/*
 * Shows one group conversation and lets the user send text, @-mentions, voice, images, files,
 * locations and group call invitations into it. initData asks the presenter for group info and the
 * member list, and only the member-list callback starts loading history, so nickname rewriting
 * always has a list to search. Incoming messages arrive as EventBus MESSAGE events; they are
 * converted, given member nicknames, then passed through the main-thread Handler, which appends
 * them. Recall, read-receipt, notice and member-removal events change rows or the title in place.
 * The bottom bar moves between text, hold-to-talk, emoji and more-functions panels using three
 * boolean flags, and leaving the screen saves a draft first, with navigation happening in
 * saveSuccess.
 */
package com.brarerix.oa.chat.activity.groupchat;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ChatListDataResult;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.CustomContentGroup;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.GroupInform;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.voice.MediaManager;
import com.brarerix.base.utils.PushMessage.voice.widget.AudioRecorderButton;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.MsgEditText;
import com.brarerix.communicate.groupcall.GroupCallActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.ChatMessageBubblePopWindow2;
import com.brarerix.oa.chat.GroupUtils;
import com.brarerix.oa.chat.activity.groupmsg.GroupMsgActivity;
import com.brarerix.oa.chat.activity.look_group_read_person_list.LookGroupReadPersonListActivity;
import com.brarerix.oa.chat.activity.selectgroupmembercall.SelectGroupMemberCallActivity;
import com.brarerix.oa.chat.activity.selectlocation.SelectLocationActivity;
import com.brarerix.oa.chat.activity.singlechat.ShowSelectClassifyAdapter;
import com.brarerix.oa.chat.activity.startvideo.StartVideoActivity;
import com.brarerix.oa.chat.activity.transmit.ChatTransmitActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.request.group.DeleteGroupMessageDTO;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.oa.model.result.SendLocationMsg;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class GroupChatActivity extends BaseMVPActivity<GroupChatContract.View, GroupChatPresenter> implements GroupChatContract.View,
        View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Single character that opens the member picker when typed, and the prefix passed to addAtSpan
     * when the chosen member is inserted.
     */
    private static final String MASK_STR = "@";
    /**
     * Title views used instead of the ordinary title when groupType is 1 or 2; getGroupInfoSuccess
     * fills the name and the member count.
     */
    private RelativeLayout deptGroupTitleLayout;
    private TextView deptGroupName, deptNum, deptName;

    private ImageView back, more, atCloseIcon;
    private TextView title, titleNum, atContent;

    private FrameLayout mFlEmoJi;
    private TextView mTvSendText;
    private ConstraintLayout atLayout, closeBottomLayout;
    private ImageView mImgMoreFunction;
    private ImageView sendVoice, imgEmoJi;
    private LinearLayout ordinaryGroupTitleLayout;
    private AudioRecorderButton pinSpeak;
    private MsgEditText mEtSendText;
    private RecyclerView recyclerViewList;
    /**
     * Current user's role from getCurrentMemberRole; the long-press menu offers delete only when
     * this is 1 or 2, and it stays 0 until group info loads.
     */
    private int mGroupPermission;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRvMoreFunction;
    private ShowSelectClassifyAdapter selectClassifyAdapter;
    GroupChatAdapter groupChatAdapter;

    /**
     * Launch flag; the value 9 makes initData hide the input area, the more button and the
     * function panel and show the dissolved-group text instead of loading a draft.
     */
    private int groupMessageType;
    /**
     * Group kind from the launch intent; 1 and 2 select the department-style title (2 with the
     * company icon, 1 with the department icon) and the value is copied into every CustomContent
     * built here.
     */
    private int groupType;
    /**
     * Do-not-disturb setting handed to GroupMsgActivity as "type"; a MSG_NO_DISTURB event
     * overwrites it while the screen is open.
     */
    private int disturbType;
    private String groupName;
    private String groupId;
    private String groupLogoPath;
    private LinearLayout bottomLayout;
    private TextView isMute;
    /**
     * Sender and target envelope attached to outgoing messages; built in initData, rebuilt when
     * group info loads, and also reassigned by the location branches of the row click handler, so
     * sends use whichever value was assigned last.
     */
    private CustomContent customContent;

    /**
     * Runs on the thread that created the activity. Each what==1 message sets the privateChat
     * field to the row carried in its obj and appends that row through
     * updateReceiveMessage.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages other than what==1 are ignored; getEventBusData posts what==1 with the
            // converted PrivateChat as obj once it has checked that the message belongs to this
            // group.
            if (msg.what == 1) {
                privateChat = (PrivateChat) msg.obj;

                // Message type 16 rows carry a GroupInform JSON in their extra, and its
                // groupMessageType picks a UI reaction before the row is appended below the
                // switch.
                if (privateChat.getMsgType() == 16) {
                    GroupInform groupInform = GsonUtils.toBean(privateChat.getContent().getExtra(), GroupInform.class);
                    switch (groupInform.getGroupMessageType()) {
                        // Same layout as the flag-9 branch of initData: the ordinary title is
                        // shown, input and more button are hidden and the dissolved-group text
                        // appears.
                        case 9:
                            ordinaryGroupTitleLayout.setVisibility(View.VISIBLE);
                            deptGroupTitleLayout.setVisibility(View.GONE);
                            mRvMoreFunction.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            more.setVisibility(View.GONE);
                            isMute.setVisibility(View.VISIBLE);
                            isMute.setText("该群已被群主解散");
                            title.setText(groupName);
                            break;
                        // These notice types re-request group info, so the title, member count,
                        // mute state and role are refreshed through getGroupInfoSuccess.
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 10:
                        case 11:
                        case 12:
                        case 18:
                            getGroupInfo();
                            break;
                        // Broadcasts DISMISS_GROUP with the group id from the notice, then shows a
                        // dialog whose confirm button closes this screen; the row is still
                        // appended after the switch.
                        case 15:
                        case 16:
                            EventBusMode GroupDestroyEventBusMode = new EventBusMode(EventBusType.DISMISS_GROUP);
                            GroupDestroyEventBusMode.setTempStr(groupInform.getGroupId());
                            EventBus.getDefault().post(GroupDestroyEventBusMode);
                            DialogUtils.showWarningDialog(getContext(), "该群已解散确定删除该群组", "确定",
                                    () -> {
                                        finish();
                                    });
                            break;
                    }
                }
                // Runs for every what==1 message, including the type-16 notices handled above, so
                // notices appear in the list as rows too.
                updateReceiveMessage();
            }
        }
    };

    /**
     * Latch set by onSucceed once an @ row has been found in history, so later pages do not
     * re-show the banner.
     */
    private boolean isAt;
    /**
     * Time of the last send attempt; sendInputText ignores calls less than 1000 ms after it.
     */
    private long clickStamp;
    /**
     * Set only from an incoming message in the MESSAGE event; clearMsgNum passes it to PushUtils,
     * so before the first incoming message it is null.
     */
    private Conversation.ConversationType conversationType;
    private PrivateChat privateChat;

    /**
     * Backing list handed to GroupChatAdapter in initView; the rest of the class reads rows
     * through groupChatAdapter.getData().
     */
    private final List<PrivateChat> mPrivateChatList = new ArrayList<>();
    private List<GroupMemberInfo> mGroupMemberInfoList;
    /**
     * Paging cursor for older history; -1 means the first page has not arrived, which makes
     * onSucceed replace the list instead of prepending. setSmartRefreshLayout moves it to the
     * oldest loaded row after a full page.
     */
    private int mOldestMessageId = -1;
    /**
     * Page size for history and newer-message requests; a page of exactly this many rows is taken
     * to mean more may exist.
     */
    private final int mPageSize = 20;
    /**
     * Voice row currently animating; playVoice receives it and returns the view to keep for the
     * next call.
     */
    private View mAnimView;
    /**
     * Image URLs of loaded rows in list order, passed to checkBigImg so the viewer can page
     * between them; older pages are inserted at the front, new rows appended.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    /**
     * true while the text box is shown; false while the hold-to-talk button replaces it.
     */
    private boolean isSendChatContent = true;
    /**
     * true while the emoji panel is closed; onClick sets it false when the panel opens and
     * closeMore resets it.
     */
    private boolean isSendFace = true;
    /**
     * true while the more-functions panel is closed; selectClassifySucceed sets it false and
     * closeMore resets it.
     */
    private boolean isSelectClassify = true;
    /**
     * Passed to clickSelectClassify and replaced by the flag returned in selectClassifySucceed.
     */
    private boolean initFlag = true;
    /**
     * Chosen by more-panel items 5 and 6 and forwarded as the "flag" extra to GroupCallActivity in
     * onActivityResult case 2.
     */
    private boolean isVoice = true;
    /**
     * Adapter position and message id of a failed location row being resent; sendLocationSucceed
     * needs both set (not -1) to call reSend.
     */
    private int locationErrorPosition = -1;
    private int locationId = -1;
    /**
     * Cap on the unread count used to pre-load history: at most 60 unread messages are turned into
     * pages.
     */
    private int maxPullNum = 60;
    /**
     * Pages still to fetch automatically on entry; computed in getBundle and counted down in
     * setSmartRefreshLayout, and a value above 0 also enables the @ scan in onSucceed.
     */
    private int maxPageNum;
    private int groupMemberCount;
    /**
     * Row index saved at long-press time; deleteGroupMessageSuccess removes this index when the
     * server confirms deletion.
     */
    private int mLongClickMsgPosition;

    /**
     * Reads the launch extras; defaults are 0 unread, disturb type 1, group type 0 and flag 0, and
     * nothing is read when the intent is null.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            int num = intent.getIntExtra("num", 0);
            groupName = intent.getStringExtra("name");
            groupId = intent.getStringExtra("id");
            groupLogoPath = intent.getStringExtra("path");
            disturbType = intent.getIntExtra("type", 1);
            groupType = intent.getIntExtra("group_type", 0);
            groupMessageType = intent.getIntExtra("flag", 0);
            fromPage = intent.getStringExtra("from_page_type");
            // Turns the unread count into pages: num 45 stays 45 (under the cap of 60), 45 / 20 =
            // 2.25, ceil gives 3, so maxPageNum = 3; num 100 is capped to 60 and also gives 3; num
            // 0 leaves maxPageNum at 0.
            int pullNum = num;
            if (pullNum != 0) {
                if (pullNum > maxPullNum) {
                    pullNum = maxPullNum;
                }
                double ceil = Math.ceil(NumberUtil.div(pullNum, (float) mPageSize));
                maxPageNum = (int) ceil;
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_chat;
    }

    /**
     * Title shown before group info arrives, taken from the "name" extra.
     */
    @Override
    protected String setTopBarTitle() {
        return groupName;
    }

    @Override
    protected void initView() {
        // Registers for EventBus before any presenter request is made, so events posted during
        // start-up are not missed.
        EventBus.getDefault().register(this);
        getTopbarView().fullScreen();
        ordinaryGroupTitleLayout = findViewById(R.id.oa_activity_group_all_member_layout);
        deptGroupTitleLayout = findViewById(R.id.oa_activity_group_dept_member_layout);
        deptGroupName = findViewById(R.id.oa_activity_group_dept_member_title);
        deptNum = findViewById(R.id.oa_activity_group_dept_member_num);
        deptName = findViewById(R.id.oa_activity_group_dept_member_deptName);

        closeBottomLayout = findViewById(R.id.oa_activity_group_chat_closeBottom);

        mRvMoreFunction = findViewById(R.id.oa_activity_group_chat_showSelectClassify);
        back = findViewById(R.id.oa_activity_group_chat_back);
        more = findViewById(R.id.oa_activity_group_chat_more);
        title = findViewById(R.id.oa_activity_group_chat_title);
        titleNum = findViewById(R.id.oa_activity_group_chat_num);

        mFlEmoJi = findViewById(R.id.fl_emoJi);
        mTvSendText = findViewById(R.id.tv_send_text);

        mImgMoreFunction = findViewById(R.id.oa_activity_group_chat_selectClassify);
        sendVoice = findViewById(R.id.oa_activity_group_chat_sendVoice);
        imgEmoJi = findViewById(R.id.oa_activity_group_chat_sendFace);
        pinSpeak = findViewById(R.id.oa_activity_group_chat_pin_speak);
        mEtSendText = findViewById(R.id.oa_activity_group_chat_input_content);
        recyclerViewList = findViewById(R.id.oa_activity_group_chat_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_group_chat_smartRefreshLayout);
        atLayout = findViewById(R.id.oa_activity_group_chat_atLayout);
        atContent = findViewById(R.id.oa_activity_group_chat_atContent);
        atCloseIcon = findViewById(R.id.oa_activity_group_chat_atClose);
        bottomLayout = findViewById(R.id.oa_activity_group_chat_layout);
        isMute = findViewById(R.id.oa_activity_group_chat_isMute);

        // The adapter wraps mPrivateChatList and gets a footer view built by BaseUtils before it
        // is attached to the list.
        BaseUtils.initRecyclerView(getContext(), recyclerViewList);
        groupChatAdapter = new GroupChatAdapter(mPrivateChatList);
        View footerView = BaseUtils.getFooterView(this, recyclerViewList, false);
        groupChatAdapter.setFooterView(footerView);
        recyclerViewList.setAdapter(groupChatAdapter);

    }

    @Override
    protected void initData() {
        // Puts the emoji grid into its container; the activity implements the emoji click and
        // backspace listeners that feed the text box.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emoJi, EmojiconsFragment.newInstance(false)).commit();
        // Builds an initial envelope from the intent's id, name and logo; getGroupInfoSuccess
        // replaces it with server values.
        customContent = getCustomContent(groupId, groupName, groupLogoPath);

        // Flag 9 shows the dissolved-group state and skips the draft; any other flag restores the
        // saved draft through setDraftMsg.
        if (groupMessageType == 9) {
            ordinaryGroupTitleLayout.setVisibility(View.VISIBLE);
            deptGroupTitleLayout.setVisibility(View.GONE);
            mRvMoreFunction.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            isMute.setVisibility(View.VISIBLE);
            isMute.setText("该群已被群主解散");
            title.setText(groupName);
        } else {
            mPresenter.getDraftMsg(Conversation.ConversationType.GROUP, groupId);
        }

        // Both requests go out regardless of the flag; history loading waits for
        // getGroupMemberInfoSuccess.
        getGroupInfo();

        getGroupMemberInfo();

    }

    @Override
    protected void initListener() {
        // The activity's own TextWatcher watches for the @ character; a second watcher added below
        // switches between the send button and the more button.
        mEtSendText.addTextChangedListener(this);
        more.setOnClickListener(this);
        back.setOnClickListener(this);
        mImgMoreFunction.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        atCloseIcon.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        imgEmoJi.setOnClickListener(this);
        mEtSendText.setOnEditorActionListener(this);

        // Hooks the hold-to-talk button so finished recordings are sent to the group.
        setAudioFinishRecorderListener();
        // Giving the text box focus closes the emoji and more-functions panels; voice mode is left
        // as it is.
        mEtSendText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                closeMore();
            }
        });

        // The case numbers are the adapter's item view types, and each case then checks which
        // child view was tapped. Avatar taps query user info with the current user's id on sent
        // rows and with senderIdTwo from the row's extra JSON on received rows; taps on the unread
        // counter open the read-list screen.
        groupChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final PrivateChat privateChat = groupChatAdapter.getData().get(position);
            if (privateChat == null) {
                return;
            }
            int i = view.getId();
            switch (groupChatAdapter.getItemViewType(position)) {
                case 1:
                    if (i == R.id.oa_item_chat_text_send_userLogo) {
                        // 发送消息-头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case 2:
                    if (i == R.id.oa_item_chat_group_text_receive_userLogo) {
                        // 接收消息-头像
                        CustomContent receiveGroupTextMessage = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(receiveGroupTextMessage.getSenderIdTwo());
                    }
                    break;
                case 3:
                    if (i == R.id.oa_item_chat_img_send_img) {
                        // 展示图片
                        try {
                            // Opens the image viewer with the whole imageList and the tapped URL;
                            // a null media URL throws on toString and is swallowed, so the tap
                            // does nothing.
                            mPresenter.checkBigImg(imageList, privateChat.getContent().getmMediaUrl().toString());
                        } catch (Exception ignored) {

                        }
                    } else if (i == R.id.oa_item_chat_img_send_userLogo) {
                        // 点击头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case 4:
                    if (i == R.id.oa_item_chat_group_img_receive_img) {
                        // 接收图片-图片
                        try {
                            mPresenter.checkBigImg(imageList, privateChat.getContent().getmMediaUrl().toString());
                        } catch (Exception ignored) {

                        }
                    } else if (i == R.id.oa_item_chat_group_img_receive_userLogo) {
                        // 点击头像
                        CustomContent content = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(content.getSenderIdTwo());
                    }
                    break;
                case 5:
                    if (i == R.id.oa_item_chat_voice_send_durationLayout) {
                        try {
                            // 发送语音-事件
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception ignored) {

                        }
                    } else if (i == R.id.oa_item_chat_voice_send_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if(i == R.id.oa_item_chat_tv_no_read) {
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case 6:
                    if (i == R.id.oa_item_chat_group_voice_receive_durationLayout) {
                        // 播放语音-事件
                        try {
                            mAnimView = mPresenter.playVoice(false, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception ignored) {
                        }
                    } else if (i == R.id.oa_item_chat_group_voice_receive_userLogo) {
                        // 点击头像
                        try {
                            CustomContent content = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(content.getSenderIdTwo());
                        } catch (Exception ignored) {

                        }
                    }
                    break;
                case 24:
                    // Video rows without content are ignored; otherwise the play button opens
                    // StartVideoActivity with the media URL as "path" and the content text as
                    // "title".
                    if (privateChat.getContent() == null) {
                        return;
                    }
                    String path = privateChat.getContent().getmMediaUrl().toString();
                    String title = privateChat.getContent().getContent();
                    if (i == R.id.oa_item_chat_file_send_video_start) {
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        intent.putExtra("title", title);
                        startActivity(intent, StartVideoActivity.class);
                    } else if (i == R.id.oa_item_chat_file_send_video_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                case 26:
                    if (privateChat.getContent() == null) {
                        return;
                    }
                    String videoPath = privateChat.getContent().getmMediaUrl().toString();
                    String videoTitle = privateChat.getContent().getContent();
                    if (i == R.id.oa_item_chat_group_file_receive_video_start) {
                        Intent intent = new Intent();
                        intent.putExtra("path", videoPath);
                        intent.putExtra("title", videoTitle);
                        startActivity(intent, StartVideoActivity.class);
                    } else if (i == R.id.oa_item_chat_group_file_receive_video_userLogo) {
                        CustomContent contentTwo = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(contentTwo.getSenderIdTwo());
                    }
                    break;
                case 9:
                    try {
                        // The location fields are read before the clicked id is checked, inside
                        // one try block, so a missing image URI or bad extra JSON silently ends
                        // the tap for every child of this row.
                        String poi = privateChat.getContent().getmPoi();
                        double lat = privateChat.getContent().getmLat();
                        double lng = privateChat.getContent().getmLng();
                        Uri imgUri = privateChat.getContent().getmImgUri();
                        // Parses the row's extra into the shared customContent field to read the
                        // address; this replaces the envelope used for later sends.
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        String locationAddress = customContent.getLocationAddress();
                        if (i == R.id.oa_item_chat_location_send_layout) {
                            // 地图跳转
                            mPresenter.openLocation(poi, locationAddress, lat, lng, imgUri.toString());
                        } else if (i == R.id.oa_item_chat_location_send_userLogo) {
                            // 点击头像
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }  else if (i == R.id.oa_item_chat_tv_no_read) {
                            jumpToGroupMemberList(privateChat);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 10:
                    try {
                        final String poi = privateChat.getContent().getmPoi();
                        final double lat = privateChat.getContent().getmLat();
                        final double lng = privateChat.getContent().getmLng();
                        final Uri imgUri = privateChat.getContent().getmImgUri();
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        final String locationAddress = customContent.getLocationAddress();
                        if (i == R.id.oa_item_chat_group_location_receive_layout) {
                            // 地图跳转
                            mPresenter.openLocation(poi, locationAddress, lat, lng, imgUri.toString());
                        } else if (i == R.id.oa_item_chat_group_location_receive_userLogo) {
                            // 点击头像
                            CustomContent receiveGroupLocationMessage = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(receiveGroupLocationMessage.getSenderIdTwo());
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 21:
                    // File rows open the document preview with the media URL and the file name
                    // held in the content text.
                    if (privateChat.getContent() != null) {
                        String url = privateChat.getContent().getmMediaUrl().toString();
                        if (i == R.id.oa_item_chat_file_send_contentLayout) {
                            BaseUtils.jump2DocumentPreview(url, privateChat.getContent().getContent(), 0L);
                        } else if (i == R.id.oa_item_chat_file_send_userLogo) {
                            // 点击头像
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (i == R.id.oa_item_chat_tv_no_read) {
                            jumpToGroupMemberList(privateChat);
                        }
                    }
                    break;
                case 23:
                    if (privateChat.getContent() != null) {
                        String url2 = privateChat.getContent().getmMediaUrl().toString();
                        if (i == R.id.oa_item_chat_group_file_receive_contentLayout) {
                            BaseUtils.jump2DocumentPreview(url2, privateChat.getContent().getContent(), 0L);
                        } else if (i == R.id.oa_item_chat_group_file_receive_userLogo) {
                            // 点击头像
                            CustomContent contentFour = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(contentFour.getSenderIdTwo());
                        }
                    }
                    break;
                case 22:
                    if (i == R.id.oa_item_chat_file_send_failed_userLogo) {
                        // 发送失败文件-用户头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_file_send_failed_hint) {
                        // 文件发送失败
                        PrivateChatContent chatContent = privateChat.getContent();
                        if (chatContent == null) {
                            return;
                        }
                        Uri uri = chatContent.getmMediaUrl();
                        List<String> dataList = new ArrayList<>();
                        dataList.add("重新发送");
                        new FollowIosPopupWindow(getContext(), closeBottomLayout).
                                setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                                    if (subPosition == 0) {
                                        // The URI is captured when the menu opens; a missing file
                                        // path shows a toast instead of sending.
                                        if (uri == null) {
                                            ToastUtils.show("文件路径不存在，请重新选择...");
                                            return;
                                        }
                                        SendMsgUtils.sendFile(GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class),
                                                groupId, Conversation.ConversationType.GROUP, uri.toString(),
                                                chatContent.getSize(), chatContent.getContent(), message -> reSend(position, privateChat.getMessageId(), message));
                                    }
                                });
                    }
                    break;
                case 25:
                    PrivateChatContent content2 = privateChat.getContent();
                    if (content2 == null) {
                        return;
                    }
                    // Converts the media URL null-safely; an empty URL shows a toast and returns
                    // before the child id is checked, so even avatar taps on such a row do nothing
                    // else.
                    String url3 = content2.getmMediaUrl() == null ? null : content2.getmMediaUrl().toString();
                    String title2 = content2.getContent();
                    if (TextUtils.isEmpty(url3)) {
                        ToastUtils.show("视频暂不存在...");
                        return;
                    }
                    if (i == R.id.oa_item_chat_file_send_video_failed_start) {
                        Intent intent = new Intent();
                        intent.putExtra("path", url3);
                        intent.putExtra("title", title2);
                        startActivity(intent, StartVideoActivity.class);
                    } else if (i == R.id.oa_item_chat_file_send_video_failed_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_file_send_video_failed_hint) {
                        Uri uri = content2.getmMediaUrl();
                        List<String> dataList = new ArrayList<>();
                        dataList.add("重新发送");
                        new FollowIosPopupWindow(getContext(), closeBottomLayout).setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                            if (subPosition == 0) {
                                if (uri == null) {
                                    ToastUtils.show("文件路径不存在，请重新选择...");
                                    return;
                                }
                                SendMsgUtils.sendFile(GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class),
                                        groupId, Conversation.ConversationType.GROUP, uri.toString(),
                                        content2.getSize(), content2.getContent(), message -> reSend(position, privateChat.getMessageId(), message));
                            }
                        });
                    }
                    break;
                case 12:
                    if (i == R.id.oa_item_chat_img_send_error_img) {
                        // 展示图片
                        try {
                            // Failed image rows preview the local file path, since they have no
                            // remote media URL.
                            mPresenter.checkBigImg(privateChat.getContent().getmLocalPath().toString());
                        } catch (Exception ignored) {

                        }
                    } else if (i == R.id.oa_item_chat_img_send_error_hint) {
                        // 发送状态
                        List<String> dataList = new ArrayList<>();
                        dataList.add("重新发送");
                        new FollowIosPopupWindow(getContext(), closeBottomLayout).setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                            if (subPosition == 0) {
                                CustomContent chatContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                Uri uri = privateChat.getContent().getmLocalPath();
                                // Resends with the local path as both thumbnail and full image;
                                // the last argument routes the attached message to reSend for this
                                // row.
                                mPresenter.sendImg(chatContent, groupId, uri, uri, true, message -> reSend(position, privateChat.getMessageId(), message));
                            }
                        });
                    } else if (i == R.id.oa_item_chat_img_send_error_userLogo) {
                        // 点击头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                case 13:
                    if (i == R.id.oa_item_chat_voice_send_error_durationLayout) {
                        // 发送语音-事件
                        try {
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception ignored) {

                        }

                    } else if (i == R.id.oa_item_chat_voice_send_error_hint) {
                        // 发送状态
                        List<String> dataList = new ArrayList<>();
                        dataList.add("重新发送");
                        new FollowIosPopupWindow(getContext(), closeBottomLayout).setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                            if (subPosition == 0) {
                                CustomContent chatContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                // Resends the voice file with its duration rounded to whole
                                // seconds; only onAttached is handled, so the row is swapped as
                                // soon as the new message is stored locally and later success or
                                // failure is not reported here.
                                SendMsgUtils.sendVoiceMsg(groupId, Conversation.ConversationType.GROUP, chatContent,
                                        privateChat.getContent().getmUri(), Math.round(privateChat.getContent().getmDuration()),
                                        new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(io.rong.imlib.model.Message message) {
                                                reSend(position, privateChat.getMessageId(), message);
                                            }

                                            @Override
                                            public void onSuccess(io.rong.imlib.model.Message message) {

                                            }

                                            @Override
                                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                            }
                        });
                    } else if (i == R.id.oa_item_chat_voice_send_error_userLogo) {
                        // 点击头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                case 15:
                    try {
                        String poi = privateChat.getContent().getmPoi();
                        double lat = privateChat.getContent().getmLat();
                        double lng = privateChat.getContent().getmLng();
                        Uri imgUri = privateChat.getContent().getmImgUri();
                        customContent = new Gson().fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        String locationAddress = customContent.getLocationAddress();
                        if (i == R.id.oa_item_chat_location_send_error_layout) {
                            // 地图跳转
                            mPresenter.openLocation(poi, locationAddress, lat, lng, imgUri.toString());
                        } else if (i == R.id.oa_item_chat_location_send_error_hint) {
                            // 发送状态
                            List<String> dataList = new ArrayList<>();
                            dataList.add("重新发送");
                            new FollowIosPopupWindow(getContext(), closeBottomLayout).setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                                if (subPosition == 0) {
                                    CustomContent chatContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    // Location resend is asynchronous through the presenter, so
                                    // the row position and local id are kept in fields for
                                    // sendLocationSucceed; a second resend before the first
                                    // finishes overwrites them.
                                    locationErrorPosition = position;
                                    locationId = privateChat.getMessageId();
                                    // The trailing empty image name and true mark this as a
                                    // resend, which makes sendLocationSucceed call reSend instead
                                    // of deleting a snapshot file.
                                    mPresenter.sendLocation(chatContent, groupId, privateChat.getContent().getmLat(),
                                            privateChat.getContent().getmLng(), privateChat.getContent().getmPoi(),
                                            privateChat.getContent().getmImgUri(), "", true);
                                }
                            });
                        } else if (i == R.id.oa_item_chat_location_send_error_userLogo) {
                            // 点击头像
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 11:
                    if (i == R.id.oa_item_chat_text_send_error_userLogo) {
                        // 发送消息-头像
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (i == R.id.oa_item_chat_text_send_error_hint) {
                        List<String> dataList = new ArrayList<>();
                        dataList.add("重新发送");
                        new FollowIosPopupWindow(getContext(), closeBottomLayout).setData(dataList).setOnItemClickListener((subPopupWindow, subPosition) -> {
                            if (subPosition == 0) {
                                CustomContent chatContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                // Resends the text stored in the row's extra JSON to the same
                                // group and replaces the failed row through reSend.
                                SendMsgUtils.sendTextMsg(String.valueOf(groupId), Conversation.ConversationType.GROUP, chatContent,
                                        message -> reSend(position, privateChat.getMessageId(), message));
                            }
                        });
                    }

                    break;
            }
        });

        mEtSendText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty box shows the send button and hides the more button; clearing the
                // box swaps them back.
                if (editable.length() > 0) {
                    mTvSendText.setVisibility(View.VISIBLE);
                    mImgMoreFunction.setVisibility(View.GONE);
                } else {
                    mTvSendText.setVisibility(View.GONE);
                    mImgMoreFunction.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvSendText.setOnClickListener(this);

        // Loading newer messages stays off until getAfterMessagesBySentTimeSuccess sees a full
        // page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for up to one page of messages newer than the last row's received
                // time, appended with refresh=false; an empty list makes no request.
                List<PrivateChat> data = groupChatAdapter.getData();
                if (CollectionUtils.isEmpty(data)) return;
                PrivateChat privateChat = data.get(data.size() - 1);
                mPresenter.getAfterMessagesBySentTime(false, groupId,
                        privateChat.getReceivedTime(), mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down loads the next older page starting from mOldestMessageId.
                getRemoteChatList();
            }
        });

        // 长按事件
        groupChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // The position is stored before the null check so deleteGroupMessageSuccess knows
            // which row to remove.
            mLongClickMsgPosition = position;
            PrivateChat chat = groupChatAdapter.getData().get(position);
            int itemViewType = groupChatAdapter.getItemViewType(position);
            if (chat == null) {
                return false;
            }
            final List<String> dataList = new ArrayList<>();
            // Copy is offered only for view types 11, 1 and 2, and copies the row's content text.
            if (itemViewType == 11 || itemViewType == 1 || itemViewType == 2) {
                dataList.add("复制");
            }
            // Recall is offered for these sent types only within two minutes, comparing against
            // the local clock corrected by the SDK's delta: received at T, local clock T+90000
            // with delta 0 gives 90000 < 120000, so recall appears; at T+130000 it does not.
            long currentTimeMillis = System.currentTimeMillis();
            long stamp = chat.getReceivedTime();
            long deltaTime = RongIMClient.getInstance().getDeltaTime();
            if (itemViewType == 1
                    || itemViewType == 3
                    || itemViewType == 5
                    || itemViewType == 9
                    || itemViewType == 21
                    || itemViewType == 24
            ) {
                if (currentTimeMillis - deltaTime - stamp < 1000 * 60 * 2) {
                    dataList.add("撤回");
                }
            }

            // Delete is offered only to roles 1 and 2 from group info, for any row type.
            if (mGroupPermission == 1
                    || mGroupPermission == 2) {
                dataList.add("删除");
            }

            // Forward is offered for text, image, file and location types, both sent and received.
            if (itemViewType == 1
                    || itemViewType == 2
                    || itemViewType == 21
                    || itemViewType == 23
                    || itemViewType == 3
                    || itemViewType == 4
                    || itemViewType == 9
                    || itemViewType == 10) {
                dataList.add("转发");
            }
            // With no options the event is consumed without a popup, so no other long-press
            // handling runs.
            if (CollectionUtils.isEmpty(dataList)) {
                return true;
            }
            // The popup reports the chosen label string, and the branches below compare against
            // the same literals that were added to dataList.
            ChatMessageBubblePopWindow2 popupWindow = new ChatMessageBubblePopWindow2(this, s -> {
                if (TextUtils.equals("复制", s)) {
                    if (chat.getContent() != null) {
                        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", chat.getContent().getContent());
                        manager.setPrimaryClip(clipData);
                    }
                } else if (TextUtils.equals("撤回", s)) {
                    // Recall needs the full SDK message, so it is loaded by local id first;
                    // recallMessage then asks for confirmation.
                    RongIMClient.getInstance().getMessage(chat.getMessageId(), new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            recallMessage(message, position);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else if (TextUtils.equals("收藏", s)) {
                    CollectParams collectParams = OAUtils.setCollectParams(chat);
                    if (collectParams == null) {
                        ToastUtils.show("参数有误，请稍后重试");
                        return;
                    }
                    SendMsgUtils.collect(getContext(), getNetTag(), collectParams);
                } else if (TextUtils.equals("删除", s)) {
                    deleteGroupMessage(chat);
                } else if (TextUtils.equals("转发", s)) {
                    // Forward passes the view type plus data by kind: text rows carry the content,
                    // images get a generated "<millis>.jpg" name and size 0, file rows get
                    // "&officePreviewType=pdf" appended to their URL and their real size, and
                    // every other type is sent as location fields.
                    Intent intent = new Intent();
                    intent.putExtra("type", itemViewType);
                    if (itemViewType == 1 ||
                            itemViewType == 2) {
                        intent.putExtra("content", chat.getContent().getContent());
                    } else if (itemViewType == 3
                            || itemViewType == 4) {
                        String url = chat.getContent().getmMediaUrl().toString();
                        intent.putExtra("file_name", System.currentTimeMillis() + ".jpg");
                        intent.putExtra("file_url", url);
                        intent.putExtra("file_size", 0);
                    } else if (itemViewType == 21
                            || itemViewType == 23) {
                        String url = chat.getContent().getmMediaUrl().toString();
                        intent.putExtra("file_name", chat.getContent().getContent());
                        intent.putExtra("file_url", url + "&officePreviewType=pdf");
                        intent.putExtra("file_size", chat.getContent().getSize());
                    } else {
                        intent.putExtra("Lat", chat.getContent().getmLat());
                        intent.putExtra("Lng", chat.getContent().getmLng());
                        intent.putExtra("poi", chat.getContent().getmPoi());
                        intent.putExtra("uri", chat.getContent().getmImgUri().toString());
                    }
                    startActivity(intent, ChatTransmitActivity.class);
                }
            });
            // The popup is positioned only on KitKat and later: x centres it over the bubble and y
            // lifts it above. A bubble 200 wide and 100 high with content 120 wide and 60 high
            // gives x = 40 and y = -(100 + 60 + 10) = -170.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.setTextList(dataList);
                float dp = -(view.getHeight() + popupWindow.getContentHeight() + ((10)));
                int gravity = (view.getMeasuredWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2;
                popupWindow.showAsDropDown(view, gravity, (int) dp);
            }
            return true;
        });

    }

    @Override
    public void onClick(View view) {
        // Closing the @ banner only hides it; isAt stays true, so onSucceed will not show it
        // again.
        if (atCloseIcon.getId() == view.getId()) {
            atLayout.setVisibility(View.GONE);
        } else if (atLayout.getId() == view.getId()) {
            // Tapping the banner scrolls to the first loaded row flagged as @ and hides the
            // banner; if no such row is loaded the banner stays.
            List<PrivateChat> privateChatList = groupChatAdapter.getData();
            for (int i = 0; i < privateChatList.size(); i++) {
                if (privateChatList.get(i).isAt()) {
                    recyclerViewList.scrollToPosition(i);
                    atLayout.setVisibility(View.GONE);
                    return;
                }
            }

        } else if (mImgMoreFunction.getId() == view.getId()) {
            // While the panel is closed, a tap first leaves voice mode and closes emoji, then
            // shows the panel and asks the presenter for its items; isSelectClassify turns false
            // only in selectClassifySucceed. While the panel is open, a tap brings up the keyboard
            // and closes the panels.
            if (isSelectClassify) {
                if (!isSendChatContent) {
                    if (pinSpeak.getVisibility() == View.VISIBLE) {
                        pinSpeak.setVisibility(View.GONE);
                    }

                    if (mEtSendText.getVisibility() != View.VISIBLE) {
                        mEtSendText.setVisibility(View.VISIBLE);
                    }

                    sendVoice.setImageLevel(0);
                    isSendChatContent = true;
                }
                if (!isSendFace) {
                    mFlEmoJi.setVisibility(View.GONE);
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }
                if (mRvMoreFunction.getVisibility() != View.VISIBLE) {
                    mRvMoreFunction.setVisibility(View.VISIBLE);
                    mRvMoreFunction.requestFocus();
                }
                // 请求更多功能列表
                mPresenter.clickSelectClassify(initFlag);
            } else {
                AppUtils.showKeyBoard(mEtSendText);
                closeMore();
            }
        } else if (sendVoice.getId() == view.getId()) {
            // Entering voice mode closes emoji and the more panel, hides the text box and shows
            // the hold-to-talk button; a second tap restores the text box.
            if (isSendChatContent) {
                if (!isSendFace) {
                    if (mFlEmoJi.getVisibility() == View.VISIBLE) {
                        mFlEmoJi.setVisibility(View.GONE);
                    }
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }
                if (!isSelectClassify) {
                    closeMore();
                }
                mEtSendText.setVisibility(View.GONE);
                pinSpeak.setVisibility(View.VISIBLE);
                sendVoice.setImageLevel(1);
                isSendChatContent = false;
            } else {
                mEtSendText.setVisibility(View.VISIBLE);
                pinSpeak.setVisibility(View.GONE);
                sendVoice.setImageLevel(0);
                isSendChatContent = true;
            }
        } else if (back.getId() == view.getId()) {
            // 保存文字信息草稿
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.GROUP, groupId, mEtSendText.getText().toString());
        } else if (more.getId() == view.getId()) {
            // Opens group settings with request code 4; an OK result carrying "time" reloads
            // messages from that time in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("id", groupId);
            intent.putExtra("type", disturbType);
            intent.putExtra("bean", customContent);
            startActivityForResult(intent, GroupMsgActivity.class, 4);
        } else if (imgEmoJi.getId() == view.getId()) {
            // The emoji button first leaves voice mode and closes the more panel, then toggles
            // between showing the emoji panel and returning to the keyboard.
            if (!isSendChatContent) {
                if (pinSpeak.getVisibility() == View.VISIBLE) {
                    pinSpeak.setVisibility(View.GONE);
                }

                if (mEtSendText.getVisibility() != View.VISIBLE) {
                    mEtSendText.setVisibility(View.VISIBLE);
                }

                sendVoice.setImageLevel(0);
                isSendChatContent = true;
            }

            if (mRvMoreFunction.getVisibility() == View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.GONE);
                mImgMoreFunction.setImageLevel(0);
            }

            if (isSendChatContent) {
                if (isSendFace) {
                    mFlEmoJi.requestFocus();
                    mFlEmoJi.setVisibility(View.VISIBLE);
                    imgEmoJi.setImageLevel(1);
                    isSendFace = false;
                } else {
                    AppUtils.showKeyBoard(mEtSendText);
                    closeMore();
                }
            }
        } else if (mTvSendText.getId() == view.getId()) {
            sendInputText();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the text box at its cursor through the emoji library
        // helper.
        EmojiconsFragment.input(mEtSendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes from the text box as the emoji panel's backspace key.
        EmojiconsFragment.backspace(mEtSendText);
    }

    /**
     * 撤回消息
     *
     * @param message
     */
    final void recallMessage(final io.rong.imlib.model.Message message, final int position) {
        // After confirmation the SDK recall runs; on success the row at the long-pressed position
        // becomes a type-18 row holding the notification's extra, and the recall is also sent
        // through SendMsgUtils. The row is found by the position captured at long-press time, not
        // by message id.
        DialogUtils.showWarningDialog(this, "是否撤回该消息?", "确定", "取消",
                () -> RongIMClient.getInstance().recallMessage(message, "消息撤回了", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                    @Override
                    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                        // 发送撤回通知
                        List<PrivateChat> data = groupChatAdapter.getData();
                        PrivateChat privateChat = data.get(position);
                        PrivateChatContent content = new PrivateChatContent();

                        content.setContent(recallNotificationMessage.getExtra());
                        privateChat.setContent(content);
                        privateChat.setMsgType(18);
                        groupChatAdapter.notifyItemChanged(position);
                        SendMsgUtils.sendMessageRecall(groupId, content);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                }));
    }

    /**
     * 选择组织部门、人员
     */
    private void transmit(String fileName, String path, long size) {
        // Picks one person, builds a private-chat envelope for them and forwards the file: images
        // are first downloaded into the image folder and sent when the download finishes, other
        // files are sent directly. Both paths report through changeMessage.
        JumpToOrganizationManage.selectRelevanceTeamSinglePerson(GroupChatActivity.this, organizationMember -> {
            final String id = String.valueOf(organizationMember.getUserId());
            final String userHeadUrl = organizationMember.getUserHeadUrl();
            CustomContent info = getCustomContent(id, organizationMember.getUserName(), userHeadUrl);

            if (BaseUtils.isImg(fileName)) {
                info.setNoticeContent("[图片]");
                File file = new File(FileUtils.getFilePath(FileType.IMG) + "/" + fileName);
                // The download is hidden from the notification bar but listed in the system
                // downloads list, and is written to the image folder under the original file name.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path));
                //下载时通知栏的显示设置
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                //设置文件类型
                request.setMimeType(FileUtils.getMimeType(file));
                //在系统下载管理中可见
                request.setVisibleInDownloadsUi(true);
                Uri uri = Uri.fromFile(file);
                //指定存放位置
                request.setDestinationUri(uri);
                //添加一条下载任务
                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
                // Registers the completion receiver after the download is queued; the receiver
                // sends the downloaded file as a private image message.
                listener(id, info, uri);
            } else {
                // Non-image files are sent by remote path and size as a private message to the
                // chosen person.
                SendMsgUtils.sendFile(info, id, Conversation.ConversationType.PRIVATE, path,
                        size, fileName, message -> changeMessage(message));
            }
        });
    }

    @Override
    public void selectClassifySucceed(boolean flag, List<ChatMode> selectClassify) {
        // Stores the flag the presenter returns so the next clickSelectClassify call receives it.
        this.initFlag = flag;
        // The grid adapter is created once with four columns; later calls keep the first item list
        // and only mark the panel as open.
        if (selectClassifyAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            mRvMoreFunction.setLayoutManager(gridLayoutManager);
            selectClassifyAdapter = new ShowSelectClassifyAdapter(R.layout.oa_item_show_select_classify, selectClassify);
            mRvMoreFunction.setAdapter(selectClassifyAdapter);
        }

        mImgMoreFunction.setImageLevel(1);
        isSelectClassify = false;

        // Re-attaches the item click listener on each call, replacing the previous one.
        setListener();
    }

    /**
     * 更多功能Item点击事件
     */
    private void setListener() {
        // Items are dispatched by position: 0 gallery (up to 9 images, each sent separately), 1
        // camera, 2 location picker, 3 attachment, 4 video recorder, 5 voice call, 6 video call;
        // the panels close after any tap.
        selectClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    selectPictures(9, false, media -> {
                        for (LocalMedia item : media) {
                            // getImgPathUri fills the thumbUri and localUri fields, which sendImg
                            // reads right away, so the fields hold the last picked image
                            // afterwards.
                            getImgPathUri(item);
                            mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, this::upPrivateChatData);
                        }
                    });
                    break;
                case 1:
                    openCamera(false, list -> {
                        getImgPathUri(list.get(0));
                        mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true,
                                GroupChatActivity.this::upPrivateChatData);
                    });
                    break;

                // 发送地址
                case 2:
                    // The chosen location comes back as a SELECT_SEND_LOCATION event handled in
                    // getEventBusData, not as an activity result.
                    startActivity(new Intent(getContext(), SelectLocationActivity.class));
                    break;

                // 发送文件
                case 3:
                    // Attachments go through sendFile, which rejects jpg, jpeg and png and uploads
                    // the rest before sending.
                    selectAttachment(GroupChatActivity.this::sendFile
                    );
                    break;

                //录制视频
                case 4:
                    try {
                        Intent intent1 = new Intent();
                        intent1.putExtra("type", 1);
                        // The recording comes back through onActivityResult case 3 and is sent
                        // like a file; failures to start the recorder are only logged.
                        startActivityForResult(intent1, ModuleSelect.toRecordVideo(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // 多人语音
                    isVoice = true;
                    // Voice and video calls share the member picker with request code 2; the
                    // number differs and isVoice records which call type to start.
                    jumpToSelectGroupMember(20);
                    break;
                case 6:
                    // 多人视频
                    isVoice = false;
                    jumpToSelectGroupMember(9);
                    break;
            }
            closeMore();
        });
    }

    /**
     * 语音输入框完成事件
     */
    private void setAudioFinishRecorderListener() {
        pinSpeak.setAudioFinishRecorderListener((recorderSeconds, path) -> {
            Uri uri = Uri.parse("file://" + path);

            SendMsgUtils.sendVoiceMsg(groupId, Conversation.ConversationType.GROUP, customContent, uri,
                    Math.round(recorderSeconds), new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                            upPrivateChatData(message);
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {

                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action sends, but true is returned for every action, so the keyboard's
        // other actions are consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputText();
        }
        return true;
    }

    /**
     * 发送消息方法
     */
    private void sendInputText() {
        // Debounce: a second send 400 ms after the first is dropped; the stamp is updated before
        // the empty-text check, so an empty attempt also starts a new one-second window.
        if (System.currentTimeMillis() - clickStamp < 1000) {
            return;
        }
        clickStamp = System.currentTimeMillis();

        if (!TextUtils.isEmpty(mEtSendText.getText())) {
            String content = mEtSendText.getText().toString();
            // The text is stored on the shared envelope, so the message carries it as its notice
            // content.
            customContent.setNoticeContent(content);
            // The edit text keeps a comma-separated list of mentioned user ids; with none a plain
            // text message is sent, otherwise "12,34" becomes the list ["12", "34"] and a mention
            // message is sent.
            String userIdString = mEtSendText.getUserIdString();
            if (TextUtils.isEmpty(userIdString)) {
                SendMsgUtils.sendTextMsg(String.valueOf(groupId), Conversation.ConversationType.GROUP,
                        customContent, message -> {
                            // The input is cleared only in the send callback, so text stays in the
                            // box until the SDK reports the message.
                            mEtSendText.getText().clear();
                            upPrivateChatData(message);
                        });
            } else {
                List<String> userIdList = Arrays.asList(userIdString.split(","));

                SendMsgUtils.sendMentionedMsg(String.valueOf(groupId), customContent, userIdList, message -> {
                    mEtSendText.getText().clear();
                    upPrivateChatData(message);
                });
            }
        } else {
            ToastUtils.show(getString(R.string.oa_single_chat_input_send_content));
        }
    }

    private void isAt(PrivateChat privateChat) {
        // The banner is hidden for rows not flagged as @; flagged rows show the sender's nickname
        // followed by "提到你", or "有人@你" when the extra does not parse.
        if (privateChat == null || !privateChat.isAt()) {
            atLayout.setVisibility(View.GONE);
            return;
        }
        atLayout.setVisibility(View.VISIBLE);
        CustomContent content = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
        if (content != null) {
            atContent.setText(content.getNoticeTitleTwo() + "提到你");
        } else {
            atContent.setText("有人@你");
        }
    }

    private void getGroupInfo() {
        mPresenter.getGroupInfo(groupId);
    }

    private void getGroupMemberInfo() {
        mPresenter.getGroupMemberInfo(groupId);
    }

    @Override
    public void getGroupMemberInfoSuccess(List<GroupMemberInfo> groupMemberList) {
        // A null member list becomes empty so the nickname and recall loops can iterate it;
        // history loading then starts from the first page.
        mGroupMemberInfoList = groupMemberList;
        if (mGroupMemberInfoList == null) {
            mGroupMemberInfoList = new ArrayList<>();
        }
        getRemoteChatList();

    }

    private void getRemoteChatList() {
        // Uses mOldestMessageId as the cursor: -1 asks for the newest page and later values for
        // the page before that message.
        mPresenter.getConversationList(smartRefreshLayout, groupId, mOldestMessageId, mPageSize);
    }

    @Override
    public void onSucceed(List<PrivateChat> privateChatList) {
        // Replaces sender nicknames with the group nicknames from the member list before rows are
        // shown.
        if (CollectionUtils.isNotEmpty(privateChatList)) {
            for (PrivateChat chat : privateChatList) {
                changeMemberNickname(chat);
            }
        }
        // Recall rows (type 18) hold the recalling user's id in their extra; when that id is in
        // the member list the content becomes the quoted nickname plus "撤回了一条消息", for example
        // "Ann" gives "\"Ann\" 撤回了一条消息". Ids not in the list leave the row as loaded.
        if (CollectionUtils.isNotEmpty(privateChatList)) {
            for (PrivateChat privateChat : privateChatList) {
                int itemType = privateChat.getItemType();
                // 撤回会话列表处理
                if (itemType == 18 && privateChat.getContent() != null) {
                    String userId = privateChat.getContent().getExtra();
                    if (!TextUtils.isEmpty(userId)) {
                        for (GroupMemberInfo user : mGroupMemberInfoList) {
                            if (TextUtils.equals(userId, user.getMemberId())) {
                                try {
                                    String memberNickname = user.getMemberNickname();
                                    String format = String.format("\"%s\" %s", memberNickname, "撤回了一条消息");
                                    PrivateChatContent privateChatContent = new PrivateChatContent();
                                    privateChatContent.setContent(format);
                                    privateChat.setContent(privateChatContent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The first page replaces the list, scrolls to the newest row and sends a read receipt for
        // it; later pages are inserted at the top.
        if (mOldestMessageId == -1) {
            groupChatAdapter.setNewData(privateChatList);
            recyclerViewList.scrollToPosition(privateChatList.size() - 1);
            setSmartRefreshLayout(privateChatList);
            if (CollectionUtils.isNotEmpty(privateChatList)) {
                sendReadReceiptMessage(privateChatList.get(privateChatList.size() - 1));
            }
        } else {
            if (privateChatList.size() > 0) {
                groupChatAdapter.addData(0, privateChatList);
                // Scrolls to the last row of the inserted older page, which keeps the previously
                // visible boundary on screen.
                recyclerViewList.scrollToPosition(privateChatList.size() - 1);
                setSmartRefreshLayout(privateChatList);
            } else {
                // An empty older page turns off pull-down and tells the user there is no more
                // data.
                smartRefreshLayout.setEnableRefresh(false);
                ToastUtils.show(getString(R.string.no_more_data));
            }
        }
        // The @ scan runs only when the screen was opened with unread messages and no banner has
        // been shown; it takes the first @ row of this page and shows the banner only for message
        // type 2.
        if (maxPageNum > 0) {
            if (!isAt) {
                Optional<PrivateChat> first = privateChatList.stream().filter(PrivateChat::isAt).findFirst();
                if (first.isPresent()) {
                    isAt = true;
                    PrivateChat chat = first.get();
                    if (chat.getMsgType() == 2) {
                        isAt(chat);
                    }
                }
            }
        }
    }

    @Override
    public void getAfterMessagesBySentTimeSuccess(boolean refresh, List<PrivateChat> list) {
        // Load-more stays enabled only after a full page: 20 rows keep it on, 7 rows turn it off;
        // the flag is set before the empty check.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(list.size() >= mPageSize);
        if (CollectionUtils.isEmpty(list)) return;
        // Nickname and recall rewriting repeat the rules used for history pages in onSucceed.
        for (PrivateChat chat : list) {
            changeMemberNickname(chat);
        }
        //群成员撤回群消息处理
        for (PrivateChat privateChat : list) {
            int itemType = privateChat.getItemType();
            // 撤回会话列表处理
            if (itemType == 18 && privateChat.getContent() != null) {
                String userId = privateChat.getContent().getExtra();
                if (!TextUtils.isEmpty(userId)) {
                    for (GroupMemberInfo user : mGroupMemberInfoList) {
                        if (TextUtils.equals(userId, user.getMemberId())) {
                            try {
                                String memberNickname = user.getMemberNickname();
                                String format = String.format("\"%s\" %s", memberNickname, "撤回了一条消息");
                                PrivateChatContent privateChatContent = new PrivateChatContent();
                                privateChatContent.setContent(format);
                                privateChat.setContent(privateChatContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        }
        // refresh=true comes from picking a time in group settings: the list is replaced, the
        // cursor for older history moves to the first returned row, and imageList is cleared
        // because the rows it indexed are gone.
        if (refresh) {
            groupChatAdapter.setNewData(list);
            recyclerViewList.scrollToPosition(0);
            mOldestMessageId = list.get(0).getMessageId();
            imageList.clear();
        } else {
            groupChatAdapter.addData(list);
        }
        // Sends a read receipt up to the newest row of this batch.
        sendReadReceiptMessage(list.get(list.size() - 1));
        List<String> imgList = new ArrayList<>();
        // Image URLs of types 3 and 4 are appended, matching the order of rows just added.
        for (int i = 0; i < list.size(); i++) {
            PrivateChat listBean = list.get(i);
            if (listBean.getItemType() == 3 || listBean.getItemType() == 4) {
                Uri path = listBean.getContent().getmMediaUrl();
                if (path != null) {
                    String url = path.toString();
                    imgList.add(url);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imgList)) {
            imageList.addAll(imgList);
        }
    }

    /**
     * Parses the row's extra, looks up senderIdTwo in the member list and on a match writes the
     * group nickname into noticeTitleTwo and serialises the extra back. Parse failures or missing
     * content are logged and the row is left unchanged.
     */
    private void changeMemberNickname(PrivateChat privateChat) {
        try {
            CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
            String senderIdTwo = customContent.getSenderIdTwo();
            for (GroupMemberInfo groupMemberInfo : mGroupMemberInfoList) {
                if (TextUtils.equals(senderIdTwo, groupMemberInfo.getMemberId())) {
                    customContent.setNoticeTitleTwo(groupMemberInfo.getMemberNickname());
                    privateChat.getContent().setExtra(GsonUtils.toString(customContent));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendReadReceiptMessage(PrivateChat privateChat) {
        // Marks the group read up to this row's received time; all three callbacks are empty, so
        // failures are not reported.
        long receivedTime = privateChat.getReceivedTime();
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.GROUP, groupId, receivedTime, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void queryUserInfoByIdSuccess(List<ChatListDataResult> list) {
        // Each result carries an index into the adapter's rows; the row there is replaced with the
        // recall text for that name. A stale index throws and is logged, and nothing happens when
        // either list is empty.
        if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(groupChatAdapter.getData())) {
            return;
        }
        for (ChatListDataResult recevier : list) {
            if (recevier == null) {
                continue;
            }
            try {
                String name = recevier.getName();
                String format = String.format("\"%s\" %s", name, "撤回了一条消息");
                int index = recevier.getIndex();
                PrivateChat privateChat = groupChatAdapter.getData().get(index);
                PrivateChatContent privateChatContent = new PrivateChatContent();

                privateChatContent.setContent(format);
                privateChat.setContent(privateChatContent);
                groupChatAdapter.notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setSmartRefreshLayout(List<PrivateChat> privateChatList) {
        // A page of exactly mPageSize rows may have more behind it, so the cursor moves to its
        // first row and pull-down is enabled; a shorter page disables pull-down.
        if (privateChatList.size() == mPageSize) {
            mOldestMessageId = privateChatList.get(0).getMessageId();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }

        // Auto-paging after entry: with maxPageNum 3 the first page drops it to 2 and fetches
        // again, the second drops it to 1 and fetches again, and the third stops, giving three
        // pages.
        if (maxPageNum > 1) {
            maxPageNum = maxPageNum - 1;
            getRemoteChatList();
        }

        // Image URLs from this older page go to the front of imageList so its order matches the
        // rows.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < privateChatList.size(); i++) {
            PrivateChat chat = privateChatList.get(i);
            if (chat.getItemType() == 3 || chat.getItemType() == 4) {
                Uri path = chat.getContent().getmMediaUrl();
                if (path != null) {
                    String url = path.toString();
                    imgList.add(url);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imgList)) {
            imageList.addAll(0, imgList);
        }
    }

    @Override
    public void sendLocationSucceed(io.rong.imlib.model.Message message, String imgName, boolean isReSend) {
        // A resend goes through reSend with the stored row, and only when both stored values are
        // set; a fresh send deletes the snapshot image file by name and appends the row.
        if (isReSend) {
            if (locationId != -1 && locationErrorPosition != -1) {
                reSend(locationErrorPosition, locationId, message);
            }
        } else {
            FileUtils.deleteSingleImgFile(imgName);
            upPrivateChatData(message);
        }
    }

    @Override
    public void saveSuccess(boolean isTop) {
        // Called after the draft is saved; when the presenter reports true the chat list is told
        // to refresh, then back() leaves the screen.
        if (isTop) {
            EventBusMode eventBusMode = new EventBusMode(EventBusType.CHAT_LIST);
            EventBus.getDefault().post(eventBusMode);
        }
        back();
    }

    @Override
    public void setDraftMsg(String content) {
        // An empty draft leaves the box untouched; otherwise the text is restored with the cursor
        // at its end.
        if (!TextUtils.isEmpty(content)) {
            mEtSendText.setText(content);
            mEtSendText.setSelection(content.length());
        }
    }

    /**
     * 更新发送消息数据到列表
     *
     * @param message
     */
    public void upPrivateChatData(io.rong.imlib.model.Message message) {
        // Converts the SDK message and looks for a row with the same message id; a match is
        // replaced in place, otherwise the row is appended.
        List<PrivateChat> data = groupChatAdapter.getData();
        PrivateChat chat = mPresenter.getPrivateChat(message);
        Integer indexError = null;
        //消息重发
        for (int i = 0; i < data.size(); i++) {
            if (chat.getMessageId() == data.get(i).getMessageId()) {
                indexError = i;
                break;
            }
        }

        // Finds the newest row that shows a time header. A new row shows one when none exists or
        // it is at least five minutes later: header at 10:00:00 and row at 10:04:59 is 299000 ms,
        // so no header; a row at 10:05:00 gets one.
        long time = 0;
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).isShowTimeText()) {
                    time = data.get(i).getReceivedTime();
                    break;
                }
            }
        }
        if (time == 0) {
            chat.setShowTimeText(true);
        } else if ((chat.getReceivedTime() - time) >= 1000 * 60 * 5) {
            chat.setShowTimeText(true);
        } else {
            chat.setShowTimeText(false);
        }
        if (indexError != null) {
            data.set(indexError, chat);
        } else {
            data.add(chat);
        }
        recyclerViewList.scrollToPosition(data.size() - 1);
        groupChatAdapter.notifyDataSetChanged();

        // Tells the chat list to refresh so its last-message preview follows the send.
        EventBusMode chatListEventBusMode = new EventBusMode(EventBusType.CHAT_LIST);
        EventBus.getDefault().post(chatListEventBusMode);

        // Only sent images (type 3) are added to imageList here.
        if (chat.getItemType() == 3) {
            Uri path = chat.getContent().getmMediaUrl();
            if (path != null) {
                String url = path.toString();
                imageList.add(url);
            }
        }
    }

    /**
     * 更新接收消息数据到列表
     */
    private void updateReceiveMessage() {
        // Applies the same five-minute time-header rule to the incoming row held in the
        // privateChat field, then appends it without checking for an existing id.
        List<PrivateChat> data = groupChatAdapter.getData();
        long time = 0;
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).isShowTimeText()) {
                    time = data.get(i).getReceivedTime();
                    break;
                }
            }
        }
        if (time == 0) {
            privateChat.setShowTimeText(true);
        } else if ((privateChat.getReceivedTime() - time) >= 1000 * 60 * 5) {
            privateChat.setShowTimeText(true);
        } else {
            privateChat.setShowTimeText(false);
        }
        groupChatAdapter.addData(privateChat);
        recyclerViewList.smoothScrollToPosition(groupChatAdapter.getData().size() - 1);
        // Clears the unread count up to the newly appended row.
        clearMsgNum();
        // Only received images (type 4) are added to imageList here.
        if (privateChat.getItemType() == 4) {
            Uri path = privateChat.getContent().getmMediaUrl();
            if (path != null) {
                String url = path.toString();
                imageList.add(url);
            }
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case CLEAR_CHAT_RECORD:
                // Clearing the chat record empties the adapter's rows in place.
                groupChatAdapter.getData().clear();
                groupChatAdapter.notifyDataSetChanged();
                break;
            case SELECT_SEND_LOCATION:
                SendLocationMsg sendLocationMsg = (SendLocationMsg) eventBusMode.getMode();
                String imgName = sendLocationMsg.getImgName();
                PoiInfo poiInfo = sendLocationMsg.getPoiInfo();
                Uri imgPath = Uri.parse("file://" + sendLocationMsg.getPath());
                customContent.setLocationAddress(poiInfo.getAddress());
                LatLng locationInfo = poiInfo.location;
                mPresenter.sendLocation(customContent, groupId, locationInfo.latitude, locationInfo.longitude, poiInfo.name, imgPath, imgName, false);
                break;
            case MSG_NO_DISTURB:
                disturbType = eventBusMode.getTempInt();
                break;
            case MESSAGE:
                // 提示音
                BaseUtils.playMessageVoice(getContext());
                io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) eventBusMode.getMode();
                String targetId = message.getTargetId();
                // Only messages for this group are handled: a read-receipt response is sent, the
                // row is converted, renamed with the group nickname and checked for @ before being
                // handed to the Handler.
                if (TextUtils.equals(groupId, targetId)) {
                    List<io.rong.imlib.model.Message> messageList = new ArrayList<>();
                    messageList.add(message);
                    mPresenter.sendReadReceiptResponse(groupId, messageList);
                    conversationType = message.getConversationType();
                    privateChat = new PrivateChat();
                    privateChat = mPresenter.getPrivateChat(message);
                    changeMemberNickname(privateChat);
                    isAt(privateChat);
                    // Type-16 notices whose content contains "发布了群公告" leave the switch without
                    // being added; a parse failure is logged and the message is still added.
                    if (privateChat.getMsgType() == 16) {
                        try {
                            GroupInform groupInform = GsonUtils.toBean(privateChat.getContent().getExtra(), GroupInform.class);
                            //判断群公告数据
                            String data = groupInform.getMessageContent();
                            if (data.contains("发布了群公告")) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    handler.sendMessage(handler.obtainMessage(1, privateChat));
                }
                break;
            case CHAT_MESSAGE_RECALL:
                // 更新数据
                boolean disappearance = eventBusMode.isFlag();
                io.rong.imlib.model.Message messageRecall = (io.rong.imlib.model.Message) eventBusMode.getMode();
                List<PrivateChat> data = groupChatAdapter.getData();
                // Recalls are ignored when the list is empty or the message belongs to another
                // conversation; the search runs from the newest row backwards and stops at the
                // first id match.
                if (CollectionUtils.isEmpty(data) || !TextUtils.equals(groupId, messageRecall.getTargetId())) {
                    return;
                }
                for (int i = data.size() - 1; i >= 0; i--) {
                    PrivateChat privateChat = data.get(i);
                    if (messageRecall.getMessageId() == privateChat.getMessageId()) {
                        // A false flag removes the row; otherwise it becomes a type-18 row, using
                        // "你撤回了一条消息" when the direction value is 1 and the sender's quoted
                        // nickname from the extra otherwise.
                        if (!disappearance) {
                            groupChatAdapter.remove(i);
                        } else {
                            PrivateChatContent content = privateChat.getContent();
                            io.rong.imlib.model.Message.MessageDirection messageDirection = messageRecall.getMessageDirection();
                            int value = messageDirection.getValue();
                            if (value == 1) {
                                content.setContent("你撤回了一条消息");
                                privateChat.setContent(content);
                                privateChat.setMsgType(18);
                            } else {
                                Extra extra = GsonUtils.toBean(content.getExtra(), Extra.class);
                                String name = extra.getNoticeTitleTwo();
                                String replaceString = "\"" + name + "\" " + "撤回了一条消息";
                                content.setContent(replaceString);
                                privateChat.setContent(content);
                                privateChat.setMsgType(18);
                            }
                            groupChatAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
                break;
            case CHAT_GROUP_MESSAGE_READ_RECEIPT:
                PrivateChat privateChat = (PrivateChat) eventBusMode.getMode();
                List<PrivateChat> dataAll = groupChatAdapter.getData();

                // Matches by UId from the newest row back and copies the new set of reader ids
                // into the first match, then redraws that row.
                if (!CollectionUtils.isEmpty(dataAll)
                        && TextUtils.equals(groupId, eventBusMode.getTempStr())) {
                    for (int i = dataAll.size() - 1; i >= 0; i--) {
                        PrivateChat indexChat = dataAll.get(i);
                        if (TextUtils.equals(indexChat.getUId(), privateChat.getUId())) {
                            indexChat.setReadUserIdList(privateChat.getReadUserIdList());
                            groupChatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            case GROUP_NOTICE:
                io.rong.imlib.model.Message chatMessage = (io.rong.imlib.model.Message) eventBusMode.getMode();
                // Group notices go through upPrivateChatData, so a notice whose message id is
                // already listed replaces that row.
                upPrivateChatData(chatMessage);
                break;
            case DEL_GROUP_MEMBER:
                // EventBus 传群组成员减多少
                int dreamReduceGroupNum = eventBusMode.getTempInt();
                // Subtracts the removed count and updates whichever title is visible: 10 members
                // minus 2 shows 8.
                groupMemberCount -= dreamReduceGroupNum;
                if (ordinaryGroupTitleLayout.getVisibility() != View.GONE) {
                    titleNum.setText(getString(R.string.oa_all_member_num, groupMemberCount));

                } else {
                    deptNum.setText(getString(R.string.oa_all_member_num, groupMemberCount));
                }
                break;
        }
    }


    /**
     * Closes both the more-functions and emoji panels and resets their icons and flags; text or
     * voice mode is not changed.
     */
    private void closeMore() {
        // 底部下部分
        mRvMoreFunction.setVisibility(View.GONE);
        mImgMoreFunction.setImageLevel(0);
        isSelectClassify = true;

        mFlEmoJi.setVisibility(View.GONE);
        imgEmoJi.setImageLevel(0);
        isSendFace = true;
    }


    private CustomContent getCustomContent(String senderId, String noticeTitle, String companyLogoUrl) {
        // Fields ending in Two describe the current user (logo, name, id); the others describe the
        // target group or person. rightMouseEvent "false" and noticeType 12 are fixed for every
        // envelope built here.
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setGroupType(groupType);
        customContent.setCompanyLogoUrl(companyLogoUrl);
        customContent.setNoticeTitle(noticeTitle);
        customContent.setSenderId(senderId);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(12);
        return customContent;
    }

    @Override
    public void getGroupInfoSuccess(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // Role, envelope and member count are refreshed on every call, including the re-fetches
        // triggered by group notices.
        mGroupPermission = groupInfo.getCurrentMemberRole();
        customContent = getCustomContent(groupId, groupInfo.getGroupName(), groupInfo.getGroupUrl());
        groupMemberCount = groupInfo.getMemberNum();

        // Group types 1 and 2 use the department-style title with an empty department name and a
        // type-specific icon; other types use the ordinary title.
        if (groupType == 2 || groupType == 1) {
            ordinaryGroupTitleLayout.setVisibility(View.GONE);
            deptGroupTitleLayout.setVisibility(View.VISIBLE);
            deptGroupName.setText(groupInfo.getGroupName());
            deptName.setText("");
            deptNum.setText(getString(R.string.oa_all_member_num, groupMemberCount));
            if (groupType == 2) {
                deptNum.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.ic_company_group),
                        null
                );
            } else {
                deptNum.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.ic_dept_group),
                        null
                );
            }
        } else {
            ordinaryGroupTitleLayout.setVisibility(View.VISIBLE);
            deptGroupTitleLayout.setVisibility(View.GONE);
            title.setText(groupInfo.getGroupName());
            titleNum.setText(getString(R.string.oa_all_member_num, groupMemberCount));
        }

        // Input is shown only when the group is not fully muted (isAllMute not 1) and the current
        // user is still a member (not 0).
        if (groupInfo.getIsAllMute() != 1 && groupInfo.getCurrentMemberIsExistGroup() != 0) {
            if (more.getVisibility() != View.VISIBLE) {
                more.setVisibility(View.VISIBLE);
            }
            if (mRvMoreFunction.getVisibility() != View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.VISIBLE);
            }
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (isMute.getVisibility() != View.GONE) {
                isMute.setVisibility(View.GONE);
            }
        } else {
            if (mRvMoreFunction.getVisibility() != View.GONE) {
                mRvMoreFunction.setVisibility(View.GONE);
            }
            if (bottomLayout.getVisibility() != View.GONE) {
                bottomLayout.setVisibility(View.GONE);
            }
            // When both conditions apply, the removed-member text is set after the mute text and
            // replaces it; the more button is hidden only when the user was removed.
            if (groupInfo.getIsAllMute() == 1) {
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }
                isMute.setText("群主开启了全员禁言");
            }
            if (groupInfo.getCurrentMemberIsExistGroup() == 0) {
                if (more.getVisibility() != View.GONE) {
                    more.setVisibility(View.GONE);
                }
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }
                isMute.setText("您已被移除该群");
            } else {
                if (more.getVisibility() != View.VISIBLE) {
                    more.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void getGroupInfoFailure(HttpFailure failure) {
        // Error code 10019 is handled as a missing group: DISMISS_GROUP is posted and a dialog
        // closes the screen. Any other failure shows a toast and closes the screen after 1500 ms
        // through the Handler.
        if (failure != null && failure.getCode() == 10019) {
            EventBusMode GroupDestroyEventBusMode = new EventBusMode(EventBusType.DISMISS_GROUP);
            GroupDestroyEventBusMode.setTempStr(groupId);
            EventBus.getDefault().post(GroupDestroyEventBusMode);
            DialogUtils.showWarningDialog(getContext(), "群组不存在", "确定", () -> {
                finish();
            });
        } else {
            ToastUtils.show("获取群组信息失败");
            handler.postDelayed(() -> finish(), 1500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses voice playback while the screen is in the background; onResume continues it.
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player and clears the unread count up to the last loaded row.
        MediaManager.release();
        clearMsgNum();
    }

    /**
     * 清除消息未读数
     */
    private void clearMsgNum() {
        long lastMsgTimestamp;
        // Uses the newest row's received time, or 0 when the list is empty; success tells the chat
        // list to refresh its badge.
        if (CollectionUtils.isNotEmpty(groupChatAdapter.getData())) {
            lastMsgTimestamp = groupChatAdapter.getData().get(groupChatAdapter.getData().size() - 1).getReceivedTime();
        } else {
            lastMsgTimestamp = 0;
        }
        PushUtils.clearMessagesUnreadStatus(conversationType, groupId, lastMsgTimestamp, success -> {
            EventBusMode chatListEventBusMode = new EventBusMode(EventBusType.CHAT_LIST);
            EventBus.getDefault().post(chatListEventBusMode);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down the keyboard is hidden when the touch lands outside the focused text box,
        // then dispatch goes on as usual. Other actions go to the window first and fall back to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch is outside its
        // window bounds; edges count as outside. A box at left 0, top 1000, 1080 wide and 120 high
        // gives bottom 1120, so a touch at y 1050 keeps the keyboard and y 1120 hides it.
        if ((v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Written by getImgPathUri and read by the sendImg call that follows it.
     */
    private Uri thumbUri = null, localUri = null;

    private void getImgPathUri(LocalMedia localMedia) {
        StringBuilder filePath = new StringBuilder("file://");
        filePath.append(localMedia.getPath());
        localUri = Uri.parse(filePath.toString());
        if (localMedia.isCompressed()) {
            thumbUri = Uri.parse("file://" + localMedia.getCompressPath());
        } else if (localMedia.isCut()) {
            thumbUri = Uri.parse("file://" + localMedia.getCutPath());
        } else {
            thumbUri = Uri.parse("file://" + localMedia.getPath());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int num) {
        // num is the count of inserted characters; a single insertion while the whole text ends
        // with '@' opens the member picker for choosing whom to mention.
        char c = MASK_STR.charAt(0);
        if (num == 1 && charSequence.charAt(charSequence.length() - 1) == c) {
            GroupUtils.jumpToGroupMember(this, groupId, 0, getString(R.string.oa_group_chat_select_remind_person), 4, 0, 1);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // 选择了@人员
                if (data == null) {
                    return;
                }
                GroupMemberInfo user = (GroupMemberInfo) data.getSerializableExtra("bean");
                // Removes the last character, the '@' that opened the picker, and inserts a span
                // with the member's nickname and numeric id; a non-numeric member id would make
                // parseLong throw.
                mEtSendText.getText().delete(mEtSendText.getText().length() - 1, mEtSendText.getText().length());
                mEtSendText.addAtSpan(MASK_STR, user.getMemberNickname(), Long.parseLong(user.getMemberId()));
                break;
            }
            case 2:
                if (data == null) {
                    return;
                }
                // Marks voice or video, copies the current envelope into the group-call model and
                // forwards the picker's own intent to GroupCallActivity.
                data.putExtra("flag" /* 代表语音还是视频 */, isVoice);
                // 拉起视频或者语音邀请
                CustomContentGroup customContentGroup = new CustomContentGroup();
                customContentGroup.setSenderId(customContent.getSenderId());
                customContentGroup.setNoticeTitle(customContent.getNoticeTitle());
                customContentGroup.setCompanyLogoUrl(customContent.getCompanyLogoUrl());
                customContentGroup.setSenderIdTwo(customContent.getSenderIdTwo());
                customContentGroup.setCompanyLogoUrlTwo(customContent.getCompanyLogoUrlTwo());
                customContentGroup.setNoticeTitleTwo(customContent.getNoticeTitleTwo());
                customContentGroup.setGroupType(customContent.getGroupType());
                customContentGroup.setNoticeType(customContent.getNoticeType());
                customContentGroup.setNoticeContent(customContent.getNoticeContent());
                data.putExtra("bean", customContentGroup);
                startActivity(data, GroupCallActivity.class);
                break;
            case 3:
                // 选择了文件
                if (data == null) {
                    return;
                }
                // A recorded video comes back as an attachment model and is sent through the same
                // path as files.
                final AttachmentFileModel attachmentFileModel = (AttachmentFileModel) data.getSerializableExtra("bean");
                if (attachmentFileModel == null) {
                    return;
                }
                List<AttachmentFileModel> fileModels = new ArrayList<>();
                fileModels.add(attachmentFileModel);
                sendFile(fileModels);
                break;
            case 4:
                //选择从时间开始的消息
                long time = data.getLongExtra("time", 0);
                mPresenter.getAfterMessagesBySentTime(true, groupId, time, mPageSize);
                break;
        }
    }

    /**
     * 重新发送消息
     *
     * @param localChatPosition
     * @param localMessageId    本地消息id
     */
    final void reSend(int localChatPosition, int localMessageId, io.rong.imlib.model.Message message) {
        //从本地删除消息
        PushUtils.delMessage(localMessageId, () -> {
            // The old local message is deleted first; once that completes, its row is removed and
            // the new message is appended through upPrivateChatData.
            groupChatAdapter.remove(localChatPosition);
            upPrivateChatData(message);
        });
    }

    /**
     * 选择群成员进群组视频、语音
     */
    private void jumpToSelectGroupMember(int flag) {
        // Opens the member picker with request code 2; the flag value is passed on as "num".
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        intent.putExtra("num", flag);
        startActivityForResult(intent, SelectGroupMemberCallActivity.class, 2);
    }

    private void jumpToGroupMemberList(PrivateChat privateChat){
        Intent intent = new Intent();
        intent.putExtra("id", groupId);
        // Read user ids are sent as a JSON array; a null or empty set becomes "[]".
        Set<String> readUserIdList = privateChat.getReadUserIdList();

        if (CollectionUtils.isEmpty(readUserIdList)){
            intent.putExtra("list","[]");
        } else {
            intent.putExtra("list",GsonUtils.toString(readUserIdList));
        }
        startActivity(intent, LookGroupReadPersonListActivity.class);
    }

    private void sendFile(List<AttachmentFileModel> data) {
        // Only the first attachment is sent; jpg, jpeg and png are rejected case-insensitively, so
        // "A.PNG" gets the unsupported-type toast.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        AttachmentFileModel fileModel = data.get(0);
        if (fileModel == null) {
            return;
        }
        String fileType = SelectFile.getSuffixName(fileModel.getOriginalFileName());
        if ("jpg".equalsIgnoreCase(fileType) || "jpeg".equalsIgnoreCase(fileType) || "png".equalsIgnoreCase(fileType)) {
            ToastUtils.show("不支持的文件类型");
            return;
        }

        // Converts the attachment model to FileModel through JSON before uploading it as a
        // document.
        FileModel fileCopy = GsonUtils.toBean(GsonUtils.toString(fileModel), FileModel.class);

        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT",
                fileCopy, fileModel1 -> {
                    // A null upload result shows a toast; otherwise the uploaded path, size and
                    // original name are sent to the group and the row is added through
                    // upPrivateChatData.
                    if (fileModel1 == null) {
                        ToastUtils.show("文件存在问题, 请重新选择上传");
                        return;
                    }

                    SendMsgUtils.sendFile(customContent, groupId, Conversation.ConversationType.GROUP, fileModel1.getAbsolutePath(),
                            fileModel1.getFileSize(), fileModel1.getOriginalFileName(), GroupChatActivity.this::upPrivateChatData);
                });
    }

    private void deleteGroupMessage(PrivateChat privateChat) {
        DeleteGroupMessageDTO deleteGroupMessageDTO = new DeleteGroupMessageDTO();

        deleteGroupMessageDTO.setGroupId(groupId);
        // The timestamp is the row's received time as a decimal string, and the UId identifies the
        // message to the server.
        deleteGroupMessageDTO.setMsgTimestamp(String.valueOf(privateChat.getReceivedTime()));
        deleteGroupMessageDTO.setMsgUid(privateChat.getUId());
        deleteGroupMessageDTO.setUserId(SharedUtils.getUserId());

        mPresenter.deleteGroupMessage(deleteGroupMessageDTO);
    }

    @Override
    public void deleteGroupMessageSuccess() {
        // Removes the row saved at long-press time, not one located by id.
        groupChatAdapter.remove(mLongClickMsgPosition);
    }

    private BroadcastReceiver broadcastReceiver;

    private void listener(final String userId, final CustomContent customContent, final Uri uri) {
        // Listens for download completion and, when it arrives, sends the downloaded file to the
        // chosen person as a private image message.
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SendMsgUtils.sendImgMsg(userId, Conversation.ConversationType.PRIVATE, customContent, uri, uri, message -> changeMessage(message));
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    private void changeMessage(io.rong.imlib.model.Message message) {
        // A sent-status value of 20 is reported as a failed forward; any other value reports
        // success and posts SEND_MESSAGE carrying the message.
        long sentTime = message.getSentStatus().getValue();
        if (20 == sentTime) {
            ToastUtils.show("转发失败");
            return;
        }
        ToastUtils.show("转发成功");
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
        eventBusMode.setFlag(true);
        eventBusMode.setMode(message);
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the trimmed draft and consumes the key; leaving waits for
        // saveSuccess.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.GROUP,
                    groupId, mEtSendText.getText().toString().trim());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 来源页面
     */
    private String fromPage = null;

    /**
     * 回退事件
     */
    private void back() {
        // Screens opened from search simply finish; otherwise the home activity from ModuleSelect
        // is started, and a failure to start it is only logged.
        if (TextUtils.equals(fromPage, "search")) {
            finish();
            return;
        }
        try {
            startActivity(new Intent(getContext(), ModuleSelect.selectHomeActivity()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}

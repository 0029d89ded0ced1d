/*
 * Runs a one-to-one chat screen on the RongIM client. The presenter loads the saved draft and
 * pages of history into ChatListAdapter. Text, voice, image, location, file, video and rich-link
 * messages go out through the presenter or SendMsgUtils. Incoming messages, recalls, read
 * receipts, location picks and clear-history requests arrive as EventBus events in
 * getEventBusData. Sent and resent messages pass through upPrivateChatData, which replaces or
 * appends the row, decides whether a time header shows, and posts a SEND_MESSAGE event. Three
 * boolean flags keep the hold-to-talk button, emoji panel and function grid from being open
 * together.
 */
package com.brarerix.oa.chat.activity.singlechat;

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
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.web_view.BaseWebViewActivity;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ChatListDataRequest;
import com.brarerix.base.model.ChatListDataResult;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.base.utils.PushMessage.listener.OnVoiceListener;
import com.brarerix.base.utils.PushMessage.voice.MediaManager;
import com.brarerix.base.utils.PushMessage.voice.widget.AudioRecorderButton;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.ChatMessageBubblePopWindow2;
import com.brarerix.oa.chat.activity.selectlocation.SelectLocationActivity;
import com.brarerix.oa.chat.activity.singlechatdetails.SingleChatDetailsActivity;
import com.brarerix.oa.chat.activity.startvideo.StartVideoActivity;
import com.brarerix.oa.chat.activity.transmit.ChatTransmitActivity;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.PrivateChatContent;
import com.brarerix.oa.model.result.SendLocationMsg;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.upLoadFile.SelectFile;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class SingleChatActivity extends BaseMVPActivity<SingleChatContract.View, SingleChatPresenter> implements SingleChatContract.View, View.OnClickListener, TextView.OnEditorActionListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private ImageView back, more;
    private TextView title;
    private LinearLayout closeBottomLayout;
    private ImageView mImgMoreFunction, imgEmoJi;
    private FrameLayout mFlEmoJi;
    private TextView mTvSendText;
    private EditText mEtSendText;
    private RecyclerView mRvMoreFunction, recyclerViewList;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True while the text field shows and false while the hold-to-talk button replaces it.
     * isSendFace is true while the emoji panel is closed. isSelectClassify is true while the
     * function grid is closed. onClick and closeMore always change these flags together with the
     * matching visibility and icon image level, so an edit that touches only one of them leaves
     * the icons out of step with the panels.
     */
    private boolean isSendChatContent = true;
    private boolean isSendFace = true;
    private boolean isSelectClassify = true;
    /**
     * Sent to the presenter on every grid open and replaced by the isExits value that
     * selectClassifySucceed receives back.
     */
    private boolean initFlag = true;
    private View mAnimView;
    ChatListAdapter chatListAdapter;
    private ImageView sendVoice;
    private AudioRecorderButton pinSpeak;
    private ShowSelectClassifyAdapter selectClassifyAdapter;
    private Intent intent;
    /**
     * targetId is passed to Long.parseLong in initData, so it must be a numeric string.
     * receiveTargetId keeps the target of the most recent MESSAGE or read-receipt event.
     */
    private String targetId, targetName, targetLogo, receiveTargetId;
    private PrivateChat privateChat;
    private Conversation.ConversationType conversationType;
    private List<PrivateChat> privateChatList = new ArrayList<>();
    /**
     * Written by getImgPathUri and read by the sendImg call right after it. Each picked media item
     * overwrites both fields, so that call has to follow getImgPathUri directly.
     */
    private Uri thumbUri = null, localUri = null;
    /**
     * Both values come from the launching intent and are passed on to the details screen.
     * disturbType is later replaced by MSG_NO_DISTURB events.
     */
    private int position, disturbType;
    /**
     * Time of the last accepted send, used by sendInputText to drop a second send within one
     * second.
     */
    private long clickStamp;
    /**
     * Message payload built in initView for this chat partner and reused by most sends. The
     * location cases of the item-click handler reassign it from the tapped message's extra JSON,
     * and sendInputText and the location event write fields on it before sending.
     */
    private CustomContent customContent;
    private BroadcastReceiver broadcastReceiver;
    private Gson gson = new Gson();
    /**
     * A value of -1 means no full page has been anchored yet, and onSucceed uses that to choose
     * between replacing and prepending. A page of exactly pageSize (20) rows keeps pull-to-refresh
     * enabled.
     */
    private int oldestMessageId = -1, pageSize = 20;
    /**
     * Remember which failed location row is being resent. sendLocation reports back through
     * sendLocationSucceed instead of a callback, so the row index and message id wait here, and -1
     * means none was chosen.
     */
    private int locationErrorPosition = -1, locationId = -1;
    /**
     * When this equals "search", saveSuccess finishes the activity. Any other value opens the home
     * activity.
     */
    private String fromPageType = null;
    /**
     * Media URLs of image rows, kept in list order and handed to checkBigImg so the viewer can
     * page through them. Older pages are inserted at the front, newer pages and sent or received
     * images go at the end, and a refresh after a time point clears the list first.
     */
    private final ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_single_chat;
    }

    @Override
    public void getBundle() {
        // Reads the id, name, logo path, list position and do-not-disturb type of the chat
        // partner. A missing position becomes -1 and a missing type becomes 1.
        intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra("id");
            targetName = intent.getStringExtra("name");
            targetLogo = intent.getStringExtra("path");
            position = intent.getIntExtra("position", -1);
            disturbType = intent.getIntExtra("type", 1);
            fromPageType = intent.getStringExtra("from_page_type");
        }
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive incoming messages, recalls, receipts and
        // location picks. It must happen before any of those can be posted.
        EventBus.getDefault().register(this);
        getTopbarView().fullScreen();
        closeBottomLayout = (LinearLayout) findViewById(R.id.oa_activity_single_chat_closeBottom);
        mRvMoreFunction = (RecyclerView) findViewById(R.id.oa_activity_single_showSelectClassify);
        back = (ImageView) findViewById(R.id.oa_activity_single_chat_back);
        more = (ImageView) findViewById(R.id.oa_activity_single_chat_more);
        title = (TextView) findViewById(R.id.oa_activity_single_chat_title);
        mFlEmoJi = (FrameLayout) findViewById(R.id.fl_emoJi);
        mTvSendText = (TextView) findViewById(R.id.tv_send_text);
        mImgMoreFunction = (ImageView) findViewById(R.id.oa_activity_single_chat_selectClassify);
        sendVoice = (ImageView) findViewById(R.id.oa_activity_single_chat_sendVoice);
        imgEmoJi = (ImageView) findViewById(R.id.oa_activity_single_chat_sendFace);
        pinSpeak = (AudioRecorderButton) findViewById(R.id.oa_activity_single_chat_pin_speak);
        mEtSendText = (EditText) findViewById(R.id.oa_activity_single_chat_input_content);
        recyclerViewList = (RecyclerView) findViewById(R.id.oa_activity_single_chat_recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.oa_activity_single_chat_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerViewList);
        chatListAdapter = new ChatListAdapter(privateChatList);
        recyclerViewList.setAdapter(chatListAdapter);
        // Depends on targetId, targetName and targetLogo already having been filled from the
        // intent extras.
        customContent = getCustomContent(targetId, targetName, targetLogo);
        title.setText(targetName);
    }

    @Override
    protected void initData() {
        // Places the emoji picker in the emoji frame. Its taps come back through onEmojiconClicked
        // and onEmojiconBackspaceClicked, which edit the input field.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_emoJi, EmojiconsFragment.newInstance(false))
                .commit();
        // The draft arrives in setDraftMsg. The first history page is requested with
        // oldestMessageId -1, so onSucceed replaces the list with it.
        mPresenter.getDraftMsg(Conversation.ConversationType.PRIVATE, targetId);
        mPresenter.getConversationList(smartRefreshLayout, targetId, oldestMessageId, pageSize);
        List<ChatListDataRequest> chatListDataRequestList = new ArrayList<>();
        ChatListDataRequest chatListDataRequest = new ChatListDataRequest();
        chatListDataRequest.setIndex(0);
        // Long.parseLong throws NumberFormatException when the id is null or not a decimal number,
        // so a chat opened without a numeric id fails here.
        chatListDataRequest.setTargetId(Long.parseLong(targetId));
        chatListDataRequest.setType(0);
        chatListDataRequestList.add(chatListDataRequest);
        // A one-entry lookup for the partner. Its answer reaches queryUserInfoByIdSuccess, which
        // gives the adapter the display name.
        mPresenter.queryUserInfoById(chatListDataRequestList);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEtSendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(mEtSendText);
    }

    @Override
    protected void initListener() {
        more.setOnClickListener(this);
        back.setOnClickListener(this);
        mImgMoreFunction.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        imgEmoJi.setOnClickListener(this);
        mEtSendText.setOnEditorActionListener(this);
        setAudioFinishRecorderListener();
        // Load-more stays off until getAfterMessagesBySentTimeSuccess sees a full page of newer
        // messages.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                List<PrivateChat> beanList = chatListAdapter.getData();
                if (CollectionUtils.isEmpty(beanList)) {
                    return;
                }
                // Uses the received time of the newest row as the anchor, and the presenter
                // appends what follows it (isRefreshData false). With no rows there is no anchor,
                // so nothing is requested.
                long sentTime = beanList.get(beanList.size() - 1).getReceivedTime();
                mPresenter.getAfterMessagesBySentTime(false, targetId, sentTime, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down asks for the page before oldestMessageId, and onSucceed prepends it.
                mPresenter.getConversationList(smartRefreshLayout, targetId, oldestMessageId, pageSize);
            }
        });
        // Dispatches taps on child views of a row, first by the adapter's view type and then by
        // the tapped view's id. Own avatars query the current user's id and the partner's avatars
        // query targetId. The failed-send types (11, 12, 13, 15, 22, 25 and 29) offer a one-item
        // resend popup.
        chatListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PrivateChat entity = chatListAdapter.getData().get(position);
            if (null == entity) {
                return;
            }

            if (entity.getContent() != null) {

                int viewType = chatListAdapter.getItemViewType(position);
                int viewId = view.getId();

                switch (viewType) {
                    //文本聊天 发送者
                    case 1:
                        if (viewId == R.id.oa_item_chat_text_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //文本聊天 接收
                    case 2:
                        if (viewId == R.id.oa_item_chat_text_receive_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //图片聊天 发送者
                    case 3:
                        if (viewId == R.id.oa_item_chat_img_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (viewId == R.id.oa_item_chat_img_send_img) {
                            // An image that was never uploaded has no media URL, so the local path
                            // is used for the viewer instead.
                            Uri uri = entity.getContent().getmMediaUrl();
                            if (null == uri) {
                                uri = entity.getContent().getmLocalPath();
                            }
                            // Passes imageList along so the viewer can move to the neighbouring
                            // chat images.
                            mPresenter.checkBigImg(imageList, uri.toString());
                        } else if (viewId == R.id.oa_item_chat_img_send_userLogo) {
                            return;
                        }
                        break;
                    //图片聊天 接收
                    case 4:
                        if (viewId == R.id.oa_item_chat_img_receive_img) {
                            mPresenter.checkBigImg(imageList, entity.getContent().getmMediaUrl().toString());
                        } else if (viewId == R.id.oa_item_chat_img_receive_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //语音聊天 发送者
                    case 5:
                        if (viewId == R.id.oa_item_chat_voice_send_durationLayout) {
                            if (entity.getContent() != null) {
                                mAnimView = mPresenter.playVoice(true, mAnimView, view, entity.getContent().getmUri().toString());
                            }
                        } else if (viewId == R.id.oa_item_chat_voice_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }

                        break;
                    //语音聊天 接收
                    case 6:
                        if (viewId == R.id.oa_item_chat_voice_receive_durationLayout) {
                            if (entity.getContent() != null) {
                                mAnimView = mPresenter.playVoice(false, mAnimView, view, entity.getContent().getmUri().toString());
                            }
                        } else if (viewId == R.id.oa_item_chat_voice_receive_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //位置聊天 发送者
                    case 9:
                        if (entity.getContent() == null) return;
                        String poi = entity.getContent().getmPoi();
                        double Lat = entity.getContent().getmLat();
                        double Lng = entity.getContent().getmLng();
                        Uri uri = entity.getContent().getmImgUri();
                        // The address is not a field of the content object, so it is read from the
                        // message's extra JSON. The parsed object also replaces the customContent
                        // field used by later sends.
                        customContent = gson.fromJson(entity.getContent().getExtra(), CustomContent.class);
                        String address = customContent.getLocationAddress();

                        if (viewId == R.id.oa_item_chat_location_send_layout) {
                            // When no map snapshot exists, an empty string goes to openLocation in
                            // place of the image address.
                            if (uri != null) {
                                mPresenter.openLocation(poi, address, Lat, Lng, uri.toString());
                            } else {
                                mPresenter.openLocation(poi, address, Lat, Lng, "");
                            }
                        } else if (viewId == R.id.oa_item_chat_location_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //位置聊天 接收
                    case 10:
                        if (entity.getContent() == null) return;
                        String poi2 = entity.getContent().getmPoi();
                        double Lat2 = entity.getContent().getmLat();
                        double Lng2 = entity.getContent().getmLng();
                        Uri uri2 = entity.getContent().getmImgUri();
                        customContent = gson.fromJson(entity.getContent().getExtra(), CustomContent.class);
                        String address2 = customContent.getLocationAddress();
                        if (viewId == R.id.oa_item_chat_location_receive_layout) {
                            mPresenter.openLocation(poi2, address2, Lat2, Lng2, uri2.toString());
                        } else if (viewId == R.id.oa_item_chat_location_receive_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //文本聊天 发送失败
                    case 11:
                        if (viewId == R.id.oa_item_chat_text_send_error_hint) {
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            // Each resend popup offers one entry, so index 0 is the only choice.
                            // It rebuilds the payload from the failed message's extra JSON and
                            // sends it again. On success, reSend deletes the failed message and
                            // swaps its row. For example, a failed text at row 5 with id 42 leads
                            // to delMessage(42), removal of row 5, and the new message appended at
                            // the end.
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                            SendMsgUtils.sendTextMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, message -> {
                                                reSend(position, entity.getMessageId(), message);
                                            });
                                        }
                                    });
                        }
                        break;
                    //图片聊天 发送失败
                    case 12:
                        if (view.getId() == R.id.oa_item_chat_img_send_error_img) {
                            mPresenter.checkBigImg(entity.getContent().getmLocalPath().toString());
                        } else if (view.getId() == R.id.oa_item_chat_img_send_error_hint) {
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                            Uri uri1 = entity.getContent().getmLocalPath();
                                            mPresenter.sendImg(customContent, targetId, uri1, uri1, true, new OnSendSuccessListener() {
                                                @Override
                                                public void onSuccess(io.rong.imlib.model.Message message) {
                                                    reSend(position, entity.getMessageId(), message);
                                                }
                                            });
                                        }
                                    });
                        } else if (view.getId() == R.id.oa_item_chat_img_send_error_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //语音聊天 发送失败
                    case 13:
                        if (viewId == R.id.oa_item_chat_voice_send_error_durationLayout) {
                            if (entity.getContent() != null) {
                                mAnimView = mPresenter.playVoice(true, mAnimView, view, entity.getContent().getmUri().toString());
                            }
                        } else if (viewId == R.id.oa_item_chat_voice_send_error_hint) {
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                            // The stored duration is rounded to whole seconds for
                                            // the send. The failure callback is empty, so the
                                            // failed row stays as it is.
                                            SendMsgUtils.sendVoiceMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, entity.getContent().getmUri(), Math.round(entity.getContent().getmDuration()), new OnVoiceListener() {
                                                @Override
                                                public void onSucces(io.rong.imlib.model.Message message) {
                                                    reSend(position, entity.getMessageId(), message);
                                                }

                                                @Override
                                                public void onFailure(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                        }
                                    });
                        } else if (viewId == R.id.oa_item_chat_voice_send_error_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;

                    //位置聊天 发送失败
                    case 15:
                        if (entity.getContent() == null) return;
                        String poi_send = entity.getContent().getmPoi();
                        double Lat_send = entity.getContent().getmLat();
                        double Lng_send = entity.getContent().getmLng();
                        Uri uri_send = entity.getContent().getmImgUri();
                        customContent = gson.fromJson(entity.getContent().getExtra(), CustomContent.class);
                        String address_send = customContent.getLocationAddress();
                        if (viewId == R.id.oa_item_chat_location_send_error_layout) {
                            mPresenter.openLocation(poi_send, address_send, Lat_send, Lng_send, uri_send.toString());
                        } else if (viewId == R.id.oa_item_chat_location_send_error_hint) {
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                            // The row and id are kept in fields because
                                            // sendLocation reports back through
                                            // sendLocationSucceed with isReSend true, which then
                                            // calls reSend with them.
                                            locationErrorPosition = position;
                                            locationId = entity.getMessageId();
                                            mPresenter.sendLocation(customContent, targetId, entity.getContent().getmLat(), entity.getContent().getmLng(), entity.getContent().getmPoi(), entity.getContent().getmImgUri(), "", true);
                                        }
                                    });
                        } else if (viewId == R.id.oa_item_chat_location_send_error_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //文件消息 发送
                    case 21:
                        if (entity.getContent() == null) return;
                        String fileName = entity.getContent().getmMediaUrl().toString();
                        if (viewId == R.id.oa_item_chat_file_send_contentLayout) {
                            // The media URL is the preview address, the content text is the
                            // display name and the size argument is 0.
                            BaseUtils.jump2DocumentPreview(fileName, entity.getContent().getContent(), 0L);

                        } else if (viewId == R.id.oa_item_chat_file_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //文件消息 发送失败
                    case 22:
                        if (viewId == R.id.oa_item_chat_file_send_failed_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());

                        } else if (viewId == R.id.oa_item_chat_file_send_failed_hint) {
                            PrivateChatContent content = entity.getContent();
                            if (content == null) {
                                return;
                            }
                            Uri uri1 = content.getmMediaUrl();
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            // uri1 was read from the row before the popup opened,
                                            // so a file row with no stored address can only report
                                            // that and stop.
                                            if (null == uri1) {
                                                ToastUtils.show("文件路径不存在，请重新选择...");
                                            } else {
                                                CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                                SendMsgUtils.sendFile(customContent, targetId, Conversation.ConversationType.PRIVATE, uri1.toString(), content.getSize(), content.getContent(),
                                                        message -> {
                                                            reSend(position, entity.getMessageId(), message);
                                                        });
                                            }
                                        }
                                    });
                        }
                        break;
                    //文件消息 接收
                    case 23:
                        if (entity.getContent() == null) return;
                        String fileNameReceive = entity.getContent().getmMediaUrl().toString();
                        if (viewId == R.id.oa_item_chat_file_receive_contentLayout) {
                            BaseUtils.jump2DocumentPreview(fileNameReceive, entity.getContent().getContent(), 0L);

                        } else if (viewId == R.id.oa_item_chat_file_receive_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //视频消息 发送
                    case 24:
                        PrivateChatContent contentVideo = entity.getContent();

                        if (contentVideo == null) {
                            return;
                        }
                        // Playback receives the remote media URL and the content text as title.
                        String fileNameVideo = contentVideo.getmMediaUrl().toString();
                        String title = contentVideo.getContent();
                        if (viewId == R.id.oa_item_chat_file_send_video_start) {
                            Intent intent = new Intent();
                            intent.putExtra("path", fileNameVideo);
                            intent.putExtra("title", title);
                            startActivity(intent, StartVideoActivity.class);

                        } else if (viewId == R.id.oa_item_chat_file_send_video_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                        break;
                    //视频消息 接收
                    case 26:
                        PrivateChatContent contentReceiveVideo = entity.getContent();

                        if (contentReceiveVideo == null) {
                            return;
                        }
                        String fileNameReceiveVideo = contentReceiveVideo.getmMediaUrl().toString();
                        String titleReceive = contentReceiveVideo.getContent();
                        if (viewId == R.id.oa_item_chat_file_receive_video_start) {
                            Intent intent = new Intent();
                            intent.putExtra("path", fileNameReceiveVideo);
                            intent.putExtra("title", titleReceive);
                            startActivity(intent, StartVideoActivity.class);

                        } else if (viewId == R.id.oa_item_chat_file_receive_video_userLogo) {
                            mPresenter.queryUserInfo(targetId);
                        }
                        break;
                    //视频消息 发送失败
                    case 25:
                        PrivateChatContent contentFirstVideo = entity.getContent();
                        if (contentFirstVideo == null) {
                            return;
                        }
                        // The null check comes before toString because a video that failed before
                        // upload has no media URL. An empty URL returns before any view id is
                        // checked, so avatar taps and resend do nothing on such a row.
                        String fileNameFirstVideo = contentFirstVideo.getmMediaUrl() == null ? null : contentFirstVideo.getmMediaUrl().toString();
                        String titleFirstVideo = contentFirstVideo.getContent();

                        if (TextUtils.isEmpty(fileNameFirstVideo)) {
                            ToastUtils.show("视频暂不存在...");
                            return;
                        }

                        if (viewId == R.id.oa_item_chat_file_send_video_failed_start) {
                            Intent intent = new Intent();
                            intent.putExtra("path", fileNameFirstVideo);
                            intent.putExtra("title", titleFirstVideo);
                            startActivity(intent, StartVideoActivity.class);

                        } else if (viewId == R.id.oa_item_chat_file_send_video_failed_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());

                        } else if (viewId == R.id.oa_item_chat_file_send_video_failed_hint) {
                            PrivateChatContent content = entity.getContent();
                            if (content == null) {
                                return;
                            }
                            Uri uri1 = content.getmMediaUrl();
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            if (null == uri1) {
                                                ToastUtils.show("文件路径不存在，请重新选择...");
                                            } else {
                                                CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                                SendMsgUtils.sendFile(customContent, targetId, Conversation.ConversationType.PRIVATE, uri1.toString(), content.getSize(), content.getContent(),
                                                        message -> {
                                                            reSend(position, entity.getMessageId(), message);
                                                        });
                                            }
                                        }
                                    });
                        }
                        break;
                    //图文消息 发送/接收
                    case 28:
                    case 27:
                        if (viewId == R.id.layout_img_text_content) {
                            PrivateChatContent content = entity.getContent();
                            if (TextUtils.isEmpty(content.getUrl())) {
                                return;
                            }
                            String url = content.getUrl();
                            // Appends with '&', which assumes the link already has a query string,
                            // so "…?id=7" becomes "…?id=7&isApp=true".
                            if (!url.contains("isApp=true")) {
                                url += "&isApp=true";
                            }
                            Intent intent = new Intent();
                            try {
                                // Routing tests the unmodified link for keywords in this order,
                                // and the first match wins. A link that matches none opens
                                // nothing. Some branches pass the tagged url and others the raw
                                // one. Any exception from parsing parameters or starting the
                                // screen is caught and printed.
                                if (content.getUrl().contains("enterprise-detail")) {
                                    intent.putExtra("firm_id", BaseUtils.getUrlValue(content.getUrl(), "firmId"));
                                    intent.putExtra("teamId", BaseUtils.getUrlValue(content.getUrl(), "teamId"));
                                    startActivity(intent, ModuleSelect.toFirmDetailActivity());
                                } else if (content.getUrl().contains("information-list-app")) {
                                    intent.putExtra("type", 1);
                                    intent.putExtra("url", url);
                                    startActivity(intent, ModuleSelect.toFirmChildWebViewActivity());
                                } else if (content.getUrl().contains("enterprise-index")) {
                                    intent.putExtra("type", 2);
                                    intent.putExtra("url", url);
                                    startActivity(intent, ModuleSelect.toFirmChildWebViewActivity());
                                } else if (content.getUrl().contains("strategy-target")) {
                                    intent.putExtra("type", BaseUtils.getUrlValue(url, "type"));
                                    intent.putExtra("url", url);
                                    intent.putExtra("share_title", content.getTitle());
                                    startActivity(intent, ModuleSelect.toStrategyMainActivity());
                                } else if (content.getUrl().contains("ycwisdom")) {
                                    WebViewShareBean bean = new WebViewShareBean();
                                    bean.setContent(content.getContent());
                                    bean.setIdType(3);
                                    bean.setLogo(content.getImageUrl());
                                    bean.setTitle(content.getTitle());
                                    bean.setUrl(content.getUrl());
                                    intent.putExtra("url", content.getUrl());
                                    intent.putExtra("title", content.getTitle());
                                    intent.putExtra("type", 1);
                                    intent.putExtra("bean", bean);
                                    startActivity(intent, BaseWebViewActivity.class);
                                } else if (content.getUrl().contains("/share/specialDetail")) {
                                    intent.putExtra("forum_id", BaseUtils.getUrlValue(url, "id"));
                                    intent.putExtra("type", 2);
                                    startActivity(intent, BaseWebViewActivity.class);
                                } else if (content.getUrl().contains("/share/forumDetail")) {
                                    intent.putExtra("forum_id", BaseUtils.getUrlValue(url, "id"));
                                    intent.putExtra("type", 3);
                                    startActivity(intent, BaseWebViewActivity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    //图文消息 发送失败
                    case 29:
                        if (viewId == R.id.oa_item_chat_img_text_send_error_hint) {
                            List<String> list = new ArrayList<>();
                            list.add("重新发送");
                            FollowIosPopupWindow followIosPopupWindow = new FollowIosPopupWindow(getContext(), closeBottomLayout);
                            followIosPopupWindow
                                    .setData(list)
                                    .setOnItemClickListener((s, i) -> {
                                        if (i == 0) {
                                            CustomContent customContent = GsonUtils.toBean(entity.getContent().getExtra(), CustomContent.class);
                                            // Resends title, summary, image and link, and both
                                            // notice strings are the title behind the bracketed
                                            // prefix.
                                            SendMsgUtils.sendRichMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, entity.getContent().getTitle(), entity.getContent().getContent(), entity.getContent().getImageUrl(), entity.getContent().getUrl(), "[连接]" + entity.getContent().getTitle(), "[连接]" + entity.getContent().getTitle(), message -> reSend(position, entity.getMessageId(), message));
                                        }
                                    });
                        }
                        break;
                }
            }
        });

        mEtSendText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Focusing the text field closes the function grid and the emoji panel so they do
                // not sit under the keyboard.
                closeMore();
            }
        });
        mEtSendText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With any text the send button replaces the more-functions icon, and an empty
                // field brings the icon back.
                if (s.length() > 0) {
                    mTvSendText.setVisibility(View.VISIBLE);
                    mImgMoreFunction.setVisibility(View.GONE);
                } else {
                    mTvSendText.setVisibility(View.GONE);
                    mImgMoreFunction.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvSendText.setOnClickListener(this);
        chatListAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            PrivateChat entity = chatListAdapter.getData().get(position);
            // Builds the menu from the row's view type. Copy is offered for text rows (1, 2, 11),
            // recall for own sent rows still inside the recall window, and forward for types 1, 2,
            // 3, 4, 9, 10, 21 and 23.
            int viewType = chatListAdapter.getItemViewType(position);

            if (entity == null) return false;
            List<String> list = new ArrayList<>();

            if (viewType == 2 ||
                    viewType == 1 || viewType == 11) {
                list.add("复制");
            }

            // 自己发送且两分钟内的消息可撤回
            if ((viewType == 1 || viewType == 3 ||
                    viewType == 5 ||
                    viewType == 9 ||
                    viewType == 21 ||
                    viewType == 24 ||
                    viewType == 27)
                            && (Long.valueOf(System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime() - entity.getReceivedTime())) < 2 * 60 * 1000) {
                // The elapsed time uses the local clock minus RongIM's delta time, to match server
                // time. With a received time of 1,000,000 and a delta of 0, a local time of
                // 1,100,000 gives 100,000 ms, under the 120,000 limit, so recall is offered. At
                // 1,130,000 it is not.
                list.add("撤回");
            }
            if (viewType == 1 || viewType == 2 ||
                    viewType == 21 ||
                    viewType == 23 ||
                    viewType == 3 ||
                    viewType == 4 ||
                    viewType == 9 ||
                    viewType == 10) {
                list.add("转发");
            }

            if (CollectionUtils.isEmpty(list)) {
                // When no entry applies, the long press is still consumed and no popup appears.
                return true;
            }

            // The callback gets the label of the chosen entry and compares it with the same
            // strings that filled the list.
            ChatMessageBubblePopWindow2 popWindow = new ChatMessageBubblePopWindow2(this, str -> {

                if (TextUtils.equals("复制", str) && entity.getContent() != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the row's content text to the clipboard as plain text.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", entity.getContent().getContent()));

                } else if (TextUtils.equals("撤回", str)) {
                    // The recall API needs the full Message, so it is first loaded by the row's
                    // message id. Load errors are ignored.
                    RongIMClient.getInstance().getMessage(entity.getMessageId(), new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            recallMessage(message, position);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                } else if (TextUtils.equals("收藏", str)) {
                    CollectParams collectParams = OAUtils.setCollectParams(entity);
                    if (collectParams == null) {
                        ToastUtils.show("参数有误，请稍后重试");
                        return;
                    }
                    SendMsgUtils.collect(getContext(), getNetTag(), collectParams);
                } else if (TextUtils.equals("转发", str)) {
                    Intent intent = new Intent();
                    // Forwarding passes the view type plus extras that depend on it. Text rows
                    // pass the content. File rows pass the name, the URL with
                    // "&officePreviewType=pdf" appended, and the size. Image rows pass a made-up
                    // name built from the current milliseconds plus ".jpg", and size 0. Location
                    // rows pass latitude, longitude, point name and snapshot address.
                    intent.putExtra("type", viewType);
                    switch (viewType) {
                        case 1:
                        case 2:
                            intent.putExtra("content", entity.getContent().getContent());
                            break;
                        case 21:
                        case 23:
                            String file_url = entity.getContent().getmMediaUrl().toString();
                            intent.putExtra("file_name", entity.getContent().getContent());
                            intent.putExtra("file_url", file_url + "&officePreviewType=pdf");
                            intent.putExtra("file_size", entity.getContent().getSize());
                            break;
                        case 3:
                        case 4:
                            String file_url2 = entity.getContent().getmMediaUrl().toString();
                            intent.putExtra("file_name", System.currentTimeMillis() + ".jpg");
                            intent.putExtra("file_url", file_url2);
                            intent.putExtra("file_size", 0);
                            break;
                        case 9:
                        case 10:
                            intent.putExtra("Lat", entity.getContent().getmLat());
                            intent.putExtra("Lng", entity.getContent().getmLng());
                            intent.putExtra("poi", entity.getContent().getmPoi());
                            intent.putExtra("uri", entity.getContent().getmImgUri().toString());
                            break;
                    }
                    startActivity(intent, ChatTransmitActivity.class);
                }

            });

            // The popup shows only on KitKat and newer, centred over the bubble. The x offset is
            // (view width − popup width) / 2, so 300 and 200 give 50. The y offset is minus the
            // view height, popup height and 10 pixels, which places it above the bubble.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popWindow.setTextList(list);
                popWindow.showAsDropDown(view,
                        (view.getMeasuredWidth() - popWindow.getContentView().getMeasuredWidth()) / 2,
                        -(view.getHeight() + popWindow.getContentHeight() + 10));
            }
            return true;
        });
    }

    final void recallMessage(io.rong.imlib.model.Message message, int position) {
        // Recall runs only after the user confirms. On success the row at the given position
        // becomes type 17, the same value CHAT_MESSAGE_RECALL uses for recalls of the user's own
        // messages, and only that row redraws. Errors are ignored.
        DialogUtils.showWarningDialog(SingleChatActivity.this, "是否撤回该消息?", "确定", "取消", () -> RongIMClient.getInstance().recallMessage(message, "消息撤回了", new RongIMClient.ResultCallback<RecallNotificationMessage>() {
            @Override
            public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                PrivateChat privateChat = chatListAdapter.getData().get(position);
                privateChat.setMsgType(17);
                chatListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }));
    }

    /**
     * 转发
     */
    private void transmit(String fileName, String fileUrl, long mediaSize) {
        // Lets the user pick one person and builds a payload addressed to them. An image is first
        // downloaded to the image folder and sent from listener once the download finishes. Other
        // files are sent by their remote URL. Either way changeMessage reports the outcome.
        JumpToOrganizationManage.selectRelevanceTeamSinglePerson(this, member -> {
            String id = String.valueOf(member.getUserId());
            CustomContent customContent = getCustomContent(id, member.getUserName(), member.getUserHeadUrl());
            if (BaseUtils.isImg(fileName)) {
                customContent.setNoticeContent("[图片]");
                // The target file name is the name passed in, inside the app's image folder, and
                // the download writes there through setDestinationUri.
                File file2 = new File(FileUtils.getFilePath(FileType.IMG) + "/" + fileName);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setVisibleInDownloadsUi(true);
                request.setMimeType(FileUtils.getMimeType(file2));
                Uri uri2 = Uri.fromFile(file2);
                request.setDestinationUri(uri2);
                DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
                // enqueue returns at once, so the send waits in a completion broadcast receiver
                // instead of running here.
                listener(id, customContent, uri2);
            } else {
                SendMsgUtils.sendFile(customContent, id, Conversation.ConversationType.PRIVATE, fileUrl, mediaSize, fileName, message -> changeMessage(message));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Moving focus to the tapped control takes it away from the text field.
        view.requestFocus();
        int id = view.getId();
        if (id == mImgMoreFunction.getId()) {
            // Opening the grid first leaves voice mode and closes the emoji panel so only one
            // panel shows. The grid's entries come back in selectClassifySucceed, which switches
            // the icon and sets isSelectClassify false. A second tap brings back the keyboard and
            // closes everything.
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
                mPresenter.clickSelectClassify(initFlag);

            } else {
                AppUtils.showKeyBoard(mEtSendText);
                closeMore();
            }

        } else if (id == sendVoice.getId()) {
            // Entering voice mode closes emoji and grid and swaps the text field for the
            // hold-to-talk button. A second tap swaps them back. Image level 1 shows the keyboard
            // icon and level 0 the voice icon.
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

        } else if (id == back.getId()) {
            // Leaving is deferred: the draft is saved first, and saveSuccess then finishes or
            // navigates.
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, mEtSendText.getText().toString());
        } else if (id == more.getId()) {
            //展开更多
            Intent intent = new Intent(getContext(), SingleChatDetailsActivity.class);
            intent.putExtra("id", targetId);
            intent.putExtra("name", targetName);
            intent.putExtra("path", targetLogo);
            intent.putExtra("position", position);
            intent.putExtra("type", disturbType);
            // Request code 2 makes onActivityResult reload the messages after the time the details
            // screen returns.
            startActivityForResult(intent, 2);

        } else if (id == imgEmoJi.getId()) {//点击表情
            // Emoji input needs the text field, so voice mode and the grid are closed first. A
            // second tap on the emoji icon switches back to the keyboard.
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

        } else if (id == mTvSendText.getId()) {
            sendInputText();
        }
    }

    private void setAudioFinishRecorderListener() {
        pinSpeak.setAudioFinishRecorderListener((seconds, filePath) -> {
            Uri uri = Uri.parse("file://" + filePath);
            SendMsgUtils.sendVoiceMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, uri, Math.round(seconds), new OnVoiceListener() {
                @Override
                public void onSucces(io.rong.imlib.model.Message message) {
                    BaseUtils.playMessageVoice(getContext());
                    upPrivateChatData(message);
                }

                @Override
                public void onFailure(RongIMClient.ErrorCode errorCode) {
                }
            });
        });
    }

    private void setSmartRefreshLayout(List<PrivateChat> beanList) {
        //如果返回的条数等于自定义的条数就可以再次刷新
        if (beanList.size() == pageSize) {
            oldestMessageId = beanList.get(0).getMessageId();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            //没有更多数据了
            smartRefreshLayout.setEnableRefresh(false);
        }
        // Image URLs of the page (types 3 and 4) are inserted at the front of imageList because
        // this page is older than everything already loaded.
        ArrayList<String> imageList2 = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            PrivateChat chatData = beanList.get(i);
            if (chatData.getItemType() == 3 || chatData.getItemType() == 4) {
                Uri uri = chatData.getContent().getmMediaUrl();

                if (null != uri) {
                    imageList2.add(uri.toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imageList2)) {
            imageList.addAll(0, imageList2);
        }
    }

    @Override
    public void onSucceed(List<PrivateChat> beanList) {
        // The first load replaces the list, scrolls to the newest row and sends a read receipt up
        // to it. Later pages are older, so they are prepended. Scrolling to the page size minus
        // one lands on the last inserted row, just above the rows seen before. An empty later page
        // turns refresh off.
        if (oldestMessageId == -1) {
            chatListAdapter.setNewData(beanList);
            //获取焦点，置底
            recyclerViewList.scrollToPosition(beanList.size() - 1);
            setSmartRefreshLayout(beanList);
            if (CollectionUtils.isNotEmpty(beanList)) {
                sendReadReceiptMessage(beanList.get(beanList.size()-1));
            }
        } else {
            if (beanList.size() > 0) {
                chatListAdapter.addData(0, beanList);
                recyclerViewList.scrollToPosition(beanList.size() - 1);
                //更新刷新的状态
                setSmartRefreshLayout(beanList);
            } else {
                smartRefreshLayout.setEnableRefresh(false);
                ToastUtils.show(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void getAfterMessagesBySentTimeSuccess(boolean isRefreshData, List<PrivateChat> privateChats) {
        // The spinner stops first in every case. Load-more is enabled only when the page was full,
        // so 20 rows keeps it on and 19 turns it off.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(privateChats.size() >= pageSize);
        if (CollectionUtils.isEmpty(privateChats)) {
            return;
        }

        // A refresh comes back from the details screen with a time point. It replaces the whole
        // list, scrolls to the top, resets the paging anchor to the first row and clears imageList
        // before the new images are added. Otherwise the page is appended after the current rows.
        if (isRefreshData) {
            chatListAdapter.setNewData(privateChats);
            recyclerViewList.scrollToPosition(0);
            oldestMessageId = privateChats.get(0).getMessageId();
            imageList.clear();
        } else {
            chatListAdapter.addData(privateChats);
        }
        // Marks the partner's messages up to the newest loaded row as read.
        sendReadReceiptMessage(privateChats.get(privateChats.size()-1));
        ArrayList<String> imageList2 = new ArrayList<>();
        for (int i = 0; i < privateChats.size(); i++) {
            PrivateChat chatData = privateChats.get(i);
            if (chatData.getItemType() == 3 || chatData.getItemType() == 4) {
                Uri uri = chatData.getContent().getmMediaUrl();

                if (null != uri) {
                    imageList2.add(uri.toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imageList2)) {
            imageList.addAll(imageList2);
        }
    }

    /**
     * 发送消息已读回执
     */
    private void sendReadReceiptMessage(PrivateChat privateChat) {
        // The receipt covers everything up to this row's received time. All three callbacks are
        // empty, so a failed receipt is silent.
        long timestamp = privateChat.getReceivedTime();
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, targetId, timestamp, new IRongCallback.ISendMessageCallback() {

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
    public void selectClassifySucceed(boolean isExits, List<ChatMode> beanList) {
        // The adapter and its 4-column grid are built once, and later replies only swap the data.
        // setListener attaches the click listener again on every reply.
        initFlag = isExits;

        if (selectClassifyAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            mRvMoreFunction.setLayoutManager(layoutManager);
            selectClassifyAdapter = new ShowSelectClassifyAdapter(R.layout.oa_item_show_select_classify, beanList);
            mRvMoreFunction.setAdapter(selectClassifyAdapter);
        } else {
            selectClassifyAdapter.setNewData(beanList);
        }

        mImgMoreFunction.setImageLevel(1);
        isSelectClassify = false;
        setListener();
    }

    @Override
    public void sendLocationSucceed(io.rong.imlib.model.Message message, String fileName, boolean isReSend) {
        // A resend goes through reSend only when a failed location row was recorded. A new send
        // deletes the temporary map snapshot by file name before the row is added.
        if (isReSend) {
            if (locationId != -1 && locationErrorPosition != -1) {
                reSend(locationErrorPosition, locationId, message);
            }
        } else {
            FileUtils.deleteSingleImgFile(fileName);
            upPrivateChatData(message);
        }
    }

    @Override
    public void saveSuccess(boolean flag) {
        // flag true asks the chat list to reload. After the draft is saved, a screen opened from
        // search simply closes, and otherwise the home activity is started. Errors while resolving
        // it are printed.
        if (flag){
            EventBusMode eventBusMode = new EventBusMode(EventBusType.CHAT_LIST);
            EventBus.getDefault().post(eventBusMode);
        }
        if (TextUtils.equals(fromPageType, "search")) {
            finish();
        } else {
            try {
                startActivity(ModuleSelect.selectHomeActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDraftMsg(String content) {
        if (!TextUtils.isEmpty(content)) {
            mEtSendText.setText(content);
            // Places the cursor after the restored draft. An empty draft leaves the field
            // untouched.
            mEtSendText.setSelection(content.length());
        }
    }

    @Override
    public void queryUserInfoByIdSuccess(List<ChatListDataResult> beanList) {
        if (CollectionUtils.isEmpty(beanList)) {
            return;
        }
        // Only the first result is used, because the request held just the partner. All rows
        // redraw even when that entry is null.
        ChatListDataResult bean = beanList.get(0);
        if (bean != null) {
            chatListAdapter.setUserName(bean.getName());
        }
        chatListAdapter.notifyDataSetChanged();

    }

    private void setListener() {
        selectClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dispatch is by position alone: photos, camera, location, file, video recording,
            // voice call and video call, in that order. The grid entries therefore have to come in
            // this order.
            switch (position) {
                case 0:
                    //选择照片
                    selectPictures(9, false, list -> {
                        for (LocalMedia media : list) {
                            getImgPathUri(media);
                            mPresenter.sendImg(customContent, targetId, thumbUri, localUri, true, this::upPrivateChatData);
                        }
                    });
                    break;
                case 1:
                    //照相机
                    openCamera(false, list -> {
                        // The camera returns one shot, so only the first item is sent.
                        getImgPathUri(list.get(0));
                        mPresenter.sendImg(customContent, targetId, thumbUri, localUri, true, this::upPrivateChatData);
                    });
                    break;
                case 2:
                    //位置信息
                    startActivity(new Intent(getContext(), SelectLocationActivity.class));
                    break;
                case 3:
                    //点击发送文件
                    selectAttachment(list -> {
                        //发送文件
                        sendFile(list);
                    });
                    break;
                case 4:
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("type", 1);
                        // Request code 1 makes onActivityResult read the recorded clip from the
                        // "bean" extra and send it as a file.
                        startActivityForResult(intent, ModuleSelect.toRecordVideo(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Voice calls need the microphone permission and video calls the camera
                // permission. A refusal only shows a toast.
                case 5:
                    //语音通话
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.MICROPHONE)
                            .onGranted((data) -> {
                                mPresenter.sendVoiceCall(targetId, customContent);
                            })
                            .onDenied((data) ->
                                    ToastUtils.show("无法发起语音,请在手机设置中开启麦克风权限"))
                            .start();
                    break;
                case 6:
                    //视频通话
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.Group.CAMERA)
                            .onGranted((data) ->
                                    mPresenter.sendVideoCall(targetId, customContent))
                            .onDenied((data) ->
                                    ToastUtils.show("无法发起视频,请在手机设置中开启相机权限"))
                            .start();
                    break;
            }
            // Runs right after any entry is tapped, before pickers, permission prompts or other
            // screens return.
            closeMore();
        });
    }

    private void getImgPathUri(LocalMedia media) {
        StringBuffer sb = new StringBuffer();
        // localUri always points at the original file. The thumbnail prefers the compressed copy,
        // then the cropped copy, then the original, so a picture that is both compressed and
        // cropped uses the compressed path.
        sb.append("file://");
        sb.append(media.getPath());
        localUri = Uri.parse(sb.toString());
        sb.setLength(0);
        sb.append("file://");

        if (media.isCompressed()) {
            sb.append(media.getCompressPath());
            thumbUri = Uri.parse(sb.toString());
        } else {
            if (media.isCut()) {
                sb.append(media.getCutPath());
                thumbUri = Uri.parse(sb.toString());
            } else {
                sb.append(media.getPath());
                thumbUri = Uri.parse(sb.toString());
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on the keyboard's send action. Returning true for every action also consumes
        // actions other than send.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputText();
        }
        return true;
    }

    private void sendInputText() {
        // Debounce of one second: taps at 5,000 ms and 5,600 ms send once, and a tap at 6,100 ms
        // sends again. The field is cleared only in the success callback, so text that fails to
        // send stays in the field.
        if (System.currentTimeMillis() - clickStamp < 1000) {
            return;
        }
        clickStamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mEtSendText.getText())) {

            // The text is also written into the shared payload as its notice content before
            // sending.
            customContent.setNoticeContent(mEtSendText.getText().toString());
            SendMsgUtils.sendTextMsg(targetId, Conversation.ConversationType.PRIVATE, customContent, message -> {
                mEtSendText.getText().clear();
                upPrivateChatData(message);
            });
        } else {
            ToastUtils.show(getString(R.string.oa_single_chat_input_send_content));
        }
    }

    public void upPrivateChatData(io.rong.imlib.model.Message message) {
        List<PrivateChat> listAll = chatListAdapter.getData();
        // Converts the message and looks for an existing row with the same message id. A match is
        // replaced in place, which covers a message reported more than once. Any other message is
        // appended.
        PrivateChat privateChat = mPresenter.getPrivateChat(message);
        Integer index = null;
        for (int i = 0; i < listAll.size(); i++) {
            long messageId = listAll.get(i).getMessageId();
            if (privateChat.getMessageId() == messageId) {
                index = i;
                break;
            }
        }

        // The newest row showing a time header is the reference. With none, the new row shows one.
        // Otherwise a header appears only 300,000 ms or more later, so a header at 10:00:00 means
        // 10:04:59 gets none and 10:05:00 gets one.
        long lastTime = 0;
        if (CollectionUtils.isNotEmpty(listAll)) {
            for (int i = listAll.size() - 1; i >= 0; i--) {
                if (listAll.get(i).isShowTimeText()) {
                    lastTime = listAll.get(i).getReceivedTime();
                    break;
                }
            }
        }
        if (lastTime == 0) {
            privateChat.setShowTimeText(true);
        } else {
            if (privateChat.getReceivedTime() - lastTime >= 5 * 60 * 1000) {
                privateChat.setShowTimeText(true);
            } else {
                privateChat.setShowTimeText(false);
            }
        }
        if (null != index) {
            listAll.set(index, privateChat);
        } else {
            listAll.add(privateChat);
        }
        int size = listAll.size();
        //置底
        recyclerViewList.scrollToPosition(size - 1);
        chatListAdapter.notifyDataSetChanged();
        //刷新首页界面
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
        eventBusMode.setFlag(true);
        eventBusMode.setMode(message);
        EventBus.getDefault().post(eventBusMode);
        // Only sent images (type 3) are added here, and received ones are added in
        // updateReceiveMessage.
        if (privateChat.getItemType() == 3) {
            Uri uri = privateChat.getContent().getmMediaUrl();
            if (null != uri) {
                imageList.add(uri.toString());
            }
        }
    }

    private void updateReceiveMessage() {
        // Works on the privateChat field that the handler set just before. It applies the same
        // five-minute header rule as upPrivateChatData, but always appends without checking for
        // duplicates. The new row also clears unread counts and sends a read receipt, since the
        // chat is open.
        List<PrivateChat> listAll = chatListAdapter.getData();
        long lastTime = 0;
        if (CollectionUtils.isNotEmpty(listAll)) {
            for (int i = listAll.size() - 1; i >= 0; i--) {
                if (listAll.get(i).isShowTimeText()) {
                    lastTime = listAll.get(i).getReceivedTime();
                    break;
                }
            }
        }

        if (lastTime == 0) {
            privateChat.setShowTimeText(true);
        } else {
            if (privateChat.getReceivedTime() - lastTime >= 5 * 60 * 1000) {
                privateChat.setShowTimeText(true);
            } else {
                privateChat.setShowTimeText(false);
            }
        }

        chatListAdapter.addData(privateChat);
        recyclerViewList.smoothScrollToPosition(chatListAdapter.getData().size() - 1);
        clearMsgNum();
        sendReadReceiptMessage(privateChat);
        if (privateChat.getItemType() == 4) {
            Uri uri = privateChat.getContent().getmMediaUrl();
            if (null != uri) {
                imageList.add(uri.toString());
            }
        }
    }


    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case CLEAR_CHAT_RECORD:
                // Empties the adapter's list in place and redraws.
                chatListAdapter.getData().clear();
                chatListAdapter.notifyDataSetChanged();
                break;
            case SELECT_SEND_LOCATION:
                SendLocationMsg sendLocationMsg = (SendLocationMsg) eventBusMode.getMode();
                String fileName = sendLocationMsg.getImgName();
                PoiInfo poiInfo = sendLocationMsg.getPoiInfo();
                // The map snapshot path is made a file URI. The point's address goes into the
                // shared payload so it travels in the extra JSON. isReSend is false, so
                // sendLocationSucceed later deletes the snapshot file by name.
                Uri uri = Uri.parse("file://" + sendLocationMsg.getPath());
                customContent.setLocationAddress(poiInfo.getAddress());
                LatLng latLng = poiInfo.location;
                mPresenter.sendLocation(customContent, targetId, latLng.latitude, latLng.longitude, poiInfo.name, uri, fileName, false);
                break;
            case MSG_NO_DISTURB:
                disturbType = eventBusMode.getTempInt();
                break;
            case MESSAGE:
                // The sound plays for every incoming message, including those from other chats,
                // because the target check comes after it.
                BaseUtils.playMessageVoice(getContext());
                io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) eventBusMode.getMode();
                receiveTargetId = message.getTargetId();
                //当前页面收到 target 的消息
                if (TextUtils.equals(targetId, receiveTargetId)) {
                    // conversationType is set only here, so clearMsgNum uses the type of the last
                    // message from this partner, or null if none has arrived yet.
                    conversationType = message.getConversationType();
                    // The row travels with the handler message, which puts it in the privateChat
                    // field that updateReceiveMessage reads.
                    privateChat = new PrivateChat();
                    privateChat = mPresenter.getPrivateChat(message);
                    handler.sendMessage(handler.obtainMessage(1, privateChat));
                }
                break;
            case CHAT_MESSAGE_RECALL:
                io.rong.imlib.model.Message message3 = (io.rong.imlib.model.Message) eventBusMode.getMode();
                List<PrivateChat> list = chatListAdapter.getData();
                // Ignores recalls from other chats. It scans from the newest row back to the
                // matching id. Direction value 1 (the user's own message) gives type 17, anything
                // else type 18, and only that row redraws.
                if (CollectionUtils.isEmpty(list) || !TextUtils.equals(targetId, message3.getTargetId())) {
                    return;
                }
                for (int i = list.size() - 1; i >= 0; i--) {
                    PrivateChat chatData = list.get(i);
                    if (message3.getMessageId() == chatData.getMessageId()) {
                        if (message3.getMessageDirection().getValue() == 1) {//发送方
                            chatData.setMsgType(17);
                        } else {
                            chatData.setMsgType(18);
                        }
                        chatListAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            case CHAT_MESSAGE_READ_RECEIPT:
                io.rong.imlib.model.Message message4 = (io.rong.imlib.model.Message) eventBusMode.getMode();
                receiveTargetId = message4.getTargetId();
                //当前页面收到 target 的消息
                List<PrivateChat> chatList = chatListAdapter.getData();
                // Scans from the newest row back and stops at the first row already read, since
                // everything older is taken to be read. Unread rows received at or before the
                // receipt's sent time are marked. With a receipt at 5,000, rows at 6,000, 4,000
                // and 3,000 (all unread) become unread, read, read.
                if (CollectionUtils.isEmpty(chatList) || !TextUtils.equals(targetId, receiveTargetId)) {
                    return;
                }
                for (int i = chatList.size() - 1; i >= 0; i--) {
                    PrivateChat chatData = chatList.get(i);
                    if (chatData.isRead()) {
                        break;
                    } else {
                        if (chatData.getReceivedTime() <= message4.getSentTime()) {
                            chatData.setRead(true);
                            chatListAdapter.notifyItemChanged(i);
                        }
                    }
                }
                break;
        }

    }

    private void closeMore() {
        // Resets the grid and emoji panel together with their icons and flags, and leaves voice
        // mode alone.
        mRvMoreFunction.setVisibility(View.GONE);
        mImgMoreFunction.setImageLevel(0);
        isSelectClassify = true;

        mFlEmoJi.setVisibility(View.GONE);
        imgEmoJi.setImageLevel(0);
        isSendFace = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes voice playback with the screen, and releases the player when the
        // screen is destroyed.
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
        MediaManager.release();
        // Clears the unread state up to the last row when the screen is destroyed.
        clearMsgNum();
    }

    private CustomContent getCustomContent(String id, String name, String logo) {
        // The "Two" fields describe the current user and the plain fields describe the recipient.
        // The notice type is fixed at 11 and the right-mouse flag at the string "false".
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(logo);
        customContent.setNoticeTitle(name);
        customContent.setSenderId(id);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);

        return customContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down outside a focused EditText the keyboard is hidden, and the event is still
        // dispatched normally. Other actions go to the window and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {//是否需要隐藏软键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its window
     * bounds. The bounds are strict, so a touch exactly on an edge counts as outside. For a field
     * at left 0, top 1700, width 800 and height 120, a touch at y 1750 is inside and keeps the
     * keyboard.
     */
    private boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom) {//点击的范围在输入框内部
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and only saves the draft. Closing or navigating happens in
            // saveSuccess.
            mPresenter.saveTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, mEtSendText.getText().toString());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void reSend(int position, int messageId, io.rong.imlib.model.Message message) {
        // The failed message is deleted from storage first. The row is removed and the new message
        // added only in the deletion callback, so the list never shows both at once.
        PushUtils.delMessage(messageId, () -> {
            chatListAdapter.remove(position);
            upPrivateChatData(message);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 1 carries a recorded video as an
        // AttachmentFileModel. Code 2 comes from the details screen with a "time" extra,
        // defaulting to 0, and reloads everything after it.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (1 == requestCode && null != data) {

            AttachmentFileModel fileModel = (AttachmentFileModel) data.getSerializableExtra("bean");
            if (null == fileModel) {
                return;
            }
            List<AttachmentFileModel> list = new ArrayList<>();
            list.add(fileModel);
            sendFile(list);

        } else if (2 == requestCode) {
            long sendTime = data.getLongExtra("time", 0);
            mPresenter.getAfterMessagesBySentTime(true, targetId, sendTime, pageSize);
        }
    }

    private void sendFile(List<AttachmentFileModel> list) {
        // Only the first attachment is used. Files ending in jpg, jpeg or png, in any letter case,
        // are rejected here. The model is converted to FileModel through a Gson round trip.
        if (CollectionUtils.isEmpty(list)) return;
        AttachmentFileModel fileMode = list.get(0);
        if (fileMode == null) return;
        String str = SelectFile.getSuffixName(fileMode.getOriginalFileName());
        if ("jpg".equalsIgnoreCase(str) || "jpeg".equalsIgnoreCase(str) || "png".equalsIgnoreCase(str)) {
            ToastUtils.show("不支持的文件类型");
            return;
        }
        //点击发送文件
        FileModel model = GsonUtils.toBean(GsonUtils.toString(fileMode), FileModel.class);
        // After the upload the message carries the uploaded path, size and original name. A null
        // result means the upload produced nothing usable, so only a toast shows.
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", model, fileModel -> {

            if (fileModel == null) {
                ToastUtils.show("文件存在问题, 请重新选择上传");
            } else {
                SendMsgUtils.sendFile(customContent,
                        targetId,
                        Conversation.ConversationType.PRIVATE,
                        fileModel.getAbsolutePath(),
                        fileModel.getFileSize(),
                        fileModel.getOriginalFileName(),
                        this::upPrivateChatData);
            }

        });
    }

    /**
     * 监听下载完毕
     */
    private void listener(String id, CustomContent customContent, Uri uri) {
        // The receiver answers any download-complete broadcast. It sends the downloaded file as
        // both the image and the thumbnail to the chosen person.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SendMsgUtils.sendImgMsg(id, Conversation.ConversationType.PRIVATE, customContent, uri, uri, message -> {
                    changeMessage(message);
                });
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void changeMessage(io.rong.imlib.model.Message message) {
        // A failed status only shows a toast. A success also posts SEND_MESSAGE so other screens
        // update.
        if (io.rong.imlib.model.Message.SentStatus.FAILED.getValue() == message.getSentStatus().getValue()) {
            ToastUtils.show("转发失败");
            return;
        }
        ToastUtils.show("转发成功");
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
        eventBusMode.setFlag(true);
        eventBusMode.setMode(message);
        EventBus.getDefault().post(eventBusMode);
    }

    private void clearMsgNum() {
        // Uses the newest row's received time as the limit, or 0 when the list is empty. Once the
        // unread state is cleared, the chat list is asked to reload.
        long sentTime = 0;
        if (CollectionUtils.isNotEmpty(chatListAdapter.getData())) {
            sentTime = chatListAdapter.getData().get(chatListAdapter.getData().size() - 1).getReceivedTime();
        }
        LogUtils.d("------>", sentTime + "");
        PushUtils.clearMessagesUnreadStatus(conversationType, targetId, sentTime, aBoolean -> {
            EventBusMode eventBusMode = new EventBusMode(EventBusType.CHAT_LIST);
            EventBus.getDefault().post(eventBusMode);
        });
    }

    @Override
    protected String setTopBarTitle() {
        // Returns no top-bar title, because initView puts the partner's name in the screen's own
        // title view.
        return null;
    }

    /**
     * The handler is built with the activity, so it runs on that thread. Only what == 1 is
     * handled, and it carries a converted incoming message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                privateChat = (PrivateChat) msg.obj;
                updateReceiveMessage();
            }
        }
    };
}

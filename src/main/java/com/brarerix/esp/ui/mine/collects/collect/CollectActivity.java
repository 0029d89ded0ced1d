/*
 * Lists the user's favorites page by page, opens a details screen for a tapped item according to
 * its type, and offers swipe actions to forward or delete an item. Paging state lives in pageNun
 * and collectType, which initCollectParams turns into each request; the presenter answers through
 * success and delSuccess. Forwarding asks for one contact, builds a CustomContent header and sends
 * a message whose kind follows the favorite's type; images are first downloaded through
 * DownloadManager and sent when the matching completion broadcast arrives. The receivers for those
 * downloads are tracked so onDestroy can unregister any still waiting.
 */
package com.brarerix.esp.ui.mine.collects.collect;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelor.model.Result.BasePageResult;
import com.brarerix.CollectType;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnVoiceListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.esp.model.request.QueryCollectParams;
import com.brarerix.esp.ui.mine.collects.CollectUtils;
import com.brarerix.esp.ui.mine.collects.FileDetailsActivity;
import com.brarerix.esp.ui.mine.collects.collect_search.CollectSearchActivity;
import com.brarerix.esp.ui.mine.collects.img_details.ImgDetailsActivity;
import com.brarerix.esp.ui.mine.collects.text_details.TextDetailsActivity;
import com.brarerix.esp.ui.mine.collects.video_details.VideoDetailsActivity;
import com.brarerix.esp.ui.mine.collects.voice_details.VoiceDetailsActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own MVP view and as the click listener for the search box and the type shortcuts.
 */
public class CollectActivity extends BaseMVPActivity<CollectContract.View, CollectPresenter> implements CollectContract.View, View.OnClickListener {

    private NoDoubleClickTextView search;
    private TextView imgVideo;
    private TextView link;
    private TextView file;
    private TextView voice;
    private TextView chattingRecords;
    private TextView location;
    private TextView all;
    private SmartRefreshLayout smartRefreshLayout;

    private CollectAdapter collectAdapter;
    /**
     * Refilled from each first page and handed to the adapter; the swipe-menu and click handlers
     * do nothing while it is empty.
     */
    private List<CollectResult> collectResultList = new ArrayList<>();
    /**
     * Type filter for list requests; null means no filter, and onClick sets it back to null after
     * every shortcut.
     */
    private Integer collectType;
    /**
     * 1-based page for the next request: onRefresh and delSuccess reset it to 1, and onLoadMore
     * increments it before asking.
     */
    private int pageNun = 1;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Earlier receivers still waiting after a newer one replaced broadcastReceiver.
     */
    private final List<BroadcastReceiver> pendingReceivers = new ArrayList<>();
    /**
     * Id of the most recently enqueued image download.
     */
    private long pendingDownloadId;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.collect);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);
        search.setHint(getString(R.string.search));
        imgVideo = findViewById(R.id.activity_collect_imgVideo);
        link = findViewById(R.id.activity_collect_link);
        file = findViewById(R.id.activity_collect_file);
        voice = findViewById(R.id.activity_collect_voice);
        chattingRecords = findViewById(R.id.activity_collect_chattingRecords);
        location = findViewById(R.id.activity_collect_location);
        all = findViewById(R.id.activity_collect_all);
        SwipeRecyclerView swipeRecyclerView = findViewById(R.id.activity_collect_swipeRecyclerView);
        smartRefreshLayout = findViewById(R.id.activity_collect_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), swipeRecyclerView);

        // Created with no data; success fills it once the first page comes back.
        collectAdapter = new CollectAdapter(null);
        // The swipe menu and listeners are set before setAdapter, since the SwipeRecyclerView
        // library rejects them once an adapter is attached.
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        swipeRecyclerView.setOnItemClickListener(onItemClickListener);
        collectAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        swipeRecyclerView.setAdapter(collectAdapter);
    }

    @Override
    protected void initData() {
        // The first request uses page 1 and collectType null, so it asks for all types.
        mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
    }

    /**
     * Builds a request from the current state: ten items per page, page pageNun and the type
     * filter. Callers change pageNun first; after two load-mores, for example, it asks for page 3
     * with size 10.
     */
    private QueryCollectParams initCollectParams() {
        QueryCollectParams collectParams = new QueryCollectParams();
        collectParams.setPageSize(10);
        collectParams.setPage(pageNun);
        collectParams.setCollectType(collectType);
        return collectParams;
    }

    @Override
    protected void initListener() {

        search.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
        link.setOnClickListener(this);
        file.setOnClickListener(this);
        voice.setOnClickListener(this);
        chattingRecords.setOnClickListener(this);
        location.setOnClickListener(this);
        all.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so success sees the number of the page being
                // loaded.
                pageNun++;
                mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from page 1, and success then replaces the whole
                // list.
                pageNun = 1;
                mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button opens the search screen. The shortcuts first set collectType so that it
        // goes into the intent, while the search box passes collectType as it stands, which is
        // null after any earlier click.
        int id = v.getId();
        if (search.getId() == id) {
            jumpToSearch(collectType);
        } else if (imgVideo.getId() == id) {
            collectType = CollectType.IMG;
            jumpToSearch(collectType);
        } else if (link.getId() == id) {
            collectType = CollectType.LINK;
            jumpToSearch(collectType);
        } else if (file.getId() == id) {
            collectType = CollectType.FILE;
            jumpToSearch(collectType);
        } else if (voice.getId() == id) {
            collectType = CollectType.VOICE;
            jumpToSearch(collectType);
        } else if (chattingRecords.getId() == id) {
            collectType = CollectType.CHATTING_RECORDS;
            jumpToSearch(collectType);
        } else if (location.getId() == id) {
            collectType = CollectType.LOCATION;
            jumpToSearch(collectType);
        } else if (all.getId() == id) {
            // The "all" shortcut passes 0 to the search screen.
            collectType = 0;
            jumpToSearch(collectType);
        }
        // Cleared after every shortcut, so that later list requests carry no type filter.
        collectType = null;
    }

    private void jumpToSearch(Integer collectType) {
        Intent intent = new Intent();
        // The Integer goes in as a boxed extra, so a null type is passed on as null.
        intent.putExtra("type", collectType);
        startActivity(intent, CollectSearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void success(BasePageResult<CollectResult> basePageResult) {
        // A null result only shows the error toast; the list and the load-more state stay as they
        // were.
        if (basePageResult == null) {
            ToastUtils.show(getString(R.string.system_error));
            return;
        }

        List<CollectResult> list = basePageResult.getList();
        // An empty first page empties the shown list. Any empty result stops further load-more.
        if (CollectionUtils.isEmpty(list)) {
            if (pageNun == 1) {
                collectAdapter.setNewData(new ArrayList<>());
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }

        if (pageNun == 1) {
            collectResultList.clear();
            collectResultList.addAll(list);
            collectAdapter.setNewData(collectResultList);
            // getPages is compared with page numbers as the total page count, so with one page
            // there is nothing more to load.
            if (basePageResult.getPages() == 1) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Captures the page number so the delayed append is dropped if pageNun has changed in
            // the meantime, for example because a refresh reset it to 1 or another load-more moved
            // it on.
            final int page = pageNun;
            // This Handler posts to the looper of the thread that called success.
            new Handler().postDelayed(() -> {
                if (pageNun != page) {
                    return;
                }
                collectAdapter.addData(list);
                // Load-more switches off once the page just appended equals the total count, for
                // example page 3 when getPages returns 3.
                if (page == basePageResult.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 500);
        }

    }

    @Override
    public void delSuccess(int position) {
        collectAdapter.remove(position);
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            pageNun = 1;
            mPresenter.getCollectList(initCollectParams(), smartRefreshLayout);
        }
    }

    /**
     * Gives each row two right-side menu items in this order: forward at index 0 and delete at
     * index 1, the indices onItemMenuClickListener tests. Nothing is added while collectResultList
     * is empty.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        if (CollectionUtils.isEmpty(collectResultList)) {
            return;
        }
        SwipeMenuItem transmit = new SwipeMenuItem(getContext());
        transmit.setImage(R.drawable.ic_collect_transmit)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_collect_swipe_transmit_bg);
        rightMenu.addMenuItem(transmit);

        SwipeMenuItem del = new SwipeMenuItem(getContext());
        del.setImage(R.drawable.ic_collect_del)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_collect_swipe_del_bg);
        rightMenu.addMenuItem(del);
    };

    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        if (CollectionUtils.isEmpty(collectResultList)) {
            return;
        }
        // adapterPosition indexes the adapter's data directly.
        CollectResult collectResult = collectAdapter.getData().get(adapterPosition);
        if (collectResult == null) {
            return;
        }
        // Index of the tapped menu item within the right menu, as the creator above added them.
        int position1 = menuBridge.getPosition();
        if (position1 == 0) {
            //转发
            transmit(adapterPosition);
        } else if (position1 == 1) {
            //删除
            mPresenter.delCollect(String.valueOf(collectResult.getCollectId()), adapterPosition);
        }
        // The menu is closed after either action; a delete itself takes effect only when the
        // presenter calls delSuccess.
        menuBridge.closeMenu();
    };

    /**
     *  转发
     *
     * @param position
     */
    private void transmit(int position) {
        // Reads the row once, before the contact picker opens. The callback then sends a message
        // according to the favorite's type; only chatting records, image, file or video, voice and
        // location have branches, so other types such as LINK send nothing.
        CollectResult collectResult = collectAdapter.getData().get(position);
        // 收藏类型
        Integer collectType = collectResult.getCollectType();
        JumpToOrganizationManage.selectRelevanceTeamSinglePerson(this, (OrganizationMember member) -> {
            // 单聊用户id
            String senderId = String.valueOf(member.getUserId());
            CustomContent customContent = getCustomContent(senderId, member.getUserName(), member.getUserHeadUrl());
            if (CollectType.CHATTING_RECORDS.equals(collectType)) { // 聊天记录
                customContent.setNoticeContent(collectResult.getCollectDescribe());
                SendMsgUtils.sendTextMsg(senderId, Conversation.ConversationType.PRIVATE, customContent, message -> {
                    changeMessage(message);
                });
            }
            if (CollectType.IMG.equals(collectType)) { // 图片收藏
                customContent.setNoticeContent("[图片]");
                // A random UUID name in the image folder gives each forwarded image its own file.
                File file = new File(FileUtils.getFilePath(FileType.IMG) + "/" + generateImgFileName());
                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(collectResult.getCollectLink()));
                // 不显示下载通知
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                // 可以显示在下载界面
                request.setVisibleInDownloadsUi(true);
                // The MIME type comes from the ".png" name of the target file.
                request.setMimeType(FileUtils.getMimeType(file));
                // ”文件保存的路径，及名称“
                Uri uri = Uri.fromFile(file);
                request.setDestinationUri(uri);
                // 添加请求到下载队列中
                pendingDownloadId = downloadManager.enqueue(request);
                // The image message is sent from the completion broadcast, not here, because the
                // file is written only once the download finishes.
                listener(senderId, customContent, uri);
            }
            if (CollectType.FILE.equals(collectType) || CollectType.VIDEO.equals(collectType)) { // 文件收藏
                // Long.decode reads collectDescribe as a long and also accepts a "0x" hex prefix
                // or a leading 0 for octal, so "010" becomes 8; a non-number throws
                // NumberFormatException.
                SendMsgUtils.sendFile(customContent, senderId, Conversation.ConversationType.PRIVATE
                        , collectResult.getCollectLink(), Long.decode(collectResult.getCollectDescribe()), collectResult.getCollectName(), message -> {
                    changeMessage(message);
                });
            }
            if (CollectType.VOICE.equals(collectType)) { // 语音收藏
                String filePath = FileUtils.getFilePath(FileType.AUDIO) + "/" + generateVoiceFileName();
                decoderBase64File(collectResult.getCollectVoice(), filePath);
                Uri parse = Uri.parse("file://" + filePath);
                // For voice items collectDescribe must hold an integer; Integer.valueOf throws
                // NumberFormatException otherwise.
                SendMsgUtils.sendVoiceMsg(senderId, Conversation.ConversationType.PRIVATE, customContent, parse, Integer.valueOf(collectResult.getCollectDescribe()), new OnVoiceListener() {
                    @Override
                    public void onSucces(Message message) {
                        changeMessage(message);
                    }

                    @Override
                    public void onFailure(RongIMClient.ErrorCode code) {
                        ToastUtils.show("转发失败");
                    }
                });
            }
            if (CollectType.LOCATION.equals(collectType)) { // 定位收藏
                // The collect link is parsed as a URI and passed to sendLocation together with the
                // two parsed coordinates and the collect name.
                Uri uri = Uri.parse(collectResult.getCollectLink()); // poi
                customContent.setNoticeContent("[位置]");
                double latitude = Double.parseDouble(collectResult.getCollectLocationLatitude());
                double longitude = Double.parseDouble(collectResult.getCollectLocationLongitude());
                customContent.setLocationAddress(collectResult.getCollectDescribe());
                BaseUtils.sendLocation(customContent, senderId, Conversation.ConversationType.PRIVATE, latitude, longitude, collectResult.getCollectName(), uri,
                        new OnSendLocationListener() {
                            @Override
                            public void onSuccess(Message message) {
                                changeMessage(message);
                            }

                            @Override
                            public void onFailure(Message message, String reason) {
                                ToastUtils.show("转发失败");
                            }
                        });
            }
        });
    }

    /**
     * Opens a detail screen chosen by the row's view type, passing the whole CollectResult as
     * "bean"; file rows also get the link as "url". Location rows go to the map screen through
     * CollectUtils instead, and any other view type opens nothing.
     */
    private OnItemClickListener onItemClickListener = (itemView, position) -> {
        if (CollectionUtils.isEmpty(collectResultList)) {
            return;
        }
        CollectResult collectResult = collectAdapter.getData().get(position);
        if (collectResult == null) {
            ToastUtils.show(getString(R.string.system_error));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bean", collectResult);
        // The adapter's view type for the row is compared with the CollectType constants.
        int itemViewType = collectAdapter.getItemViewType(position);
        if (itemViewType == CollectType.CHATTING_RECORDS) {
            // 聊天记录详情
            startActivity(intent, TextDetailsActivity.class);
        }

        if (itemViewType == CollectType.IMG) {
            // 图片详情
            startActivity(intent, ImgDetailsActivity.class);
        }

        if (itemViewType == CollectType.FILE) {
            // 文件详情
            intent.putExtra("url", collectResult.getCollectLink());
            startActivity(intent, FileDetailsActivity.class);
        }

        if (itemViewType == CollectType.VOICE) {
            // 语音详情
            startActivity(intent, VoiceDetailsActivity.class);
        }

        if (itemViewType == CollectType.LOCATION) {
            // 跳转到地图定位
            Log.d("info", "---getCollectLink----" + collectResult.getCollectLink());
            CollectUtils.jumpToLocation(this, collectResult);
        }

        if (itemViewType == CollectType.VIDEO) {
            // 视频详情
            startActivity(intent, VideoDetailsActivity.class);
        }
    };

    /**
     * 自定义实体
     *
     * @param senderId
     * @param senderTitle
     * @param userLogo
     * @return
     */
    private CustomContent getCustomContent(String senderId, String senderTitle, String userLogo) {
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(userLogo);
        customContent.setNoticeTitle(senderTitle);
        customContent.setSenderId(senderId);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        return customContent;
    }

    /**
     * Registers a receiver for DownloadManager completion that reacts only to the download id
     * captured at call time. A second forward can start before the first download ends, so the
     * previous receiver is moved into pendingReceivers instead of being overwritten and stays
     * reachable for unregistering.
     */
    private void listener(String userId, CustomContent customContent, Uri uri) {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        final long downloadId = pendingDownloadId;
        if (broadcastReceiver != null) {
            pendingReceivers.add(broadcastReceiver);
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for every download arrive here; -1 is the default when the
                // id extra is missing, and it never matches an id from enqueue.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // 只处理一次，避免重复发送及接收器泄漏
                unregisterReceiver(this);
                pendingReceivers.remove(this);
                // The field is cleared only if it still points to this receiver, since a newer
                // forward may already have replaced it.
                if (broadcastReceiver == this) {
                    broadcastReceiver = null;
                }
                // The downloaded file's URI is passed for both URI arguments.
                SendMsgUtils.sendImgMsg(userId, Conversation.ConversationType.PRIVATE, customContent, uri, uri, message -> {
                    changeMessage(message);
                });
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Decodes Base64 text with DEFAULT flags and writes the bytes to targetPath, replacing any
     * file already there; try-with-resources closes the stream. Any exception, such as
     * IllegalArgumentException from bad Base64 or an I/O error, is only printed, and the caller is
     * not told.
     */
    private void decoderBase64File(String base64Code, String targetPath) {
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            try (FileOutputStream out = new FileOutputStream(targetPath)) {
                out.write(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A random UUID name avoids clashes between files from repeated forwards.
     */
    private String generateImgFileName() {
        return UUID.randomUUID().toString() + ".png";
    }

    private String generateVoiceFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 处理消息
     *
     * @param message
     */
    final void changeMessage(Message message) {
        int code = message.getSentStatus().getValue();
        if (Message.SentStatus.FAILED.getValue() == code) {
            ToastUtils.show("转发失败");
        } else {
            ToastUtils.show("转发成功");
            EventBusMode<Message> eventBusMode = new EventBusMode<>(EventBusType.SEND_MESSAGE);
            eventBusMode.setFlag(true);
            eventBusMode.setMode(message);
            EventBus.getDefault().post(eventBusMode);
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, and each receiver still registered is unregistered
        // afterwards.
        super.onDestroy();
        // A receiver still pending here means no completion broadcast came for it. Each one is
        // unregistered so it does not outlive the activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        for (BroadcastReceiver receiver : pendingReceivers) {
            unregisterReceiver(receiver);
        }
    }
}

/*
 * Forwards one message, which is text, a file, an image or a location taken from intent extras, to
 * a user picked from a searchable, paged list. Search edits, pull-to-refresh and load-more all go
 * through requestData, which tracks the page number in mPage and asks the presenter. Results come
 * back through requestDataSuccess or requestDataFailure, which keep the list and the page number
 * in step. Tapping a row builds a CustomContent for that user and sends the message according to
 * its type. Images are first downloaded to local storage and sent once a download-complete
 * broadcast arrives. Send results go to changeMessage, which shows a toast and, on success, posts
 * an event and closes the activity.
 */
package com.brarerix.oa.chat.activity.transmit;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnSendLocationListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class ChatTransmitActivity extends BaseMVPActivity<ChatTransmitContract.View, ChatTransmitPresenter> implements ChatTransmitContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private ChatTransmitAdapter mAdapter;
    private List<UserBaseInfoBean> mList = new ArrayList<>();
    private int mPage;
    // Receivers still waiting for a download to complete; what is left goes at onDestroy.
    private final List<BroadcastReceiver> broadcastReceivers = new ArrayList<>();

    /**
     * Chooses the send path in transmit: 1 or 2 send text, 21 or 23 send a file, 3 or 4 send an
     * image, and any other value sends a location. It defaults to 1 when the extra is absent.
     */
    private int mType;
    //文本
    private String mTextContent;
    //定位
    private double mLocationLat;
    private double mLocationLng;
    private String mLocationPoi;
    private String mLocationUri;
    //图片、文件
    private String mFileName;
    private String mFileUrl;
    /**
     * Boxed, but getBundle fills it from getLongExtra with a default of 0, so it is not null after
     * getBundle.
     */
    private Long mFileSize;

    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type", 1);
        mTextContent = getIntent().getStringExtra("content");

        mFileName = getIntent().getStringExtra("file_name");
        mFileUrl = getIntent().getStringExtra("file_url");
        // Extras that are missing leave the numbers at zero and the strings null.
        mFileSize = getIntent().getLongExtra("file_size", 0L);

        mLocationLat = getIntent().getDoubleExtra("Lat", 0D);
        mLocationLng = getIntent().getDoubleExtra("Lng", 0D);
        mLocationPoi = getIntent().getStringExtra("poi");
        mLocationUri = getIntent().getStringExtra("uri");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_chat_transmit;
    }

    @Override
    protected void initView() {
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        initAdapter();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList);
        mAdapter = new ChatTransmitAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true));
        mRvList.setAdapter(mAdapter);
        mList = new ArrayList<>();
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        // Any change to the search text restarts at page 1; requestData reads the keyword from the
        // field itself, so the callback argument is not needed.
        mEtSearch.setOnEtContentListener(searchContent -> {
            requestData(true);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mList is the list handed to the adapter in initAdapter and changed in place
            // afterwards, so the clicked position indexes it directly.
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }
            UserBaseInfoBean bean = mList.get(position);
            // The id is the conversation target for every send path, so rows without one are
            // ignored.
            if (bean == null || TextUtils.isEmpty(bean.getId())) {
                return;
            }
            transmit(bean.getId(), bean.getUserName(), bean.getUserHeadUrl());
        });
    }

    /**
     * Builds the content for the chosen user and dispatches on mType. Each branch routes its send
     * result to changeMessage, except a failed location send, which only shows a toast and leaves
     * the activity open.
     */
    private void transmit(String id, String name, String head) {
        CustomContent customContent = getCustomContent(id, name, head);
        switch (mType) {
            case 1:
            case 2:
                customContent.setNoticeContent(mTextContent);
                SendMsgUtils.sendTextMsg(id, Conversation.ConversationType.PRIVATE, customContent, this::changeMessage);
                break;
            case 21:
            case 23:
                SendMsgUtils.sendFile(customContent, id, Conversation.ConversationType.PRIVATE, mFileUrl, mFileSize, mFileName, this::changeMessage);
                break;
            case 3:
            case 4:
                customContent.setNoticeContent("[图片]");
                // The image is saved in the image folder under mFileName, and the same file URI
                // later serves as the local source of the image message.
                File file = new File(FileUtils.getFilePath(FileType.IMG) + "/" + mFileName);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileUrl));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                request.setMimeType(FileUtils.getMimeType(file));
                Uri uri = Uri.fromFile(file);
                request.setDestinationUri(uri);
                DownloadManager downloadManager = (DownloadManager) getContext()
                        .getSystemService(DOWNLOAD_SERVICE);
                // enqueue returns at once; the message is sent only when the receiver registered
                // by listener hears a completion broadcast.
                downloadManager.enqueue(request);
                listener(id, customContent, uri);
                break;
            default:
                customContent.setNoticeContent("[位置]");
                // Handles every mType not matched above; mLocationUri is parsed into a Uri for the
                // location message.
                BaseUtils.sendLocation(customContent, id, Conversation.ConversationType.PRIVATE, mLocationLat, mLocationLng, mLocationPoi, Uri.parse(mLocationUri), new OnSendLocationListener() {
                    @Override
                    public void onSuccess(Message message) {
                        changeMessage(message);
                    }

                    @Override
                    public void onFailure(Message message, String errCode) {
                        ToastUtils.show("转发失败");
                    }
                });
                break;
        }

    }

    private void listener(String id, CustomContent customContent, Uri uri) {
        // The receiver captures the target id, the built content and the local URI, so it sends to
        // the user chosen in this call, once: it unregisters itself on the first completion.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver unregisters itself and drops itself from the list before sending,
                // so onDestroy does not unregister it a second time, which would throw
                // IllegalArgumentException.
                unregisterReceiver(this);
                broadcastReceivers.remove(this);
                SendMsgUtils.sendImgMsg(
                        id,
                        Conversation.ConversationType.PRIVATE,
                        customContent,
                        uri,
                        uri,
                        ChatTransmitActivity.this::changeMessage
                );
            }
        };
        broadcastReceivers.add(broadcastReceiver);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Only receivers whose download has not completed are still in the list; unregistering
        // them here stops a send from arriving after the activity is gone.
        for (BroadcastReceiver broadcastReceiver : broadcastReceivers) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private void changeMessage(Message message) {
        // A sent-status value of 20 is reported as a failure and the screen stays open. Any other
        // value shows a success toast, posts a SEND_MESSAGE event carrying the message with its
        // flag set to true, and finishes the activity.
        if (20 == message.getSentStatus().getValue()) {
            ToastUtils.show("转发失败");
        } else {
            ToastUtils.show("转发成功");
            EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
            eventBusMode.setFlag(true);
            eventBusMode.setMode(message);
            EventBus.getDefault().post(eventBusMode);
            finish();
        }
    }

    /**
     * Fields ending in Two carry the current user from SharedUtils, and the others carry the
     * recipient. Notice type 11 and a right-mouse-event value of "false" are the same for every
     * forwarded message.
     */
    private CustomContent getCustomContent(String id, String name, String head) {
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(head);
        customContent.setNoticeTitle(name);
        customContent.setSenderId(id);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);

        return customContent;
    }


    /**
     * A flag of true restarts at page 1, which covers the first load, search and refresh; false
     * moves one page forward for load-more. For example, after pages 1 and 2 have loaded,
     * load-more asks for page 3, with 10 rows per page and the current search text as the keyword.
     */
    private void requestData(boolean flag) {
        if (flag) {
            mPage = 1;
        } else {
            mPage++;
        }

        GroupChatSelectMemberDTO dto = new GroupChatSelectMemberDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyword(mEtSearch.getText());

        mPresenter.requestData(dto, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<UserBaseInfoBean> data) {
        // A null payload is handled as an empty PageVO, so the rest of the method runs on that
        // object's defaults.
        if (null == data) {
            data = new PageVO<>();
        }

        // Load-more stays enabled only while pages remain. With 3 pages in total, loading page 2
        // keeps it on and loading page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(data.getPages() > mPage);

        // Page 1 replaces the list and later pages append to it; the adapter is then redrawn in
        // full.
        if (1 == mPage) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getRecords())) {
            mList.addAll(data.getRecords());
        }

        // The search text is set before the redraw so every row highlights the same keyword.
        mAdapter.setSearchContent(mEtSearch.getText());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // A failed load-more moves mPage back so the next attempt asks for the same page. Failing
        // on page 3 returns mPage to 2, and the next load-more asks for 3 again. Page 1 is never
        // decremented.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择人员";
    }
}

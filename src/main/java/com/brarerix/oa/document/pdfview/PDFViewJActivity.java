/*
 * Shows a PDF from the app's file folder and, when opened from a catalog entry, offers move,
 * delete, collect and forward actions. initData either displays a local copy or calls downFile,
 * whose listener reports back through mHandler messages; message 2 carries the saved File to
 * toloadpdf. Delete goes to the presenter, which answers through delSuccess. Move opens another
 * screen, and onActivityResult passes its result back. Collect and forward go to messaging
 * helpers. Forwarding an image downloads it first and registers a completion receiver, which stays
 * in broadcastReceivers until it fires or onDestroy runs.
 */
package com.brarerix.oa.document.pdfview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarerix.CollectType;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnPopupWindowItemClickListener;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.pdf.DownloadUtil;
import com.brarerix.base.pdf.OkrDownloadBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.document.documentsmove.DocumentsMoveActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.upLoadFile.SelectFile;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * title:pdf预览
 */
public class PDFViewJActivity extends BaseMVPActivity<PdfPreviewContract.View, PdfPreviewPresenter> implements PdfPreviewContract.View, View.OnClickListener {

    // Receivers still waiting for a download to complete; what is left goes at onDestroy.
    private final List<BroadcastReceiver> broadcastReceivers = new ArrayList<>();
    private RelativeLayout bottomLayout;
    /**
     * Index of the entry in the caller's list, taken from the position extra (-1 if absent). Move
     * and delete hand it back to the caller.
     */
    private int position;
    /**
     * Popup menu labels. initData fills the list only for catalog entries, and the item click
     * switch matches entries by their text.
     */
    private List<String> operationList = new ArrayList<>();

    private PDFView pdfView;
    /**
     * Set only on the catalog path of initData. Move, collect, transmit and delete all read it,
     * and they can only be reached from the popup built on that same path.
     */
    private CatalogList catalogList;
    private ConstraintLayout previewLayout;
    /**
     * downFile callbacks move this from NO_START to DOWNLOAD_ING, then to DOWNLOAD_COMPLETE or
     * DOWNLOAD_FAIL.
     */
    private Download downloadState = Download.NO_START;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the code move uses. A successful move's result intent is forwarded
        // unchanged to this screen's caller, and the preview closes.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // 消息类型：1 下载进度，2 下载完成，3 下载失败
    private MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 2, whose obj is the downloaded File, triggers display. Progress (1) and
            // failure (3) messages are passed over by this method.
            if (msg.what == 2) {
                File file = (File) msg.obj;
                toloadpdf(file);
            }
        }
    };

    /**
     * Performs the same containment test as FileCUtils.isInFolder but returns the File itself. It
     * returns null when the resolved path lies outside folder or cannot be resolved, and callers
     * treat null as a refusal.
     */
    private static File fileInFolder(String folder, String name) {
        File file = new File(folder + "/" + name);
        try {
            String dirPath = new File(folder + "/").getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            if (file.getCanonicalPath().startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private void downFile(String test, String filename) {
        // The destination is checked before any network call. A name such as ../x.pdf marks the
        // download failed and posts message 3 without contacting the server.
        if (fileInFolder(FileUtils.getFilePath(FileType.FILE), filename) == null) {
            downloadState = Download.DOWNLOAD_FAIL;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
            return;
        }
        // DownloadUtil saves the file to the file folder under filename. Each callback updates
        // downloadState and forwards its result as a handler message instead of touching views
        // itself.
        DownloadUtil.get()
                .download(test, FileUtils.getFilePath(FileType.FILE), filename,
                        new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // Message 2 carries the saved File so that handleMessage can pass
                                // it to toloadpdf.
                                if (mHandler != null) {
                                    downloadState = Download.DOWNLOAD_COMPLETE;
                                    Message msgSucess = Message.obtain();
                                    msgSucess.what = 2;
                                    msgSucess.obj = file;
                                    mHandler.sendMessage(msgSucess);
                                }

                            }

                            @Override
                            public void onDownloadStart() {
                                if (mHandler != null) {
                                    downloadState = Download.DOWNLOAD_ING;
                                }
                            }

                            @Override
                            public void onDownloading(long progress, long total, long byteRate) {
                                if (mHandler != null) {
                                    Message msgProgress = Message.obtain();
                                    msgProgress.what = 1;
                                    // Message 1 wraps the bytes received so far, the total and the
                                    // rate.
                                    msgProgress.obj = new OkrDownloadBean(progress, total, byteRate);

                                    mHandler.sendMessage(msgProgress);
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                if (mHandler != null) {
                                    downloadState = Download.DOWNLOAD_FAIL;
                                    mHandler.sendEmptyMessage(3);
                                }
                            }
                        });
    }

    public void toloadpdf(File file) {

        // Opens the file in the library's PDFView, rendering from the first page and scrolling
        // vertically. Called both for an existing local copy and after a download finishes.
        pdfView.fromFile(file)
                .enableSwipe(true)  //false是不允许手动滑动,true是允许手动滑动
                .swipeHorizontal(false) //false是上下滑,true是左右滑
                .enableDoubletap(true)  //双击放大/缩小
                .defaultPage(0) //默认从哪页开始
                .enableAnnotationRendering(false) // 是否渲染注释
                .password(null) //密码 加密的pdf密码
                .scrollHandle(null) //滚动指示  null：没有
                .enableAntialiasing(true) //消除边缘锯齿true（默认）：消除 false：不消除
                .spacing(0) //页面之间的间隔（以dp为单位
                .load();
    }

    @Override
    public void onClick(View v) {

        // Opens a system picker aimed at the app's file folder. Because startActivity is used
        // rather than startActivityForResult, the picker's outcome is never read back.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.parse(FileUtils.getFilePath(FileType.FILE)), "file/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivity(intent);
    }

    @Override
    public void delSuccess(int position) {
        // Reached from the presenter after the delete request succeeds. Sets the deleted entry's
        // position with flag true as this screen's result, then closes.
        Intent data = new Intent();
        data.putExtra("position", position);
        data.putExtra("flag", true);
        setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_preview);
    }

    @Override
    protected void initView() {
        pdfView = (PDFView) findViewById(R.id.activity_pdf_preview_pdfview);
        previewLayout = (ConstraintLayout) findViewById(R.id.pdf_activity_pdf_preview_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.pdf_activity_file_preview_bottom);
    }

    @Override
    protected void initData() {
        // The from extra selects the source. 6, which is also the default when the extra is
        // missing, means a bare file name and URL; any other value means a CatalogList bean.
        int from = getIntent().getIntExtra("from", 6);
        if (from == 6) {
            String filename = getIntent().getStringExtra("FileName");
            String url = getIntent().getStringExtra("FileUrl");
            // Only names ending in .pdf are downloaded. The existence check below then shows any
            // copy already on disk, so a file present before opening is displayed at once while
            // the download also runs.
            if (filename.endsWith(".pdf")) {
                downFile (url, filename);

            }

            if (FileCUtils.fileIsExists(filename)) {
                File file = new File (FileUtils.getFilePath(FileType.FILE) + "/" + filename);
                toloadpdf(file);
            }

        } else {
            catalogList = (CatalogList) getIntent().getSerializableExtra("bean");
            position = getIntent().getIntExtra("position", -1);
            // A local copy under the same name is shown directly and no download starts. Otherwise
            // downFile fetches the file and the handler displays it.
            boolean isExists = FileCUtils.fileIsExists(catalogList.getName());
            if (isExists) {
                File file = new File (FileUtils.getFilePath(FileType.FILE) + "/" +catalogList.getName());
                toloadpdf(file);
            }else{
                downFile(catalogList.getFileUrl(), catalogList.getName());
            }

            // Editable entries start a fresh list with move and delete; entries that are editable
            // or downloadable then also get collect and forward, and the bottom bar is shown.
            // Example: isEdit 0 with isDownload 1 gives [collect, forward]; isEdit 1 gives all
            // four; both 0 leaves the list empty and hides the bar.
            if (catalogList.getIsEdit() == 1) {
                operationList = new ArrayList<>();
                operationList.add(getString(R.string.oa_move));
                operationList.add(getString(R.string.oa_del));
            }
            if (catalogList.getIsEdit() == 1 || catalogList.getIsDownload() == 1) {
                operationList.add(getString(R.string.oa_collect));
                operationList.add(getString(R.string.oa_transmit));
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            getTopbarView()
                    .rightIcon(R.drawable.ic_preview_more)
                    .rightIcon(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is rebuilt on each tap from the current operationList and
                            // anchored on the preview layout.
                            new FollowIosPopupWindow (getContext(), previewLayout)
                                    .setData(operationList)
                                    .setOnItemClickListener(new OnPopupWindowItemClickListener() {
                                        @Override
                                        public void onItemClick(String txt, int position) {

                                            // Labels are compared as literal text, so an action
                                            // runs only if the resource strings put into
                                            // operationList equal these literals. The callback
                                            // parameter position shadows the field, which is why
                                            // delete uses PDFViewJActivity.this.position.
                                            switch (txt) {
                                                case "删除":
                                                    mPresenter.delFile(PDFViewJActivity.this.position, catalogList);
                                                    break;
                                                case "移动至":
                                                    move(txt, catalogList);
                                                    break;
                                                case "收藏":
                                                    collect();
                                                    break;
                                                case "转发":
                                                    transmit();
                                                    break;
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    protected void initListener() {

    }

    private void move(String title, CatalogList bean) {
        // Opens the move screen with the entry, its position and the cloud storage label. Request
        // code 1 makes onActivityResult relay its result.
        Intent intent = new Intent(getContext(), DocumentsMoveActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        intent.putExtra("file_name", getString(R.string.oa_cloud_storage));
        startActivityForResult(intent, 1);
    }

    private void collect() {
        CollectParams collectParams = new CollectParams();
        String name = catalogList.getName();
        collectParams.setCollectFrom(catalogList.getCreateBy());
        // Images carry only the link. Names whose suffix is in the video list also carry the name,
        // with the getFileSynopsis value as description. Everything else is collected as a file,
        // with that value, read as a size, as the description.
        if (BaseUtils.isImg(name)) {
            collectParams.setCollectType(CollectType.IMG);
            collectParams.setCollectLink(catalogList.getFileUrl());
        } else if (Arrays.asList("mp4,mpeg4,webm,ogg,swf,flv,arm,amr".split(",")).contains(SelectFile.getSuffixName(name))) {
            collectParams.setCollectDescribe(String.valueOf(catalogList.getFileSynopsis()));
            collectParams.setCollectType(CollectType.VIDEO);
            collectParams.setCollectName(catalogList.getName());
            collectParams.setCollectLink(catalogList.getFileUrl());
        } else {
            Long size = catalogList.getFileSynopsis();
            collectParams.setCollectType(CollectType.FILE);
            collectParams.setCollectDescribe(String.valueOf(size));
            collectParams.setCollectName(catalogList.getName());
            collectParams.setCollectLink(catalogList.getFileUrl());
        }
        // The collect request is sent with this screen's network tag.
        SendMsgUtils.collect(getContext(), getNetTag(), collectParams);
    }

    private void transmit() {
        /*
         *转发
         */
        String name = catalogList.getName();

        // After a single contact is picked, the sender's and recipient's details go into a
        // CustomContent. Images are downloaded locally before sending; other files are sent as
        // their remote URL with size and name.
        JumpToOrganizationManage.selectRelevanceTeamSinglePerson(this, data -> {
            String senderId = String.valueOf(data.getUserId());
            CustomContent customContent = getCustomContent(senderId, data.getUserName(), data.getUserHeadUrl());
            if (BaseUtils.isImg(name)) {
                customContent.setNoticeContent("[图片]");
                // The image's local destination must stay inside the image folder. A name that
                // escapes it ends the forward with a failure toast before any download starts.
                File imgFile = fileInFolder(FileUtils.getFilePath(FileType.IMG), name);
                if (imgFile == null) {
                    ToastUtils.show("转发失败");
                    return;
                }
                // DownloadManager writes the remote image to that local file with its notification
                // hidden. The request id that enqueue returns is not kept.
                DownloadManager.Request down = new DownloadManager.Request(Uri.parse(catalogList.getFileUrl()));
                down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                // 设置是否在系统下载界面中显示此下载
                down.setVisibleInDownloadsUi(true);
                // 设置下载文件的类型
                down.setMimeType(FileUtils.getMimeType(imgFile));
                // 设置文件下载的目录路径
                Uri uri = Uri.fromFile(imgFile);
                down.setDestinationUri(uri);
                // 获取下载框架
                DownloadManager manager = (DownloadManager) getContext().getSystemService(DOWNLOAD_SERVICE);
                manager
                        // 该方法是将图片下载命令添加到下载命令集中，准备开始下载
                        // 返回值是一个序列号，用于识别这个下载请求
                        .enqueue(down);
                // Sending waits for the download-complete broadcast, because the image message is
                // built from the local file URI.
                listener(senderId, customContent, uri);
            } else {

                // Non-image files need no local copy, and the send result goes to changeMessage.
                SendMsgUtils.sendFile(customContent, senderId, Conversation.ConversationType.PRIVATE,
                        catalogList.getFileUrl(), catalogList.getFileSynopsis(), name,
                        message -> changeMessage(message));
            }
        });
    }

    private CustomContent getCustomContent(String senderId, String userName, String userHeadUrl) {
        // Fields ending in Two hold the current user's logo, name and id; the plain fields hold
        // the picked recipient's head URL, name and id. Notice type 11 and the right-mouse flag
        // "false" are the same for every forward.
        CustomContent customContent = new CustomContent();

        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());

        customContent.setCompanyLogoUrl(userHeadUrl);
        customContent.setNoticeTitle(userName);
        customContent.setSenderId(senderId);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        return customContent;
    }

    /**
     * The first ACTION_DOWNLOAD_COMPLETE broadcast after registering sends the image once, and the
     * receiver then unregisters itself; the enqueued download id is not compared.
     */
    private void listener(String senderId, CustomContent customContent, Uri uri) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering and removing the receiver first means onDestroy will not
                // unregister it a second time, which Android rejects with
                // IllegalArgumentException. The same local URI is passed twice to sendImgMsg.
                unregisterReceiver(this);
                broadcastReceivers.remove(this);
                SendMsgUtils.sendImgMsg(senderId, Conversation.ConversationType.PRIVATE,
                        customContent, uri, uri, new OnSendSuccessListener() {
                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                changeMessage(message);
                            }
                        });
            }
        };

        // Each forward adds its own receiver.
        broadcastReceivers.add(broadcastReceiver);
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Only receivers whose broadcast never arrived remain in the list, so each one is
        // unregistered before the activity is torn down.
        for (BroadcastReceiver broadcastReceiver : broadcastReceivers) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private void changeMessage(io.rong.imlib.model.Message message) {
        // 20 为发送失败状态
        if (20 == message.getSentStatus().getValue()) {
            ToastUtils.show("转发失败");
        } else {
            ToastUtils.show("转发成功");
            // On success, an EventBus SEND_MESSAGE event carrying flag true and the sent message
            // is posted to subscribers.
            EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
            eventBusMode.setFlag(true);
            eventBusMode.setMode(message);
            EventBus.getDefault().post(eventBusMode);
        }
    }
}

/*
 * Shows a cloud-storage file and lets the user act on it: images go into a photo pager, while
 * other files are rendered from paged HTML, shown through an online Office viewer, or replaced by
 * an icon-and-name placeholder. The bottom bar downloads the file through HttpClient with a
 * progress callback. Download progress is published to the shared ProgressVariate map, so a later
 * instance of this screen can keep following a download that is still running. The top-bar menu
 * collects, forwards, moves or deletes the file. Deletion goes through FilePreviewPresenter, and
 * both delete and move return their result to the caller through setResult.
 */
package com.brarerix.oa.document.filepreview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.CollectType;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.PhotoPagerAdapter;
import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.CollectParams;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnProgressListener;
import com.brarerix.base.network.callback.ProgressCallBack;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.document.documentsmove.DocumentsMoveActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.upLoadFile.ProgressVariate;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Expects the caller to supply a CatalogList under "bean", because initView and initData read
 * catalogList without a null check on the view path.
 */
public class FilePreviewActivity extends BaseMVPActivity<FilePreviewContract.View, FilePreviewPresenter> implements FilePreviewContract.View, View.OnClickListener {
    public static final String TAG = FilePreviewActivity.class.getSimpleName();
    private ConstraintLayout previewLayout;
    private WebView webView;
    private RelativeLayout bottomLayout;
    private ImageView downLoadLogo;
    private TextView downLoadText;
    private LinearLayout download;
    private RelativeLayout downloading;
    private ProgressBar progressBar;
    private TextView progressTv;
    //是否下载
    private boolean isDownload = true;
    //预览数据
    private int pageNum = 1;
    //网络数据数据
    private CatalogList catalogList;
    //列表位置
    private int position;
    //主线程处理
    private Handler handler = new Handler();
    //定时器
    private Timer timer = new Timer();
    //定时器进度
    private HashMap<String, Long> progressMap;
    //当前进度
    private int mProgress = -1;
    //下载广播：还在等下载完成的，onDestroy 时注销剩下的
    private final List<BroadcastReceiver> broadcastReceivers = new ArrayList<>();
    //可操作
    private List<String> operationList = new ArrayList<>();
    //图片轮播
    private ViewPager mViewPager;


    /**
     * Reads the file record and its list position from the launch intent. Position is -1 when
     * absent and is only echoed back in results. catalogList stays null if the extra is missing.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            catalogList = (CatalogList) intent.getSerializableExtra("bean");
            position = intent.getIntExtra("position", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_file_preview;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_preview);
    }

    @Override
    protected void initView() {
        previewLayout = findViewById(R.id.oa_activity_file_preview_layout);
        bottomLayout = findViewById(R.id.oa_activity_file_preview_bottom);
        downLoadLogo = findViewById(R.id.oa_activity_file_preview_bottom_downloadLogo);
        downLoadText = findViewById(R.id.oa_activity_file_preview_bottom_downloadText);
        download = findViewById(R.id.oa_activity_file_preview_bottom_download);
        downloading = findViewById(R.id.oa_activity_file_preview_bottom_downloading);
        progressBar = findViewById(R.id.oa_activity_file_preview_bottom_download_progress);
        progressTv = findViewById(R.id.oa_activity_file_preview_bottom_download_progress_tv);
        webView = findViewById(R.id.oa_activity_file_preview_webView);
        mViewPager = findViewById(com.brarerix.base.R.id.vp_photo_pager);


        // For an image, the pager gets a one-element URL list and the WebView is hidden. Every
        // other type uses the WebView that initData fills.
        if (BaseUtils.isImg(catalogList.getName())){
            webView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(catalogList.getFileUrl());
            PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(this, imgUrls);
            mViewPager.setAdapter(mAdapter);
        }else {
            webView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }

        // An editable file starts a fresh list with move and delete. Otherwise the list keeps its
        // initial empty instance.
        if (catalogList.getIsEdit() == 1) {
            operationList = new ArrayList<>();
            operationList.add(getString(R.string.oa_move));
            operationList.add(getString(R.string.oa_del));
        }

        // The bar is hidden only when both the edit and download flags differ from 1. Otherwise
        // collect and forward are appended: an editable file ends with four menu entries, a
        // download-only file with two, and a file with neither flag has an empty menu.
        if (catalogList.getIsEdit() != 1 && catalogList.getIsDownload() != 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            operationList.add(getString(R.string.oa_collect));
            operationList.add(getString(R.string.oa_transmit));
            bottomLayout.setVisibility(View.VISIBLE);
            String fileName = catalogList.getName();
            // A copy already present in the FILE folder turns the button into "open", and onClick
            // then browses the folder instead of downloading again.
            if (fileIsExists(fileName)) {
                downLoadText.setText(getString(R.string.oa_open_file_to_else));
                isDownload = false;
            } else {
                downLoadText.setText(getString(R.string.oa_file_download, SelectFile.formatFileSize(catalogList.getFileSynopsis())));
            }
            // Picks up a download that may have been started from an earlier instance of this
            // screen in the same process.
            setDownloadProgress();
        }

        // The menu item is dispatched by its displayed title text, so each case label must equal
        // the text of the matching string resource.
        getTopbarView().rightIcon(R.drawable.ic_preview_more).rightIcon(view ->
                new FollowIosPopupWindow(getContext(), previewLayout)
                        .setData(operationList)
                        .setOnItemClickListener((title, pos) -> {
                            switch (title) {
                                case "收藏":
                                    collect();
                                    break;
                                case "转发":
                                    transmit();
                                    break;
                                case "移动至":
                                    move(title, catalogList);
                                    break;
                                case "删除":
                                    // Deletion is async; delSuccess receives the same position
                                    // back and closes the screen.
                                    mPresenter.delFile(position, catalogList);
                                    break;
                                default:
                                    break;
                            }

                        }));
    }

    /**
     * Builds a favourite entry whose type depends on the file suffix. For "clip.mp4" the suffix is
     * in the list, so it becomes VIDEO with name, link and size. Images send only the link.
     * Anything else becomes FILE with the size as description.
     */
    private void collect() {
        CollectParams params = new CollectParams();
        String fileName = catalogList.getName();
        params.setCollectFrom(catalogList.getCreateBy());
        if (BaseUtils.isImg(fileName)) {
            params.setCollectType(CollectType.IMG);
            params.setCollectLink(catalogList.getFileUrl());
        } else if (Arrays.asList("mp4,mpeg4,webm,ogg,swf,flv,arm,amr".split(",")).contains(SelectFile.getSuffixName(fileName))) {
            params.setCollectDescribe(String.valueOf(catalogList.getFileSynopsis()));
            params.setCollectType(CollectType.VIDEO);
            params.setCollectName(catalogList.getName());
            params.setCollectLink(catalogList.getFileUrl());
        } else {
            Long fileSynopsis = catalogList.getFileSynopsis();
            params.setCollectType(CollectType.FILE);
            params.setCollectDescribe(String.valueOf(fileSynopsis));
            params.setCollectName(catalogList.getName());
            params.setCollectLink(catalogList.getFileUrl());
        }
        SendMsgUtils.collect(getContext(), getNetTag(), params);
    }

    /**
     * Lets the user pick one member, then forwards the file in a private conversation. An image is
     * first saved locally by DownloadManager and sent once the download-complete broadcast
     * arrives. Other files are sent as a link together with name and size.
     */
    private void transmit() {

        String fileName = catalogList.getName();
        JumpToOrganizationManage.selectRelevanceTeamSinglePerson(this, (OrganizationMember member) -> {
            String userId = String.valueOf(member.getUserId());
            CustomContent customContent = getCustomContent(userId, member.getUserName(), member.getUserHeadUrl());
            if (BaseUtils.isImg(fileName)) {
                customContent.setNoticeContent("[图片]");
                File file = new File(FileUtils.getFilePath(FileType.IMG) + "/" + fileName);
                // A name whose canonical path leaves the IMG folder, for example one containing
                // "../", ends the callback here and nothing is downloaded or sent.
                if (!isInsideFolder(new File(FileUtils.getFilePath(FileType.IMG)), file)) {
                    return;
                }
                //下载图片
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(catalogList.getFileUrl()));
                //修改VisibleState为不对用户可见
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                // The request is hidden from notifications but still listed in the system
                // downloads UI, and it is written to the exact IMG-folder file whose Uri is later
                // sent.
                request.setVisibleInDownloadsUi(true);
                request.setMimeType(FileUtils.getMimeType(file));
                Uri uri = Uri.fromFile(file);
                request.setDestinationUri(uri);
                // The completion receiver is registered right after enqueue, and the message is
                // sent from that receiver rather than here.
                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                //当下载完成后 发送一个下载完成广播
                downloadManager.enqueue(request);
                //发送图片
                listener(userId, customContent, uri);


            } else {
                SendMsgUtils.sendFile(customContent, userId, Conversation.ConversationType.PRIVATE, catalogList.getFileUrl(), catalogList.getFileSynopsis(),
                        fileName, message -> changeMessage(message));
            }


        });

    }

    /**
     * The "Two" fields carry the current user's logo, name and id from SharedUtils. The plain
     * fields carry the chosen recipient.
     */
    private CustomContent getCustomContent(String userId, String userName, String userHeadUrl) {
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(userHeadUrl);
        customContent.setNoticeTitle(userName);
        customContent.setSenderId(userId);
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        return customContent;
    }

    /**
     * Request code 1 here is the one onActivityResult checks; the move screen gets the title, the
     * record and its position.
     */
    private void move(String title, CatalogList catalogList) {
        //移动
        Intent intent = new Intent(getContext(), DocumentsMoveActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bean", catalogList);
        intent.putExtra("position", position);
        intent.putExtra("file_name", getString(R.string.oa_cloud_storage));
        startActivityForResult(intent, 1);
    }

    /**
     * Only previewable types no larger than 10485760 bytes are shown inline. A "txt" suffix
     * fetches HTML page pageNum through the presenter, and other previewable types go to the web
     * viewer. Anything else, including an oversized file, gets a placeholder view added inside the
     * WebView.
     */
    @Override
    protected void initData() {
        //获取文件预览
        if (catalogList != null) {
            String fileName = catalogList.getName();
            if (SelectFile.isPreView(fileName, SelectFile.isPreViewTxt) && catalogList.getFileSynopsis() < 10485761) {
                String suffixName = SelectFile.getSuffixName(catalogList.getName());
                // The suffix is lower-cased before the check, so "NOTES.TXT" also takes the
                // presenter path.
                if (TextUtils.equals("txt", suffixName.toLowerCase())) {
                    mPresenter.filePreview(pageNum, catalogList.getId(), suffixName);
                } else {
                    String fileUrl = catalogList.getFileUrl();
                    setWebView(fileUrl);
                }
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.oa_empty_file_preview, null);
                ImageView fileLogo = view.findViewById(R.id.oa_empty_file_preview_fileLogo);
                SelectFile.setFileLogoWithSuffixNameSingle(fileName, fileLogo);
                TextView textView = view.findViewById(R.id.oa_empty_file_preview_fileName);
                textView.setText(fileName);
                // -1 is MATCH_PARENT for both dimensions, so the placeholder fills the WebView.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
                webView.addView(view, layoutParams);
            }
        }
    }

    private void setWebView(String url) {
        //支持只用javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //允许js访问
        webSettings.setAllowFileAccessFromFileURLs(true);
        webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            // Loading the new URL here and returning true keeps link navigation inside this
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void initListener() {
        download.setOnClickListener(this);
    }

    /**
     * Only the first element of the returned list is rendered. A null result or an empty list
     * leaves the WebView unchanged.
     */
    @Override
    public void filePreviewSuccess(BasePreview<PreviewFile> baseList) {
        if (baseList != null && !CollectionUtils.isEmpty(baseList.getList())) {
            String content = baseList.getList().get(0).getFileHtml();
            BaseUtils.loadRichTextWithImage(getContext(), webView, content);
        }
    }


    /**
     * Sends the list position and flag=true back with RESULT_OK, then closes the screen.
     */
    @Override
    public void delSuccess(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("flag", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Looks only inside the FILE download folder. A name that resolves outside that folder counts
     * as not downloaded.
     */
    private boolean fileIsExists(String fileName) {
        File file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName);
        if (!isInsideFolder(new File(FileUtils.getFilePath(FileType.FILE)), file)) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling such as "/x/files2/a" from matching the folder "/x/files". An IOException
     * while resolving is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only request code 1 (move) with data is handled. The move screen's result data is passed on
     * unchanged and this screen closes, so the caller sees the move outcome directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (requestCode == 1 && data != null) {
                //移动后
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    /**
     * With isDownload true, any earlier local copy is deleted before a fresh download starts.
     * Otherwise a content picker is opened with the FILE folder path as its data.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == download.getId()) {
            if (isDownload) {
                //删除已经下载的
                FileUtils.deleteSingleFile(catalogList.getName());
                download();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String fullPath = FileUtils.getFilePath(FileType.FILE);
                intent.setDataAndType(Uri.parse(fullPath), "file/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivity(intent);
            }
        }
    }

    /**
     * Resets the progress state and swaps the button for the progress view. It also records the
     * download on the server and then streams the file under its own name through
     * ProgressCallBack.
     */
    private void download() {
        mProgress = -1;
        progressMap = new HashMap<>();
        handler.post(() -> {
            download.setVisibility(View.GONE);
            downloading.setVisibility(View.VISIBLE);
        });
        mPresenter.saveDownLoadRecord(catalogList.getName());

        int index = catalogList.getFileUrl().indexOf("?");
        String url = catalogList.getFileUrl();
        if (index != -1) {
            url = url.substring(0, index);
        }

        HttpClient.request(getNetTag(), new ProgressCallBack(catalogList.getName(), new OnProgressListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                // Dropping the entry on success keeps setDownloadProgress in a later screen from
                // treating this file as still downloading.
                if (progressMap.containsKey(catalogList.getName())) {
                    progressMap.remove(catalogList.getName());
                }
                handler.post(() -> {
                    downloading.setVisibility(View.GONE);
                    download.setVisibility(View.VISIBLE);
                    downLoadLogo.setVisibility(View.GONE);
                    downLoadText.setText(getString(R.string.oa_open_file_to_else));
                    isDownload = false;
                });

            }

            @Override
            public void onProgress(long totalSize, long currentSize) {
                Log.d(TAG, "onProgress:totalSize = " + totalSize + ",currentSize = " + currentSize);
                // The map update and the publish to ProgressVariate run on the main thread, which
                // is the thread where setDownloadProgress later reads the shared map. For
                // currentSize 512 and totalSize 2048 the percentage is 25. The bar is redrawn only
                // when the percentage rises above mProgress, so repeated callbacks at the same
                // percent are skipped.
                handler.post(() -> {
                    progressMap.put(catalogList.getName(), currentSize);
                    ProgressVariate.setHashMap(progressMap);
                    int progress = (int) ((currentSize * 1.0 / totalSize) * 100);
                    if (progress - mProgress > 0) {
                        progressBar.setProgress(progress);
                        progressTv.setText(getString(R.string.oa_downloading, SelectFile.formatFileSize(currentSize), SelectFile.formatFileSize(totalSize)));
                        mProgress = progress;
                    }
                });
            }

            // Clears the progress entry, deletes the partial file and restores the download
            // button, so the next tap starts over.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Log.d(TAG, "onFailure");
                mProgress = -1;
                if (progressMap.containsKey(catalogList.getName())) {
                    progressMap.remove(catalogList.getName());
                }
                isDownload = true;
                FileUtils.deleteSingleFile(catalogList.getName());
                handler.post(() -> {
                    download.setVisibility(View.VISIBLE);
                    downloading.setVisibility(View.GONE);
                });

            }

        })).downLoadFile(url);
    }

    /**
     * Resumes progress display for a download started earlier. The expected total is the size
     * stored in the record, not a size reported by the server. If the recorded size still differs
     * from it, a timer polls the shared map every 500 ms and posts UI updates. When the sizes
     * match, it shows the finished state, cancels the timer and removes the entry. An already
     * matching size shows the finished state at once.
     */
    private void setDownloadProgress() {
        HashMap<String, Long> hashMap = ProgressVariate.getHashMap();
        String fileName = catalogList.getName();
        // The map is null until a download in this process has reported progress.
        if (hashMap != null && hashMap.containsKey(fileName)) {
            long totalSize = catalogList.getFileSynopsis();
            // Both sides are compared as long values, after the stored Long is unboxed.
            if (hashMap.get(fileName) != totalSize) {
                download.setVisibility(View.GONE);
                downloading.setVisibility(View.VISIBLE);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // If the downloading screen removes the entry after success or failure,
                        // the poll stops updating but the timer keeps running.
                        if (hashMap.containsKey(fileName)) {
                            long currentSize = hashMap.get(fileName);
                            handler.post(() -> {
                                if (currentSize != totalSize) {
                                    progressBar.setProgress((int) ((currentSize * 1.0 / totalSize) * 100));
                                    progressTv.setText(getString(R.string.oa_downloading, SelectFile.formatFileSize(currentSize), SelectFile.formatFileSize(totalSize)));
                                } else {
                                    download.setVisibility(View.VISIBLE);
                                    downloading.setVisibility(View.GONE);
                                    downLoadLogo.setVisibility(View.GONE);
                                    downLoadText.setText(getString(R.string.oa_open_file_to_else));
                                    isDownload = false;
                                    timer.cancel();
                                    hashMap.remove(fileName);
                                }
                            });

                        }

                    }
                }, 0, 500);

            } else {
                download.setVisibility(View.VISIBLE);
                downloading.setVisibility(View.GONE);
                downLoadLogo.setVisibility(View.GONE);
                downLoadText.setText(getString(R.string.oa_open_file_to_else));
                isDownload = false;
            }
        }
    }


    /**
     * Sends the image only after a download-complete broadcast. The receiver is kept in
     * broadcastReceivers so that onDestroy can unregister any that never fired.
     */
    private void listener(String userId, CustomContent customContent, Uri uri) {
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 只发一次：第一次下载完成就注销自己
                unregisterReceiver(this);
                broadcastReceivers.remove(this);
                // The same local file Uri is passed for both Uri arguments of the image message.
                SendMsgUtils.sendImgMsg(userId, Conversation.ConversationType.PRIVATE, customContent, uri, uri,
                        message -> changeMessage(message));
            }
        };
        broadcastReceivers.add(broadcastReceiver);
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Receivers that already fired removed themselves from the list, so each remaining one is
     * unregistered exactly once here.
     */
    @Override
    protected void onDestroy() {
        for (BroadcastReceiver broadcastReceiver : broadcastReceivers) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * A sent-status value of 20 shows the failure toast. Any other status shows success and posts
     * a SEND_MESSAGE event carrying the message on the default EventBus.
     */
    private void changeMessage(Message message) {
        if (message.getSentStatus().getValue() == 20) {
            ToastUtils.show("转发失败");
        } else {
            ToastUtils.show("转发成功");
            EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
            eventBusMode.setFlag(true);
            eventBusMode.setMode(message);
            EventBus.getDefault().post(eventBusMode);
        }

    }

}

/*
 * Previews an OKR attachment and lets the user download it, open it in another app or delete it.
 * Attachment details come from Intent extras read in setTopBarTitle, and initData relies on them.
 * Png, jpg and jpeg files load into a zoomable PhotoView, other previewable files up to 100 MB
 * open in an online viewer inside the WebView, and everything else gets a placeholder. Download
 * callbacks post messages 1 (progress), 2 (done) and 3 (failed) to MyHandler, which switches the
 * bottom bar between its download, progress and open states. Viewing, downloading and deleting are
 * logged through the presenter as types 14, 13 and 12.
 */
package com.brarerix.hrm.okr.preview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarerix.base.network.loading.LoadingDialogLoader;
import com.brarerix.base.pdf.DownloadUtil;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.HrmEventMode;
import com.brarerix.hrm.event.HrmEventType;
import com.brarerix.hrm.okr.bean.OkrDownloadBean;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 * 文件预览
 */

public class DocumentPreviewActivity extends BaseMVPActivity<DocumentPreviewContract.View, DocumentPreviewPresenter> implements DocumentPreviewContract.View, View.OnClickListener {
    private WebView mWebView;
    private LinearLayout mDownloadedLinear;
    private RelativeLayout mDownloadingRL;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private ImageView mDownloadImg;
    private TextView mDownloadText;
    /**
     * Remote address of the attachment, used alike for the image load, the web viewer and the
     * download.
     */
    private String url;
    private long mFileSize;
    /**
     * Original file name, also used as the local name in the download directory, which is why
     * local file access first checks isInsideFileDir.
     */
    private String mFileName;
    private ConstraintLayout mRootConstraint;
    private OperationLogList.Attachments attachments;
    /**
     * Zero means the extra was absent; saveFileOperateLog then uses the key result id instead of
     * the objective id.
     */
    private long mTargetId;
    private long mKeyResultId;
    private LinearLayoutCompat layoutContent;



    /**
     * 类型, 四种:未开始, 正在下载, 下载失败, 下载完成
     */
    public enum Download {
        /**
         * onDestroy acts on this state: any state but NO_START shuts the downloader down, and
         * DOWNLOAD_ING or DOWNLOAD_FAIL also deletes the local file.
         */
        NO_START, // 未开始
        DOWNLOAD_ING, // 正在下载
        DOWNLOAD_FAIL, // 下载失败
        DOWNLOAD_COMPLETE // 下载完成
    }

    // 默认状态: 未开始下载
    private Download downloadState = Download.NO_START;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okr_preview_web_view;
    }

    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        mTargetId = intent.getLongExtra("okr_objective_target_id", 0L);
        mKeyResultId = intent.getLongExtra("okr_key_result_id", 0L);
        // Reading the attachment here fills mFileSize, mFileName and url, which the title and
        // initData both need.
        attachments = (OperationLogList.Attachments) intent.getSerializableExtra("okr_file_preview_bean");
        mFileSize = attachments.getFileSize();
        mFileName = attachments.getOriginalFileName();
        url = attachments.getAbsolutePath();
        return mFileName;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mDownloadedLinear = findViewById(R.id.okr_activity_file_preview_bottom_download);
        // The whole bottom bar is the click target; onClick picks open or download from its
        // current label.
        mDownloadedLinear.setOnClickListener(this);
        mDownloadingRL = findViewById(R.id.okr_activity_file_preview_bottom_downloading);
        mProgressBar = findViewById(R.id.okr_activity_file_preview_bottom_download_progress);
        mProgressTv = findViewById(R.id.okr_activity_file_preview_bottom_download_progress_tv);
        mDownloadImg = findViewById(R.id.okr_activity_file_preview_bottom_downloadLogo);
        mDownloadText = findViewById(R.id.okr_activity_file_preview_bottom_downloadText);
        mRootConstraint = findViewById(R.id.root);
        layoutContent = findViewById(R.id.layout_content);
    }

    @Override
    protected void initListener() {
        // The menu has a single entry, so popup position 0 is the delete action.
        List<String> tempList = new ArrayList();
        tempList.add(getString(R.string.okr_delete));
        getTopbarView()
                .rightIcon(R.drawable.ic_more_black)
                .rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 删除
                         * */
                        new FollowIosPopupWindow(getContext(), mRootConstraint)
                                .setData(tempList)
                                .setOnItemClickListener((s, pos) -> {
                                    if (pos == 0) {
                                        // 12: 删除
                                        saveFileOperateLog(12);
                                    }
                                });
                    }
                });
    }

    /**
     * Builds an operation log for this attachment and posts it; the reply comes back through
     * saveFileOperateLogSuccess, which acts on type 12 alone.
     */
    public void saveFileOperateLog(int operateType) {
        OperationLogList operationLogList = new OperationLogList();
        operationLogList.setFileName(mFileName);
        operationLogList.setOperateType(operateType);
        operationLogList.setFileId(attachments.getId());
        // A nonzero objective id takes precedence; otherwise the key result id is sent, even when
        // it is also 0.
        if (mTargetId != 0L) {
            operationLogList.setObjectiveId(mTargetId);
        } else {
            operationLogList.setKeyResultId(mKeyResultId);
        }
        mPresenter.saveFileOperateLog(operationLogList, operateType);
    }

    @Override
    protected void initData() {
        // The bottom bar label is set first because onClick compares against it to choose between
        // open and download.
        initState();
        // The image branch stops this dialog as soon as the load starts, the web branch stops it
        // when the page reports 100 percent, and showEmptyView stops it directly.
        LoadingDialogLoader.showLoading(this);
        // With a strict less-than, 1024 * 1024 * 100 + 1 admits files up to exactly 104857600
        // bytes; larger files get the empty view even when their type is previewable.
        if (SelectFile.isPreView(mFileName,SelectFile.isPreViewAndImg) && mFileSize < 1024 * 1024 * 100 + 1) {
            String suffixName =SelectFile.getSuffixName(mFileName);
            // The suffix is lower-cased, so "PHOTO.JPG" also takes the image path.
            if (TextUtils.equals("png",suffixName.toLowerCase())
            || TextUtils.equals("jpg",suffixName.toLowerCase())
                    || TextUtils.equals("jpeg",suffixName.toLowerCase())
            ){
                // layout_content is cleared before the zoomable image view is added, so the image
                // is the only child shown.
                layoutContent.removeAllViews();
                PhotoView photoView=new PhotoView(this);
                Glide.with(this).load(url).into(photoView);
                layoutContent.addView(photoView);
                LoadingDialogLoader.stopLoading();
            }else{
                setWebView(url);
            }
        }
        else
            showEmptyView();
        // 14: 查看
        saveFileOperateLog(14);

    }

    private void initState() {
        // The label doubles as the state flag: the open-with-another-app text means the file is
        // already on disk and a click opens it, and any other text means a click downloads.
        if (fileIsExists()) {
            mDownloadText.setText("用其他应用打开");
        } else {
            mDownloadText.setText("下载 " + SelectFile.formatFileSize(mFileSize));
            mDownloadImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mDownloadedLinear.getId()) {
            // This compares against the exact literal set in initState and in handler message 2,
            // so changing the text in one place breaks the switch.
            if (mDownloadText.getText().equals("用其他应用打开")) {
                // The name comes from the attachment record; a name that resolves outside the
                // download directory, such as one containing "../", is not opened.
                if (!isInsideFileDir(mFileName))
                    return;
                File file = new File(FileUtils.getFilePath(FileType.FILE), mFileName);
                openFile(file);
            } else {
                // The state is set before the request starts, so onDestroy shuts the downloader
                // down and deletes the file even if no callback has run yet.
                downloadState = Download.DOWNLOAD_ING;
                downFile(url);
            }
        }
    }

    /**
     * 无法预览，展示空页面
     */
    private void showEmptyView() {
        // The web view is hidden rather than removed, and the placeholder goes in at child index 1
        // of the root at full size.
        mWebView.setVisibility(View.GONE);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.okr_empty_file_preview, null);
        ImageView imageView = emptyView.findViewById(R.id.oa_empty_file_preview_fileLogo);
        SelectFile.setFileLogoWithSuffixNameSingle(mFileName, imageView);
        TextView fileName = emptyView.findViewById(R.id.oa_empty_file_preview_fileName);
        fileName.setText(mFileName);
        mRootConstraint.addView(emptyView, 1, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        LoadingDialogLoader.stopLoading();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(String url) {
        try {
            WebSettings settings = mWebView.getSettings();
            settings.setUseWideViewPort(true);//画面适应宽度
            settings.setLoadWithOverviewMode(true);//画面适应宽度上下缩放
            settings.setSupportZoom(true);               //支持缩放
            settings.setBuiltInZoomControls(true);       //显示控制缩放
            settings.setJavaScriptEnabled(true);                // 启用JS功能
            // 设置启用WebStorage（包括 localStorage, sessionStorage 等）
            settings.setDomStorageEnabled(true);
            // 允许 file url 中的 JS 访问其他 file url 的内容
            settings.setAllowFileAccessFromFileURLs(true);

            // Uri.encode escapes the whole attachment address, slashes and query included, so it
            // travels as a single src parameter value for the viewer.
            mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
            // 设置 WebViewClient 及其子类, 处理在加载和解析内容时的各种消息
            mWebView.setWebViewClient(new WebViewClient() {
                // 加载页面时调用
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // 完成页面的加载时调用
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                // 拦截 url
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links followed inside the viewer load in this same WebView instead of going
                    // to an outside browser.
                    view.loadUrl(url); // 调用路径加载
                    return true; // 需要返回 true
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Only the 100 percent report stops the loading dialog; earlier progress
                    // values are ignored.
                    if (newProgress == 100) {
                        LoadingDialogLoader.stopLoading();
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The downloader is shut down whenever a download was started, including one that has
        // already finished.
        if (downloadState != Download.NO_START)
            DownloadUtil.get().shutdown();

        // Pending progress or result messages are dropped and the handler is cleared; the download
        // callbacks check for a null handler, so late callbacks post nothing and leave
        // downloadState alone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        // A running or failed download leaves an incomplete file, which is removed; a completed
        // file is kept so the next visit offers to open it.
        if (downloadState != Download.DOWNLOAD_COMPLETE && downloadState != Download.NO_START)
            delete();
    }

    @Override
    public void saveFileOperateLogSuccess(int operateType,String message) {
        // 12: 删除
        if (operateType==12){
            // Only a delete closes this screen, after posting the delete-refresh event on the
            // default EventBus; view and download logs trigger nothing here.
            EventBus.getDefault().post(new HrmEventMode(HrmEventType.HRM_PREVIEW_FILE_DELETE_REFRESH));
            ToastUtils.show(message);
            finish();
        }
    }

    /**
     * 文件是否已存在
     */
    private boolean fileIsExists() {
        // Checked first, so a name that escapes the directory always reports as absent and keeps
        // onClick on the download path.
        if (!isInsideFileDir(mFileName)) {
            return false;
        }
        if (!new File(FileUtils.getFilePath(FileType.FILE) + "/" + mFileName).exists()) {
            return false;
        }
        return true;
    }

    private void delete() {
        if (!isInsideFileDir(mFileName))
            return;
        File file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + mFileName);
        if (file.exists())
            file.delete();
    }

    /**
     * 文件名是否位于下载目录内
     */
    private boolean isInsideFileDir(String name) {
        // Null or empty names are rejected up front, so nothing resolves to the directory itself.
        if (TextUtils.isEmpty(name))
            return false;
        try {
            // Both paths are canonicalised, which resolves "..", "." and symlinks, so the prefix
            // test compares real locations.
            File base = new File(FileUtils.getFilePath(FileType.FILE)).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops a sibling such as "files2/x" from passing for base
            // "files", and makes a name that resolves to the base itself fail.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.getPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载文件
     */
    private void downFile(String url) {
        // A name that would land outside the directory fails at once with message 3, showing the
        // retry label without contacting the server.
        if (!isInsideFileDir(mFileName)) {
            downloadState = Download.DOWNLOAD_FAIL;
            if (mHandler != null) mHandler.sendEmptyMessage(3);
            return;
        }
        // These callbacks do not run on the main thread, so they change only downloadState and
        // post messages, leaving all view updates to MyHandler.
        DownloadUtil.get().download(url, FileUtils.getFilePath(FileType.FILE), mFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadStart() {
                // 子线程
                if (mHandler != null) downloadState = Download.DOWNLOAD_ING;
            }

            @Override
            public void onDownloadSuccess(File file) {
                // 子线程
                MyHandler handler = mHandler;
                // Reading mHandler once into a local keeps the null check and the send on the same
                // object, even if onDestroy clears the field in between.
                if (handler != null) {
                    downloadState = Download.DOWNLOAD_COMPLETE;
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onDownloading(long progress, long sum, long total) {

                MyHandler handler = mHandler;
                if (handler != null) {
                    Message message = Message.obtain();
                    // The handler shows sum formatted as a size against mFileSize, and draws
                    // progress on the bar; total is not displayed.
                    message.what = 1;
                    message.obj = new OkrDownloadBean(progress, sum, total);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // 子线程
                MyHandler handler = mHandler;
                if (handler != null) {
                    downloadState = Download.DOWNLOAD_FAIL;
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(SelectFile.getSuffixName(file.getName()).toLowerCase());
        if (type == null)
            type = "*/*";
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.brarerix.esp.fileprovider", file);
            intent.setDataAndType(uri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    /**
     * Created along with the activity and cleared in onDestroy; the download callbacks treat null
     * as a closed screen.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Built without an explicit looper on the main thread, so it applies download events to the
     * bottom bar on the UI thread.
     */
    private class MyHandler extends Handler {

        /**
         * The weak reference only gates handling: once the activity has been collected, messages
         * are ignored.
         */
        private final WeakReference<DocumentPreviewActivity> weakReference;

        private MyHandler(DocumentPreviewActivity documentPreviewActivity) {
            weakReference = new WeakReference<>(documentPreviewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DocumentPreviewActivity activity = weakReference.get();
            if (activity == null)
                return;

            if (msg.what == 1) {// 更新下载进度
                mDownloadingRL.setVisibility(View.VISIBLE);
                mDownloadedLinear.setVisibility(View.GONE);
                mDownloadImg.setVisibility(View.GONE);
                OkrDownloadBean bean = (OkrDownloadBean) msg.obj;
                mProgressBar.setProgress((int) bean.getProgress());
                // The text pairs the bytes received with mFileSize from the attachment record
                // rather than the total reported by the download.
                mProgressTv.setText(getString(R.string.okr_downloading, SelectFile.formatFileSize(bean.getSum()), SelectFile.formatFileSize(mFileSize)));
            } else if (msg.what == 2) {// 隐藏下载进度, 显示打开状态
                mDownloadingRL.setVisibility(View.GONE);
                mDownloadedLinear.setVisibility(View.VISIBLE);
                mDownloadImg.setVisibility(View.GONE);
                // This label switches the next click to opening the file.
                mDownloadText.setText("用其他应用打开");
                // 13: 下载
                saveFileOperateLog(13);
            } else if (msg.what == 3) {// 下载失败, 显示重新下载
                mDownloadingRL.setVisibility(View.GONE);
                mDownloadedLinear.setVisibility(View.VISIBLE);
                mDownloadImg.setVisibility(View.VISIBLE);
                // This is not the open label, so the next click starts the download again.
                mDownloadText.setText("下载失败，点击重新下载");
            }
        }
    }
}

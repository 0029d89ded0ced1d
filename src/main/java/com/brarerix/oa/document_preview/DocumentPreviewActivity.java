/*
 * Shows a document passed in through the launching intent. setTopBarTitle stores the id, size,
 * name and URL extras, then initData either loads the file into the WebView through an online
 * viewer, or shows an empty placeholder for unsupported types and files over 100 MiB, adding a
 * download/open bar for PDFs. Download clicks go to DocumentPreviewPresenter, whose callbacks
 * drive that bar through setBottomState. Bar and progress updates are posted to mHandler.
 * mIsDownloaded decides whether a click opens the local file or starts a download.
 */
package com.brarerix.oa.document_preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.model.BasePreview;
import com.brarerix.base.model.PreviewFile;
import com.brarerix.base.network.loading.LoadingDialogLoader;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.io.File;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;

/** 文档预览界面 */
public class DocumentPreviewActivity extends BaseMVPActivity<DocumentPreviewContract.View, DocumentPreviewPresenter> implements
        DocumentPreviewContract.View, View.OnClickListener {

    private WebView mWebView;
    private RelativeLayout mBottomRL;
    private ImageView mDownloadImg;
    private TextView mDownloadText;
    private TextView mProgressTv;
    private ConstraintLayout mRootConstraint;
    private LinearLayout mDownloadedLinear;
    private RelativeLayout mDownloadingRL;
    private ProgressBar mProgressBar;

    private String mFileName;
    /**
     * Lower-cased extension of mFileName, or null when no name was passed; initState compares it
     * with "pdf".
     */
    private String mlowerCaseName;
    /**
     * File size in bytes from the "file_size" extra, 0 when the extra is absent.
     */
    private long mFileSize;

    private String url;
    /**
     * Highest percentage shown so far; starting at -1 lets the first update, even 0%, pass the
     * "greater than" test in onProgress.
     */
    private int mProgress = -1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted runnables may touch views even when download callbacks arrive on other
     * threads.
     */
    private Handler mHandler = new Handler();
    private boolean mIsDownloaded = false;
    private long id;


    @Override protected int getLayoutId() {
        return R.layout.oa_activity_web_view;
    }

    /**
     * Besides returning the title, this copies every intent extra into fields, and initData,
     * initState and onClick rely on those values.
     */
    @Override protected String setTopBarTitle() {
        // 获取传过来的fileId
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
        // 获取文件大小
        mFileSize = intent.getLongExtra("file_size", 0);
        // 获取文件名
        mFileName = intent.getStringExtra("file_name");
        // Everything after the last '.' is kept, so "Report.PDF" gives "pdf"; with no dot
        // lastIndexOf returns -1 and the whole name is used, e.g. "readme" stays "readme".
        mlowerCaseName = mFileName == null ? null : mFileName.substring(mFileName.lastIndexOf('.') + 1).toLowerCase();
        // 获取文件地址
        url = intent.getStringExtra("url");
        // 返回文件名
        return mFileName;
    }

    @Override protected void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mBottomRL = (RelativeLayout) findViewById(R.id.oa_activity_file_preview_bottom);
        mDownloadedLinear = (LinearLayout) findViewById(R.id.oa_activity_file_preview_bottom_download);
        mDownloadText = (TextView) findViewById(R.id.oa_activity_file_preview_bottom_downloadText);
        // The download text is the only view given a click listener; onClick dispatches on its id.
        mDownloadText.setOnClickListener(this);
        mDownloadingRL = (RelativeLayout) findViewById(R.id.oa_activity_file_preview_bottom_downloading);
        mProgressBar = (ProgressBar) findViewById(R.id.oa_activity_file_preview_bottom_download_progress);
        mProgressTv = (TextView) findViewById(R.id.oa_activity_file_preview_bottom_download_progress_tv);
        mDownloadImg = (ImageView) findViewById(R.id.oa_activity_file_preview_bottom_downloadLogo);
        mRootConstraint = (ConstraintLayout) findViewById(R.id.root);
    }

    @Override protected void initListener() {
    }

    @Override protected void initData() {
        // 如果地址不存在，显示toast
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("地址为空");
            return;
        }
        // The dialog is closed later by onProgressChanged at 100%, by showEmptyView, or by
        // filePreviewSuccess.
        LoadingDialogLoader.showLoading(this);

        // Preview needs a name SelectFile accepts and a size below 104857601, i.e. at most
        // 104857600 bytes (100 MiB); a size of 0 from a missing extra passes the size test.
        if (SelectFile.isPreView(mFileName)&&mFileSize<104857601){
            setmWebView(url);
        }else {
            // Unpreviewable files get the placeholder; initState then adds a bottom bar only when
            // the file is a PDF.
            showEmptyView();
            initState();
        }
    }

    private void initState() {
        // Only PDFs get a bar because openPDF hands files to other apps as application/pdf; other
        // types keep just the placeholder.
        if (TextUtils.equals("pdf", mlowerCaseName)) {
            // A file with the same name already in the FILE directory counts as downloaded, so the
            // bar offers opening it instead of downloading again.
            if (fileIsExists(mFileName)) {
                mIsDownloaded = true;
                //文件已经下载
                setBottomState(true, false, false);
            } else {
                mIsDownloaded = false;
                //文件未下载
                setBottomState(false, false, false);
            }

        }
    }

    /** 显示空布局 */
    private void showEmptyView() {
        mWebView.setVisibility(View.GONE);
        // Inflated with no parent, so the layout params are supplied when it is added to the root
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.oa_empty_file_preview, null);
        ImageView fileLogo = (ImageView) view.findViewById(R.id.oa_empty_file_preview_fileLogo);
        SelectFile.setFileLogoWithSuffixNameSingle(mFileName,fileLogo);
        TextView fileName = (TextView) view.findViewById(R.id.oa_empty_file_preview_fileName);
        fileName.setText(mFileName);
        // Added at child index 1 of the root with MATCH_PARENT in both directions, filling the
        // root.
        mRootConstraint.addView(view, 1, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        // No page load will finish on this path, so the dialog opened in initData is closed here.
        LoadingDialogLoader.stopLoading();
    }

    /** 展示webView */
    private void setmWebView(String url) {
        try {
            WebSettings mWebSettings = mWebView.getSettings();
            // Wide viewport plus overview mode make the page fit the screen width; zoom settings
            // let the user scale it.
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            // The file itself is rendered by an external viewer service that receives the file
            // URL, appended as-is, in its src query parameter.
            String httppath = "https://view.xdocin.com/view?src="+url;
            mWebView.loadUrl(httppath);
            // 设置Web视图
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps navigation inside this WebView: http and https links
                    // are reloaded here, while any other scheme or a null URL is dropped instead
                    // of being handed to the system.
                    String scheme = url == null ? null : Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Only a finished load closes the loading dialog; intermediate progress values
                    // leave it open.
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




    @Override public void filePreviewSuccess(BasePreview<PreviewFile> response) {
        // Only the first PreviewFile's HTML is rendered; a null response or empty list falls back
        // to the placeholder, which also closes the dialog.
        if (response != null && !CollectionUtils.isEmpty(response.getList())) {
            String fileHtml = response.getList().get(0).getFileHtml();
            BaseUtils.loadRichTextWithImage(getContext(), mWebView, fileHtml);
            LoadingDialogLoader.stopLoading();
        } else {
            showEmptyView();
        }
    }

    /**
     * Switches the bar to its open state and sets mIsDownloaded, so the next click opens the saved
     * file instead of downloading again.
     */
    @Override public void onSuccess(String fileName) {
        setBottomState(false, true, false);
        mIsDownloaded = true;
    }

    @Override public void onDownloadStart() {
        // 开始下载，显示进度条
        setBottomState(false, false, true);
    }

    @Override public void onProgress(final long totalSize, final long currentSize) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Percentage from the byte counts: 512000 of 2048000 gives (int)(0.25 * 100) = 25.
                int progress = (int) (currentSize * 1d / totalSize * 100);
                // Only a rise redraws the bar, so repeated or lower values never move it
                // backwards.
                if (progress > mProgress) {
                    mProgressBar.setProgress(progress);
                    //显示 下载进度
                    mProgressTv.setText(getString(R.string.oa_downloading, SelectFile.formatFileSize(currentSize), SelectFile.formatFileSize(totalSize)));
                    mProgress = progress;
                }
            }
        });

    }

    @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The bar returns to its download state so the user can retry.
        setBottomState(false, false, false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reset on the same handler so it runs after progress runnables already queued,
                // and a retry starts again from 0%.
                mProgress = -1;
            }
        });
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.oa_activity_file_preview_bottom_downloadText) {//下载文件
            String path;
            if (mIsDownloaded) {
                // Same path fileIsExists checks: the FILE directory, a slash and the file name.
                path = FileUtils.getFilePath(FileType.FILE) + "/" + mFileName;
                openPDF(new File(path));
            } else {
                // The presenter reports back through onDownloadStart, onProgress, onSuccess and
                // onFailure.
                mPresenter.downloadFile(mFileName, url);
            }
        }
    }

    /**
     * 打开 pdf
     *
     * @param pdfFile 将要打开的 pdf 文件路径
     */
    private void openPDF(File pdfFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all earlier flags, so it must come before addFlags or NEW_TASK would
        // be lost; the read grant lets the receiving app read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时赋予读取权限
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FileProvider turns the file into a content URI; the authority must match a provider
        // declared in the manifest and the file must lie under its configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.brarerix.esp.fileprovider", pdfFile);
        intent.setDataAndType(uri, "application/pdf");
        startActivity(intent);
    }

    /**
     * Checks presence by name only; size and content are not compared.
     */
    private boolean fileIsExists(String fileName) {
        File file;
        file = new File(FileUtils.getFilePath(FileType.FILE) + "/" + fileName);

        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 设置底部的UI
     *
     * @param isFileExist      文件是否存在
     * @param isFileDownloaded 文件是否已经下载
     * @param isFileDownloading 文件是否正在下载
     */
    private void setBottomState(boolean isFileExist, boolean isFileDownloaded, boolean isFileDownloading) {
        // Posted to mHandler so download callbacks from any thread can call it. Exist or
        // downloaded both give the open state with the icon hidden; downloading shows the progress
        // section; otherwise the download icon and a label with the formatted mFileSize appear.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFileExist || isFileDownloaded) {
                    mBottomRL.setVisibility(View.VISIBLE);
                    mDownloadingRL.setVisibility(View.GONE);
                    mDownloadedLinear.setVisibility(View.VISIBLE);
                    mDownloadImg.setVisibility(View.GONE);
                    mDownloadText.setText(R.string.oa_open_file_to_else);
                } else {
                    if (isFileDownloading) {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.VISIBLE);
                        mDownloadedLinear.setVisibility(View.GONE);
                        mDownloadText.setText("文件下载中");
                    } else {
                        mBottomRL.setVisibility(View.VISIBLE);
                        mDownloadingRL.setVisibility(View.GONE);
                        mDownloadedLinear.setVisibility(View.VISIBLE);
                        mDownloadImg.setVisibility(View.VISIBLE);
                        mDownloadText.setText("下载文件(" + SelectFile.formatFileSize(mFileSize) + ")后查看");
                    }

                }
            }
        });
    }


}

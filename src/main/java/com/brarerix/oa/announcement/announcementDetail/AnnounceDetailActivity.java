package com.brarerix.oa.announcement.announcementDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.ui.SelectPersonOrDepartmentTon;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.NetUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.adapter.AnnounceMoreAdapter;
import com.brarerix.oa.announcement.announceVisible.AnnounceVisibleActivity;
import com.brarerix.oa.announcement.announcementlist.AnnouncementListActivity;
import com.brarerix.oa.announcement.model.result.AnnounceDetailModel;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;
import com.brarerix.oa.approval.DetailAttachmentAdapter;
import com.brarerix.upLoadFile.FileUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AnnounceDetailActivity extends BaseMVPActivity<AnnounceDetailContract.View, AnnounceDetailPresenter> implements AnnounceDetailContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, QueryAppModelCodeListener {

    private Long noticeId;

    private TextView title;
    private TextView type;
    private TextView time;
    private TextView team;
    private TextView publisher;
    private RecyclerView contentReceiver;
    private NoDoubleClickTextView read;
    private NoDoubleClickTextView unread;
    private DetailAttachmentAdapter attachmentAdapter;
    private ProgressBar progressBar;
    public static final String ACTIVITY = "announce_detail_activity";
    private ArrayList<ReceiverModelResult> receiverModelResultList = new ArrayList<>();//显示可见人的数据
    private ArrayList<ReceiverModelResult> readResultList = new ArrayList<>();//显示已读的数据
    private ArrayList<ReceiverModelResult> noReadResultList = new ArrayList<>();//显示未读的数据
    private AnnounceMoreAdapter announceMoreAdapter;

    private boolean isMessage;
    private View teamLine;
    private View receiverLine;
    private TextView contentVisible;
    private TextView tvPublisher;

    private String createBy;//创建人ID


    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            noticeId = intent.getLongExtra("id", 0);//公告的ID
            isMessage = intent.getBooleanExtra("flag", false);//作为是不是从消息列表点进来的标识
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announce_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_announcement);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        getTopbarView().leftIcon(this);
        webView = (WebView) findViewById(R.id.oa_activity_announce_detail_content);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        initWebView();
    }

    private WebView webView;

    private void initWebView() {

        webView.setWebViewClient(new WebViewClient() {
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
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);// 支持js
        ws.setBuiltInZoomControls(false);// 是否支持缩放，默认false
        ws.setSupportZoom(false);// 是否支持缩放，设置为 false 时，右下角的缩放按钮都会隐藏，会覆盖上面的设置
        ws.setDisplayZoomControls(false);// 是否显示缩放按钮，默认false
        ws.setJavaScriptEnabled(true);//启用JS脚本
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        //设置可以和java端交互
        webView.addJavascriptInterface(new AndroidToJs(this), "app_to_android");

        ws.setUseWideViewPort(false);//不使用宽视口
        ws.setLoadWithOverviewMode(false);//不缩放至屏幕的大小
        ws.setDefaultTextEncodingName("UTF-8");
        // 设置不阻塞图片
        ws.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String url = SystemConfig.CURRENT_URL_WEB_VIEW + "/mobileNotice?id=" + noticeId + "&userId=" + SharedUtils.getUserId() + "&teamId=" + SharedUtils.getCompanyId();
        webView.loadUrl(url);
    }


    @Override
    protected void initData() {
        if (isMessage)
            setResult(RESULT_OK, new Intent());
    }

    private void initReceiverRecyclerView() {
        contentReceiver.setLayoutManager(new GridLayoutManager(this, 5));
        announceMoreAdapter = new AnnounceMoreAdapter(receiverModelResultList);
        announceMoreAdapter.setOnItemClickListener(this);
        contentReceiver.setAdapter(announceMoreAdapter);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_top_left) {
            if (isMessage) {
                jumpToNoticeList();
            } else {
                finish();
            }
        }
    }

    private ArrayList<PersonOrDepartmentBean> getPersonOrDepartmentBeans(ArrayList<ReceiverModelResult> list) {
        ArrayList<PersonOrDepartmentBean> personOrDepartmentBeans = new ArrayList<>();
        for (ReceiverModelResult receiverModelResult : list) {
            PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(receiverModelResult.getId(), receiverModelResult.getUserName(), receiverModelResult.getUserIcon(), 2);
            personOrDepartmentBeans.add(personOrDepartmentBean);
        }
        return personOrDepartmentBeans;
    }

    /**
     * 公告详情 来自于NoticeActiveUser 类中的属性
     * userId              用户ID
     * userHeadUrl     用户头像
     * userIdName      用户名称
     *
     * @param detailModel 数据
     */
    @Override
    public void setDetail(AnnounceDetailModel detailModel) {
        if (detailModel == null)
            return;
        ArrayList<String> strings = new ArrayList<>();
        strings.add("OA-M6-P25");
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(strings), this);
        title.setText(detailModel.getNoticeTitle());
        if (!TextUtils.isEmpty(detailModel.getNoticeClassifyName())) {
            String s = "【" + detailModel.getNoticeClassifyName() + "】";
            type.setText(s);
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }
        time.setText(detailModel.getReleaseTime());
        team.setText(detailModel.getDepartmentName());
        publisher.setText(detailModel.getReleaseUserName());
        createBy = String.valueOf(detailModel.getCreateBy());
        int readCount = 0;
        ArrayList<AnnounceDetailModel.NoticeActiveUser> readList = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) detailModel.getReadList();
        if (CollectionUtils.isNotEmpty(readList)) {
            readResultList = resetData(readList);
            readCount = readList.size();
        }
        String msg = readCount + "人已读";
        read.setText(msg);
        int noReadCount = 0;
        ArrayList<AnnounceDetailModel.NoticeActiveUser> unReadList = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) detailModel.getUnReadList();
        if (CollectionUtils.isNotEmpty(unReadList)) {
            noReadResultList = resetData(unReadList);
            noReadCount = unReadList.size();
        }
        String noReadMsg = noReadCount + "人未读";
        unread.setText(noReadMsg);

        ArrayList<AnnounceDetailModel.NoticeActiveUser> visibleUserList = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) detailModel.getVisibleUserList();
        if (CollectionUtils.isNotEmpty(visibleUserList)) {
            //重新设置ID和名称的数据
            receiverModelResultList = resetData(visibleUserList);
        }
        announceMoreAdapter.setNewData(receiverModelResultList);
        attachmentAdapter.setNewData(detailModel.getAttachmentList());

    }

    public class AndroidToJs {
        public Context context;

        public AndroidToJs(Context context) {
            this.context = context;
        }

        //show方法是JS调用Android方法的地方（文本）
        @JavascriptInterface
        public void show(String jsonString) {
            List<AnnounceDetailModel.NoticeActiveUser> userBeans = GsonUtils.toList(jsonString, AnnounceDetailModel.NoticeActiveUser.class);
            if (CollectionUtils.isNotEmpty(userBeans)) {
                ArrayList<AnnounceDetailModel.NoticeActiveUser> userBeans1 = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) userBeans;
                receiverModelResultList = resetData(userBeans1);
                ArrayList<PersonOrDepartmentBean> beans = getPersonOrDepartmentBeans(receiverModelResultList);
                SelectPersonOrDepartmentTon instance = SelectPersonOrDepartmentTon.getInstance();
                instance.setAllPersonOrDepartment(beans);
                BaseUtils.jumpToAllPersonOrDepartmentActivity(AnnounceDetailActivity.this, 1, "对谁可见", false);
            }
        }

        /**
         * 0=代表未读，1=代表已读
         *
         * @param receivedUserJson
         * @param unReadUserJson
         */
        @JavascriptInterface
        public void read(String receivedUserJson, String unReadUserJson, int index) {
            List<AnnounceDetailModel.NoticeActiveUser> receivedUserList = GsonUtils.toList(receivedUserJson, AnnounceDetailModel.NoticeActiveUser.class);
            List<AnnounceDetailModel.NoticeActiveUser> unReadUserList = GsonUtils.toList(unReadUserJson, AnnounceDetailModel.NoticeActiveUser.class);
            if (CollectionUtils.isNotEmpty(receivedUserList)) {
                ArrayList<AnnounceDetailModel.NoticeActiveUser> receivedUserList1 = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) receivedUserList;
                readResultList = resetData(receivedUserList1);
            }
            if (CollectionUtils.isNotEmpty(unReadUserList)) {
                ArrayList<AnnounceDetailModel.NoticeActiveUser> unReadUserList1 = (ArrayList<AnnounceDetailModel.NoticeActiveUser>) unReadUserList;
                noReadResultList = resetData(unReadUserList1);
            }
            ArrayList<PersonOrDepartmentBean> receivedList = getPersonOrDepartmentBeans(readResultList);
            ArrayList<PersonOrDepartmentBean> unReadList = getPersonOrDepartmentBeans(noReadResultList);
            SelectPersonOrDepartmentTon instance = SelectPersonOrDepartmentTon.getInstance();
            if (index == 0) {
                instance.setAllPersonOrDepartment(unReadList);
                BaseUtils.jumpToAllPersonOrDepartmentActivity(AnnounceDetailActivity.this, 1, "未读", false);
            } else {
                instance.setAllPersonOrDepartment(receivedList);
                BaseUtils.jumpToAllPersonOrDepartmentActivity(AnnounceDetailActivity.this, 1, "已读", false);
            }

        }

        //查看发布者
        @JavascriptInterface
        public void publisher(String id) {
            BaseUtils.jump2SingleChatUserInfoActivity(context, id);
        }


        /**
         * 文件
         *
         * @param viewUrl  文件在线预览服务器地址
         * @param fileName 文件名
         * @param fileSize 文件大小
         */
        @JavascriptInterface
        public void preview(String viewUrl, String fileName, long fileSize) {
            if (TextUtils.isEmpty(viewUrl)) {
                return;
            }
            String fileType = FileUtils.getFileExtensionforfilename(fileName);
            if (TextUtils.isEmpty(fileType)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            boolean supportFileExtension = FileUtils.isSupportFileExtension(fileType);
            if (!supportFileExtension) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(viewUrl, fileName, fileSize);
        }
    }


    private static final String APP_CACAHE_DIRNAME = "/webcache";

    private void loadUrl(String baseUrl) {
        if (NetUtils.isAvailable(AnnounceDetailActivity.this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //应该根据当前加载的网页放大到自身能够展示的大小
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultZoom(zoomDensity);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false); //不支持缩放
        webView.getSettings().setDisplayZoomControls(false);
        webView.requestFocus();

        //内部db
        final String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webView.getSettings().setSaveFormData(false);
        //启用地理定位
        webView.getSettings().setGeolocationEnabled(true);
        //设置定位的数据库路径
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true); //打开本地缓存提供JS调用

        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.loadUrl(baseUrl);
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    };

    public WebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    private ArrayList<ReceiverModelResult> resetData(ArrayList<AnnounceDetailModel.NoticeActiveUser> list) {
        ArrayList<ReceiverModelResult> list1 = new ArrayList<>();
        for (AnnounceDetailModel.NoticeActiveUser noticeActiveUser : list) {
            ReceiverModelResult modelResult = new ReceiverModelResult();
            modelResult.setUserId(String.valueOf(noticeActiveUser.getUserId()));
            modelResult.setUserName(noticeActiveUser.getUserIdName());
            modelResult.setUserIcon(noticeActiveUser.getUserHeadUrl());
            list1.add(modelResult);
        }
        return list1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == announceMoreAdapter) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("receiverModelResultList", receiverModelResultList);//可见范围
            intent.putExtra("announce_visible_activity", bundle);
            startActivity(intent, AnnounceVisibleActivity.class);
        } else if (adapter.equals(attachmentAdapter)) {// 点击该附件 预览
            if (CollectionUtils.isEmpty(attachmentAdapter.getData())) {
                return;
            }
            AttachmentFileModel bean = attachmentAdapter.getData().get(position);
            if (bean == null) {
                return;
            }
            String filePath = bean.getAbsolutePath();
            String fileName = bean.getOriginalFileName();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            String fileType = FileUtils.getFileExtensionforfilename(fileName);
            if (TextUtils.isEmpty(fileType)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            boolean supportFileExtension = FileUtils.isSupportFileExtension(fileType);
            if (!supportFileExtension) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(filePath, fileName, bean.getFileSize());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isMessage) {
            jumpToNoticeList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToNoticeList() {
        finish();
        Intent intent = new Intent();
        intent.putExtra("title", getString(R.string.oa_announcement));
        intent.putExtra("flag", isMessage);
        startActivity(intent, AnnouncementListActivity.class);
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> queryAppModelCodeResults) {
        if (CollectionUtils.isEmpty(queryAppModelCodeResults))
            return;
        for (QueryAppModelCodeResult queryAppModelCodeResult : queryAppModelCodeResults) {
            if (TextUtils.equals(queryAppModelCodeResult.getCode(), "OA-M6-P25-M1")) {
                read.setVisibility(View.VISIBLE);
                unread.setVisibility(View.VISIBLE);
                contentVisible.setVisibility(View.VISIBLE);
                contentReceiver.setVisibility(View.VISIBLE);
                tvPublisher.setVisibility(View.VISIBLE);
                publisher.setVisibility(View.VISIBLE);
                teamLine.setVisibility(View.VISIBLE);
                receiverLine.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}

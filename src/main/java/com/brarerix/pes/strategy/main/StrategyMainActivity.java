/*
 * Shows a web page in a WebView for the strategy view (mType 1) or the target view (any other
 * type), under a native title bar with share and manage buttons. The page URL comes from the "url"
 * extra or is built from the user id, company id and type. The page talks back through the
 * "app_to_android" bridge: getDetail stores the text that share() needs, and preview opens
 * supported documents. A model-code query decides whether the manage button shows. Manage opens
 * StrategyManageActivity with request code 0, and an OK result from it reloads the page.
 */
package com.brarerix.pes.strategy.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewShareDialog;
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.strategy.manage.StrategyManageActivity;
import com.brarerix.upLoadFile.FileUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StrategyMainActivity extends BaseMVPActivity {
    private ImageView mIvBack, mIvManage, mIvShare;
    private TextView mTvTitle, mTvCompany;
    /**
     * Id of one record, set when a record is opened from the manage list; it changes both the URL
     * and what the manage button does.
     */
    private String mId;
    /**
     * 1 selects the strategy wording and codes; every other value selects the target ones.
     */
    private int mType;
    private String mShareTitle;
    /**
     * Filled only by the page through getDetail; share() does nothing while it is empty.
     */
    private String mShareContent;
    private WebView mWebView;
    private String mUrl;
    private ProgressBar mProgressBar;
    private ShareUtil mShareUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_strategy_main;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mId = getIntent().getStringExtra("id");
        // 圈子、聊天里的链接把 type 作为字符串传入
        String linkType = getIntent().getStringExtra("type");
        // A non-empty string extra wins over the int extra, so a link passing "2" gives 2. A
        // non-numeric string makes Integer.parseInt throw NumberFormatException. With neither
        // extra the type defaults to 1.
        mType = TextUtils.isEmpty(linkType) ? getIntent().getIntExtra("type", 1) : Integer.parseInt(linkType);
        mUrl = getIntent().getStringExtra("url");
        mShareTitle = getIntent().getStringExtra("share_title");
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title_top);
        mTvCompany = findViewById(R.id.tv_company_name);
        mIvManage = findViewById(R.id.img_right_in);
        mIvShare = findViewById(R.id.img_right_top);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        initTitle();
        // Without a passed URL the page address is built here; for example, type 2 gives a query
        // ending in "&type=2".
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/strategy-target?userId=" + SharedUtils.getUserId() + "&teamId=" + SharedUtils.getCompanyId() + "&type=" + mType;
        }
        if (!TextUtils.isEmpty(mId)) {
            // The id is appended with "&", which expects the URL to already carry a query, as the
            // built one does; for example "...&type=1&id=42".
            mUrl += "&id=" + mId;
        }
        // The bridge is registered before initWebView receives the URL, because an added interface
        // becomes visible to page scripts only from the next load.
        mWebView.addJavascriptInterface(new AndroidToJs(this), "app_to_android");
        // Progress 100 hides the bar; any lower value shows it and sets its level.
        BaseUtils.initWebView(mWebView, mUrl, progress -> {
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        });
        requestAppModelCode();
    }

    private void initTitle() {
        getTopbarView().hideTopBar();
        if (mType == 1) {
            mTvTitle.setText("战略");
        } else {
            mTvTitle.setText("目标");
        }
        BaseUtils.setCompanyNameAndState(mTvCompany);
        mIvManage.setImageResource(R.drawable.ic_strategy_manage);
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setImageResource(R.drawable.ic_share);
    }

    /**
     * Builds a share card and shows the share dialog. The card holds the page URL, a title (the
     * share_title extra, else the company name), the text the page sent through getDetail, and the
     * current company's avatar.
     */
    private void share() {
        if (TextUtils.isEmpty(mShareContent)) {
            return;
        }
        mShareUtil = new ShareUtil();
        mShareUtil.regToWX(this);
        FirmChildWebViewShareBean shareBean = new FirmChildWebViewShareBean();
        shareBean.setUrl(mUrl);
        shareBean.setTitle(TextUtils.isEmpty(mShareTitle) ? SharedUtils.getCompanyName() : mShareTitle);
        shareBean.setContent(mShareContent);
        List<MyTeamListBean> list = CommonUtils.getMyTeamList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (MyTeamListBean bean : list) {
                // The first team whose id equals the current company id supplies the logo; with no
                // match the logo stays unset.
                if (TextUtils.equals(bean.getId(), SharedUtils.getCompanyId())) {
                    shareBean.setLogo(bean.getAvatar());
                    break;
                }
            }
        }
        shareBean.setIdType(3);
        FirmChildWebViewShareDialog dialog = new FirmChildWebViewShareDialog(this);
        dialog.setData(shareBean).setShareUtil(mShareUtil).show();
    }

    /**
     * Asks for one code chosen by type and shows the manage button when the returned list contains
     * the matching child code. This callback never hides the button, so a null or empty result
     * leaves it as the layout set it.
     */
    private void requestAppModelCode() {
        List<String> list = new ArrayList<>();
        if (mType == 1) {
            list.add("CM-M6-P1");
        } else {
            list.add("CM-M7-P1");
        }
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(list), results -> {
            if (CollectionUtils.isEmpty(results)) {
                return;
            }
            for (QueryAppModelCodeResult result : results) {
                if (mType == 1) {
                    if (TextUtils.equals(result.getCode(), "CM-M6-P1-E1")) {
                        mIvManage.setVisibility(View.VISIBLE);
                        break;
                    }
                } else {
                    if (TextUtils.equals(result.getCode(), "CM-M7-P1-E1")) {
                        mIvManage.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(v -> finish());
        // With no id, manage opens the list and waits for a result. With an id, which the manage
        // list passes when it opens a record, finishing returns to that list.
        mIvManage.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mId)) {
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                startActivityForResult(intent, StrategyManageActivity.class, 0);
            } else {
                finish();
            }
        });
        mIvShare.setOnClickListener(v -> share());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 0 is the manage list, which returns OK when the record in effect was
        // deleted or the create screen reported its flag; the page is reloaded to show the change.
        switch (requestCode) {
            case 0:
                mWebView.reload();
                break;
        }
    }

    public class AndroidToJs {

        public Context context;

        public AndroidToJs(Context context) {
            this.context = context;
        }

        //JS调用了此方法
        @JavascriptInterface
        public void getDetail(String data) {
            // Kept for share(); each call replaces the previous text.
            mShareContent = data;
        }

        /**
         * Opens a document preview only when the URL is non-empty and the file name has an
         * extension FileUtils supports. Otherwise it returns, with a toast when the extension is
         * missing or unsupported.
         */
        @JavascriptInterface
        public void preview(String url, String fileName, long size) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String extension = FileUtils.getFileExtensionforfilename(fileName);
            if (TextUtils.isEmpty(extension)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            if (!FileUtils.isSupportFileExtension(extension)) {
                ToastUtils.show("不支持该类型文件预览");
                return;
            }
            BaseUtils.jump2DocumentPreview(url, fileName, size);
        }
    }
}

/*
 * Shows one caution's details as a web page. The web view is found first, then it loads an address
 * built from the configured web base URL, the caution id from the launching intent, and the stored
 * user and company ids. The page's load progress drives a progress bar.
 */
package com.brarerix.oa.culture.caution.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CautionTreeData;

public class CautionDetailActivity extends BaseMVPActivity<CautionDetailContract.View, CautionDetailPresenter> implements CautionDetailContract.View {

    private ProgressBar mProgressBar;
    private WebView mWebView;
    private TextView mTvDepartment,mTvTime,mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_culture_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_caution_detail);
    }

    @Override
    protected void initView() {
        mWebView=findViewById(R.id.webView);
        mProgressBar=findViewById(R.id.progress_bar);
        // Called only after both views are found, because the progress callback below writes to
        // mProgressBar.
        initWebView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showInsDetail(CautionTreeData.CautionClassifyTreeListBean.CautionListBean detail) {

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String url = SystemConfig.CURRENT_URL_WEB_VIEW;

        // The list screen puts the "id" extra on its intent when a caution row is tapped; the user
        // and team ids come from shared storage.
        String paramUrl = "/mobileCaution?id=" + getIntent().getStringExtra("id")
                + "&userId=" + SharedUtils.getUserId()
                + "&teamId=" + SharedUtils.getCompanyId();

        String webUrl = url + paramUrl;
        BaseUtils.initWebView(mWebView, webUrl, progress -> {
            // At 100 the load is finished and the bar is hidden; any lower value, for example 40,
            // shows the bar and sets it to 40.
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        });
    }
}

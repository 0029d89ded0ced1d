/*
 * Shows one honor's detail as a web page rather than through native views. initView finds the web
 * view and progress bar, then loads a URL built from the configured web base, the "id" intent
 * extra and the stored user and company ids. The progress bar follows the page's loading progress.
 */
package com.brarerix.oa.culture.honor.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.HonorTreeData;

public class HonorDetailActivity extends BaseMVPActivity<HonorDetailContract.View, HonorDetailPresenter> implements HonorDetailContract.View {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTvDepartment;
    private TextView mTvTime;
    private TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_culture_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_honor_detail);
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
        initWebView();
    }

    /**
     * The id extra is concatenated as is, so if the extra is absent the query carries the text
     * "null".
     */
    private void initWebView() {
        String url = SystemConfig.CURRENT_URL_WEB_VIEW+"/mobileHonor?id=" + getIntent().getStringExtra("id")
                + "&userId=" + SharedUtils.getUserId() + "&teamId=" + SharedUtils.getCompanyId();
        // The callback gets the loading progress. At 100 the bar is hidden; otherwise it is shown
        // and set to that value, so 40 shows a bar at 40.
        BaseUtils.initWebView(mWebView, url, i -> {
            if (i == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(i);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showInsDetail(HonorTreeData.HonorClassifyTreeListBean.HonorListBean s) {
    }
}

/*
 * Shows one culture entry as a web page. When the view is set up, it builds a page address from
 * the configured web base, the entry id passed in the intent extra "id", and the stored user and
 * company ids. It then loads that address into a WebView, with a progress bar tracking the load.
 * The presenter callback showInsDetail has an empty body here, so the content comes from the web
 * page alone.
 */
package com.brarerix.oa.culture.culture.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CultureTreeData;

public class CultureDetailActivity extends BaseMVPActivity<CultureDetailContact.View, CultureDetailPresenter> implements
        CultureDetailContact.View {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_culture_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_culture_detail);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        initWebView();
    }

    private void initWebView() {


        StringBuilder stringBuilder = new StringBuilder()
                .append(SystemConfig.CURRENT_URL_WEB_VIEW)
                .append("/mobileCulture?id=")
                .append(getIntent().getStringExtra("id"))
                .append("&userId=").append(SharedUtils.getUserId())
                .append("&teamId=").append(SharedUtils.getCompanyId());
        // The progress callback hides the bar once loading reports 100; otherwise it shows the bar
        // at the current value, so a report of 40 fills it to 40.
        BaseUtils.initWebView(mWebView, stringBuilder.toString(), progress -> {
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);//设置进度值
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
    public void showInsDetail(CultureTreeData.CultureClassifyTreeListBean.CultureListBean cultureListBean) {
    }
}

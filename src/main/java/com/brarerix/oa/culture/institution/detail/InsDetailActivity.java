/*
 * Shows one institution document by loading a mobile web page into a WebView. The page address is
 * built from the "id" extra of the launching Intent together with the stored user and company ids.
 * A progress bar follows the page load and disappears once loading is complete.
 */
package com.brarerix.oa.culture.institution.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InstitutionTreeData;

public class InsDetailActivity extends BaseMVPActivity<InsDetailContact.View, InsDetailPresenter> implements InsDetailContact.View {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_culture_detail_new;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_institution_detail);
    }

    @Override
    protected void initView() {
        // The views must be found before initWebView runs, because the progress callback uses
        // mProgressBar.
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
        initWebView();
    }

    private void initWebView() {
        // The "id" extra is the key the list screen puts on the Intent. If the extra is absent,
        // getStringExtra returns null, and string concatenation writes the word "null" into the
        // query.
        String mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/mobileInstitution?id=" + getIntent().getStringExtra("id") + "&userId=" + SharedUtils.getUserId()
                + "&teamId=" + SharedUtils.getCompanyId();
        // Progress is reported from 0 to 100. At 100 the bar is hidden. Any other value shows the
        // bar at that value, so 40 shows a bar at 40.
        BaseUtils.initWebView(mWebView, mUrl, newProgress -> {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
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
    public void showInsDetail(InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean data) {

    }
}

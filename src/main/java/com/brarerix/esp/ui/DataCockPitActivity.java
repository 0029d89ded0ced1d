/*
 * Shows the data cockpit web page full screen under a transparent custom header, adding the stored
 * user ID, company ID and token to the page URL. initData and initListener use the views looked up
 * in initView, so initView has to run before them.
 */
package com.brarerix.esp.ui;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.esp.AppUrl;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * Description: 数据驾驶舱
 */
public class DataCockPitActivity extends BaseMVPActivity {

    private View mViewStatus;
    private ProgressBar mProgress;
    private WebView mWebView;
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private ConstraintLayout mClTopContent;

    @Override
    protected void initView() {
        mViewStatus = findViewById(R.id.view_status);
        mProgress = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webView);
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mClTopContent = findViewById(R.id.cl_top_content);
    }

    @Override
    protected void initData() {
        getTopbarView().fullScreen();

        // Sizes the spacer view to the status bar height, so the header sits below the status bar
        // once the page is full screen.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(this);
        mViewStatus.setLayoutParams(layoutParams);

        mClTopContent.setBackgroundColor(Color.TRANSPARENT);
        mImgBack.setImageResource(R.drawable.ic_white_back);
        mTvTitleTop.setText("数据驾驶舱");
        mTvTitleTop.setTextColor(Color.WHITE);
        mTvCompanyName.setTextColor(Color.WHITE);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        // With user ID 12, company ID 34 and token abc, the cockpit address gets
        // ?userId=12&teamId=34&token=abc appended; the values are added without URL encoding.
        String url = AppUrl.DATA_COCKPIT +
                "?userId=" + SharedUtils.getUserId() +
                "&teamId=" + SharedUtils.getCompanyId() +
                "&token=" + SharedUtils.getToken();
        // The progress bar follows page loading and is hidden once the progress reaches 100.
        BaseUtils.initWebView(mWebView, url, progress -> {
            mProgress.setProgress(progress);
            if (progress >= 100) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_cockpit;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}

/*
 * Shows a campaign preview page in a web view and lets the user share an invitation link to it.
 * initView reads the "title" and "id" Intent extras and prepares one ShareUtil. initListener ties
 * page progress to the progress bar and adds a top-bar share icon whose tap builds the invitation
 * URL and opens a CampaignsShareDialog with it.
 */
package com.brarerix.crm.campaigns.campaigns_review;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.base.base.BaseWebActivity;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsShareDialog;

public class CampaignsReviewActivity extends BaseWebActivity {

    private ProgressBar mProgressBar;
    private String activityId;
    private ShareUtil shareUtil;
    private String shareTitle;

    /**
     * Must name a WebView inside the layout returned by getLayoutId.
     */
    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_review;
    }

    @Override
    protected void initView() {

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        Intent intent = getIntent();
        // Either extra may be missing; getStringExtra then yields null and the field stays null.
        shareTitle = intent.getStringExtra("title");
        activityId = intent.getStringExtra("id");

        SoftHideKeyBoardUtil.assistActivity(this);
        shareUtil = new ShareUtil();
        shareUtil.regToQQ(this);
        shareUtil.regToWX(this);
    }

    @Override
    protected void initListener() {

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reads mProgressBar, so initView must have set it before any page reports
                // progress.
                mProgressBar.setProgress(newProgress);
            }

        });

        getTopbarView().rightIcon(R.drawable.ic_share).rightIcon(view -> {

            // Parts are joined without URL encoding: user id 7 and activity id 42 give
            // "...?inviteesId=7&activeId=42". A null activityId becomes the text "null".
            String shareUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/event-invitation?inviteesId=" + SharedUtils.getUserId() + "&activeId=" + activityId;
            CampaignsShareDialog shareDialog = new CampaignsShareDialog(this);
            // Reuses the ShareUtil prepared in initView rather than making a new one per tap.
            shareDialog.setData(shareUrl, shareTitle, "分享了一条活动邀约").setShareUtil(shareUtil).show();
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "预览";
    }
}

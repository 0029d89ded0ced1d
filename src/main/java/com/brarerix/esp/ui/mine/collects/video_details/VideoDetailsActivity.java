/*
 * Plays one collected video with the platform VideoView. getBundle takes the CollectResult from
 * the "bean" extra, initView binds the title, player and progress bar, initData writes the title
 * and starts playback, and initListener hides the progress bar once the player reports it is
 * prepared.
 */
package com.brarerix.esp.ui.mine.collects.video_details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class VideoDetailsActivity extends BaseMVPActivity<VideoDetailsContract.View, VideoDetailsPresenter> implements VideoDetailsContract.View {

    private TextView title;
    private VideoView videoView;
    private ProgressBar progressBar;
    private CollectResult collectResult;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Without an intent the screen shows a generic error toast and closes.
        if (intent == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        collectResult = (CollectResult) intent.getSerializableExtra("bean");
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.details);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.activity_video_details_title);
        videoView = findViewById(R.id.activity_video_details_videoView);
        progressBar = findViewById(R.id.activity_video_details_progressBar);
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.name_time, collectResult.getCollectFromName(), collectResult.getCollectTime()));
        startVideoView();
    }

    @Override
    protected void initListener() {
        // The bar stays visible while the media loads; nothing here shows it again after it is
        // hidden.
        videoView.setOnPreparedListener(mp -> progressBar.setVisibility(View.GONE));
    }

    private void startVideoView() {
        String collectLink = collectResult.getCollectLink();
        // TextUtils.isEmpty is true for both null and "", so either case toasts that the video is
        // unavailable and closes the screen without touching the player.
        if (TextUtils.isEmpty(collectLink)) {
            ToastUtils.show("视频暂不存在...");
            finish();
            return;
        }
        videoView.setVideoPath(collectLink);
        // The attached MediaController gives the user play, pause and seek controls; requestFocus
        // is called before start begins playback.
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }
}

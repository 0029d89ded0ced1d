/*
 * Plays one video whose path and title arrive as the intent extras "path" and "title". getBundle
 * stores both, and the title becomes the top-bar text. initView finds the video and progress-bar
 * views and starts playback straight away. initData attaches a listener that hides the progress
 * bar once the player reports it is prepared.
 */
package com.brarerix.oa.chat.activity.startvideo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

public class StartVideoActivity extends BaseMVPActivity<StartVideoContract.View, StartVideoPresenter> implements StartVideoContract.View {

    private String mPath;
    private String mName;
    private VideoView mVideoView;
    private ProgressBar mProgressBar;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null){
            mPath = intent.getStringExtra("path");
            mName = intent.getStringExtra("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_video;
    }

    @Override
    protected String setTopBarTitle() {
        return mName;
    }

    @Override
    protected void initView() {
        mVideoView = findViewById(R.id.activity_start_videoView);
        mProgressBar = findViewById(R.id.activity_start_video_progressBar);

        startVideoView();
    }

    /**
     * The path is checked before the player is touched: a null or empty path shows a toast and
     * closes the activity, and setVideoPath is never reached. Attaching a MediaController gives
     * the user play, pause and seek controls over the VideoView.
     */
    private void startVideoView() {
        if(TextUtils.isEmpty(mPath)){
            ToastUtils.show("视频暂不存在...");
            finish();
            return;
        }
        mVideoView.setVideoPath(mPath);
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    @Override
    protected void initData() {

        // The progress bar stays visible while the source loads and is hidden only by this
        // prepared callback.
        mVideoView.setOnPreparedListener(mp -> mProgressBar.setVisibility(android.view.View.GONE));
    }

    @Override
    protected void initListener() {

    }
}

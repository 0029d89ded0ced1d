/*
 * Records a short video with the Tencent UGC recorder and hands the resulting file on. initView
 * starts the camera preview. Tapping the progress ring starts recording and a second tap stops it,
 * while onRecordProgress fills the ring and onRecordComplete wraps the file in an
 * AttachmentFileModel and swaps the start controls for the complete controls. The complete button
 * then either opens the publish screen or returns the model as the activity result, depending on
 * the type extra.
 */
package com.brarerix.esp.circle.publish_dynamic_of_video;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.publishmoment.PublishMomentActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.io.Serializable;

public class PublishDynamicOfVideoActivity
        extends BaseMVPActivity<PublishDynamicOfVideoContract.View, PublishDynamicOfVideoPresenter>
        implements PublishDynamicOfVideoContract.View, TXRecordCommon.ITXVideoRecordListener, View.OnClickListener {
    private TXUGCRecord mTXCameraRecord;
    private TXCloudVideoView mVideoView;
    /**
     * Passed to switchCamera and then flipped on each tap of the camera button.
     */
    private boolean isFrontCamera = false;
    /**
     * True while idle, so a ring tap starts recording. It becomes false once startRecord returns
     * 0, so the next tap stops, and onRecordComplete sets it back to true.
     */
    private boolean isLoad = true;
    private Group completeGroup;
    private ImageView back;
    private NoDoubleClickTextView complete;
    private Group startGroup;
    private CircleProgressBarView progress;
    private NoDoubleClickTextView cancel;
    private ImageView changeCamera;
    private TextView hint;
    /**
     * Set only when a recording finishes with a non-negative return code; until then it stays
     * null.
     */
    private AttachmentFileModel attachmentFileModel;
    private int type = 0;//0=跳转发布动态，1=返回结果

    @Override
    public void getBundle() {
        super.getBundle();

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra defaults to 0, meaning the publish screen is opened after completion.
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic_of_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getTopbarView().fullScreen();
        mVideoView = findViewById(R.id.video_view);

        completeGroup = findViewById(R.id.activity_publish_dynamic_of_video_completeGroup);
        back = findViewById(R.id.activity_publish_dynamic_of_video_back);
        complete = findViewById(R.id.activity_publish_dynamic_of_video_complete);

        startGroup = findViewById(R.id.activity_publish_dynamic_of_video_startGroup);
        progress = findViewById(R.id.activity_publish_dynamic_of_video_progress);
        cancel = findViewById(R.id.activity_publish_dynamic_of_video_cancel);
        changeCamera = findViewById(R.id.activity_publish_dynamic_of_video_changeCamera);
        hint = findViewById(R.id.activity_publish_dynamic_of_video_hint);
        startPreView();
    }

    private void startPreView() {
        // getInstance is given the application context rather than the activity, and the same
        // instance is released in onDestroy.
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        mTXCameraRecord.setVideoRecordListener(this);
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = 2;
        config.isFront = true;
        // Durations are in milliseconds: 1 s minimum, 60 s maximum. The 60 s limit matches the
        // 60-unit scale of CircleProgressBarView.
        config.minDuration = 1000;
        config.maxDuration = 60 * 1000;
        //单击对焦
        config.touchFocus = false;
        mTXCameraRecord.startCameraSimplePreview(config, mVideoView);
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(this);
        back.setOnClickListener(this);
        changeCamera.setOnClickListener(this);
        complete.setOnClickListener(this);
        progress.setOnClickListener(this);
    }

    @Override
    public void onRecordEvent(int evt, Bundle param) {

    }

    @Override
    public void onRecordProgress(long milliSecond) {
        //计算进度
        int progressValue = (int) NumberUtil.mul(NumberUtil.div(milliSecond, 60000.0F), 60.0F);
        // Converts elapsed ms to the ring's 0–60 scale, ms / 60000 * 60 truncated to int, which
        // gives whole seconds: 15500 ms gives 15, a quarter circle.
        progress.setProgress(progressValue);
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Reset before checking the result so that, on success or failure, the next ring tap
        // starts a fresh recording.
        isLoad = true;
        startGroup.setVisibility(View.GONE);
        completeGroup.setVisibility(View.VISIBLE);
        // Name, path and size are read from the recorded file now, so the complete button can pass
        // the model on without touching the recorder again.
        if (result.retCode >= 0) {
            File file = new File(result.videoPath);
            attachmentFileModel = new AttachmentFileModel();
            attachmentFileModel.setOriginalFileName(file.getName());
            attachmentFileModel.setAbsolutePath(file.getPath());
            attachmentFileModel.setFileSize(file.length());
            attachmentFileModel.setLocal(true);
        } else {
            ToastUtils.show("录制失败");
            // On failure the start controls come back and the hint is reset to the record label,
            // undoing the change made when recording began.
            startGroup.setVisibility(View.VISIBLE);
            completeGroup.setVisibility(View.GONE);
            hint.setText("录制");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (progress.getId() == id) {
            // While recording, the tap only requests a stop, and the controls change later when
            // the recorder calls onRecordComplete.
            if (isLoad) {
                // Codes -3, -4 and -5 show a message and leave isLoad true so the user can tap
                // again. Any other nonzero code does nothing visible.
                int result = mTXCameraRecord.startRecord();
                if (result == -4) {
                    ToastUtils.show("请稍后，暂无画面");
                } else if (result == -3) {
                    ToastUtils.show("版本太低，请升级版本");
                } else if (result == -5) {
                    ToastUtils.show("验证失败，请联系客服");
                } else if (result == 0) {
                    isLoad = false;
                    hint.setText(getString(R.string.complete));
                }
            } else {
                //停止录制
                mTXCameraRecord.stopRecord();
            }
            return;
        }
        if (changeCamera.getId() == id) {
            // The current flag is passed first and flipped afterwards, so each tap sends the
            // opposite value of the previous tap.
            mTXCameraRecord.switchCamera(isFrontCamera);
            isFrontCamera = !isFrontCamera;
            return;
        }

        if (cancel.getId() == id || back.getId() == id) {
            finish();
            return;
        }

        if (complete.getId() == id) {
            Intent intent = new Intent();
            // Both destinations receive the model under the key bean, plus type 1.
            intent.putExtra("bean", (Serializable) attachmentFileModel);
            intent.putExtra("type", 1);
            if (type == 0) {
                //跳转
                startActivity(intent, PublishMomentActivity.class);
            } else if (1 == type) {
                // -1 is the value of Activity.RESULT_OK, which the caller checks in its result
                // callback.
                setResult(-1, intent);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener first stops recorder callbacks from reaching this activity's views
        // during teardown. The recorded parts are deleted last, after recording and preview stop.
        mTXCameraRecord.setVideoRecordListener(null);
        //停止录制
        mTXCameraRecord.stopRecord();
        //停止预览
        mTXCameraRecord.stopCameraPreview();
        mTXCameraRecord.getPartsManager().deleteAllParts();
    }
}

/*
 * Records a voice clip while the button is held, driven by onTouchEvent. A press calls
 * startRecord, which prepares a MediaRecorder that writes AMR-NB audio to a new file in the cache.
 * Moves update the cancel flag and the label. Release or cancel go through finishRecord, which
 * stops the recorder and either hands the clip to the listener or deletes the file. isRecording
 * guards the finish path, so after a failed start or a repeated finish it only resets the label.
 */
package com.brarerix.base.utils.PushMessage.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音按钮：按下开始录音，松开结束并回调时长和文件路径；手指移出按钮上方后松开则取消，
 * 太短的录音丢弃。
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * 少于这个秒数的录音不发送
     */
    private static final float MIN_SECONDS = 1f;
    /**
     * 手指上移超过这个距离视为取消
     */
    private static final int DISTANCE_CANCEL_Y = 50;

    /**
     * The recorder and output path are live only between a successful start and the finish;
     * mStartTime marks when recording began.
     */
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;
    private boolean isWantToCancel;

    private AudioFinishRecorderListener mListener;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    /**
     * 录音完成的回调
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // The finger counts as outside when it leaves the button sideways or goes more
                    // than 50 pixels above or below it. Moving back inside clears the flag.
                    isWantToCancel = x < 0 || x > getWidth() || y < -DISTANCE_CANCEL_Y || y > getHeight() + DISTANCE_CANCEL_Y;
                    setText(isWantToCancel ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger sends unless the last move was outside. ACTION_CANCEL, sent
                // when a parent takes over the gesture, never sends.
                finishRecord(!isWantToCancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(false);
                break;
            default:
                break;
        }
        // Returning true for every event keeps the whole gesture, including moves and the release,
        // coming to this view.
        return true;
    }

    private void startRecord() {
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds, so each recording gets its own file
        // under cache/voice.
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        // Timing and the recording state begin only after start has succeeded.
        mStartTime = System.currentTimeMillis();
        isRecording = true;
        isWantToCancel = false;
        setText("松开 结束");
    }

    /**
     * 结束录音
     *
     * @param send 是否发送
     */
    private void finishRecord(boolean send) {
        setText("按住 说话");
        if (!isRecording) {
            return;
        }
        isRecording = false;
        // Duration is wall-clock time from start to release. 1500 ms gives 1.5 s, while 800 ms
        // gives 0.8 s, which is below MIN_SECONDS, so that file is deleted.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时 stop 会抛异常，此时没有可用的录音
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // The clip reaches the listener only if sending was requested, stop succeeded, it lasted
        // at least one second and a listener is set. Otherwise the file is deleted here, so the
        // listener owns any file it receives.
        if (send && seconds >= MIN_SECONDS && mListener != null) {
            mListener.onFinish(seconds, mFilePath);
        } else {
            new File(mFilePath).delete();
        }
    }
}

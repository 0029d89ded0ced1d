// Stand-in for Tencent LiteAV short-video recording (com.tencent.ugc), written from this app's
// calls. There is no camera or encoder here: startRecord accepts the request and the listener is
// then told, on the main thread, that the recording failed (onRecordComplete with retCode below
// 0 and no file).
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {

    /** retCode handed to onRecordComplete: recording is not possible here. */
    public static final int RECORD_RESULT_FAILED = -1;

    private static TXUGCRecord instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXCloudVideoView previewView;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        previewView = view;
        return 0;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public int startRecord() {
        handler.post(() -> {
            TXRecordCommon.ITXVideoRecordListener current = listener;
            if (current != null) {
                TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
                result.retCode = RECORD_RESULT_FAILED;
                result.descMsg = "recording is not available";
                current.onRecordComplete(result);
            }
        });
        return 0;
    }

    public int stopRecord() {
        return 0;
    }

    public void switchCamera(boolean isFront) {
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }
}

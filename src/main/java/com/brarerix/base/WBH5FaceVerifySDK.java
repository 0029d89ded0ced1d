/*
 * Connects a WebView's file requests to the camera for face verification pages. The host's
 * WebChromeClient hands each request to one of the two recordVideo methods. A matching accept type
 * stores the page's callback and starts video capture. The host's onActivityResult then forwards
 * results to receiveH5FaceVerifyResult, which passes the video Uri, or null on cancel, to the
 * stored callback and clears it. A new request overwrites the stored callback, so only one request
 * is served at a time.
 */
package com.brarerix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * H5 刷脸认证：网页以 accept 类型 "video/webank" 请求文件时，打开前置摄像头录制视频，录好的视频
 * 交还网页。其他文件请求不处理，由调用方自己选择文件。
 */
public class WBH5FaceVerifySDK {

    /**
     * 刷脸网页请求录像时的 accept 类型
     */
    private static final String ACCEPT_TYPE_FACE_VIDEO = "video/webank";
    /**
     * 录像的请求码
     */
    private static final int VIDEO_REQUEST = 0x11;

    private static final WBH5FaceVerifySDK sInstance = new WBH5FaceVerifySDK();

    /**
     * Callback of the older single-Uri request. Each request method sets one callback field and
     * nulls the other, so at most one of the two is set at a time.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;

    private WBH5FaceVerifySDK() {
    }

    public static WBH5FaceVerifySDK getInstance() {
        return sInstance;
    }

    /**
     * 刷脸网页需要的 WebView 设置
     */
    public void setWebViewSettings(WebView webView, Context context) {
        // A null view leaves nothing to configure.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 低版本 WebView 的文件请求；是刷脸录像请求时开始录像并返回 true。
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        // Any other accept type returns false at once, leaving uploadMsg with the caller's own
        // chooser.
        if (!ACCEPT_TYPE_FACE_VIDEO.equals(acceptType)) {
            return false;
        }
        mUploadMessage = uploadMsg;
        mUploadMessageAboveL = null;
        recordVideo(activity);
        return true;
    }

    /**
     * 文件请求；是刷脸录像请求时开始录像并返回 true。
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        // Both a null params object and a list without the face video type leave filePathCallback
        // untouched for the caller.
        if (fileChooserParams == null || !isFaceVideoRequest(fileChooserParams.getAcceptTypes())) {
            return false;
        }
        mUploadMessageAboveL = filePathCallback;
        mUploadMessage = null;
        recordVideo(activity);
        return true;
    }

    /**
     * 把录像结果交还网页；不是录像的请求码时返回 false，由调用方继续处理。
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the host's own screens, so returning false lets its
        // onActivityResult carry on.
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        // A cancelled capture or a missing intent gives null. It is still delivered, because a
        // WebView file request must be answered once.
        Uri result = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        if (mUploadMessageAboveL != null) {
            // The newer callback takes an array, so a video becomes a one-element array and a
            // cancel becomes null.
            mUploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessageAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // Returns true for the capture code even when no callback was stored.
        return true;
    }

    private static boolean isFaceVideoRequest(String[] acceptTypes) {
        if (acceptTypes == null) {
            return false;
        }
        for (String type : acceptTypes) {
            if (ACCEPT_TYPE_FACE_VIDEO.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 用前置摄像头录像
     */
    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // For MediaStore's video capture, quality 1 asks for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The result arrives in this activity's onActivityResult under VIDEO_REQUEST, where it
        // must be forwarded to receiveH5FaceVerifyResult.
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}

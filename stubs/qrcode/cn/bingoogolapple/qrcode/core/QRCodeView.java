// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), written from this app's calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The scanner view. Here there is no camera: {@link #startCamera()} tells the delegate that the
 * camera could not be opened, and nothing is ever scanned.
 */
public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** No camera can be opened: the delegate hears of it. */
    public void startCamera() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    /** Without a camera there is nothing to spot. */
    public void startSpot() {
    }

    /** Without a camera there is nothing to spot and no scan frame. */
    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {

        /** A code was read; result is its text. */
        void onScanQRCodeSuccess(String result);

        /** The light seen by the camera turned dark or bright. */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();
    }
}

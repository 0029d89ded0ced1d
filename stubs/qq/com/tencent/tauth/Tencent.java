// Stand-in for the QQ open SDK (com.tencent.tauth), for the app's share helper
// (com.brarerix.base.utils.ShareUtil: regToQQ, isInstallQQ, shareToQQ). QQ can't be had here: QQ
// counts as not installed and a share ends at once in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /** Error code handed to onError: QQ is not available on this device. */
    public static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available", null));
        }
    }
}

package com.brarerix.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands payment results to the screens waiting for them. A screen adds itself while it is open;
 * the Alipay handler and the WeChat Pay result screen report each result here, and every listener
 * added at that moment hears it.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;

    private final List<PayResultListener> mListeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        mListeners.remove(listener);
    }

    /**
     * @param payType {@link PayResultListener#PAY_TYPE_ALIPAY} or {@link PayResultListener#PAY_TYPE_WXPAY}
     */
    public void addSuccess(int payType) {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPaySuccess(payType);
        }
    }

    public void addCancel(int payType) {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayCancel(payType);
        }
    }

    public void addError(int payType) {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayError(payType);
        }
    }
}

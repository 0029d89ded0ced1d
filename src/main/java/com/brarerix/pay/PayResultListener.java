/*
 * Payment outcome callbacks; the int argument names Alipay or WeChat through the constants below.
 */
package com.brarerix.pay;

public interface PayResultListener {
    int PAY_TYPE_ALIPAY=1;
    int PAY_TYPE_WXPAY=2;
    void onPaySuccess(int payType);
    void onPayCancel(int payType);
    void onPayError(int payType);
}

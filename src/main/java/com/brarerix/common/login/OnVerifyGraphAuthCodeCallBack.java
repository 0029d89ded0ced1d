/*
 * Two-outcome callback for the result of verifying a graphical captcha code.
 */
package com.brarerix.common.login;

public interface OnVerifyGraphAuthCodeCallBack {

    void onSucceed();

    void onFailure();
}

/*
 * Callback that receives the Base64 captcha image string from a request.
 */
package com.brarerix.common.login;

public interface OnGraphAuthCodeCallBack {
    void onSucceed(String resultBase64);
}

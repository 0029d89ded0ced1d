/*
 * Callback fired once checkUserInfo has fetched and stored the user information.
 */
package com.brarerix.common.login;

public interface OnCheckUserInfoListener {
    void onSuccess();
}

/*
 * Receives the outcome of queryUserInfo: either card data or a failure signal.
 */
package com.brarerix.esp.ui.message;

import com.brarerix.oa.model.result.SingleChatUserInfo;

public interface OnQueryUserInfoListener {
    void onSuccess(SingleChatUserInfo data);

    void onFailure();
}

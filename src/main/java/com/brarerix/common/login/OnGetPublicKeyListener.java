/*
 * Callback that receives the PublicKeyBean returned by the public-key request.
 */
package com.brarerix.common.login;

import com.brarerix.common.model.result.PublicKeyBean;

public interface OnGetPublicKeyListener {
    void onSuccess(PublicKeyBean resultBean);
}

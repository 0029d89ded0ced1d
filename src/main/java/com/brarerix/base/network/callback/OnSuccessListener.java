/*
 * Callback that receives a finished request together with its parsed response.
 */
package com.brarerix.base.network.callback;

import com.brarerix.base.network.request.Request;

public interface OnSuccessListener<T> {
    /**
     * 请求成功回调
     */
    void success(Request request, T response);
}

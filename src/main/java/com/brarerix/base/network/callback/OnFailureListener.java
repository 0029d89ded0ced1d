/*
 * Callback that receives an HttpFailure carrying a code, a message and its request.
 */
package com.brarerix.base.network.callback;

import com.brarerix.base.network.HttpFailure;

public interface OnFailureListener {
    void onFailure(HttpFailure httpFailure);
}

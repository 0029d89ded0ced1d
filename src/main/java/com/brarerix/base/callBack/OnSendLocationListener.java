/*
 * Callback pair reporting an io.rong.imlib Message as sent, or as failed with info text.
 */
package com.brarerix.base.callBack;

import io.rong.imlib.model.Message;

public interface OnSendLocationListener {

    void onSuccess(Message message);

    void onFailure(Message message, String info);

}

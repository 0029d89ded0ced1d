/*
 * Callback for a mailbox binding attempt: success passes the bound address, failure an integer
 * code.
 */
package com.evlelor.listener;

public interface OnMailboxBindListener {
    void onSuccess(String emailAddress);

    void onFailure(int code);
}

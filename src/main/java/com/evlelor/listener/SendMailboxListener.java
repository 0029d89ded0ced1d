/*
 * Single no-argument callback that signals success and carries no result data.
 */
package com.evlelor.listener;

public interface SendMailboxListener {
    public void success();
}

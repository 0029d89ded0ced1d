/*
 * Callback with one no-argument method, onSuccess, that implementers receive to signal success.
 */
package com.brarerix.common;

public interface AddGroupMemberListener {
    /**
     * 成功
     */
    public void onSuccess();
}

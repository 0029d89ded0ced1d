// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

/**
 * The callback of a permission request.
 */
public interface Action<T> {

    void onAction(T data);
}

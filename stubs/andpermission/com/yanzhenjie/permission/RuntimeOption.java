// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * A runtime permission request, before the permissions are named.
 */
public class RuntimeOption {

    private final Context mContext;

    RuntimeOption(Context context) {
        mContext = context;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mContext, permissions);
    }
}

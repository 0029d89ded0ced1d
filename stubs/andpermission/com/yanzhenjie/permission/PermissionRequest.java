// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the named permissions when {@link #start()} is called: if all are granted, the granted
 * action gets them all; otherwise the denied action gets the ones not granted.
 */
public class PermissionRequest {

    private final Context mContext;
    private final String[] mPermissions;
    private Action<List<String>> mGranted;
    private Action<List<String>> mDenied;

    PermissionRequest(Context context, String... permissions) {
        mContext = context;
        mPermissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(new ArrayList<>(Arrays.asList(mPermissions)));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }
}

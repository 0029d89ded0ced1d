// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Answers from the platform's permission state: a permission counts as granted when
 * {@link ContextCompat#checkSelfPermission} says so. No dialog is shown.
 */
public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(Context context) {
        return new Option(context);
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.getContext());
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Fragment fragment, String... permissions) {
        return hasPermissions(fragment.getContext(), permissions);
    }
}

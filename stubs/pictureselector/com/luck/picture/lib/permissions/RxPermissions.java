// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;

/**
 * Answers from the platform's permission state; no dialog is shown.
 */
public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits once: true when every one of the permissions is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> AndPermission.hasPermissions(mActivity, permissions));
    }
}

// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * What {@link AndPermission#with} hands back: the kinds of request that can be made.
 */
public class Option {

    private final Context mContext;

    Option(Context context) {
        mContext = context;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(mContext);
    }
}

// Stand-in for AndPermission (com.yanzhenjie.permission), written from this app's calls.
package com.yanzhenjie.permission;

import android.Manifest;

/**
 * Groups of platform permissions that are asked for together.
 */
public final class Permission {

    private Permission() {
    }

    public static final class Group {

        public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};

        public static final String[] MICROPHONE = new String[]{Manifest.permission.RECORD_AUDIO};

        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}

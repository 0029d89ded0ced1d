// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One file per pick. */
    public static final int SINGLE = 1;

    /** Several files per pick. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}

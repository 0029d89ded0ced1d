// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written from this app's calls. The served
// utilcode 1.30.7 needs AndroidX (its RegexUtils, ActivityUtils and ToastUtils load AndroidX classes),
// which this support-library build doesn't have.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** One or more Chinese characters and nothing else. */
    private static final String REGEX_ZH = "^[\\u4e00-\\u9fa5]+$";

    private RegexUtils() {
    }

    /** True when input is made of Chinese characters only (and is not empty). */
    public static boolean isZh(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_ZH, input);
    }
}

// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written from this app's calls. The served
// utilcode 1.30.7 needs AndroidX (its RegexUtils, ActivityUtils and ToastUtils load AndroidX classes),
// which this support-library build doesn't have.
package com.blankj.utilcode.util;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }
}

/*
 * One process-wide map from string ids to weak references, shared through getInstance.
 */
package com.brarerix.base.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 在界面之间传递较大的数据（不放进 Intent）。只持有弱引用，数据没有其他引用时可能已被回收，
 * 此时 getData 返回 null。
 */
public class WeakDataHolder {

    private static final WeakDataHolder sInstance = new WeakDataHolder();

    private final Map<String, WeakReference<Object>> map = new HashMap<>();

    private WeakDataHolder() {
    }

    public static WeakDataHolder getInstance() {
        return sInstance;
    }

    public void saveData(String id, Object object) {
        // Saving under an id already in use replaces the earlier reference.
        map.put(id, new WeakReference<>(object));
    }

    public Object getData(String id) {
        WeakReference<Object> reference = map.get(id);
        // Returns null both for an id never saved and for an object already collected.
        return reference == null ? null : reference.get();
    }
}

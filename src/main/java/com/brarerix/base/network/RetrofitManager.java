/*
 * Process-wide registry of RxJava Disposables keyed by string tag, so requests can be cancelled by
 * tag. The holder-class idiom creates the single instance lazily and thread-safely on the first
 * getInstance. add replaces any earlier entry under the same key without disposing it. cancel
 * disposes and drops matching entries, and cancelAll disposes and clears all of them. The HashMap
 * is not synchronized.
 */
package com.brarerix.base.network;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RetrofitManager {

    private static class RetrofitManagerHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    private Map<String, Disposable> maps = new HashMap<>();

    public void add(String key, Disposable disposable) {
        // Null or empty keys are ignored, so such a disposable is never tracked and cannot be
        // cancelled here.
        if (key != null && !"".equals(key)) {
            maps.put(key, disposable);
        }
    }

    public void remove(String key) {
        if (key != null && !"".equals(key)) {
            maps.remove(key);
        }
    }

    public void cancel(String tag) {
        if (tag == null || "".equals(tag))
            return;

        Iterator<Map.Entry<String, Disposable>> iterator = maps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Disposable> map = iterator.next();
            // Substring match: tag "Order" also cancels the keys "OrderList" and "myOrder".
            if (map.getKey().contains(tag)) {
                Disposable disposable = map.getValue();
                // Null disposables are skipped, and their entries stay in the map.
                if (disposable == null)
                    continue;
                disposable.dispose();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator.remove();
            }
        }
    }

    public void cancelAll() {
        Iterator<Map.Entry<String, Disposable>> iterator = maps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Disposable> map = iterator.next();
            Disposable disposable = map.getValue();
            disposable.dispose();
            iterator.remove();
        }
    }
}

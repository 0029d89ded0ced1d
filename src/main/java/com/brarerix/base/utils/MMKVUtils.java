/*
 * Stores and reads strings in the default MMKV instance, and rebuilds typed lists from a stored
 * JSON string through GsonUtils. Each call fetches defaultMMKV and skips the work when it is null.
 * getList returns null on any parse failure.
 */
package com.brarerix.base.utils;

import com.tencent.mmkv.MMKV;

import java.util.List;

public class MMKVUtils {

    public static final String LOCAL_TEAM_LIST = "local_team_list";

    public static final String CRM_FILTER_CUSTOMER = "crm_filter_customer";



    public static void saveData(String key, String value) {

        MMKV mmkv = MMKV.defaultMMKV();

        if (null != mmkv) {

            mmkv.encode(key, value);
        }
    }

    public static <T> List<T> getList(String key, Class<T> cls) {

        try {
            return GsonUtils.toList(getData(key), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getData(String key) {

        MMKV mmkv = MMKV.defaultMMKV();

        if (null != mmkv) {

            return mmkv.decodeString(key);
        }

        return null;
    }
}

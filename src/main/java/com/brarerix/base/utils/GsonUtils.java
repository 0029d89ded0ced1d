/*
 * Wraps one shared Gson instance for turning objects into JSON text and back. Empty text maps to
 * an empty list or to null instead of reaching Gson.
 */
package com.brarerix.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的转换工具，全局一个 Gson。
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so this single instance is shared by every caller.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 对象转 JSON 文本
     */
    public static String toString(Object object) {
        return gson.toJson(object);
    }

    /**
     * JSON 数组文本转列表，每个元素解析成 cls。空文本和 null（toString(null) 的结果）得到空列表；不是数组的文本抛出 Gson 的解析异常。
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        // Parsing to a tree first lets the literal text "null" be treated like empty input.
        JsonElement parsed = new JsonParser().parse(json);
        if (parsed.isJsonNull()) {
            return list;
        }
        JsonArray array = parsed.getAsJsonArray();
        // Each element is converted on its own with cls, which keeps the element type that a
        // generic List<T> passed straight to fromJson would lose.
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * JSON 文本转对象，空文本得到 null。
     */
    public static <T> T toBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, cls);
    }
}

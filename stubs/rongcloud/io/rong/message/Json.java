// Stand-in for the RongCloud IM SDK (io.rong.message): not an SDK class; the JSON wire form that
// the stand-in's built-in message types encode to and decode from.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MentionedInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Json {

    private Json() {
    }

    static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(data == null ? "{}" : new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value instanceof Uri ? value.toString() : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String string(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    static Uri uri(JSONObject json, String key) {
        String value = string(json, key);
        return value == null ? null : Uri.parse(value);
    }

    static void putMentionedInfo(JSONObject json, MentionedInfo info) {
        if (info == null) {
            return;
        }
        JSONObject mentioned = new JSONObject();
        put(mentioned, "type", info.getType() == null ? null : info.getType().name());
        put(mentioned, "userIdList", new JSONArray(info.getMentionedUserIdList()));
        put(mentioned, "mentionedContent", info.getMentionedContent());
        put(json, "mentionedInfo", mentioned);
    }

    static MentionedInfo mentionedInfo(JSONObject json) {
        JSONObject mentioned = json.optJSONObject("mentionedInfo");
        if (mentioned == null) {
            return null;
        }
        String type = string(mentioned, "type");
        List<String> userIds = new ArrayList<>();
        JSONArray array = mentioned.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) {
            userIds.add(array.optString(i));
        }
        return new MentionedInfo(type == null ? null : MentionedInfo.MentionedType.valueOf(type), userIds,
                string(mentioned, "mentionedContent"));
    }
}

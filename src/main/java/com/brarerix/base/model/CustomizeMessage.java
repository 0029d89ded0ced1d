/*
 * Defines a custom instant-messaging message with an integer type and a string content. It
 * converts in two ways. The byte-array constructor and encode map the object to and from UTF-8
 * JSON, with the type stored under "extra" and the text under "content". The private Parcel
 * constructor, reached through CREATOR, and writeToParcel map it to and from a Parcel. Each pair
 * must use the same keys, or the same order, for a message to round-trip.
 */
package com.brarerix.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CM:custom", flag = 3)
public class CustomizeMessage extends MessageContent {
    private String content;
    private int type;

    /**
     * Decodes a received payload. If a key is absent, its field keeps its default: type 0 and
     * content null. A JSON parse failure is only printed, so the object keeps those same defaults.
     */
    public CustomizeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The type travels under "extra", matching the key written by encode.
            if (jsonObject.has("extra")) {
                this.setType(jsonObject.optInt("extra"));
            }
            if (jsonObject.has("content")) {
                this.setContent(jsonObject.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CustomizeMessage() {

    }

    /**
     * Reads the type first and then the content, in the same order writeToParcel writes them.
     */
    private CustomizeMessage(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    public static CustomizeMessage obtain(int type, String content) {
        CustomizeMessage model = new CustomizeMessage();
        model.type = type;
        model.content = content;
        return model;
    }

    /**
     * Produces the payload that the byte-array constructor reads back. For example, obtain(2,
     * "hi") encodes to a JSON object with extra 2 and content "hi". A null content makes
     * JSONObject.put drop the key, so decoding yields null again.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("extra", getType());
            json.put("content", getContent());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type must be written before the content to match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };
}

/*
 * Custom IM message payload for rooms and meetings, carrying room id, ticket, acting user id and
 * name, action, role, device code, media type and meeting type. It has two matching round trips.
 * encode writes the fields as a UTF-8 JSON object and the byte[] constructor reads them back by
 * the same keys. writeToParcel and the Parcel constructor move them through an Android Parcel in
 * one fixed order. Subclasses reuse the byte[] constructor and add only a message tag. Failures
 * are logged through SLog and never thrown, so callers get default values or an empty array
 * instead of an exception.
 */
package com.brarerix.base.model.customMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.open.log.SLog;

import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCustomVideoMessage extends MessageContent implements Parcelable {
    private static final String TAG = "BaseCustomVideoMessage";
    private String roomId;
    private String ticket;
    private String opUserId;
    private String opUserName;
    private int action;
    private int role;
    private int deviceCode;
    private int mediaType;
    private Integer meetingType;


    /**
     * The opt getters return defaults instead of throwing when a key is absent, so a partial
     * payload still yields a message. If the JSON cannot be parsed, the exception is logged and
     * every field keeps its Java default: null strings, 0 ints and a null meetingType.
     */
    public BaseCustomVideoMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SLog.e(TAG, e.toString());
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            roomId = jsonObj.optString("roomId");
            ticket = jsonObj.optString("ticket");
            opUserId = jsonObj.optString("opUserId");
            opUserName = jsonObj.optString("opUserName");
            action = jsonObj.optInt("action");
            role = jsonObj.optInt("role");
            deviceCode = jsonObj.optInt("deviceCode");
            mediaType = jsonObj.optInt("mediaType");
            // optInt returns an int that is autoboxed, so meetingType is non-null whenever parsing
            // succeeds.
            meetingType = jsonObj.optInt("meetingType");
        } catch (JSONException e) {
            SLog.e(TAG, e.toString());
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, four strings and then five
     * ints. Changing one side without the other shifts every later field.
     */
    public BaseCustomVideoMessage(Parcel in) {
        roomId = in.readString();
        ticket = in.readString();
        opUserId = in.readString();
        opUserName = in.readString();
        action = in.readInt();
        role = in.readInt();
        deviceCode = in.readInt();
        mediaType = in.readInt();
        // meetingType always comes back non-null here. A null that was written out as 0 returns as
        // 0.
        meetingType = in.readInt();
    }


    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("roomId", roomId);
            jsonObj.put("ticket", ticket);
            jsonObj.put("opUserId", opUserId);
            jsonObj.put("opUserName", opUserName);
            jsonObj.put("action", action);
            jsonObj.put("role", role);
            jsonObj.put("deviceCode", deviceCode);
            jsonObj.put("mediaType", mediaType);
            jsonObj.put("meetingType", meetingType);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            SLog.e(TAG, e.toString());
        }
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(ticket);
        dest.writeString(opUserId);
        dest.writeString(opUserName);
        dest.writeInt(action);
        dest.writeInt(role);
        dest.writeInt(deviceCode);
        dest.writeInt(mediaType);
        // The Parcel needs a primitive here, so a null meetingType is written as 0, the same value
        // optInt gives for a missing key.
        dest.writeInt(meetingType == null ? 0 : meetingType);
    }

    /**
     * Rebuilds a BaseCustomVideoMessage from a Parcel through the Parcel constructor.
     */
    public static final Creator<BaseCustomVideoMessage> CREATOR = new Creator<BaseCustomVideoMessage>() {
        @Override
        public BaseCustomVideoMessage createFromParcel(Parcel in) {
            return new BaseCustomVideoMessage(in);
        }

        @Override
        public BaseCustomVideoMessage[] newArray(int size) {
            return new BaseCustomVideoMessage[size];
        }
    };

    public String getTicket() {
        return ticket;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public int getAction() {
        return action;
    }

    public int getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    public int getMediaType() {
        return mediaType;
    }

    public Integer getMeetingType() {
        return meetingType;
    }
}

/*
 * Carries a meeting device on/off notification that is only decoded from incoming UTF-8 JSON
 * bytes; encode returns an empty payload, so nothing is ever encoded. The byte-array constructor
 * reads five JSON fields. The Parcel constructor and writeToParcel copy the same five fields in
 * one fixed order. Getters expose the decoded values, and no setters exist, so an instance does
 * not change after it is built.
 */
package com.brarerix.base.model.customMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备状态变更消息
 */
@MessageTag(value = "YC:DTCMsg", flag = MessageTag.NONE)
public class MeetingDeviceStatusChanged extends MessageContent implements Parcelable {

    private Boolean onOff; // 设备开关状态
    private Integer deviceCode; // 设备代码
    private String userId; //操作的用户id
    private String userName; //操作的用户名称
    private String roomId;

    /**
     * Missing keys become defaults rather than null: "" for the strings, 0 for deviceCode and
     * false for onOff. For example, {"onOff":true} yields deviceCode 0 and roomId "". If the
     * string decode or JSON parse fails, the exception is swallowed before any field is set, so
     * every field stays null.
     */
    public MeetingDeviceStatusChanged(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);

            roomId = jsonObject.optString("roomId");
            userName = jsonObject.optString("userName");
            userId = jsonObject.optString("userId");
            deviceCode = jsonObject.optInt("deviceCode");
            onOff = jsonObject.optBoolean("onOff");

        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    public static final Creator<MeetingDeviceStatusChanged> CREATOR = new Creator<MeetingDeviceStatusChanged>() {
        @Override
        public MeetingDeviceStatusChanged createFromParcel(Parcel in) {
            return new MeetingDeviceStatusChanged(in);
        }

        @Override
        public MeetingDeviceStatusChanged[] newArray(int size) {
            return new MeetingDeviceStatusChanged[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: the onOff byte, the deviceCode presence
     * byte and value, then userId, userName and roomId.
     */
    public MeetingDeviceStatusChanged(Parcel in) {
        byte tmpOnOff = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and 2 (or any other non-zero
        // value) gives false.
        onOff = tmpOnOff == 0 ? null : tmpOnOff == 1;
        if (in.readByte() == 0) {
            deviceCode = null;
        } else {
            deviceCode = in.readInt();
        }
        userId = in.readString();
        userName = in.readString();
        roomId = in.readString();
    }

    @Override
    public byte[] encode() {// 不发送消息，只接收
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes onOff as 0 for null, 1 for true and 2 for false, so a null value survives the
        // parcel round trip.
        dest.writeByte((byte) (onOff == null ? 0 : onOff ? 1 : 2));
        // A presence byte comes before deviceCode because writeInt cannot carry null; the reader
        // checks this byte before it reads the int.
        if (deviceCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(deviceCode);
        }
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(roomId);
    }

    public Boolean getOnOff() {
        return onOff;
    }

    public Integer getDeviceCode() {
        return deviceCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoomId() {
        return roomId;
    }
}

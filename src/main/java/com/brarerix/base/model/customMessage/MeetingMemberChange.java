/*
 * Carries a meeting membership change for one user, decoded from and encoded to a flat UTF-8 JSON
 * object. The byte-array constructor and encode use the same nine keys. The Parcel constructor and
 * writeToParcel mirror each other field for field. In the parcel, the nullable boxed fields
 * (action, role, timestamp) each travel behind a presence byte. Camera and microphone are
 * primitive flags that default to false.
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
 * 会议成员变动
 */
@MessageTag(value = "YC:MCMsg", flag = MessageTag.NONE)
public class MeetingMemberChange extends MessageContent implements Parcelable {

    private Integer action; // 操作类型
    private String userId; //用户id
    private String userName; //用户名称
    private boolean camera; //摄像头开状态
    private boolean microphone; //话筒开状态
    private Integer role; //角色类型
    private Long timestamp; //操作的时间戳
    private String roomId;
    private String userHeadUrl;//用户头像

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public Integer getAction() {
        return action;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isMicrophone() {
        return microphone;
    }

    public Integer getRole() {
        return role;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Absent keys become "" for the strings, 0 for action, role and timestamp, and false for the
     * two flags, so after a successful parse the boxed fields are never null. For example,
     * {"action":2,"camera":true} gives role 0, microphone false and userId "". A failed parse is
     * swallowed, leaving the object fields null and the flags false.
     */
    public MeetingMemberChange(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);

            action = jsonObject.optInt("action");
            userId = jsonObject.optString("userId");
            userName = jsonObject.optString("userName");
            camera = jsonObject.optBoolean("camera");
            microphone = jsonObject.optBoolean("microphone");
            role = jsonObject.optInt("role");
            timestamp = jsonObject.optLong("timestamp");
            roomId = jsonObject.optString("roomId");
            userHeadUrl = jsonObject.optString("userHeadUrl");

        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

   public static final Creator<MeetingMemberChange> CREATOR = new Creator<MeetingMemberChange>() {
        @Override
        public MeetingMemberChange createFromParcel(Parcel in) {
            return new MeetingMemberChange(in);
        }

        @Override
        public MeetingMemberChange[] newArray(int size) {
            return new MeetingMemberChange[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes. Each boxed number is preceded by a byte where
     * 0 means null, and each flag is one byte where any non-zero value means true.
     */
    public MeetingMemberChange(Parcel in) {
        if (in.readByte() == 0) {
            action = null;
        } else {
            action = in.readInt();
        }
        userId = in.readString();
        userName = in.readString();
        camera = in.readByte() != 0;
        microphone = in.readByte() != 0;
        if (in.readByte() == 0) {
            role = null;
        } else {
            role = in.readInt();
        }
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        roomId = in.readString();
        userHeadUrl = in.readString();
    }

    /**
     * A null field is left out of the JSON because JSONObject.put removes the key when the value
     * is null; the receiver's opt getters then fill in their defaults. On a JSON or encoding
     * failure, the empty array at the end is returned instead.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("action", action);
            jsonObject.put("userId", userId);
            jsonObject.put("userName", userName);
            jsonObject.put("camera", camera);
            jsonObject.put("microphone", microphone);
            jsonObject.put("role", role);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("roomId", roomId);
            jsonObject.put("userHeadUrl", userHeadUrl);

            return jsonObject.toString().getBytes("UTF-8");

        } catch (JSONException | UnsupportedEncodingException e) {
        }
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes presence byte 1 followed by the int, or 0 alone for null; role and timestamp
        // below follow the same pattern.
        if (action == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(action);
        }
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeByte((byte) (camera ? 1 : 0));
        dest.writeByte((byte) (microphone ? 1 : 0));
        if (role == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(role);
        }
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeString(roomId);
        dest.writeString(userHeadUrl);
    }
}

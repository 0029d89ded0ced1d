/*
 * Message tagged as a speaker cancellation. It carries its own small payload instead of extending
 * the shared video message: room id, target user, role and media type. encode and the byte[]
 * constructor round-trip these fields through UTF-8 JSON with matching keys. writeToParcel and the
 * Parcel constructor move them through a Parcel in one fixed order. Errors are swallowed silently,
 * with no logging.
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
 * 取消发言消息体
 */
@MessageTag(value = CustomMessageType.MEETING_CUSTOM_MSG_MEETING_CANCEL_SPEAKER, flag = MessageTag.NONE)
public class MeetingCancelSpeaker extends MessageContent implements Parcelable {
    private String roomId; //房间id
    private String targetUserId; //接收人
    private int role;
    private int mediaType;

    public int getRole() {
        return role;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Absent keys fall back to the opt defaults. If the bytes cannot be decoded or parsed, the
     * exception is ignored and the fields stay at Java defaults: 0 for role and mediaType, null
     * for both strings.
     */
    public MeetingCancelSpeaker(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            role = jsonObj.optInt("role");
            mediaType = jsonObj.optInt("mediaType");
            targetUserId = jsonObj.optString("targetUserId");
            roomId = jsonObj.optString("roomId");
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
    }

    /**
     * Must mirror the order in writeToParcel: role, mediaType, targetUserId, then roomId.
     */
    public MeetingCancelSpeaker(Parcel in) {
        role = in.readInt();
        mediaType = in.readInt();
        targetUserId = in.readString();
        roomId = in.readString();
    }


    /**
     * Returns a zero-length array, not null, when building or encoding the JSON fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("role", role);
            jsonObj.put("mediaType", mediaType);
            jsonObj.put("targetUserId", targetUserId);
            jsonObj.put("roomId", roomId);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException ignored) {
        }

        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(role);
        dest.writeInt(mediaType);
        dest.writeString(targetUserId);
        dest.writeString(roomId);
    }


    public static final Creator<MeetingCancelSpeaker> CREATOR = new Creator<MeetingCancelSpeaker>() {
        @Override
        public MeetingCancelSpeaker createFromParcel(Parcel in) {
            return new MeetingCancelSpeaker(in);
        }

        @Override
        public MeetingCancelSpeaker[] newArray(int size) {
            return new MeetingCancelSpeaker[size];
        }
    };


}

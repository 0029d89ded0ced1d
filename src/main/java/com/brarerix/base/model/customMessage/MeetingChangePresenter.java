/*
 * Message tagged as an admin transfer, carrying acting user id and name, room id, ticket and an
 * action code. Like the cancel-speaker message it stands alone rather than extending the shared
 * video message, with the same two round trips. One is UTF-8 JSON through encode and the byte[]
 * constructor. The other is a Parcel through writeToParcel and the Parcel constructor. Any failure
 * is ignored without logging.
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
 *  转移会议主持人
 */
@MessageTag(value = CustomMessageType.MEETING_CUSTOM_MSG_ADMIN_TRANSFER, flag = MessageTag.NONE)
public class MeetingChangePresenter extends MessageContent implements Parcelable {
    private String opUserId;
    private String roomId;
    private String ticket;
    private String opUserName;
    private int action;

    /**
     * Absent keys take the opt defaults. A decode or parse failure is ignored, leaving all strings
     * null and action at 0.
     */
    public MeetingChangePresenter(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            opUserId = jsonObj.optString("opUserId");
            roomId = jsonObj.optString("roomId");
            ticket = jsonObj.optString("ticket");
            opUserName = jsonObj.optString("opUserName");
            action = jsonObj.optInt("action");
        } catch (UnsupportedEncodingException | JSONException ignored) {
        }
    }

    /**
     * Protected, so outside its package only subclasses can call it, while CREATOR uses it here.
     * It reads four strings and then action, the same order writeToParcel writes them.
     */
    protected MeetingChangePresenter(Parcel in) {
        opUserId = in.readString();
        roomId = in.readString();
        ticket = in.readString();
        opUserName = in.readString();
        action = in.readInt();
    }


    /**
     * Writes the keys the byte[] constructor reads and returns a zero-length array on failure.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("opUserId", opUserId);
            jsonObj.put("roomId", roomId);
            jsonObj.put("ticket", ticket);
            jsonObj.put("opUserName", opUserName);
            jsonObj.put("action", action);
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
        dest.writeString(opUserId);
        dest.writeString(roomId);
        dest.writeString(ticket);
        dest.writeString(opUserName);
        dest.writeInt(action);
    }


    public static final Creator<MeetingChangePresenter> CREATOR = new Creator<MeetingChangePresenter>() {
        @Override
        public MeetingChangePresenter createFromParcel(Parcel in) {
            return new MeetingChangePresenter(in);
        }

        @Override
        public MeetingChangePresenter[] newArray(int size) {
            return new MeetingChangePresenter[size];
        }
    };

    public String getOpUserId() {
        return opUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public int getAction() {
        return action;
    }

}

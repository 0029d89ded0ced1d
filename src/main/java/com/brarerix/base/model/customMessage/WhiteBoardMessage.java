/*
 * Carries a whiteboard action together with the whiteboard room's UUID, token and name. An
 * instance can be built for sending: the no-argument constructor and setters fill the fields, and
 * encode turns them into a UTF-8 JSON object. The byte-array constructor reads the same four keys
 * back. The Parcel constructor and writeToParcel copy the fields in one shared order.
 */
package com.brarerix.base.model.customMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "YC:WCMsg", flag = MessageTag.NONE)
public class WhiteBoardMessage extends MessageContent implements Parcelable {

    private int action;
    private String whiteBoardRoomUUId;
    private String whiteBoardRoomToken;
    private String whiteBoardName;

    /**
     * Missing keys give action 0 and "" for the strings; for example, {"action":1} yields action 1
     * with an empty name. A failed decode or parse is swallowed and leaves action 0 and the
     * strings null.
     */
    public WhiteBoardMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            action = jsonObject.optInt("action");
            whiteBoardRoomUUId = jsonObject.optString("whiteBoardRoomUUId");
            whiteBoardRoomToken = jsonObject.optString("whiteBoardRoomToken");
            whiteBoardName = jsonObject.optString("whiteBoardName");
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    /**
     * Leaves action 0 and every string null until the setters are called; encode on such an
     * instance yields {"action":0}.
     */
    public WhiteBoardMessage() {
    }

    public static final Creator<WhiteBoardMessage> CREATOR = new Creator<WhiteBoardMessage>() {
        @Override
        public WhiteBoardMessage createFromParcel(Parcel in) {
            return new WhiteBoardMessage(in);
        }

        @Override
        public WhiteBoardMessage[] newArray(int size) {
            return new WhiteBoardMessage[size];
        }
    };

    /**
     * Field order must match writeToParcel: action, room UUID, room token, then name.
     */
    public WhiteBoardMessage(Parcel in) {
        action = in.readInt();
        whiteBoardRoomUUId = in.readString();
        whiteBoardRoomToken = in.readString();
        whiteBoardName = in.readString();
    }

    /**
     * Null strings are left out of the JSON because JSONObject.put drops null values, and the
     * receiving constructor then reads those keys as "". On failure, the empty array at the end is
     * returned.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("whiteBoardRoomUUId", whiteBoardRoomUUId);
            jsonObject.put("whiteBoardRoomToken", whiteBoardRoomToken);
            jsonObject.put("whiteBoardName", whiteBoardName);

            // 通过getBytes这样的方法，可以将字符串转换为byte数组
            return jsonObject.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
        }
        return new byte[0];
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(action);
        parcel.writeString(whiteBoardRoomUUId);
        parcel.writeString(whiteBoardRoomToken);
        parcel.writeString(whiteBoardName);
    }

    public int getAction() {
        return action;
    }

    public String getWhiteBoardRoomUUId() {
        return whiteBoardRoomUUId;
    }

    public String getWhiteBoardRoomToken() {
        return whiteBoardRoomToken;
    }

    public String getWhiteBoardName() {
        return whiteBoardName;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setWhiteBoardRoomUUId(String whiteBoardRoomUUId) {
        this.whiteBoardRoomUUId = whiteBoardRoomUUId;
    }

    public void setWhiteBoardRoomToken(String whiteBoardRoomToken) {
        this.whiteBoardRoomToken = whiteBoardRoomToken;
    }

    public void setWhiteBoardName(String whiteBoardName) {
        this.whiteBoardName = whiteBoardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Carries a role change made by one operator for a list of users, each held as a ChangedUser
 * entry. The byte-array constructor parses a JSON object with roomId, opUserId and a users array,
 * and encode writes the same shape back. The parcel methods use their own order: opUserId before
 * roomId, then the typed list. This differs from the JSON key order, and the read and write sides
 * must stay matched. ChangedUser is a mutable holder, and its own parcel methods handle each list
 * element.
 */
package com.brarerix.base.model.customMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色变更消息
 */
@MessageTag(value = "YC:RCMsg", flag = MessageTag.NONE)
public class MeetingRoleChange extends MessageContent implements Parcelable {

    private String roomId;
    private String opUserId;
    private List<ChangedUser> users;

    public String getRoomId() {
        return roomId;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public List<ChangedUser> getUsers() {
        return users;
    }

    /**
     * users is created empty before the array is read, so a missing or empty users key still gives
     * an empty list. A failed string decode or JSON parse leaves users null. If an element is not
     * a JSON object, getJSONObject throws and the exception is swallowed, so users keeps only the
     * entries added before it. For example, a three-element array whose second item is a number
     * yields one user. Missing per-user keys become "" and role 0.
     */
    public MeetingRoleChange(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);

            roomId = jsonObject.optString("roomId");
            opUserId = jsonObject.optString("opUserId");

            JSONArray changedUsers = jsonObject.optJSONArray("users");
            users = new ArrayList<>();
            if (changedUsers != null && changedUsers.length() > 0) {
                int changedUserSize = changedUsers.length();
                for (int i = 0; i < changedUserSize; i++) {
                    JSONObject changedUser = changedUsers.getJSONObject(i);
                    ChangedUser user = new ChangedUser();
                    user.setUserId(changedUser.optString("userId"));
                    user.setUserName(changedUser.optString("userName"));
                    user.setUserHeadUrl(changedUser.optString("userHeadUrl"));
                    user.setRole(changedUser.optInt("role"));
                    users.add(user);
                }
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

   public static final Creator<MeetingRoleChange> CREATOR = new Creator<MeetingRoleChange>() {
        @Override
        public MeetingRoleChange createFromParcel(Parcel in) {
            return new MeetingRoleChange(in);
        }

        @Override
        public MeetingRoleChange[] newArray(int size) {
            return new MeetingRoleChange[size];
        }
    };

    /**
     * Order must mirror writeToParcel: opUserId, then roomId, then the list rebuilt element by
     * element through ChangedUser.CREATOR.
     */
    public MeetingRoleChange(Parcel in) {
        opUserId = in.readString();
        roomId = in.readString();
        users = in.createTypedArrayList(ChangedUser.CREATOR);
    }


    /**
     * The users key is written only for a non-empty list, so a null list and an empty list both
     * decode to an empty list. Null strings are dropped by JSONObject.put. Any exception falls
     * through to the empty-array return.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("opUserId", opUserId);
            if (users != null && users.size() > 0) {
                JSONArray allChangedUsers = new JSONArray();
                for (ChangedUser user : users) {
                    JSONObject jsonUser = new JSONObject();
                    jsonUser.put("userId", user.getUserId());
                    jsonUser.put("userName", user.getUserName());
                    jsonUser.put("userHeadUrl", user.getUserHeadUrl());
                    jsonUser.put("role", user.getRole());
                    allChangedUsers.put(jsonUser);
                }
                jsonObject.put("users", allChangedUsers);
            }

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
        dest.writeString(opUserId);
        dest.writeString(roomId);
        // writeTypedList hands each element to ChangedUser.writeToParcel, which matches the
        // createTypedArrayList call on the read side.
        dest.writeTypedList(users);
    }

    /**
     * Role entry for one user in the change. Its fields are filled by the setters during JSON
     * decoding or by the Parcel constructor; role defaults to 0.
     */
    public static class ChangedUser implements Parcelable {
        private String userId;
        private String userName;
        private String userHeadUrl;
        private int role;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public ChangedUser() {

        }

        /**
         * Reads the fields in the same order that writeToParcel below writes them.
         */
        protected ChangedUser(Parcel in) {
            userId = in.readString();
            userName = in.readString();
            userHeadUrl = in.readString();
            role = in.readInt();
        }

        public static final Creator<ChangedUser> CREATOR = new Creator<ChangedUser>() {
            @Override
            public ChangedUser createFromParcel(Parcel in) {
                return new ChangedUser(in);
            }

            @Override
            public ChangedUser[] newArray(int size) {
                return new ChangedUser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(userHeadUrl);
            dest.writeInt(role);
        }

    }
}

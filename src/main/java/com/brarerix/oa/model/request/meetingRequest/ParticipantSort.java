/*
 * Describes one meeting participant by role code, sort value, head image URL, user id, name and
 * key index, and lets it travel through an Android Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor must handle fields in the same order: roleCode,
 * sortValue, userHeadUrl, a flag byte with the optional userId, userName, keyIndex. The platform
 * rebuilds instances through CREATOR.
 */
package com.brarerix.oa.model.request.meetingRequest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParticipantSort implements Parcelable, Serializable {
    private int roleCode;//角色
    private int sortValue;
    private String userHeadUrl;//头像地址
    private Long userId;
    private String userName;
    private String keyIndex;

    /**
     * Leaves every field at its default: the ints at 0 and the references at null.
     */
    public ParticipantSort() {
    }

    /**
     * Reads in the exact order that writeToParcel wrote; moving or adding a field on only one side
     * shifts every later read.
     */
    protected ParticipantSort(Parcel in) {
        roleCode = in.readInt();
        sortValue = in.readInt();
        userHeadUrl = in.readString();
        // A 0 flag byte means userId was null and no long follows; for example, userId 42 is
        // written as byte 1 then long 42 and read back the same way.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        userName = in.readString();
        keyIndex = in.readString();
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public int getSortValue() {
        return sortValue;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public static final Creator<ParticipantSort> CREATOR = new Creator<ParticipantSort>() {
        @Override
        public ParticipantSort createFromParcel(Parcel in) {
            return new ParticipantSort(in);
        }

        @Override
        public ParticipantSort[] newArray(int size) {
            return new ParticipantSort[size];
        }
    };

    @Override
    public int describeContents() {
        // A result of 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roleCode);
        dest.writeInt(sortValue);
        dest.writeString(userHeadUrl);
        // writeLong cannot carry null, so a presence byte comes before the value and the
        // constructor checks it.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        dest.writeString(userName);
        dest.writeString(keyIndex);
    }
}

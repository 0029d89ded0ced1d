/*
 * Person entry with a user id and a name, passable both as a Parcelable and inside a Serializable
 * object.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 指标里的人员（指定评分人、指定录入人）：用户id与姓名。
 */
@Data
@NoArgsConstructor
public class UserInfo implements Serializable, Parcelable {
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 用户姓名
     */
    private String userName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null userId null after unparceling.
        dest.writeValue(this.userId);
        dest.writeString(this.userName);
    }

    /**
     * Field order here must mirror writeToParcel: the id first, then the name.
     */
    protected UserInfo(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userName = in.readString();
    }

    /**
     * Used by Android to recreate UserInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
